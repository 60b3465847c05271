// Stand-in for the RongCloud IMLib conversation key (type + target id).
package io.rong.imlib.model;

public class Conversation {
    private ConversationType conversationType;
    private String targetId;

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, PUBLIC_SERVICE, CUSTOMER_SERVICE
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
