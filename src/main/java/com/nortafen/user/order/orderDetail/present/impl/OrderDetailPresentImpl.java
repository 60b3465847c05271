/*
 * Presents one order's detail page and drives its actions, sitting between a view that draws the
 * screen and an interaction object that makes the network calls. onStart asks for the order by the
 * view's order id, and success stores the reply in mOrderDetailData, turns its refund state, order
 * state and order type into status text, button labels and row visibility, fills the goods and
 * image adapters, and places map markers. The action methods (cancel, refund, return, urge,
 * pickup, receipt) read ids from that stored reply and from the cached login, so they depend on a
 * successful load having happened first. Most action listeners show a message and close the
 * activity when the server answers true, while ensureOrder reloads the page instead.
 */
package com.nortafen.user.order.orderDetail.present.impl;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.BCScrollGridView;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.fragment.allOrder.entity.GoodsList;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.orderDetail.adapter.BackGoodsAdapter;
import com.nortafen.user.order.orderDetail.adapter.OrderDetailAdapter;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderDetail.model.OrderDetailInteraction;
import com.nortafen.user.order.orderDetail.model.impl.OrderDetailInteractionImpl;
import com.nortafen.user.order.orderDetail.present.OrderDetailPresent;
import com.nortafen.user.order.orderDetail.view.OrderDetailView;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.EditUtils;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the page presenter, as the listener for the order-detail request, and as the click
 * listener for the return or exchange image grid.
 */
public class OrderDetailPresentImpl implements OrderDetailPresent, IBaseInteraction.BaseListener<OrderDetailData>, BackGoodsAdapter.OnItemClickListener {

    /**
     * Caption passed to the map markers. It is assigned only in the unpaid, awaiting-merchant,
     * preparing, in-delivery and courier-heading-to-shop branches, so in other states it keeps
     * whatever an earlier load set, or null on the first load.
     */
    private String busState;
    private OrderDetailView mView;
    private OrderDetailAdapter mAdapter;
    private BackGoodsAdapter mBackGoodsAdapter;
    private OrderDetailInteraction mInteraction;
    /**
     * Placeholder replaced in the constructor by the cached login when one exists; its userId and
     * userName are sent with every action request and used for the user's own map marker.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Starts empty and is replaced on each successful load; the action methods read orderId,
     * orderNumber, phone lists and ids from it, so calling them before a load uses the empty
     * placeholder's values.
     */
    private OrderDetailData mOrderDetailData = new OrderDetailData();
    /**
     * Cached device location, used as a fallback for business and dispatcher coordinates the
     * server leaves empty, and as the user's own position while an order is being delivered.
     */
    private AMapLocationData mLocationData = new AMapLocationData();

