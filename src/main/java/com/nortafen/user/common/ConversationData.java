/*
 * Holds a single count, set once in the constructor.
 */
package com.nortafen.user.common;

public class ConversationData {

    private int count;

    public ConversationData(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }


}
