/*
 * Sends the message list and message detail requests through APIWrapper, applies the
 * HttpSubscriber schedulers, and passes each result, or the failure's message text, to a
 * BaseListener. List subscriptions are kept in a static SparseArray under MESSAGE_LIST so that
 * cancel can unsubscribe them later. The array is shared by every instance, so a newer list
 * request replaces the stored one. Detail requests are never stored, so cancel cannot reach them.
 */
package com.nortafen.user.me.message.model.Impl;

import android.app.Activity;
import android.util.SparseArray;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.me.message.model.MessageInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MessageInteractionImpl implements MessageInteraction {

    public static final int MESSAGE_LIST = 0;
    public static final int MESSAGE_DETAIL = 1;
    /**
     * Shared by all instances and keyed by request code. Each code has one slot, so each put
     * replaces the subscription stored before it.
     */
    private static SparseArray<Subscription> mSubscriptionArray;

    public MessageInteractionImpl() {
        //判断数组实例是否为空，为空则创建实例
        if (mSubscriptionArray == null) {
            mSubscriptionArray = new SparseArray<>();
        }
    }


    /**
     * 获取消息列表
     *
     * @param userId   用户id
     * @param nowPage  当前页数
     * @param listener 业务逻辑处理回调接口
     */
    @Override
    public void getMessageList(String userId, int nowPage, final BaseListener<List<MessageData>> listener) {
        // Query parameters go in as strings, so nowPage is converted first; for example, page 3 is
        // sent as "3".
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nowPage", String.valueOf(nowPage));
        Subscription subscription = APIWrapper.getInstance().
                getMessageList(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<MessageData>>() {
                    @Override
                    public void success(List<MessageData> data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // Only the Throwable's message reaches the listener, and it is null when
                        // the throwable carries no message.
                        listener.error(t.getMessage());
                    }
                }));
        // The subscription is stored only after subscribe returns, so a cancel(MESSAGE_LIST) that
        // runs earlier finds nothing or an older subscription.
        mSubscriptionArray.put(MESSAGE_LIST, subscription);
    }

    /**
     * 获取消息详情 Url
     */
    @Override
    public void getMessageDetail(String id, Activity mActivity, final BaseListener<MessageData> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "5");
        APIWrapper.getInstance().
                getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers(mActivity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        listener.error(t.getMessage());
                    }
                }));
    }

    /**
     * 终止网络 Task
     *
     * @param code 指定序号code的网络请求
     */
    @Override
    public void cancel(int code) {
        // SparseArray.get returns null for a code that was never stored, such as MESSAGE_DETAIL,
        // and the null check then makes the call a no-op.
        Subscription subscription = mSubscriptionArray.get(code);
        if(subscription != null){
            subscription.unsubscribe();
        }
    }



}
