/*
 * Shows one order's details and lets the user act on it. OrderDetailPresentImpl fills the screen
 * through the OrderDetailView callbacks, and taps go either to presenter actions or to other
 * screens. onCreate binds the views with ButterKnife, reads the cached location, starts the AMap
 * view and builds the presenter. onResume then calls the presenter's onStart, so the presenter
 * must exist before the first resume. The click handler reads fields the callbacks fill: the order
 * data, order number, seller id, total and the value from setDarenbi. Several buttons pick their
 * action by comparing their current label with fixed strings.
 */
package com.nortafen.user.order.orderDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.BCScrollGridView;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nortafen.user.R;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.order.backGoods.BackGoodsActivity;
import com.nortafen.user.order.evaluate.EvaluateActivity;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.orderDetail.entity.MakeInfoBean;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderDetail.present.OrderDetailPresent;
import com.nortafen.user.order.orderDetail.present.impl.OrderDetailPresentImpl;
import com.nortafen.user.order.orderDetail.view.OrderDetailView;
import com.nortafen.user.order.orderKid.OrderKidActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.DialogUtil;
import com.nortafen.user.utils.ScanCodeUtils;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.MapContainer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The presenter sets most texts by joining strings, so the SetTextI18n lint warning is suppressed
 * for the whole activity.
 */
@SuppressLint("SetTextI18n")
public class OrderDetailActivity extends CommonActivity implements OrderDetailView {

