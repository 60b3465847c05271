// Stand-in for the RongCloud IMLib client. There is no IM server: connect succeeds locally for a
// non-empty token (the token stands for the user id), and the connected user's conversations are
// kept here; receiveMessage stands for the IM server delivering a message.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    private String mCurrentUserId;
    /** The connected user's conversations, the latest message first. */
    private final List<Conversation> mConversations = new ArrayList<>();
    private final List<Runnable> mChangeListeners = new ArrayList<>();

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** Another user's connection starts with no conversations. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || !token.equals(sInstance.mCurrentUserId)) {
            sInstance.mConversations.clear();
        }
        if (token == null || token.isEmpty()) {
            sInstance.mCurrentUserId = null;
            if (callback != null) callback.onTokenIncorrect();
        } else {
            sInstance.mCurrentUserId = token;
            if (callback != null) callback.onSuccess(token);
        }
        sInstance.notifyChanged();
        return sInstance;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /** Unread messages of the given conversations (type and target id). */
    public void getTotalUnreadCount(ResultCallback<Integer> callback, Conversation... conversations) {
        int count = 0;
        for (Conversation wanted : conversations) {
            Conversation c = find(wanted.getConversationType(), wanted.getTargetId());
            if (c != null) count += c.getUnreadMessageCount();
        }
        if (callback != null) callback.onSuccess(count);
    }

    /** Unread messages across the given conversation types. */
    public int unreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : getConversationList(types)) count += c.getUnreadMessageCount();
        return count;
    }

    /** The conversations of these types, the latest message first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : mConversations) {
            if (Arrays.asList(types).contains(c.getConversationType())) list.add(c);
        }
        return list;
    }

    /** A message arrives while connected: its conversation moves to the top with one more unread. */
    public void receiveMessage(Conversation.ConversationType type, String targetId, String text) {
        if (mCurrentUserId == null) return;
        Conversation c = find(type, targetId);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(type);
            c.setTargetId(targetId);
        }
        mConversations.remove(c);
        mConversations.add(0, c);
        c.setLatestText(text);
        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        notifyChanged();
    }

    /** The conversation was read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = find(type, targetId);
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    /** Runs on every change of the conversations or of the cached names (the IMKit views refresh). */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable r : new ArrayList<>(mChangeListeners)) r.run();
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation c : mConversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) return c;
        }
        return null;
    }
}
