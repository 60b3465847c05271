// Stand-in for the RongCloud IMLib client. There is no IM server: connect succeeds locally for a
// non-empty token (the token stands for the user id) and no message ever arrives.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    private String mCurrentUserId;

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

    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            sInstance.mCurrentUserId = null;
            if (callback != null) callback.onTokenIncorrect();
        } else {
            sInstance.mCurrentUserId = token;
            if (callback != null) callback.onSuccess(token);
        }
        return sInstance;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback, Conversation... conversations) {
        if (callback != null) callback.onSuccess(0);
    }

    /** Unread messages across the given conversation types; nothing arrives here, so 0. */
    public int unreadCount(Conversation.ConversationType... types) {
        return 0;
    }
}
