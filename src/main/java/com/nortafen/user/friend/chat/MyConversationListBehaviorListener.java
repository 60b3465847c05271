/*
 * Intercepts RongIM conversation-list events: only a portrait tap in a private chat is handled
 * here, posting the target id on EventBus; every other event returns false so RongIM runs its
 * default handling.
 */
package com.nortafen.user.friend.chat;

import android.content.Context;
import android.view.View;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * Conversation-list clicks: a private chat's portrait opens the friend's profile (MainActivity
 * handles INTERACTION_RONGYUN_DETAIL); everything else keeps RongIM's own behaviour.
 */
public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            // The event code is the enum's ordinal, so the subscriber must compare with the same
            // ordinal; the payload is the tapped user's target id.
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_RONGYUN_DETAIL.ordinal(), targetId));
            // true tells RongIM the tap is handled, so it skips its own portrait action.
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return false;
    }
}