    @BindView(R.id.top_contact)
    LinearLayout topContact;
    @BindView(R.id.express_name)
    TextView expressName;
    @BindView(R.id.express_no)
    TextView expressNo;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.express_time)
    TextView expressTime;
    @BindView(R.id.ll_wuliu)
    LinearLayout llWuliu;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.express_address)
    TextView expressAddress;
    @BindView(R.id.order_detail_mapView)
    MapView mMapView;
    private OrderDetailPresent mPresent;
    @BindView(R.id.order_detail_tv_state)
    TextView orderDetailTvState;
    @BindView(R.id.order_detail_tv_content)
    TextView orderDetailTvContent;
    @BindView(R.id.order_detail_tv_user_name)
    TextView orderDetailTvUserName;
    @BindView(R.id.order_detail_tv_refuse1)
    TextView orderDetailTvRefuse1;
    @BindView(R.id.order_detail_tv_refuse)
    TextView orderDetailTvRefuse;
    @BindView(R.id.order_detail_rv_refuse)
    LinearLayout orderDetailRvRefuse;
    @BindView(R.id.order_detail_tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.order_detail_tv_biz_name)
    TextView orderDetailTvBizName;
    @BindView(R.id.order_detail_tv_send_name)
    TextView orderDetailTvSendName;
    @BindView(R.id.order_detail_iv_send_image)
    RoundedImageView orderDetailIvSendImage;
    @BindView(R.id.order_detail_rv_fee)
    RelativeLayout orderDetailRvFee;
    @BindView(R.id.order_detail_tv_fee)
    TextView orderDetailTvFee;
    @BindView(R.id.order_detail_tv_quit)
    TextView orderDetailTvQuit;
    @BindView(R.id.order_detail_tv_urge)
    TextView orderDetailTvUrge;
    @BindView(R.id.order_detail_tv_time)
    TextView orderDetailTvTime;
    @BindView(R.id.order_detail_tv_number)
    TextView orderDetailTvNumber;
    @BindView(R.id.order_detail_price)
    TextView orderDetailPrice;
    @BindView(R.id.order_detail_tv_send_price)
    TextView orderDetailTvSendPrice;
    @BindView(R.id.order_detail_mapView_bottom)
    View orderDetailMapViewBottom;
    @BindView(R.id.order_detail_rl_send)
    RelativeLayout orderDetailRlSend;
    @BindView(R.id.order_detail_rv)
    RecyclerView orderDetailRv;
    @BindView(R.id.order_detail_tv_cancel)
    TextView orderDetailTvCancel;
    @BindView(R.id.order_detail_tv_ensure)
    TextView orderDetailTvEnsure;
    @BindView(R.id.order_detail_iv_evate)
    ImageButton orderDetailIvEvate;
    @BindView(R.id.order_detail_tv_red)
    TextView orderDetailTvRed;
    @BindView(R.id.order_detail_rv_red)
    LinearLayout orderDetailRvRed;
    @BindView(R.id.order_detail_rl_activity)
    LinearLayout rlActivity;
    @BindView(R.id.order_detail_tv_activity)
    TextView tvActivity;
    @BindView(R.id.order_detail_tv_tel_shop)
    TextView tvContact;
    @BindView(R.id.order_detail_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.order_detail_tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.order_detail_tv_remark)
    TextView order_detail_tv_remark;
    @BindView(R.id.back_goods_all)
    LinearLayout backGoodsAll;
    @BindView(R.id.back_goods_gv)
    BCScrollGridView backGoodsGv;
    @BindView(R.id.back_goods_tv_reasonRefund)
    TextView backGoodsTvReasonRefund;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.peisongyuan)
    TextView peisongyuan;
    @BindView(R.id.ll_peisongfangshi)
    LinearLayout llPeisongfangshi;
    @BindView(R.id.ll_peisongqishou)
    LinearLayout qishou;
    @BindView(R.id.ll_erweima)
    LinearLayout llErweima;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.ll_peisong)
    LinearLayout llPeisong;
    @BindView(R.id.back_goods_tv_reasonRefund2)
    TextView backGoodsTvReasonRefund2;
    /**
     * Starts as an empty object and is replaced by setOrderDetailData. Until the presenter
     * delivers data, click handlers see only the defaults of a fresh OrderDetailData.
     */
    private OrderDetailData mOrderDetailData = new OrderDetailData();
    private AMap mAMap;
    /**
     * Replaced in initView by the cached login when one exists. Only reminderTime is read, to
     * build the text of the urge confirmation dialog.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Order number read from the intent extra in initView. getOrderId hands it to the presenter,
     * and it is also passed to the review and payment screens.
     */
    private String mOrderNumber;
    /**
     * Stored by setSellectId. ShopDetailActivity opens with it when a button reads "再来一单".
     */
    private String mSellerId;
    /**
     * Stored by setAllMoney and sent to PayActivity under the "state" extra.
     */
    private String mAllMoney;
    /**
     * Set by setDarenbi. For orderType 5 the pay button compares it with the first item's
     * allNumber times its darenbi.
     */
    private int darenbi;//达人币
    private Marker mMarker = null;
    /**
     * A new popup is built on each tap of the QR row and kept here.
     */
    private CommonPopupWindow popupWindow;//二维码弹框
    /**
     * Default object, replaced in onCreate by the cached location when one exists. Its lat and log
     * strings are parsed as the navigation start point.
     */
    private AMapLocationData locationData=new AMapLocationData();

    /**
     * Views must be bound before mMapView is touched. MapView.onCreate must get the saved state
     * before initView fetches the map and builds the presenter.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        mMapView.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // initView already ran from onCreate, so mPresent is non-null here. The presenter's
        // onStart runs on each return to this screen, including after the review, return or shop
        // screens close.
        mPresent.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs each activity lifecycle call forwarded to it; onPause, onDestroy and
        // onSaveInstanceState do the same.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The map is destroyed before the presenter is told to release its resources.
        mPresent.onDestroy();
    }

    private void initView() {
        // Hands MapContainer the enclosing ScrollView.
        mapContainer.setScrollView(scrollView);
        // The extra is cast straight to String, so any other extra type throws ClassCastException.
        // Without an extra, mOrderNumber stays null.
        if (getIntentData() != null) {
            mOrderNumber = (String) getIntentData();
        }
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
//        如果该页面放在RecyclerView中，请调用此函数取消事件拦截。否则页面无法滑动。
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger moves on the map, parents are told not to intercept, so a drag
                // pans the map instead of scrolling the page. On release or cancel, interception
                // is allowed again. Returning false leaves the event for the map to handle.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mMapView.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mMapView.requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        // Fetched once after MapView.onCreate. All marker methods draw on this instance.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // The presenter gets this view, plus the goods list and the refund picture grid, which it
        // fills itself.
        mPresent = new OrderDetailPresentImpl(this);
        mPresent.attachRecyclerView(orderDetailRv);
        mPresent.attachGridView(backGoodsGv);//退款图片列表
    }

    /**
     * One handler for every tappable id. The cancel, urge and customer-service cases dispatch on
     * the view's current label, so the texts from setBtn1, setBtn2 and setTelShopText must match
     * these literals exactly. Any other label does nothing.
     */
    @OnClick({R.id.order_detail_iv_phone, R.id.order_detail_tv_cancel, R.id.order_detail_tv_ensure, R.id.order_detail_tv_quit, R.id.order_detail_tv_urge,
            R.id.order_detail_tv_state, R.id.order_detail_iv_evate, R.id.order_detail_tv_tel_shop, R.id.lianxishangjia
     , R.id.send_shop, R.id.contact_shop, R.id.contact_sender, R.id.ll_shop_address,R.id.copy,R.id.ll_erweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_erweima:

                // The popup is four fifths of the screen width and wraps its height. On a 1080 px
                // wide display that is 1080 * 4 / 5 = 864 px.
                int MyScreenWidth = getResources().getDisplayMetrics().widthPixels;

                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.popup_promote)
                        .setWidthAndHeight(MyScreenWidth * 4 / 5,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDown)
                        .setBackGroundLevel(0.5f)
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                ImageView mImageView = view.findViewById(R.id.img);
                                TextView txt=view.findViewById(R.id.code);
                                // ScanCodeUtils builds an 800 by 800 black-on-white QR bitmap from
                                // promoCode when the popup view is created.
                                mImageView.setImageBitmap(ScanCodeUtils.createQRCodeBitmap(mOrderDetailData.promoCode, 800, 800,
                                        "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
                                 // Inserts a space after every run of four digits unless it ends
                                 // the string. "12345678" becomes "1234 5678", and "123456"
                                 // becomes "1234 56".
                                 txt.setText(mOrderDetailData.promoCode.replaceAll("\\d{4}(?!$)", "$0 "));
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();

                // Shown centred over the window's decor view, with no offset.
                popupWindow.showAtLocation(getCurrentActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text of the tracking-number label. setOrderDetailData hides
                // the copy button when there is no tracking number, so the placeholder text is
                // normally not copied.
                ClipData clip = ClipData.newPlainText("express_no", expressNo.getText().toString().trim());//参数一：标签名     参数二：具体数据
                cmb.setPrimaryClip(clip);
                showMessage("复制成功");
                break;
            //商家客服联系
            case R.id.lianxishangjia:
            // Both chat entries open a RongIM private chat with the merchant, using companyRyId as
            // the target id and busName as the title.
            case R.id.send_shop:
                String userId = mOrderDetailData.companyRyId;
                String name = mOrderDetailData.busName;
                RongIM.getInstance().startPrivateChat(getAty(), userId, name);
                break;
            //配送员打电话
            case R.id.contact_sender:
                // Calls the courier number disPhone straight from the loaded order data.
                BCToolsUtil.call(OrderDetailActivity.this, mOrderDetailData.disPhone);
                break;
            //商家打电话
            case R.id.contact_shop:
                mPresent.telShop();
                break;
            //导航到商家
            case R.id.ll_shop_address: {
                // The start point comes from the cached location and the end point from the
                // order's business coordinates. Both are parsed with Double.parseDouble, so a
                // non-numeric string throws NumberFormatException.
                GPSNavData navData = new GPSNavData();
                navData.startLat = Double.parseDouble(locationData.lat);
                navData.startLng = Double.parseDouble(locationData.log);
                if (mOrderDetailData != null && mOrderDetailData.buslat != null && mOrderDetailData.buslng != null) {
                    navData.endLat = Double.parseDouble(mOrderDetailData.buslat);
                    navData.endLng = Double.parseDouble(mOrderDetailData.buslng);
                    // "isFirstIn" defaults to true and is only read here. While it is unset or
                    // true, the agreement screen gets the navData; otherwise NaviActivity opens
                    // directly.
                    if (getSharedPreferences("jike", Context.MODE_PRIVATE).getBoolean("isFirstIn", true)) {
                        startAct(this, MapAgreementActivity.class, navData);
                    } else {
                        startAct(this, NaviActivity.class, navData);
                    }
                } else {
                    Toast.makeText(this, "对不起，获取商家位置信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.order_detail_tv_cancel:
                // This button's meaning comes from the label the presenter gave it through
                // setBtn1: cancel, refund request, reorder from the same seller, or review.
                switch (orderDetailTvCancel.getText().toString()) {
                    case "取消订单":
                        mPresent.cancel();
                        break;
                    case "申请退款":
                        mPresent.applyRefund();
                        break;
                    case "再来一单":
                        startAct(this, ShopDetailActivity.class, mSellerId);
                        break;
                    case "立即评价":
                        //跳转到评论界面
                        startAct(this, EvaluateActivity.class, mOrderNumber);
                        break;
                }
                break;
            //确认收货
            case R.id.order_detail_tv_ensure:
                // Confirmation of receipt is left entirely to the presenter.
                mPresent.ensureOrder();
                break;
            case R.id.order_detail_iv_evate:
                break;
            case R.id.order_detail_iv_phone:
                mPresent.tellSend();
                break;
            //订单状态
            case R.id.order_detail_tv_state:
                // Opens the status screen with the whole loaded order object.
                startAct(this, OrderKidActivity.class, mOrderDetailData);
                break;
            //客服
            case R.id.order_detail_tv_tel_shop:
                // Only a "客服介入" label routes to customer service chat; any other label calls the
                // shop. States "19", "18" and "15" skip the waiting rule and open the chat at
                // once.
                if (tvContact.getText().equals("客服介入")) {
                    if (mOrderDetailData.state.equals("19") || mOrderDetailData.state.equals("18") || mOrderDetailData.state.equals("15")) {
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
                        RongIM.getInstance().startCustomerServiceChat(getCurrentActivity(), APIConstants.RONGYUN_ROBOT_ID, "客服", csInfo);
                    } else {
                        // hour holds applyReturnTime in epoch milliseconds. If parsing fails, any
                        // exception is swallowed and hour stays 0. The elapsed time then always
                        // exceeds 24 hours, so the chat opens.
                        long hour = 0;
                        long serviceHour = 24;
                        long currentTime = System.currentTimeMillis();
                        try {
                            hour = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(mOrderDetailData.applyReturnTime).getTime();
                        } catch (Exception e) {
                        }
                        // 24 * 60 * 60 * 1000 = 86,400,000 ms. A request made at 10:00 and checked
                        // at 09:00 the next day is 23 hours old, so it falls through to the
                        // refusal check.
                        if (currentTime - hour > serviceHour * 60 * 60 * 1000) {
                            CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
                            RongIM.getInstance().startCustomerServiceChat(getCurrentActivity(), APIConstants.RONGYUN_ROBOT_ID, "客服", csInfo);
                        } else {
                            // Inside the 24-hour window, chat opens only when the refusal label is
                            // exactly "商家拒绝退款原因:" with an ASCII colon and a refusal text is
                            // present. Otherwise the user is told to wait.
                            if (orderDetailTvRefuse1.getText().equals("商家拒绝退款原因:") && !orderDetailTvRefuse.getText().equals("")) {
                                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
                                RongIM.getInstance().startCustomerServiceChat(getCurrentActivity(), APIConstants.RONGYUN_ROBOT_ID, "客服", csInfo);
                            } else {
                                showMessage("请耐心等待商家处理，若商家24小时内仍未处理可申请客服介入。");
                            }
                        }
                    }
                } else {
                    // Any other label on this view calls the shop, the same action as
                    // contact_shop.
                    mPresent.telShop();
                }
                break;
            //退货
            case R.id.order_detail_tv_quit:
                // Two-item dialog. Index 0 sets backOrderType "0" and index 1 sets "1"; the other
                // copied fields are the same in both branches.
                String[] orders = {"申请退货", "申请换货"};
                BCDialogUtil.getDialogItem(getAty(), R.color.main_color
                        , "", orders, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        OrderFragmentData data = new OrderFragmentData();
                                        data.allMoney = mOrderDetailData.allMoney;
                                        data.orderName = mOrderDetailData.busName;
                                        data.dispatching = mOrderDetailData.dispatching;
                                        data.goods = mOrderDetailData.orderDetails;
                                        data.orderNumber = mOrderDetailData.orderNumber;
                                        data.backOrderType = "0";
                                        data.created = mOrderDetailData.created;
                                        // isNoReasonReturn is taken from the first item only, so
                                        // orderDetails must hold at least one item. An empty list
                                        // throws IndexOutOfBoundsException.
                                        data.isNoReasonReturn = mOrderDetailData.orderDetails.get(0).isNoReasonReturn;
                                        startAct(getAty(), BackGoodsActivity.class, data);
                                        break;
                                    case 1:
                                        OrderFragmentData data2 = new OrderFragmentData();
                                        data2.allMoney = mOrderDetailData.allMoney;
                                        data2.backOrderType = "1";
                                        data2.orderName = mOrderDetailData.busName;
                                        data2.dispatching = mOrderDetailData.dispatching;
                                        data2.goods = mOrderDetailData.orderDetails;
                                        data2.orderNumber = mOrderDetailData.orderNumber;
                                        data2.created = mOrderDetailData.created;
                                        data2.isNoReasonReturn = mOrderDetailData.orderDetails.get(0).isNoReasonReturn;
                                        startAct(getAty(), BackGoodsActivity.class, data2);
                                        break;
                                    default:break;
                                }
                            }
                        });
                break;
            case R.id.order_detail_tv_urge:
                // Dispatches on the label set by setBtn2. "取消订单" and "再来一单" do the same as on the
                // other button.
                switch (orderDetailTvUrge.getText().toString()) {
                    case "取消订单":
                        mPresent.cancel();
                        break;
                    case "催单":
                        // The prompt embeds the cached reminderTime. With 10 it reads
                        // "10分钟之内只能催单一次，确认要催单？". Only the positive button calls urge; the negative
                        // listener is null.
                        DialogUtil.showDialog(getAty(), R.color.main_color, "提示",
                                mLoginData.reminderTime + "分钟之内只能催单一次，确认要催单？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPresent.urge();
                                    }
                                }, null);
                        break;
                    case "再来一单":
                        startAct(this, ShopDetailActivity.class, mSellerId);
                        break;
                    case "联系商家":
                        BCToolsUtil.call(OrderDetailActivity.this, mOrderDetailData.bussTel);
                        break;
                    case "立即付款":
                        // For orderType 5, the first item's allNumber and darenbi strings are
                        // parsed with Integer.valueOf and multiplied. allNumber "3" and darenbi
                        // "20" need 60, so a stored value of 50 shows "达人币数量不足" and payment does
                        // not open.
                        if(mOrderDetailData.orderType==5) {
                            if (darenbi < Integer.valueOf(mOrderDetailData.orderDetails.get(0).allNumber) * Integer.valueOf(mOrderDetailData.orderDetails.get(0).darenbi)) {
                                showMsg("达人币数量不足");
                            } else {
                                // Passes the order number as "id", the stored total as "state" and
                                // type "1". finish() then closes this screen, so back from payment
                                // does not return here.
                                Intent intent = new Intent(this, PayActivity.class);
                                intent.putExtra("id", mOrderNumber);
                                intent.putExtra("state", mAllMoney);
                                intent.putExtra("type","1");
                                startActivity(intent);
                                finish();
                            }
                        }else {
                            Intent intent = new Intent(this, PayActivity.class);
                            intent.putExtra("id", mOrderNumber);
                            intent.putExtra("state", mAllMoney);
                            intent.putExtra("type","1");
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 设置投诉商家是否可见
     *
     * @param telShop
     */
    @Override
    public void setTelShop(int telShop) {
        // Takes a View visibility constant such as View.GONE straight from the presenter.
        tvContact.setVisibility(telShop);
    }

    @Override
    public void setTelShopText(String telShopText) {
        // The text set here also decides the branch taken when the view is tapped.
        tvContact.setText(telShopText);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
        return;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 设置订单状态
     *
     * @param state
     */
    @Override
    public void setState(String state) {
        orderDetailTvState.setText(state);
    }

    /**
     * 设置发票抬头和发票里式
     *
     * @param invoice
     * @param invoiceCont
     */
    @Override
    public void setInvoice(String invoice, String invoiceCont) {
        // Title and content go on two lines of one label. Calling this makes the invoice row
        // visible, and nothing on this screen hides it again.
        tvInvoice.setText(invoice + "\n" + invoiceCont);
        llInvoice.setVisibility(View.VISIBLE);
    }

    /**
     * 设置活动优惠的金额
     *
     * @param price
     */
    @Override
    public void setActivity(String price) {
        // Only the exact string "0" hides the row. Any other value is parsed and shown with two
        // decimals, so "12.5" shows "- 12.50" and "0.00" shows "- 0.00". A non-numeric value
        // throws.
        if (TextUtils.equals(price, "0")) {
            rlActivity.setVisibility(View.GONE);
        } else {
            rlActivity.setVisibility(View.VISIBLE);
            double money = Double.parseDouble(price);
            tvActivity.setText("- " + BCToolsUtil.numberFormat(money, "0.00"));
        }

    }

    /**
     * 设置商品描述
     *
     * @param content
     */
    @Override
    public void setContent(String content) {
        orderDetailTvContent.setText(content);
    }

    /**
     * 设置配送员的信息
     *
     * @param sendName
     */
    @Override
    public void setSendName(String sendName) {
        orderDetailTvSendName.setText(sendName);
    }

    /**
     * 设置商家的详细地址
     *
     * @param bizAddress
     */
    @Override
    public void setBizName(String bizAddress) {
        orderDetailTvBizName.setText(bizAddress);
    }

    /**
     * 设置商家配送费
     *
     * @param bizSendPrice
     */
    @Override
    public void setSendPrice(String bizSendPrice) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Always two decimals after a yuan sign, so "5" shows "¥5" with ".00" added and "3.5"
        // shows "¥3.50". A null or non-numeric value throws from Double.valueOf.
        orderDetailTvSendPrice.setText("¥" + df.format(Double.valueOf(bizSendPrice)));
    }

    /**
     * 设置订单价格
     *
     * @param orderPrice
     */
    @Override
    public void setOrderPrice(String orderPrice) {
        orderDetailPrice.setText(orderPrice);
    }

    /**
     * 设置订单编号
     *
     * @param orderNumber
     */
    @Override
    public void setOrderNumber(String orderNumber) {
        orderDetailTvNumber.setText(orderNumber);
    }

    /**
     * 下单时间
     *
     * @param orderTime
     */
    @Override
    public void setTime(String orderTime) {
        orderDetailTvTime.setText(orderTime);
    }

    /**
     * 设置送达时间
     *
     * @param sendTime
     */
    @Override
    public void setSendTime(String sendTime) {
        // A null or empty time shows "立即配送" instead.
        tvSendTime.setText(TextUtils.isEmpty(sendTime) ? "立即配送" : sendTime);
    }

    /**
     * 设置地址信息
     *
     * @param name
     * @param phone
     */
    @Override
    public void setAddressInfo(String name, String phone) {
        // Name and phone are stacked on two lines of one label.
        orderDetailTvUserName.setText(name + "\n" + phone);
    }

    /**
     * 设置拒绝原因
     *
     * @param refuse
     */
    @Override
    public void setRefuse(String refuse) {
        orderDetailTvRefuse.setText(refuse);
    }

    /**
     * 设置配送的可见
     *
     * @param visibility
     */
    @Override
    public void setSendRv(int visibility) {
        // Called by the presenter to show or hide the send row.
        orderDetailRlSend.setVisibility(visibility);
    }

    /**
     * 设置地图的可见
     *
     * @param visibility
     */
    @Override
    public void setMap(int visibility) {
        mMapView.setVisibility(visibility);
    }

    /**
     * 设置确认收货是否可见
     *
     * @param visibility
     */
    @Override
    public void setEnsuer(int visibility) {
        orderDetailTvEnsure.setVisibility(visibility);
    }

    /**
     * 获取订单id
     *
     * @return
     */
    @Override
    public String getOrderId() {
        // The presenter reads the order number through this. It is null when the intent carried no
        // extra.
        return mOrderNumber;
    }

    /**
     * 设置退货是否可见
     *
     * @param visibility
     */
    @Override
    public void seyQuitV(int visibility) {
        orderDetailTvQuit.setVisibility(visibility);
    }

    /**
     * 设置商户id
     *
     * @param sellectId
     */
    @Override
    public void setSellectId(String sellectId) {
        mSellerId = sellectId;
    }

    /**
     * 设置总价
     *
     * @param allMoney
     */
    @Override
    public void setAllMoney(String allMoney) {
        mAllMoney = allMoney;
    }

    /**
     * 设置订单的数据
     *
     * @param data
     */
    @Override
    public void setOrderDetailData(OrderDetailData data) {
        // The loaded order is stored first, so the click handlers see it even for orderType values
        // matched by no branch. Such types change no sections. Each branch shows one of the
        // sections and hides the others it handles, and llSend is hidden only for types 2 and 3.
        mOrderDetailData = data;
        if (data.orderType == 1) {
            //配送
            //判断配送人员是否接单，接单时显示配送人员信息，没接单时显示配送人员尚未接单
            llPeisong.setVisibility(View.VISIBLE);
            llWuliu.setVisibility(View.GONE);
            llShop.setVisibility(View.GONE);
            // A null or empty disName shows the "配送员尚未接单" placeholder instead of the courier name.
            if(!(data.disName==null||data.disName.equals(""))) {
                peisongyuan.setText(data.disName);
            }else{
                peisongyuan.setText("配送员尚未接单");
            }
            // For type 1, backOrderState must be non-null. The top contact bar shows only for
            // states "4" and "12".
            if (data.backOrderState.equals("4") || data.backOrderState.equals("12")) {
                topContact.setVisibility(View.VISIBLE);
            } else {
                topContact.setVisibility(View.GONE);
            }

        } else if (data.orderType == 2) {
            //到店吃
            //显示商户信息
            llPeisong.setVisibility(View.GONE);
            llWuliu.setVisibility(View.GONE);
            llShop.setVisibility(View.VISIBLE);
            llSend.setVisibility(View.GONE);
            shopName.setText(data.busName);
            shopPhone.setText(data.bussTel);
            shopAddress.setText(data.busAddress);
            topContact.setVisibility(View.GONE);

        } else if (data.orderType == 3) {
            //到店自取
            llPeisong.setVisibility(View.GONE);
            llWuliu.setVisibility(View.GONE);
            llShop.setVisibility(View.VISIBLE);
            llSend.setVisibility(View.GONE);
            shopName.setText(data.busName);
            shopPhone.setText(data.bussTel);
            shopAddress.setText(data.busAddress);
            topContact.setVisibility(View.GONE);

        } else if (data.orderType == 4) {
            //物流自提
            llPeisong.setVisibility(View.GONE);
            llWuliu.setVisibility(View.VISIBLE);
            llShop.setVisibility(View.GONE);
//        1、若已接待发货，物流信息显示完整，物流单号处有复制。
//                2、若未接待发货，物流信息处显示为“暂无信息”
            topContact.setVisibility(View.GONE);
            // Without a tracking number, all three logistics labels show "暂无信息" and the copy
            // button is hidden. Otherwise the carrier, number and time are shown.
            if (TextUtils.isEmpty(data.wuliuno)) {
                copy.setVisibility(View.GONE);
                expressName.setText("暂无信息");
                expressNo.setText("暂无信息");
                expressTime.setText("暂无信息");
            } else {
                copy.setVisibility(View.VISIBLE);
                expressNo.setText(mOrderDetailData.wuliuno);
                expressName.setText(mOrderDetailData.wuliuname);
                expressTime.setText(mOrderDetailData.wuliutime);
            }
            // Receiver line reads name, two spaces and phone, then the address on a new line.
            expressAddress.setText(mOrderDetailData.userName + "  " + mOrderDetailData.receiverPhone + "\n" + mOrderDetailData.address);
        } else if (data.orderType == 5) {
            // Type 5 shows the delivery section but hides its delivery-method and rider rows.
            llPeisong.setVisibility(View.VISIBLE);
            llWuliu.setVisibility(View.GONE);
            llShop.setVisibility(View.GONE);
            llPeisongfangshi.setVisibility(View.GONE);
            qishou.setVisibility(View.GONE);
            topContact.setVisibility(View.GONE);
        }
    }

    /**
     * 设置拒绝原因
     *
     * @param refuse1
     */
    @Override
    public void setRefuse1(String refuse1) {
        orderDetailTvRefuse1.setText(refuse1);
        // Compared with a full-width colon. Only on an exact match are the label's compound
        // drawables removed; other texts keep them.
        if (refuse1.equals("商家拒绝退款原因：")) {
            orderDetailTvRefuse1.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置红包金额
     *
     * @param price
     */
    @Override
    public void setRedPacketMoney(String price) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Shows the red packet amount as a deduction with two decimals. "3" shows "- 3.00", and a
        // non-numeric value throws.
        orderDetailTvRed.setText("- " + df.format(Double.valueOf(price)));
    }

    /**
     * 设置红包可见
     *
     * @param visibility
     */
    @Override
    public void setRedPacketMoneyV(int visibility) {
        orderDetailRvRed.setVisibility(visibility);
    }

    /**
     * 设置需求
     *
     * @param remark
     */
    @Override
    public void setRemark(String remark) {
        order_detail_tv_remark.setText(remark);
    }

    /**
     * 设置申请退款或申请换货原因
     *
     * @param resonRefundText  退款
     * @param resonRefundText2 换货
     */
    @Override
    public void setReasonRefund(String resonRefundText, String resonRefundText2, OrderDetailData data) {
        // With both reasons null or empty the whole block hides. Otherwise backOrderState "1" or
        // "3" shows the refund reason. State "0" picks by order state: "9" shows the refund
        // reason, "17", "18" and "19" show the exchange reason from the second text, and any other
        // shows the return reason. For other backOrderState values the block shows with unchanged
        // texts.
        if (TextUtils.isEmpty(resonRefundText) && TextUtils.isEmpty(resonRefundText2)) {
            backGoodsAll.setVisibility(View.GONE);
        } else {
            backGoodsAll.setVisibility(View.VISIBLE);
            if (data.backOrderState.equals("1") || data.backOrderState.equals("3")) {
                backGoodsTvReasonRefund2.setText("退款理由");
                backGoodsTvReasonRefund.setText("退款理由：" + resonRefundText);
            } else if (data.backOrderState.equals("0")) {
                //其他
                switch (data.state) {
                    case "9":
                        backGoodsTvReasonRefund2.setText("退款理由");
                        backGoodsTvReasonRefund.setText("退款理由：" + resonRefundText);
                        break;
                    case "17":
                    case "18":
                    case "19":
                        backGoodsTvReasonRefund2.setText("换货理由");
                        backGoodsTvReasonRefund.setText("换货理由：" + resonRefundText2);
                        break;
                    // This default path leaves the heading label as it was and only sets the
                    // reason line.
                    default:
                        backGoodsTvReasonRefund.setText("退货理由：" + resonRefundText);
                        break;
                }
            }
        }

    }

    /**
     * 启动商品详情的activity
     */
    @Override
    public void startGoodsDetailAty(GoodsBean data) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("Data", data);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent before it starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 启动图片预览界面
     */
    @Override
    public void startPhoto(List<String> list, int position) {
        // The gallery opens at the tapped position within the given list.
        PhotoGalleryData photoData = new PhotoGalleryData(false, position, list);
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        intent.putExtra("Data", photoData);
        startActivity(intent);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * 启动退货的activity
     */
    @Override
    public void setBackGoodsAty(OrderFragmentData data) {
        startAct(getAty(), BackGoodsActivity.class, data);
    }

    @Override
    public void setContentColor(OrderDetailData data) {
        // Recolours the content text and makes it open ExpressInfoActivity with the given order.
        // The listener stays attached for later calls.
        orderDetailTvContent.setTextColor(getResources().getColor(R.color.top_bar_color));
        orderDetailTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAct(OrderDetailActivity.this, ExpressInfoActivity.class, data);
            }
        });
    }


    @Override
    public void setDarenbi(int darenbi) {
        this.darenbi = darenbi;
    }

    /**
     * 设置二维码的可见
     */
    @Override
    public void setScanCode(int code) {
        llErweima.setVisibility(code);
    }

    /**
     * 设置二维码下的文本
     */
    @Override
    public void setScanCodeTxt(String txt) {
        // Same grouping as the popup: a space after each four digits unless they end the string,
        // so "12345678" shows as "1234 5678".
        code.setText(txt.replaceAll("\\d{4}(?!$)", "$0 "));
    }

    @Override
    public void addMark2(double latitude, double longitude, String state, String img) {
        // Clears every overlay on the map and draws one marker using the default head resource.
        if (mMarker != null) {
            mMarker.remove();
        }
        mAMap.clear();
        setMark(latitude, longitude, state, img, R.mipmap.head_portrait_default);
    }

    @Override
    public void addMark(double latitude, double longitude, double latitude2, double longitude2, String state, String state2, String img, String img2, String img3) {
        if (mMarker != null) {
            mMarker.remove();
        }
        // Clears every overlay so only the two markers below remain.
        mAMap.clear();

        Log.d("", "addMark: " + state);
        // First marker: position (latitude, longitude), titled state, picture img2. Second marker:
        // position (latitude2, longitude2), titled img, picture img3, rider icon resource.
        List<MakeInfoBean> list = new ArrayList<>();
        list.add(new MakeInfoBean(latitude, longitude, state, img2, R.mipmap.head_portrait_default));
        list.add(new MakeInfoBean(latitude2, longitude2, img, img3, R.mipmap.map_qishou_location));
        for (MakeInfoBean bean : list) {
            setMark(bean.latitude, bean.longitude, bean.state, bean.img, bean.headPic);
        }

    }

    /**
     * 加载标记位置头像
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param state     状态
     * @param img       头像图片地址
     * @param headPic   图片
     */
    private void setMark(double latitude, double longitude, String state, String img, int headPic) {
        LatLng latLng = new LatLng(latitude, longitude);
        final MarkerOptions mOptions = new MarkerOptions();
        // The title becomes the info window text through the adapter set below. The marker is
        // draggable.
        mOptions.title(state);
        mOptions.position(latLng);
        mOptions.draggable(true);
        final View view = getLayoutInflater().inflate(R.layout.map_head_view, null);
        final RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.head);
        // With no image path, the default head is drawn and the marker is added at once.
        if (TextUtils.isEmpty(img)) {
            imageView.setImageResource(R.mipmap.head_portrait_default);
            mOptions.icon(BitmapDescriptorFactory.fromView(view));
            mAMap.addMarker(mOptions).showInfoWindow();
            // Zoom 14, tilt 0, bearing 0. The camera moves to each marker as it is added, so with
            // two markers the view ends on whichever is added last.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
            mAMap.moveCamera(cameraUpdate);
        } else {
            // The picture is loaded asynchronously, and the marker is only added in
            // onResourceReady once the image arrives. With two remote pictures, the load that
            // finishes last decides where the camera ends.
            Glide.with(this)
                    .load("https://oss.example/" + img)
                    .apply(new RequestOptions().centerCrop())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            Log.d("TAG", "onResourceReady: " + resource);
                            imageView.setImageDrawable(resource);
                            // fromView snapshots the inflated view only after the loaded drawable
                            // is set, so the marker icon shows that picture.
                            mOptions.icon(BitmapDescriptorFactory.fromView(view));
                            mAMap.addMarker(mOptions).showInfoWindow();
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
                            mAMap.moveCamera(cameraUpdate);
                        }
                    });
        }
        // The adapter is replaced on every setMark call. All markers share the latest one.
        mAMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
            @Override
            public long getInfoWindowUpdateTime() {
                return 500;
            }

            //默认InfoWindow背景
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default info window frame, filled with the view from
                // getInfoContents.
                return null;
            }

            //自定义InfoWindow样式
            @Override
            public View getInfoContents(Marker marker) {
                // A fresh layout is inflated on each call. A null title leaves the layout's own
                // text.
                View infoContent = getLayoutInflater().inflate(R.layout.custom_info_window, null);

                String title = marker.getTitle();
                TextView txt = (TextView) infoContent.findViewById(R.id.text);
                if (title != null) {
                    txt.setText(title);
                }
                return infoContent;
            }


        });
    }

    @Override
    public void setBtn1(String text) {
        // This label is also the key the click handler switches on for this button.
        orderDetailTvCancel.setText(text);
    }

    @Override
    public void setBtn1V(int visibility) {
        orderDetailTvCancel.setVisibility(visibility);
    }

    @Override
    public void setBtn2(String text) {
        // As with setBtn1, this text picks the action taken when the button is tapped.
        orderDetailTvUrge.setText(text);
    }

    @Override
    public void setBtn2V(int visibility) {
        orderDetailTvUrge.setVisibility(visibility);
    }

    @Override
    public void setRefuseV(int visibility) {
        orderDetailRvRefuse.setVisibility(visibility);
    }


    @Override
    public void setFeeAll(int id) {
        orderDetailRvFee.setVisibility(id);
    }

    @Override
    public void setFee(String price) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Fee shown as yuan with two decimals, so "8" shows "¥8.00". A non-numeric value throws.
        orderDetailTvFee.setText("¥" + df.format(Double.valueOf(price)));
    }

    /**
     * The progress, back-button, sender image, order id, address and customer-service callbacks
     * have empty bodies, so those presenter calls change nothing on screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showBackButton() {

    }

    @Override
    public void setSendImg(String headPic) {
    }

    @Override
    public void setOrderId(String orderId) {
    }

    /**
     * 显示配送位置
     *
     * @param visibility
     */
    @Override
    public void showAddress(int visibility) {

    }

    /**
     * 客服介入是否可见
     *
     * @param customer
     */
    @Override
    public void showCustomer(int customer) {

    }


}
