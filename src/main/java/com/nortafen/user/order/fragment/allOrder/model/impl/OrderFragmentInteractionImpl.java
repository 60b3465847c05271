/*
 * Turns each request into a parameter map, calls the matching APIWrapper endpoint, and forwards
 * the reply to the caller's BaseListener. The parsed body goes to success, and the throwable's
 * message goes to error. Both calls pass through HttpSubscriber.applySchedulers before
 * subscribing. Nothing is kept between calls, and cancel does nothing, so a late reply still
 * reaches its listener.
 */
package com.nortafen.user.order.fragment.allOrder.model.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.fragment.allOrder.model.OrderFragmentInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragmentInteractionImpl implements OrderFragmentInteraction {
    @Override
    public void getOrderList(int orderState, String orderType, int nowPage, int state, int type, final BaseListener<List<OrderFragmentData>> listener) {
        Map<String, String> map = new HashMap<>();
        // The string orderType is sent under the key orderState, and the int orderState under
        // userId. The presenter passes the view's type and the user id in those positions, so the
        // request carries the tab's type as orderState and the user's id as userId.
        map.put("orderState", orderType);//订单状态
        map.put("userId", orderState + "");//用户Id
        map.put("nowPage", nowPage + "");
        map.put("type", String.valueOf(type));
        // The page size is fixed at 10. The presenter's paging treats a page of 10 as full and
        // anything shorter as the last page.
        map.put("pageSize", "10");
        APIWrapper.getInstance().newGetOrderList(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<OrderFragmentData>>() {
                    @Override
                    public void success(List<OrderFragmentData> orderFragmentData) {
                        listener.success(orderFragmentData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the message is passed on, and it can be null when the throwable
                        // carries none.
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getDarenbiCount(String id, final BaseListener<Integer> listener) {
        Map<String,String> map=new HashMap<>();
        map.put("userId",id);
        APIWrapper.getInstance().queryDarenBiCount(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Integer>() {
                    @Override
                    public void success(Integer integer) {
                        listener.success(integer);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int requestId) {

    }
}
