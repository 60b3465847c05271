/*
 * Contract for the message model: fetch one page of a user's messages, or fetch one message's
 * detail, and report the outcome through IBaseInteraction's BaseListener.
 */
package com.nortafen.user.me.message.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.me.message.entity.MessageData;

import java.util.List;

public interface MessageInteraction extends IBaseInteraction {

    public void getMessageList(String userid, int nowPage, BaseListener<List<MessageData>> listener);

    void getMessageDetail(String id, Activity mActivity, BaseListener<MessageData> listener);
}
