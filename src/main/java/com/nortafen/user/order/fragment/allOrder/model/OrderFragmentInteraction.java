/*
 * Declares the data calls behind the order list: a paged order query and a user's darenbi count
 * lookup, each answered through a BaseListener.
 */
package com.nortafen.user.order.fragment.allOrder.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;

import java.util.List;

public interface OrderFragmentInteraction extends IBaseInteraction {
    /**查询订单*/
    void getOrderList(int orderState, String orderType, int nowPage, int state,int type, BaseListener<List<OrderFragmentData>> listener);
    void getDarenbiCount(String id,BaseListener<Integer> listener);
}
