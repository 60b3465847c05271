/*
 * Declares what an order list's view must offer on top of IBaseView: methods that take order data,
 * goods data, a shop name and order id, a remark or a company id to open screens or show a dialog,
 * plus the getType and getCurrentActivity accessors.
 */
package com.nortafen.user.order.fragment.allOrder.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

public interface OrderFragmentView extends IBaseView {
    void startToEvaluateActivity(OrderFragmentData mData);

    void startToOrderDetailActivity(OrderFragmentData mData);

    void startToShopPayActivity(String shopName, String orderId);

    void showPromoteDialog(OrderFragmentData mData);

    void startToBackGoodsActivity(OrderFragmentData mData);

    void startGoodsDetailAty(GoodsBean mData);

    void startPhotoActivity(String remark);

    String getType();

    Activity getCurrentActivity();

    void startShopDetailAty(String companyId);

}
