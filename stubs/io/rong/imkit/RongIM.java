// Stand-in for the RongCloud IMKit entry point (the real SDK is not served and needs its IM server).
// Keeps the info providers and caches, unread observers (told of every change of the client's
// conversations), and opens a local conversation screen, which reads the conversation.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongIM {

    private static final RongIM sInstance = new RongIM();

    static ConversationListBehaviorListener sConversationListBehaviorListener;

    private final List<IUnReadMessageObserver> mObservers = new ArrayList<>();
    private final List<Conversation.ConversationType[]> mObservedTypes = new ArrayList<>();
    private boolean mMessageAttachedUserInfo;

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onCountChanged(RongIMClient.getInstance().unreadCount(mObservedTypes.get(i)));
                }
            }
        });
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    /** Clicks on the conversation list; true means the listener handled the click. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(provider, isCacheGroupUserInfo);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        sConversationListBehaviorListener = listener;
    }

    /** For the conversation list: the app's click listener, or null. */
    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return sConversationListBehaviorListener;
    }

    /**
     * The flag is stored but nothing in this stub reads it; in IMKit, true makes outgoing messages
     * carry the current user's info.
     */
    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        RongIMClient.getInstance().notifyChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        RongIMClient.getInstance().notifyChanged();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    /** The observer hears the current total at once, then after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        if (observer == null) return;
        mObservers.add(observer);
        mObservedTypes.add(conversationTypes);
        observer.onCountChanged(RongIMClient.getInstance().unreadCount(conversationTypes));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        int i = mObservers.indexOf(observer);
        if (i < 0) return;
        mObservers.remove(i);
        mObservedTypes.remove(i);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /**
     * customServiceInfo is ignored in this stub, unlike IMKit, which hands it on to the
     * customer-service conversation.
     */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        Intent intent = new Intent(context, ConversationStandInActivity.class);
        intent.putExtra(ConversationStandInActivity.EXTRA_TYPE, conversationType.name());
        intent.putExtra(ConversationStandInActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ConversationStandInActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
