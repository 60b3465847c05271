/*
 * Lists the actions the order-detail screen can trigger, such as calling the shop or courier,
 * urging, cancelling, refunding, returning and confirming receipt, and lets the screen hand over
 * its RecyclerView and voucher grid for the presenter to use.
 */
package com.nortafen.user.order.orderDetail.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;
import com.ixvatro.android.widget.BCScrollGridView;

public interface OrderDetailPresent extends IBasePresent {
    void telShop();

    //拨打配送电话
    void tellSend();
    //催单
    void urge();
    //取消订单
    void cancel();
    //申请退款
    void applyRefund();
    //申请退货
    void planRefundment();




    void attachRecyclerView(RecyclerView recyclerView);

    //代金券的gridView
    void attachGridView(BCScrollGridView coupon_grid);

    //确认订单(确认收货)
    void ensureOrder();




    //待收货订单中的 确认收货
    void sureSelf();
}
