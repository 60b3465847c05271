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

    private FrameLayout view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = new FrameLayout(inflater.getContext());
            view.setId(View.generateViewId());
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
            getChildFragmentManager().beginTransaction().add(view.getId(), fragment).commit();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
