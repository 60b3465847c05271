/*
 * Builds one FrameLayout container on first call and adds RongIM's ConversationListFragment into
 * it as a child, with a conversation-list URI that lists private, group, system and
 * customer-service chats separately. The container is kept across view recreations and its
 * generated id is saved, so a restored child fragment finds its container again.
 */
package com.nortafen.user.friend.chat;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortafen.user.common.CommonFragment;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 聊天: RongIM's conversation list (private, group, system, customer service), hosted as a child.
 */
public class ChatFragment extends CommonFragment {

    private static final String STATE_CONTAINER_ID = "chat_container_id";

    /**
     * Survives onDestroyView, so a later onCreateView returns the same container and child list.
     */
    private FrameLayout view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the cached view is reused, it is first detached from its old parent, since a view
        // can have only one parent.
        if (view == null) {
            view = new FrameLayout(inflater.getContext());
            // A restored id matches the container the restored child was attached to; a fresh one
            // comes from View.generateViewId().
            view.setId(savedInstanceState != null && savedInstanceState.containsKey(STATE_CONTAINER_ID)
                    ? savedInstanceState.getInt(STATE_CONTAINER_ID) : View.generateViewId());
            ConversationListFragment fragment = new ConversationListFragment();
            // "false" = the conversations of a type are listed one by one, not folded together.
            Uri uri = Uri.parse("rong://" + inflater.getContext().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.name().toLowerCase(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.name().toLowerCase(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.name().toLowerCase(), "false")
                    .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.name().toLowerCase(), "false")
                    .build();
            fragment.setUri(uri);
            // After a restore the child already exists under this id, so a second one is not added
            // and the new instance is dropped.
            if (getChildFragmentManager().findFragmentById(view.getId()) == null) {
                getChildFragmentManager().beginTransaction().add(view.getId(), fragment).commit();
            }
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (view != null) {
            // Saves the container id so the next onCreateView can reuse it after the fragment is
            // recreated.
            outState.putInt(STATE_CONTAINER_ID, view.getId());
        }
    }
}
