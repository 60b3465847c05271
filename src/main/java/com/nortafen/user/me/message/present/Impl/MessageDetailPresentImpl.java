/*
 * Presenter for the message detail screen. onStart shows progress and asks a
 * MessageInteractionImpl for the detail. This object is the listener, so it then hides progress
 * and either opens the returned link in the view's web view or shows the error text.
 */
package com.nortafen.user.me.message.present.Impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.me.message.model.Impl.MessageInteractionImpl;
import com.nortafen.user.me.message.model.MessageInteraction;
import com.nortafen.user.me.message.present.MessageDetailPresent;
import com.nortafen.user.me.message.view.MessageDetailView;

public class MessageDetailPresentImpl implements MessageDetailPresent, IBaseInteraction.BaseListener<MessageData> {
    private MessageDetailView mView;
    private MessageInteraction mInteraction;
    private String id;

    public MessageDetailPresentImpl(String id, MessageDetailView mView) {
        this.mView = mView;
        this.id = id;
        mInteraction = new MessageInteractionImpl();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        mInteraction.getMessageDetail(id, mView.getCurrentActivity(), this);
    }

    @Override
    public void success(MessageData data) {
        mView.hideProgressBar();
        // The URL is the returned link with this presenter's id appended directly, with no
        // separator added. A null link gives the text "null" followed by the id.
        mView.showWebView(data.link+id);
    }

    @Override
    public void error(String message) {
        mView.hideProgressBar();
        mView.showMsg(message);
    }
}