    /**
     * Reads the cached login and location once, so later cache changes are not seen by this
     * presenter; the view must already be able to return its activity here because both adapters
     * are built with it.
     */
    public OrderDetailPresentImpl(OrderDetailView view) {
        mView = view;
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            mLocationData = AppDiskCache.getLocation();
        }
        mInteraction = new OrderDetailInteractionImpl();
        mAdapter = new OrderDetailAdapter(mView.getCurrentActivity());
        mBackGoodsAdapter = new BackGoodsAdapter(mView.getCurrentActivity(), R.layout.list_item_image2);
        // Registers this presenter for taps on the return or exchange images, which end up in
        // onItemInsideClick.
        mBackGoodsAdapter.setOnItemDetailClickListener(this);
    }

    /**
     * Holds the image addresses last handed to mBackGoodsAdapter, so a grid position received in
     * onItemInsideClick points into the same list the grid is showing.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    public void success(OrderDetailData orderDetailData) {
        mOrderDetailData = orderDetailData;
        String notNullState;
        // An empty or null order state is treated as state "1" (awaiting payment), and the same
        // substituted value later decides which map markers are drawn.
        if (TextUtils.isEmpty(orderDetailData.state)) {
            notNullState = "1";
        } else {
            notNullState = orderDetailData.state;
        }
        // Only a refund state of "0" looks at the order state; "1" and "3" show fixed refund
        // layouts, and any other refund value leaves the status text and buttons as the view
        // already had them.
        switch (orderDetailData.backOrderState) {
            case "0":

                // An order state not listed below changes none of the status or button fields.
                switch (notNullState) {
                    // Unpaid order: both buttons visible, the first labelled as cancel and the
                    // second as pay now.
                    case "1":
                        if (orderDetailData.orderType == 4) {
                            mView.setMap(View.GONE);
                        } else {
                            mView.setMap(View.GONE);
                        }
                        mView.setState("正在等待用户付款");
                        busState = "正在等待用户付款";
                        mView.setContent("订单已生成，请耐心等待");
                        mView.setSendRv(View.GONE);
                        mView.setBtn1("取消订单");
                        mView.setBtn2("立即付款");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    // Awaiting the merchant: only the second button is shown and it carries the
                    // cancel label, while the first is hidden.
                    case "2":
                        if (orderDetailData.orderType == 4) {
                            mView.setMap(View.GONE);
                        } else {
                            mView.setMap(View.GONE);
                        }
                        mView.setState("正在等待商家接单");
                        busState = "正在等待商家接单";
                        mView.setContent("订单已生成，请耐心等待");
                        mView.setSendRv(View.GONE);
                        mView.setBtn2("取消订单");
                        mView.setBtn1V(View.GONE);
                        mView.setBtn2V(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "3":
                        // Order type 4 is the express-delivery kind, so its status text and
                        // caption talk about shipping, while other types talk about waiting for a
                        // courier; both variants offer refund and urge buttons.
                        if (orderDetailData.orderType == 4) {
                            mView.setState(" 待发货");
                            busState = "正在商家发货";
                            mView.setContent("商家正在准备商品，请耐心等待");
                            mView.setSendRv(View.GONE);
                            mView.setMap(View.GONE);
                            mView.setBtn1("申请退款");
                            mView.setBtn2("催单");
                            mView.setBtn1V(View.VISIBLE);
                            mView.setBtn2V(View.VISIBLE);
                            mView.setEnsuer(View.GONE);
                        } else {
                            mView.setState(" 正在等待配送员接单");
                            busState = "正在等待配送员接单";
                            mView.setContent("正在等待配送，请耐心等待");
                            mView.setSendRv(View.GONE);
                            mView.setMap(View.GONE);
                            mView.setBtn1("申请退款");
                            mView.setBtn2("催单");
                            mView.setBtn1V(View.VISIBLE);
                            mView.setBtn2V(View.VISIBLE);
                            mView.setEnsuer(View.GONE);
                        }
                        break;
                    case "4":
                        // Shipped or in delivery. For express orders the logistics company name
                        // and tracking number are joined into the content text, the send row
                        // appears only when the delivery fee parsed as a double is above zero (for
                        // example "5.00" shows it, "0" hides it), the urge button is hidden and
                        // the receipt button is shown, which is the only place setEnsuer gets
                        // VISIBLE.
                        if (orderDetailData.orderType == 4) {
                            mView.setState("已发货");
                            busState = "快递已发货";
                            mView.setContent("快递单号: " + orderDetailData.wuliuname + orderDetailData.wuliuno);
                            if (Double.parseDouble(orderDetailData.dispatching) > 0) {
                                mView.setSendRv(View.VISIBLE);
                            } else {
                                mView.setSendRv(View.GONE);
                            }
                            mView.setMap(View.GONE);
                            mView.setBtn1("申请退款");
                            mView.setBtn2("催单");
                            mView.setBtn1V(View.VISIBLE);
                            mView.setBtn2V(View.GONE);
                            mView.setContentColor(orderDetailData);
                            mView.setEnsuer(View.VISIBLE);
                        } else {
                            mView.setState("配送员正在配送");
                            busState = "配送员正在配送";
                            mView.setContent("正在配送，请耐心等待");
                            mView.setSendRv(View.VISIBLE);
                            mView.setMap(View.VISIBLE);
                            mView.setBtn1("申请退款");
                            mView.setBtn2("催单");
                            mView.setBtn1V(View.VISIBLE);
                            mView.setBtn2V(View.VISIBLE);
                            mView.setEnsuer(View.GONE);
                        }
                        break;
                    // Completed orders in state 5 offer both evaluation and reorder; states 6
                    // through 11 below show only a reorder button, with the second button labelled
                    // for contacting the merchant but kept hidden.
                    case "5":
                        mView.setState("订单已完成");
                        mView.setContent("订单已完成，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("立即评价");
                        mView.setBtn2("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "6":
                        mView.setState("订单已完成");
                        mView.setContent("订单已完成，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "7":
                        mView.setState("订单已完成");
                        mView.setContent("订单已完成，欢迎再次光临");
                        if (Double.parseDouble(orderDetailData.dispatching) > 0) {
                            mView.setSendRv(View.VISIBLE);
                        } else {
                            mView.setSendRv(View.GONE);
                        }
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "8":
                        mView.setState("订单已被商家拒绝，请选择其他商品下单");
                        mView.setContent("订单已被拒绝，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "9":
                        mView.setState("退款成功");
                        mView.setContent("商家已同意退款，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setScanCode(View.GONE);
                        mView.setEnsuer(View.GONE);
                        break;
                    case "10":
                        mView.setState("商家拒绝退款");
                        mView.setContent("商家拒绝退款，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "11":
                        mView.setState("用户取消");
                        mView.setContent("订单已取消，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setScanCode(View.GONE);
                        mView.setEnsuer(View.GONE);
                        break;
                    // The courier is heading to the shop: the map and send row are shown and the
                    // caption is stored for the markers.
                    case "12":
                        mView.setState("配送员正在赶往商家");
                        busState = "配送员正在赶往商家";
                        mView.setContent("正在等待配送，请耐心等待");
                        mView.setSendRv(View.VISIBLE);
                        mView.setMap(View.VISIBLE);
                        mView.setBtn1("申请退款");
                        mView.setBtn2("催单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "13":
                        // Return request pending: besides the reorder button, the customer-service
                        // entry is shown; the same entry appears for a refused return and all
                        // three exchange states.
                        mView.setState("申请退货");
                        mView.setContent("您已提交申请，请耐心等待");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn2("联系商家");
                        mView.setTelShopText("客服介入");
                        mView.setTelShop(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "14":
                        mView.setState("同意退货");
                        mView.setContent("商家已同意退货，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "15":
                        mView.setState("拒绝退货");
                        mView.setContent("商家已拒绝退货，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setTelShopText("客服介入");
                        mView.setTelShop(View.VISIBLE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "16":
                        mView.setState("货物已归还商家");
                        mView.setContent("货物已归还，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "17":
                        // The exchange states also hide the quit control through seyQuitV, which
                        // no other branch touches.
                        mView.setState("申请换货");
                        mView.setContent("您已提交申请，请耐心等待");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.seyQuitV(View.GONE);
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.VISIBLE);
                        mView.setBtn1("再来一单");
                        mView.setBtn2("联系商家");
                        mView.setTelShopText("客服介入");
                        mView.setTelShop(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "18":
                        mView.setState("同意换货");
                        mView.setContent("商家已同意换货，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.setMap(View.GONE);
                        mView.seyQuitV(View.GONE);
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn2("联系商家");
                        mView.setTelShopText("客服介入");
                        mView.setTelShop(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "19":
                        mView.setState("拒绝换货");
                        mView.setContent("商家已拒绝换货，欢迎再次光临");
                        mView.setSendRv(View.GONE);
                        mView.seyQuitV(View.GONE);
                        mView.setMap(View.GONE);
                        mView.setBtn1V(View.VISIBLE);
                        mView.setBtn2V(View.GONE);
                        mView.setBtn1("再来一单");
                        mView.setBtn2("联系商家");
                        mView.setTelShopText("客服介入");
                        mView.setTelShop(View.VISIBLE);
                        mView.setEnsuer(View.GONE);
                        mView.setScanCode(View.GONE);
                        break;
                    case "20":
                        // Ready for pickup or shipped again: the first button is hidden and the
                        // view's back button is shown instead; express orders show only the
                        // tracking number here, without the company name.
                        if (orderDetailData.orderType == 4) {
                            mView.setState("已发货");
                            mView.setContent("快递单号:" + orderDetailData.wuliuno);
                            mView.setSendRv(View.GONE);
                        } else {
                            mView.setState("待取货");
                            mView.setContent("请尽快到商家取货");
                            mView.setSendRv(View.GONE);
                        }
                        mView.setMap(View.GONE);
                        mView.setBtn1V(View.GONE);
                        mView.setBtn2("联系商家");
                        mView.setBtn2V(View.GONE);
                        mView.showBackButton();
                        mView.setEnsuer(View.GONE);
                        // the pickup code is only shown for self-pickup orders, not for express orders
                        if (orderDetailData.orderType == 4) {
                            mView.setScanCode(View.GONE);
                        } else {
                            mView.setScanCode(View.VISIBLE);
                            mView.setScanCodeTxt(orderDetailData.promoCode);
                        }

                        break;
                }

                break;
            // Refund requested: shows the refund-in-progress layout with the customer-service
            // entry, and leaves the pickup code as it was because setScanCode is not called here.
            case "1":

                mView.setState("退款中");
                mView.setContent("您已提交退款申请，请耐心等待");
                mView.setSendRv(View.GONE);
                mView.setMap(View.GONE);
                mView.setTelShopText("客服介入");
                mView.setTelShop(View.VISIBLE);
                mView.setBtn1("再来一单");
                mView.setBtn1V(View.VISIBLE);
                mView.setBtn2("联系商家");
                mView.setBtn2V(View.GONE);
                mView.setEnsuer(View.GONE);
                break;

            // Refund refused by the merchant, reported with refund state "3"; a refund state of
            // "2" has no case and is left untouched.
            case "3":

                mView.setState("拒绝退款");
                mView.setContent("商家已拒绝退款，欢迎再次光临");
                mView.setSendRv(View.GONE);
                mView.setMap(View.GONE);
                mView.setBtn1("再来一单");
                mView.setBtn1V(View.VISIBLE);
                mView.setBtn2("联系商家");
                mView.setBtn2V(View.GONE);
                mView.setEnsuer(View.GONE);

                break;
        }
        // Types 1 and 2 show the address and customer rows and type 3 hides them; any other type,
        // including express type 4, leaves them as the view had them.
        if (orderDetailData.orderType == 1) {
            mView.showAddress(View.VISIBLE);
            mView.showCustomer(View.VISIBLE);
        } else if (orderDetailData.orderType == 2) {
            mView.showAddress(View.VISIBLE);
            mView.showCustomer(View.VISIBLE);
        } else if (orderDetailData.orderType == 3) {
            mView.showAddress(View.GONE);
            mView.showCustomer(View.GONE);
        }

        // The invoice row is filled only when an invoice heading exists; otherwise nothing is
        // called and the view keeps its default.
        if (!TextUtils.isEmpty(orderDetailData.invoiceHead)) {
            mView.setInvoice(orderDetailData.invoiceHead, orderDetailData.invoiceNumber);
        }
        mView.setActivity(orderDetailData.subMoney);
        mView.setOrderDetailData(orderDetailData);
        mView.setBizName(orderDetailData.busName);
        mView.setAddressInfo(orderDetailData.userName + "  " + orderDetailData.receiverPhone, orderDetailData.address);
        mView.setSendPrice(orderDetailData.dispatching);

        // The fee arrives as text that may be null or the literal word null; otherwise it is
        // parsed as a whole number and the fee row appears only above zero, so "3" shows it and
        // "0" hides it.
        if (orderDetailData.fee == null || orderDetailData.fee.equals("null")) {
            mView.setFeeAll(View.GONE);
        } else {
            if (Integer.valueOf(orderDetailData.fee) > 0) {
                mView.setFeeAll(View.VISIBLE);
                mView.setFee(orderDetailData.fee);
            } else {
                mView.setFeeAll(View.GONE);
            }

        }


        // A single-order refusal reason takes precedence; only when it is empty is the refund
        // refusal reason shown, with its own caption and the customer-service entry, which can
        // turn that entry on even for states that did not show it.
        if (!TextUtils.isEmpty(orderDetailData.singleReason)) {
            mView.setRefuse(orderDetailData.singleReason);
            mView.setRefuseV(View.VISIBLE);
        } else if (!TextUtils.isEmpty(orderDetailData.reason)) {
            mView.setRefuse(orderDetailData.reason);
            mView.setRefuse1("商家拒绝退款原因:");
            mView.setRefuseV(View.VISIBLE);
            mView.setTelShopText("客服介入");
            mView.setTelShop(View.VISIBLE);
        } else {
            mView.setRefuseV(View.GONE);
        }
        mView.setOrderId(orderDetailData.orderId);
        mView.setAllMoney(orderDetailData.returnMoney);
        // The red packet row needs a non-empty value that parses above zero, so "0.00" hides it
        // while "2.5" shows it with that amount.
        if (TextUtils.isEmpty(orderDetailData.redPacketMoney)) {
            mView.setRedPacketMoneyV(View.GONE);
        } else {
            if (Double.parseDouble(orderDetailData.redPacketMoney)>0){
                mView.setRedPacketMoneyV(View.VISIBLE);
                mView.setRedPacketMoney(orderDetailData.redPacketMoney);
            }else {
                mView.setRedPacketMoneyV(View.GONE);
            }

        }
        mView.setSellectId(orderDetailData.busId);

        // Runs after the state switch, so whether a dispatcher avatar exists decides the final
        // visibility of the send row regardless of what the state branch chose.
        if (null == orderDetailData.disHeadPic || orderDetailData.disHeadPic.equals("")) {
            mView.setSendRv(View.GONE);
        } else {
            mView.setSendRv(View.VISIBLE);
        }
        mView.setSendImg(orderDetailData.disHeadPic);

        mView.setSendName(orderDetailData.disName);
        mView.setReasonRefund(orderDetailData.reasonRefund, orderDetailData.barterReason, orderDetailData);

        // A trailing comma is appended before splitting, and String.split drops trailing empty
        // strings, so "a.jpg,b.jpg" yields two entries and a single "a.jpg" yields one; the
        // resulting list is fixed-size.
        if (!TextUtils.isEmpty(mOrderDetailData.reasonImg)) {
            mList = Arrays.asList((mOrderDetailData.reasonImg + ",").split(","));
            mBackGoodsAdapter.setData(mList);
        }
        // When exchange images are present they replace the return images in both the grid and
        // mList, so the grid shows only one of the two sets.
        if (!TextUtils.isEmpty(mOrderDetailData.barterImg)) {
            mList = Arrays.asList((mOrderDetailData.barterImg + ",").split(","));
            mBackGoodsAdapter.setData(mList);
        }
        // An empty remark is shown with a placeholder text instead of a blank row.
        mView.setRemark(TextUtils.isEmpty(orderDetailData.remark) ? "暂无" : orderDetailData.remark);
        // The pattern always prints two decimals with at least one integer digit, so a returnMoney
        // of "12.5" becomes "12.50" and "0.3" becomes "0.30".
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(Double.valueOf(orderDetailData.returnMoney));

        mView.setOrderPrice(price);
        mView.setTime(orderDetailData.created);
        mView.setSendTime(orderDetailData.plannedDeliveryTime);
        mView.setOrderNumber(orderDetailData.orderNumber);

        // The goods adapter receives both states and the order type, plus a flag that is true only
        // for type 3, so each goods row can decide its own return or pickup actions.
        mAdapter.setOrderState(orderDetailData.backOrderState, orderDetailData.state, orderDetailData.orderType == 3, orderDetailData.orderType);
        mAdapter.setData(orderDetailData.orderDetails);

        // Business coordinates fall back to the cached device location when the server sends none,
        // so the business marker lands on the user's position in that case.
        String busLat = TextUtils.isEmpty(orderDetailData.buslat) ? mLocationData.lat : orderDetailData.buslat;
        String busLog = TextUtils.isEmpty(orderDetailData.buslng) ? mLocationData.log : orderDetailData.buslng;

        // A dispatcher name means a two-point map is drawn; without one only the business point is
        // drawn through addMark2.
        if (!TextUtils.isEmpty(orderDetailData.disName)) {
            String dispatchLat = TextUtils.isEmpty(orderDetailData.dislat) ? mLocationData.lat : orderDetailData.dislat;
            String dispatchLog = TextUtils.isEmpty(orderDetailData.dislng) ? mLocationData.log : orderDetailData.dislng;
            // When neither the server nor the location cache supplies dispatcher coordinates,
            // marker drawing is skipped; as the last step of the method, nothing else is lost by
            // returning here.
            if (TextUtils.isEmpty(dispatchLat) || TextUtils.isEmpty(dispatchLog)) {
                return;
            }
            // While the order is being delivered the first point is the user's own cached
            // position, name and avatar; in every other state it is the business's position, name
            // and avatar.
            if (notNullState.equals("4")) {
                mView.addMark(Double.valueOf(mLocationData.lat), Double.valueOf(mLocationData.log), Double.valueOf(dispatchLat), Double.valueOf(dispatchLog), mLoginData.userName, mOrderDetailData.disName, busState, mLoginData.headPic, orderDetailData.disHeadPic);
            } else {
                mView.addMark(Double.valueOf(busLat), Double.valueOf(busLog), Double.valueOf(dispatchLat), Double.valueOf(dispatchLog), orderDetailData.busName, mOrderDetailData.disName, busState, orderDetailData.busHeadPic, orderDetailData.disHeadPic);
            }

        } else {
            mView.addMark2(Double.parseDouble(busLat), Double.parseDouble(busLog), busState, orderDetailData.busHeadPic);
        }
    }

    @Override
    public void error(String error) {
        mView.showMsg(error);
    }

    @Override
    public void onStart() {
        mInteraction.getOrderDetailsByOrderNumber(mView.getOrderId(), mView.getCurrentActivity(), this);
        if (mLoginData.userId != 0) {
            mInteraction.getDarenbiCount(mLoginData.userId + "", getDarenbiListener);

        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachRecyclerView(RecyclerView rv) {
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemCallBack(new OnItemCallBack<Object>() {
            // A goods tap builds a minimal GoodsBean with the company id, goods id and a collected
            // flag, which is all the goods detail screen receives.
            @Override
            public void onRvOperaCallBack(Object o) {
                GoodsList goodsList = (GoodsList) o;
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.bussId = goodsList.companyId;
                goodsBean.goodsId = goodsList.goodsId;
                goodsBean.isCollect = true;
                mView.startGoodsDetailAty(goodsBean);
            }
        });
        mAdapter.setOnItemClickListener(new OrderDetailAdapter.onItemClickListener() {
            @Override
            public void OnClick(final GoodsList goodsList) {
                String s = "申请退货,申请换货";
                final String[] strings = s.split(",");
                int dayDistance = TimeUtils.getDayDistance(mOrderDetailData.created);

                // The order's creation time is compared through TimeUtils.getDayDistance; a
                // distance of 15 or more is refused, while 14 still opens the dialog.
                if (dayDistance > 14) {

                    mView.showMsg("已超过15天退换货时间");
                    return;
                }
                BCDialogUtil.getDialogItem(mView.getCurrentActivity(), R.color.main_color, "", strings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OrderFragmentData data;
                                // Both choices build the same single-item request for this goods
                                // line and differ only in backOrderType, "0" for a return and "1"
                                // for an exchange; the view then opens the return screen with it.
                                switch (which) {
                                    case 0:
                                        data = new OrderFragmentData();
                                        data.allMoney = goodsList.price;
                                        data.orderName = mOrderDetailData.busName;
                                        data.orderDetailId = goodsList.orderDetailId;
                                        List<GoodsList> list = new ArrayList<>();
                                        list.add(goodsList);
                                        data.goods = list;
                                        data.orderNumber = mOrderDetailData.orderNumber;
                                        data.backOrderType = "0";
                                        data.isNoReasonReturn = goodsList.isNoReasonReturn;
                                        data.created = mOrderDetailData.created;
                                        data.orderType=mOrderDetailData.orderType;
                                        mView.setBackGoodsAty(data);
                                        break;
                                    case 1:
                                        data = new OrderFragmentData();
                                        data.allMoney = goodsList.price;
                                        data.orderDetailId = goodsList.orderDetailId;
                                        data.orderName = mOrderDetailData.busName;
                                        List<GoodsList> list2 = new ArrayList<>();
                                        list2.add(goodsList);
                                        data.goods = list2;
                                        data.orderNumber = mOrderDetailData.orderNumber;
                                        data.backOrderType = "1";
                                        data.isNoReasonReturn = goodsList.isNoReasonReturn;
                                        data.created = mOrderDetailData.created;
                                        data.orderType=mOrderDetailData.orderType;
                                        mView.setBackGoodsAty(data);
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void sure() {
                sureSelf();
            }
        });
    }

    @Override
    public void sureSelf() {
        BCDialogUtil.showDialog(mView.getCurrentActivity(), "提示", "确定已取货了吗？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderNumber", mOrderDetailData.orderNumber);
                        map.put("userId", mLoginData.userId);
                        APIWrapper.getInstance().sureGoodsSelfIntroduction(map).compose(HttpSubscriber.applySchedulers())
                                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                                    @Override
                                    public void success(Boolean bs) {
                                        if (bs) {
                                            mView.showMsg("确认成功");
                                            mView.getCurrentActivity().finish();
                                        }
                                    }
                                }));
                    }
                }, null);


    }

    /**
     * Pushes the fetched coin count into the view; a failed request changes nothing on screen.
     */
    private IBaseInteraction.BaseListener<Integer> getDarenbiListener = new IBaseInteraction.BaseListener<Integer>() {
        @Override
        public void success(Integer data) {
            mView.setDarenbi(data);

        }

        @Override
        public void error(String error) {

        }
    };

    /**
     * Result of a whole-order return request: true closes the page after a success message, false
     * shows a failure message and keeps the page open.
     */
    private IBaseInteraction.BaseListener<Boolean> planRefundment = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean data) {
            if (data) {
                mView.showMsg("申请退货成功");
                mView.getCurrentActivity().finish();
            } else {
                mView.showMsg("申请退货失败");

            }
        }

        @Override
        public void error(String error) {

        }
    };

    /**
     * Result of a refund request, handled the same way: success closes the page, failure only
     * shows a message.
     */
    private IBaseInteraction.BaseListener<Boolean> applyRefundOrder = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean data) {
            if (data) {
                mView.showMsg("申请退款成功");
                mView.getCurrentActivity().finish();
            } else {
                mView.showMsg("申请退款失败");
            }
        }

        @Override
        public void error(String error) {

        }
    };

    @Override
    public void cancel() {
        BCDialogUtil.showDialog(mView.getCurrentActivity(), R.color.main_color, "提示", "确认取消订单？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mInteraction.cancelOrder(mView.getOrderId(), String.valueOf(mLoginData.userId),
                                mView.getCurrentActivity(), cancelOrder);
                    }
                }, null);
    }

    /**
     * On a true result the page closes, so the list screen behind it is what the user returns to;
     * on false only a failure message appears.
     */
    private IBaseInteraction.BaseListener<Boolean> cancelOrder = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean data) {
            if (data) {
                mView.showMsg("取消订单成功");
                mView.getCurrentActivity().finish();
            } else {
                mView.showMsg("取消订单失败");
            }
        }

        @Override
        public void error(String error) {

        }
    };

    @SuppressLint("InflateParams")
    @Override
    public void applyRefund() {

        View customView = LayoutInflater.from(mView.getCurrentActivity())
                .inflate(R.layout.item_refuse_order_layout, null);
        EditText etName = (EditText) customView.findViewById(R.id.et_refuse);
        etName.setHint("请填写申请退款原因");

        etName.setFilters(new InputFilter[]{new EditUtils(mView.getCurrentActivity())});
        TextView textView = (TextView) customView.findViewById(R.id.tv_title);
        textView.setText("确认申请退款？");
        BCDialogUtil.getInputDialog(mView.getCurrentActivity(), R.color.main_color,
                customView, "提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reason is trimmed before the emptiness check, so input made only of
                        // spaces is rejected and no request is sent.
                        String reason = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(reason)) {
                            mView.showMsg("申请退款原因不能为空");
                            return;
                        }

                        mInteraction.applyRefund(mView.getOrderId(), String.valueOf(mLoginData.userId), reason,
                                mView.getCurrentActivity(), applyRefundOrder);

                    }
                }, null);
    }

    /**
     * A successful urge closes the page; a false or failed reply shows nothing.
     */
    private IBaseInteraction.BaseListener<Boolean> reminderOrder = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean data) {
            if (data) {
                mView.showMsg("催单成功");
                mView.getCurrentActivity().finish();
            }
        }

        @Override
        public void error(String error) {

        }
    };

    @Override
    public void urge() {
        mInteraction.reminderOrder(mOrderDetailData.orderId, String.valueOf(mLoginData.userId),
                mOrderDetailData.disId, mOrderDetailData.busId, mView.getCurrentActivity(), reminderOrder);
    }

    @Override
    public void tellSend() {
        final String[] phones = mOrderDetailData.disPhone.split(",");

        BCDialogUtil.getDialogItem(mView.getCurrentActivity(), R.color.main_color, "", phones,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BCToolsUtil.call(mView.getCurrentActivity(), phones[which]);
                    }
                });
    }

    @Override
    public void planRefundment() {

        BCDialogUtil.showDialog(mView.getCurrentActivity(), "提示", "确定申请退货吗？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mInteraction.planRefundment(mOrderDetailData.orderNumber, String.valueOf(mLoginData.userId),
                                mView.getCurrentActivity(), planRefundment);
                    }
                }, null);
    }

    @Override
    public void telShop() {

        final String[] phones = mOrderDetailData.bussTel.split(",");
        BCDialogUtil.getDialogItem(mView.getCurrentActivity(), R.color.main_color, "", phones,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BCToolsUtil.call(mView.getCurrentActivity(), phones[which]);
                    }
                });
    }

    @Override
    public void attachGridView(BCScrollGridView grid) {
        grid.setAdapter(mBackGoodsAdapter);
    }

    @Override
    public void ensureOrder() {
        mInteraction.ensureOrder(mOrderDetailData.orderId, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<Boolean>() {

            @Override
            public void success(Boolean data) {
                onStart();
            }

            @Override
            public void error(String error) {
                mView.showMsg(error);
            }
        });
    }

    @Override
    public void onItemInsideClick(int position) {
        mView.startPhoto(mList, position);
    }
}
