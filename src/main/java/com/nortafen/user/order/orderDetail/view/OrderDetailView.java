/*
 * Defines what the order-detail screen must offer its presenter: setters that push formatted text
 * such as prices, fees, names, times, status and order numbers onto single widgets, int visibility
 * flags for those widgets, map calls that place route or position markers, and callbacks that open
 * goods detail, a photo viewer or a return or refund screen. The view also exposes getOrderId and
 * getCurrentActivity, which give the presenter the order being shown and the Activity to work
 * with. Whole OrderDetailData objects are passed only for the full detail display, the content
 * colour and the refund reason.
 */
package com.nortafen.user.order.orderDetail.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.util.List;

public interface OrderDetailView extends IBaseView {

    //历史地址详情
    void showAddress(int visibily);

    void setAddressInfo(String name, String address);

    void setMap(int visibility);

    /**
     * Takes both ends of a route as latitude and longitude pairs, each with a name and address,
     * plus whichType as a string selector.
     */
    void addMark(double startLat, double startLon, double endLat, double endLon, String startName, String startAddress, String endName, String endAddress, String whichType);

    /**
     * Places a single marker at one coordinate, labelled with an address and a time.
     */
    void addMark2(double latitude, double longitude, String address, String time);

    //电话商家按钮
    void setTelShop(int visibility);

    void setTelShopText(String text);//电话商家按钮文字

    void setContent(String content);

    void setOrderPrice(String orderPrice);



    void setSendRv(int visibility);

    void setSendName(String s);

    void setSendImg(String s);

    void setSendTime(String s);

    void setEnsuer(int visibility);

    void setScanCode(int visibility);

    void setScanCodeTxt(String s);

    void setRefuse(String s);

    void setAllMoney(String s);

    void setRedPacketMoney(String s);

    void setFee(String fee);

    void setSendPrice(String s);

    void setOrderId(String s);

    //订单状态 ：
    void setState(String s);

    void setOrderNumber(String s);

    void setSellectId(String s);

    void  setBizName(String name);

    void showCustomer(int visibility);

    /**
     * One of the two getters here; every other member only pushes data or events into the view.
     */
    String getOrderId();

    void  setTime(String ssstime);
    /**
     * 点击商品条目的回调
     *
     * @param bean 商品
     */
    void startGoodsDetailAty(GoodsBean bean);

    //设置优惠
    void setActivity(String activity);

    //按钮的显示文字

    void setBtn1(String s);

    void setBtn2(String s);

    void setRefuseV(int visibility);

    void setBtn1V(int visibility);

    void setBtn2V(int visibility);

    void setDarenbi(int visibility);

    //返回用户本次点击按钮(申请退货,申请退款)
    void setBackGoodsAty(OrderFragmentData aty);

    //展示订单详情:

    void setOrderDetailData(OrderDetailData orderDetailData);

    /**
     * 设置订单备注和发票
     */
    void setInvoice(String activity, String fapiao);

    void setRemark(String remark);

    void seyQuitV(int visibility);

    Activity getCurrentActivity();

    void startPhoto(List<String> imageList, int i);

    //配送费
    void setFeeAll(int visibility);

    //设置内容颜色
    void setContentColor(OrderDetailData orderDetailData);

    //设置退款和退货原因
    void setReasonRefund(String reason, String img, OrderDetailData orderDetailData);

    void  setRefuse1(String s);

    void setRedPacketMoneyV(int visibility);

    void showBackButton();

}
