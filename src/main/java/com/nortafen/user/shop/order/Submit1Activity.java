/*
 * Shows the order confirmation screen for one business's cart, lets the user choose pickup or
 * delivery, a tip, a coupon, red packet use and an invoice, and then submits the order. initView
 * reads the SubmitOrderData passed in the intent and starts several APIWrapper requests: cart, red
 * packet balance, invoice, discount and default address, where the address then leads to a
 * delivery fee. Their success handlers write shared price fields, and the discount and address
 * paths end in calculateMoney, which recomputes the displayed total and the amount still due.
 * EventBus events from the address, invoice and cart screens feed new values back into the same
 * fields. submitPay validates the form, builds the request map from those fields, and then opens
 * PayActivity or simply finishes, depending on the amount due shown.
 */
package com.nortafen.user.shop.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDateUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.CouponActivity;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.shop.invoice.invoiceLv.InvoiceLvActivity;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;
import com.nortafen.user.shop.order.adapter.OrderSelectDateAdapter;
import com.nortafen.user.shop.order.adapter.SubmitNewAdapter;
import com.nortafen.user.shop.order.entity.DefaultAddressData;
import com.nortafen.user.shop.order.entity.DispatchingData;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
import com.nortafen.user.shop.order.entity.SubMoneyData;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.order.entity.submitPayData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.CustomClickListener;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.widget.CommonPopupWindow;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The price fields below are combined only in calculateMoney and submitPay. orderType starts at 3
 * (pickup), and the radio group, setFeeStatus or a bussId of "91" change it to 1.
 */
@SuppressLint("SetTextI18n")
public class Submit1Activity extends CommonActivity {
    private static final String TAG = SubmitActivity.class.getSimpleName();
    /**
     * Sent unchanged as the "remak" parameter of the order request.
     */
    @BindView(R.id.submit_et_remark)
    EditText etRemarks;
    @BindView(R.id.submit_tv_biz_name)
    TextView tvName;
    /**
     * Holds the amount still due after any red packet, always written with sDecimal. submitPay's
     * success handler parses this text to choose between the pay screen and finishing.
     */
    @BindView(R.id.submit_tv_need_money)
    TextView tvNeedMoney;
    /**
     * An empty name is the check the submit button uses to mean that no address has been chosen
     * for a non-pickup order.
     */
    @BindView(R.id.submit_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.submit_tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.submit_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.submit_tv_time)
    TextView tvTime;
    @BindView(R.id.submit_tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.submit_rv)
    RecyclerView rvList;
    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_ll_self)
    LinearLayout llSelf;
    @BindView(R.id.submit_rl_invoice) RelativeLayout rlInvoice;
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.submit_line)
    View mLine;
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.submit_rl_red_packet)
    LinearLayout rlRedPacket;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView tvRedPacketMoney;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.rl_tips)
    TextView rlTips;
    /**
     * Tip options. checkStatus keeps at most one of these five boxes checked.
     */
    @BindView(R.id.ten) CheckBox cb_10;
    @BindView(R.id.eight) CheckBox cb_8;
    @BindView(R.id.five) CheckBox cb_5;
    @BindView(R.id.two) CheckBox cb_2;
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.submit_rl_sub_money)
    LinearLayout rlSubMoney;
    @BindView(R.id.submit_rl_coupon)
    LinearLayout submitRlCoupon;
    @BindView(R.id.submit_rl_fee)
    RelativeLayout rlFee;
    @BindView(R.id.use_time) TextView useTime;
    @BindView(R.id.di_kou) TextView dikou;
    @BindView(R.id.submit_rl_send)
    LinearLayout rlSend;
    @BindView(R.id.ziti)
    RadioButton ziti;
    @BindView(R.id.zipeisong)
    RadioButton zipeisong;
    @BindView(R.id.ll_send_time) LinearLayout llSendTime; //配送时间
    /**
     * Holds the pickup phone number. getSubMoney pre-fills it with the inviteAccount it receives.
     */
    @BindView(R.id.telphone_info)
    EditText telphoneInfo; //自取手机号
    @BindView(R.id.submit_rl_express) RelativeLayout rlExpress; //物流Rl
    /**
     * Its text watcher stores the typed value in expressFeeStr and expressFee and recalculates.
     */
    @BindView(R.id.submit_tv_express_money) EditText submitTvExpressMoney; //物流费用
    @BindView(R.id.submit_tv_send_money) TextView tvSendMoney; //配送费
    @BindView(R.id.submit_tv_sub_price) TextView tvSubMoney; //减免金额
    @BindView(R.id.fifteen) CheckBox cb_15;

    @BindView(R.id.coupon_price) TextView couponPrice;
    /**
     * Tip in whole yuan, one of 0, 2, 5, 8, 10 or 15 from checkStatus. It is added to the total
     * only when pickup is not checked.
     */
    private int tipPrice;


    /**
     * Goods total. It starts from the intent's allPayMoney and is replaced by each cart response.
     */
    private double allPrice ;//总金额
    private double totalMoney;
    /**
     * Delivery fee set by getDispatching, and 0 when the server returns no positive fee. It is
     * ignored whenever pickup is checked.
     */
    private double sendMoney;
    /**
     * Discount from getDiscountAmount. It is subtracted from every total and reported as subMoney.
     */
    private double subMoney;
    /**
     * Red packet amount actually used. calculateMoney sets it, and submitPay sends it as
     * redPacketMoney.
     */
    private double needRedPacketMoney;  //需要抵扣的金额   不够抵扣就是全额   够了就是补差价
    /**
     * Red packet balance. It is written only when the server reports a positive value, so it stays
     * 0 when there is none, and submitPay branches on that 0.
     */
    private double redPacketMoney;
    private double expressFee = 0.00;
    private String expressFeeStr; //物流费
    private boolean isRedPacketPay;


    private LoginData mLoginData = new LoginData();
    /**
     * Day of the chosen delivery slot: "1" for today, "2" for tomorrow. selectDate writes it and
     * the getTimes callback reads it.
     */
    private String type = "1";
    /**
     * Chosen delivery time. "立即配送" means deliver now, a full "yyyy-MM-dd HH:mm:00" string means a
     * set time, and empty means nothing chosen, which blocks submission of a type 1 order.
     */
    private String text = "";//配送时间


    private String mLat;
    private String mLng;
    /**
     * Full address (province, address, area, house number) sent as goodsAddress. The on-screen
     * address shows only area plus house number.
     */
    private String addressData ="";
    /**
     * Sent as isActivity. It becomes "1" only when the discount response holds a positive amount.
     */
    private String isActivity = "0";//是否参与了活动

    private SubmitNewAdapter adapter;


    /**
     * Two-decimal formatter used both for display and for the amounts sent in the request. For
     * example, 3 is formatted as "3.00".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");

    /**
     * Starts as an empty object and is replaced in initView when the intent carries order data.
     */
    SubmitOrderData mSubmitOrderData = new SubmitOrderData();
    private boolean hasShowTips = false;
    //orderType 1为配送 3 为到店自提 4 为设备类

    private int orderType = 3;
    /**
     * Coupon id returned by CouponActivity. It is sent as userCouponId only for pickup orders and
     * reset to "" when no result data comes back.
     */
    private String couponId = "";
    /**
     * Coupon amount returned by CouponActivity. calculateMoney and submitPay subtract it only when
     * orderType is 3.
     */
    private double platSubMoney; //优惠券金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView reads and hides the bound views
        // at once. EventBus is registered before any request, so selection events can arrive from
        // then on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_ziti);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        findUserShopCar();
        // The submit button gets its listener only 1500 ms after creation, so taps before then do
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.submit_tv_submit).setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // An address is required unless pickup is checked. For pickup, submitPay
                        // checks the phone number instead.
                        if (TextUtils.isEmpty(tvUserName.getText().toString()) && !ziti.isChecked()) {
                            showMessage("请选择地址");
                        } else {
                            submitPay();
                        }
                    }

                    // Left empty, so repeated taps that CustomClickListener sends here do nothing.
                    @Override
                    protected void onFastClick() {

                    }
                });
            }
        }, 1500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        // isEquip is derived here from bussId alone. setFeeStatus and the address error handler
        // read it later.
        if(getIntentData() != null){
            mSubmitOrderData = (SubmitOrderData) getIntentData();
            mSubmitOrderData.isEquip = mSubmitOrderData.bussId.equals("91");
        }
        if(AppDiskCache.getLogin() != null) mLoginData = AppDiskCache.getLogin();
        // An isInvoice of "0" hides the whole invoice block. submitPay then sends empty invoice
        // fields.
        if(mSubmitOrderData.isInvoice.equals("0")){ //商家不提供开发票服务
            llInvoice.setVisibility(View.GONE);
        }else llInvoice.setVisibility(View.VISIBLE);
        setFeeStatus();  //确定价格显示
        // A bussId of "91" forces delivery: pickup and the coupon row are hidden and orderType
        // becomes 1. The RadioGroup listener is attached only below, so checking zipeisong here
        // does not run its handler, and each view is set by hand instead.
        if(mSubmitOrderData.bussId.equals("91")){
            rlTips.setVisibility(View.VISIBLE);
            llSendTime.setVisibility(View.GONE);
            ziti.setVisibility(View.GONE);
            submitRlCoupon.setVisibility(View.GONE);
            orderType = 1;
            zipeisong.setChecked(true);
            llSendTime.setVisibility(View.VISIBLE);
            telphoneInfo.setVisibility(View.GONE);
            llSelf.setVisibility(View.VISIBLE);
            rlSend.setVisibility(View.VISIBLE);
            submitRlCoupon.setVisibility(View.GONE);
        }


        // Switching mode changes only visibility and orderType and then recalculates. The discount
        // already fetched with the old orderType is kept.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Pickup hides time, fee, address and send rows, and shows the phone field and
                    // coupon row. calculateMoney then leaves out sendMoney and tipPrice because
                    // ziti is checked.
                    case R.id.ziti: //到店自提
                        llSendTime.setVisibility(View.GONE);
                        rlFee.setVisibility(View.GONE);
                        rlSend.setVisibility(View.GONE);
                        telphoneInfo.setVisibility(View.VISIBLE);
                        llSelf.setVisibility(View.GONE);
                        submitRlCoupon.setVisibility(View.VISIBLE);
                        orderType = 3;
                        calculateMoney();
                        break;
                    // Delivery shows the address and time rows and hides the coupon row.
                    // setFeeStatus runs again so that the fee and time rules for the business
                    // apply before recalculating.
                    case R.id.zipeisong: //配送
                        llSendTime.setVisibility(View.VISIBLE);
                        telphoneInfo.setVisibility(View.GONE);
                        llSelf.setVisibility(View.VISIBLE);
                        rlSend.setVisibility(View.VISIBLE);
                        submitRlCoupon.setVisibility(View.GONE);
                        orderType = 1;
                        setFeeStatus();
                        calculateMoney();
                        break;
                    default:
                        break;
                }
            }
        });

        // Created here so that selectDate can reuse one adapter for every time picker it opens.
        mTimeAdapter = new OrderSelectDateAdapter(this, R.layout.item_order_select_date);
        tvName.setText(mSubmitOrderData.bussName);
        // Double.parseDouble throws if allPayMoney is null or not numeric, which would stop
        // initView here.
        allPrice = Double.parseDouble(mSubmitOrderData.allPayMoney);
        adapter = new SubmitNewAdapter(this);
        // Any item change in the list reloads the cart, which in turn refreshes allPrice, the
        // discount and the goods list.
        adapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object data) {
                findUserShopCar();
            }
        });
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        // These requests run at the same time and finish in any order. Only the discount and
        // address paths end in calculateMoney, so the red packet and invoice results show up in
        // the total only after a later recalculation.
        getRedPacketPrice();
        getInvoice();
        getSubMoney(mSubmitOrderData.bussId,mSubmitOrderData.allPayMoney);
        getSendPrice();
        submitTvExpressMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price = s.toString().trim();
                expressFeeStr  = price;
                // Empty input leaves the previous expressFee as it was. After toString the value
                // is never null, so only the empty check has an effect.
                if (!(price == null || price.equals(""))) {
                    try {
                        // The value is rounded to two decimals by formatting and parsing again, so
                        // "3.456" becomes "3.46" and then 3.46.
                        expressFee = Double.valueOf(sDecimal.format(Double.valueOf(price)));
                        calculateMoney();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //查购物车
    private void findUserShopCar(){
        // Requests the user's cart for this business only.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", mSubmitOrderData.bussId);
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.<ShopCarData>applySchedulers())
                .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData data) {
                        // One response refreshes the list, replaces allPrice, asks for the
                        // discount again on the new total and rebuilds the goods that will be
                        // submitted, in that order.
                        adapter.setData(data.list);
                        allPrice = data.allPayMoney;
                        getSubMoney(mSubmitOrderData.bussId,String.valueOf(data.allPayMoney));
                        formatShopCar(data.list);
                    }
                }));
    }

    /**
     * Items whose isBespeak is "1" are dropped, so they are sent neither in goods nor counted in
     * originPrice.
     */
    private void formatShopCar(List<ShopGoodsBuyCarData> list){
        List<SubmitGoodsData> submitList = new ArrayList<>();
        for(ShopGoodsBuyCarData carData: list){
            if(!carData.isBespeak.equals("1")) submitList.add(new SubmitGoodsData(carData.goodsId+"",carData.goodsName,carData.headPic,
                    carData.unit,carData.goodsNumber,carData.goodsPrice,carData.originPrice,carData.goodsSpec ,carData.isFree,
                    carData.isBespeak,carData.isNoReasonReturn,carData.isHomeInstallation));
        }
        // Replaced on every cart refresh, so submitPay always sends the latest cart.
        mSubmitOrderData.shopCarDetails = submitList;
    }

    private void getRedPacketPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(map)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<SubInvoiceData>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {
                        // A balance of 0 or less hides the row and leaves redPacketMoney
                        // unchanged. A positive balance, such as "12", shows "12.00元".
                        if(Double.parseDouble(data.redPacket) > 0){
                            rlRedPacket.setVisibility(View.VISIBLE);
                        redPacketMoney = Double.parseDouble(data.redPacket);
                            tvRedPacketMoney.setText(sDecimal.format(redPacketMoney)+"元");
                        }else rlRedPacket.setVisibility(View.GONE);
                    }
                }));
    }

    private void getInvoice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getInvoiceInfo(map)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<SubInvoiceData>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {
                        // With no saved invoice the row is hidden. With one, the switch opens, and
                        // type "1" shows only the head while other types also show the number.
                        if (data.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            svInvoice.setOpened(true);
                            rlInvoice.setVisibility(View.VISIBLE);
                            if (data.invoiceInfo.invoiceType.equals("1")) {
                                tvInvoiceNumber.setText("");
                                tvInvoiceNumber.setVisibility(View.GONE);
                                tvInvoiceHead.setText(data.invoiceInfo.invoiceHead);
                            } else {
                                tvInvoiceHead.setText(data.invoiceInfo.invoiceHead);
                                tvInvoiceNumber.setText(data.invoiceInfo.invoiceNumber);
                                tvInvoiceNumber.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }


    /**
     * The discount depends on the money and on orderType at the time of the call. The response
     * also sets isActivity, couponCount and the phone field before recalculating.
     */
    private void getSubMoney(String bussId, String money) {
        HashMap<String,String> map = new HashMap<>();
        map.put("userId",String.valueOf(mLoginData.userId));
        map.put("bussId",bussId);
        map.put("money",money);
        map.put("orderType",orderType + "");
        APIWrapper.getInstance().getDiscountAmount(map)
                .compose(HttpSubscriber.<SubMoneyData>applySchedulers())
                .subscribe(new HttpSubscriber<SubMoneyData>(new HttpSuccessListener<SubMoneyData>() {
                    @Override
                    public void success(SubMoneyData data) {
                        // For example, a subMoney of "5" shows "- ¥5.00" and subtracts 5. Zero or
                        // a negative value hides the row and resets subMoney to 0.
                        double subMoneyer = Double.parseDouble(data.subMoney);
                        if(subMoneyer > 0){
                            isActivity = "1";
                            rlSubMoney.setVisibility(View.VISIBLE);
                            tvSubMoney.setText("- ¥" + sDecimal.format(subMoneyer));
                            subMoney = Double.parseDouble(data.subMoney);
                        }else {
                            rlSubMoney.setVisibility(View.GONE);
                            subMoney = 0;
                            isActivity = "0";
                            tvSubMoney.setText("¥ 0.00");
                        }
                        telphoneInfo.setText(data.inviteAccount); //推荐码
                        // Moves the cursor to the end of the pre-filled code. It is skipped for
                        // null, whose length cannot be read.
                        if(data.inviteAccount != null) telphoneInfo.setSelection(data.inviteAccount.length());
                        // Kept so that onActivityResult can show the count again when no coupon is
                        // picked.
                        couponCount = data.userCouponCount;
                        if(data.userCouponCount > 0 ){
                            couponPrice.setText(data.userCouponCount + "张可用");
                        }else couponPrice.setText("");
                        calculateMoney();
                    }
                }));
    }

    /**
     * Loads the default address and, through getDispatching, the delivery fee for it.
     */
    private void getSendPrice() {
        HashMap<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getDefaultAddress(map)
                .compose(HttpSubscriber.<DefaultAddressData>applySchedulers())
                .subscribe(new HttpSubscriber<DefaultAddressData>(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData data) {
                        // An empty area means no usable default address, so only the total is
                        // recomputed.
                        if(!TextUtils.isEmpty(data.area)){
                            tvUserAddress.setText(data.area + data.houseNumber);
                            addressData = data.province + data.address + data.area + data.houseNumber;
                            tvUserPhone.setText(data.telephone);
                            tvUserName.setText(data.name);
                            mLat = data.ulat;
                            mLng = data.ulng;
                            // Chains straight into the fee request for the default address
                            // coordinates.
                            getDispatching(data.ulat, data.ulng);
                        }else calculateMoney();
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // When the error text contains "请先添加地址", the cached location supplies lat
                        // and lng if one exists. The message is shown only when the order needs an
                        // address, that is when it is neither an equipment order nor a pickup.
                        if(throwable.getMessage().contains("请先添加地址")){
                            if(AppDiskCache.getLocation() != null){
                                mLat = AppDiskCache.getLocation().lat;
                                mLng = AppDiskCache.getLocation().log;
                            }
                            if(mSubmitOrderData.isEquip || ziti.isChecked()) calculateMoney();
                            else showMessage(throwable.getMessage()); //设备不用选地址
                        }else showMessage(throwable.getMessage());
                        // Runs on every error, after the branch above, so the total may be
                        // computed twice here.
                        calculateMoney();
                    }
                }));
    }


    /**
     * Runs on the main thread. Each check is independent, so one event could match more than one
     * branch, and the last branch compares key rather than type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData){
        // Spaces are removed from area before display, while addressData keeps the raw parts. A
        // new fee request follows for the chosen coordinates.
        if(eventData.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()){
            AddressData data = (AddressData) eventData.value;
            tvUserName.setText(data.name);
            String area = data.area.replace(" ", "");
            String address = area + data.houseNumber;
            tvUserAddress.setText(address.replace(" ",""));
            addressData = data.province + data.address + data.area + data.houseNumber;
            tvUserPhone.setText(data.telephone);
            mLng = data.ulng;
            mLat = data.ulat;
            getDispatching(data.ulat,data.ulng);
        }
        // An empty invoiceNumber is treated as a personal invoice: the number line is hidden, and
        // submitPay then sends only the head.
        if(eventData.type == InteractionFlag.Event.ME_INVOICE_SELECT.ordinal()){
            InvoiceLvData data = (InvoiceLvData) eventData.value;
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoiceHead.setVisibility(View.VISIBLE);
            if(data.invoiceNumber.isEmpty()){
                tvInvoiceNumber.setText("");
                tvInvoiceNumber.setVisibility(View.GONE);
            }else {
                tvInvoiceNumber.setVisibility(View.VISIBLE);
                tvInvoiceNumber.setText(data.invoiceNumber);
            }
            tvInvoiceHead.setText(data.invoiceHead);
        }
        // A deleted invoice is handled by reloading the saved one from the server.
        if(eventData.type == InteractionFlag.Event.ME_INVOICE_DEL.ordinal()){
            getInvoice();
        }
        // submitPay's own success also posts this event, so this screen reloads the cart before it
        // finishes.
        if(eventData.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR){
            findUserShopCar();
        }
    }

    /**
     * Sends the coordinates and the business id, then sets sendMoney and the estimated time from
     * the response.
     */
    private void getDispatching(final String lat, String lng) {
        Map<String, String> map = new HashMap<>();
        map.put("ulng", lng);
        map.put("bussId", mSubmitOrderData.bussId);
        map.put("ulat", lat);
        APIWrapper.getInstance().getDispatching(map)
                .compose(HttpSubscriber.<DispatchingData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DispatchingData>() {
                    @Override
                    public void success(DispatchingData data) {
                        // A money value of "6.5" shows "¥6.50". Zero or a negative value shows "¥
                        // 0" and clears sendMoney.
                        double dis = Double.parseDouble(data.money);
                        if (dis > 0) {
                            sendMoney = dis;
                            tvSendMoney.setText("¥" + sDecimal.format(sendMoney));
                        } else {
                            sendMoney = 0;
                            tvSendMoney.setText("¥ 0");
                        }
                        // Distance buckets, upper bound included: 4.2 falls in (3, 5] and shows 40
                        // minutes. A distance of 0 or less leaves useTime unchanged.
                        if (data.distance > 0d && data.distance <=3d) { //距离小于3公里显示时间
                            useTime.setText("大约30分钟后送达");
                        } else if (data.distance > 3d && data.distance <=5d) { //距离小于5公里显示时间
                            useTime.setText("大约40分钟后送达");
                        } else if (data.distance > 5d && data.distance <=7d) { //距离小于7公里显示时间
                            useTime.setText("大约50分钟后送达");
                        }else if (data.distance > 7d) { //距离大于7公里显示时间
                            useTime.setText("大约60分钟后送达");
                        }
                        // setFeeStatus runs again before calculateMoney, so the fee row and time
                        // text follow the rules for the business after each new address.
                        setFeeStatus();
                        calculateMoney();
                    }
                }));
    }


    CommonPopupWindow popupWindow;
    /**
     * Marks the tips as shown and opens a centred popup whose close image dismisses it.
     * popupWindow is kept in a field so that the click listener can reach it.
     */
    private void showTips() {
        hasShowTips = true;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_distance_tips)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ImageView imgClose = (ImageView) view.findViewById(R.id.img);
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Checkbox clicks arrive after the box has toggled, so a checked box passes its amount and an
     * unchecked one passes 0, which clears every box.
     */
    @OnClick({R.id.five, R.id.two, R.id.eight, R.id.fifteen, R.id.ten, R.id.submit_tv_time, R.id.submit_rl_coupon,
            R.id.submit_ll_self,R.id.submit_sv_invoice,R.id.submit_rl_invoice,R.id.submit_sv_red_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ten:
                checkStatus(cb_10.isChecked()?10:0);
                break;
            case R.id.eight:
                checkStatus(cb_8.isChecked()?8:0);
                break;
            case R.id.five:
                checkStatus(cb_5.isChecked()?5:0);
                break;
            case R.id.two:
                checkStatus(cb_2.isChecked()?2:0);
                break;
            case R.id.fifteen:
                checkStatus(cb_15.isChecked()?15:0);
                break;
            case R.id.submit_tv_time:
                getTimes();
                break;
            // Passes business, orderType and allPrice to the coupon list. onActivityResult reads
            // the chosen amount and id.
            case R.id.submit_rl_coupon:
                Intent intent = new Intent(Submit1Activity.this,CouponActivity.class);
                intent.putExtra("bussId",mSubmitOrderData.bussId);
                intent.putExtra("orderType",orderType + "");
                intent.putExtra("allPrice",allPrice);
                startActivityForResult(intent,10000);
                break;
            case R.id.submit_ll_self:
                // The chosen address returns through the ME_ADDRESS_SELECT event, not as a result.
                startAct(this, MeAddressActivity.class, "select");
                break;
            // Only shows or hides the invoice row. submitPay reads svInvoice.isOpened to decide
            // whether invoice fields are required.
            case R.id.submit_sv_invoice:
                if (svInvoice.isOpened()) rlInvoice.setVisibility(View.VISIBLE);
                else rlInvoice.setVisibility(View.GONE);
                break;
            case R.id.submit_rl_invoice:
                startAct(this, InvoiceLvActivity.class, "select");
                break;
            // Only this flag turns red packet use on or off. calculateMoney uses it to work out
            // needRedPacketMoney.
            case R.id.submit_sv_red_packet:
                isRedPacketPay = svRedPacket.isOpened() ? true : false;
                calculateMoney();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the fee and delivery-option rules from the order flags. isDispatching "1" or isFree
     * not "0" shows delivery, and isFree "0" either forces delivery for equipment orders or hides
     * delivery entirely.
     */
    private void setFeeStatus() {
        if(mSubmitOrderData.isEquip){ //设备类
            mLine.setVisibility(View.GONE);
            llSendTime.setVisibility(View.GONE);
            rlFee.setVisibility(View.GONE);
        }
        if(mSubmitOrderData.isDispatching.equals("1")){ //可以配送
            rlFee.setVisibility(View.GONE);
            zipeisong.setVisibility(View.VISIBLE);
        }else {
            if(mSubmitOrderData.isFree.equals("0")){ //不免配送费
                if(mSubmitOrderData.isEquip){ //设备类直接设置成配送
                    rlFee.setVisibility(View.GONE);
                    zipeisong.setVisibility(View.VISIBLE);
                    ziti.setVisibility(View.GONE);
                    submitRlCoupon.setVisibility(View.GONE);
                    orderType = 1;
                    zipeisong.setChecked(true);
                    llSendTime.setVisibility(View.VISIBLE);
                    telphoneInfo.setVisibility(View.GONE);
                    llSelf.setVisibility(View.VISIBLE);
                    rlSend.setVisibility(View.VISIBLE);
                    submitRlCoupon.setVisibility(View.GONE);
                }else{
                    rlFee.setVisibility(View.GONE);
                    zipeisong.setVisibility(View.GONE);
                }

            } else { //免配送费
                rlFee.setVisibility(View.GONE);
                zipeisong.setVisibility(View.VISIBLE);
            }
        }

        //判断商家是否营业 只在立即配送中显示时间
        if(BCDateUtil.compareTimeee(mSubmitOrderData.endTime, BCDateUtil.getCurrentDate("HH:mm"))){
            if(TextUtils.isEmpty(text)) text = "立即配送";
        }else {
            text = "";
            tvTime.setText("请选择配送时间");
            useTime.setVisibility(View.GONE);
        }
    }



    /**
     * Count of usable coupons from the discount response. It is shown again when coupon selection
     * returns no data.
     */
    private int couponCount = 0; //优惠券数量

    //tipNum 可选小费
    private void checkStatus(int tipNum) {
        // Each listed amount checks its own box and unchecks the rest. Any other value leaves the
        // boxes unchanged but still becomes tipPrice.
        switch (tipNum) {
            case 0:
                cb_2.setChecked(false);
                cb_5.setChecked(false);
                cb_8.setChecked(false);
                cb_10.setChecked(false);
                cb_15.setChecked(false);
                break;
            case 2:
                cb_2.setChecked(true);
                cb_5.setChecked(false);
                cb_8.setChecked(false);
                cb_10.setChecked(false);
                cb_15.setChecked(false);
                break;
            case 5:
                cb_2.setChecked(false);
                cb_5.setChecked(true);
                cb_8.setChecked(false);
                cb_10.setChecked(false);
                cb_15.setChecked(false);
                break;
            case 8:
                cb_2.setChecked(false);
                cb_5.setChecked(false);
                cb_8.setChecked(true);
                cb_10.setChecked(false);
                cb_15.setChecked(false);
                break;
            case 10:
                cb_2.setChecked(false);
                cb_5.setChecked(false);
                cb_8.setChecked(false);
                cb_10.setChecked(true);
                cb_15.setChecked(false);
                break;
            case 15:
                cb_2.setChecked(false);
                cb_5.setChecked(false);
                cb_8.setChecked(false);
                cb_10.setChecked(false);
                cb_15.setChecked(true);
                break;
            default:
                break;
        }
        // Stored before recalculating, so the total shows the tip at once when delivery is
        // selected.
        tipPrice = tipNum;
        calculateMoney();
    }


    /**
     * Worked example for delivery: allPrice 50, sendMoney 5, tip 2 and subMoney 3 give 54. With a
     * red packet of 60 switched on, 54 - 60 is not positive, so needRedPacketMoney is 54 and 0.00
     * is due. The displayed total never includes the coupon.
     */
    private void calculateMoney() { //订单总价钱 = 菜品加配送费 - 活动优惠价
        totalMoney = allPrice + (ziti.isChecked() ? 0:sendMoney) + (ziti.isChecked() ? 0:tipPrice) - subMoney;
        tvTotalMoney.setText(sDecimal.format(totalMoney));
        // Pickup also subtracts the coupon. For example, a total of 47 with coupon 10 and red
        // packet 20 switched on leaves 17 due, and needRedPacketMoney is 20.
        if(orderType == 3){  //到店自提时候计算
            Double totalNeedMoney = totalMoney  - platSubMoney -  (isRedPacketPay ?redPacketMoney :0);
            if(totalNeedMoney > 0){//红包不够抵扣
                needRedPacketMoney = isRedPacketPay ?redPacketMoney :0 ;
                tvNeedMoney.setText(sDecimal.format(totalNeedMoney));
            }else {
                needRedPacketMoney = isRedPacketPay ?totalMoney - platSubMoney :0;
                tvNeedMoney.setText("0.00");
            }
        }else {
            Double totalNeedMoney = totalMoney  - (isRedPacketPay ?redPacketMoney :0);
            if(totalNeedMoney > 0){//红包不够抵扣
                needRedPacketMoney = isRedPacketPay ?redPacketMoney :0 ;
                tvNeedMoney.setText(sDecimal.format(totalNeedMoney));
            }else {
                // When the red packet covers everything, only the total itself is counted as used,
                // never the whole balance.
                needRedPacketMoney = isRedPacketPay ?totalMoney :0;
                tvNeedMoney.setText("0.00");
            }
        }

        // Shows how much red packet is used, or nothing when the switch is off.
        if(isRedPacketPay){
            dikou.setText("已抵扣 ¥" + sDecimal.format(needRedPacketMoney));
        }else dikou.setText("");
    }

    /**
     * Each validation failure shows a message and returns before any request, so nothing is sent
     * until every check passes.
     */
    private void submitPay() { //提交订单
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", mSubmitOrderData.bussId);
        map.put("bussName", mSubmitOrderData.bussName);
        // Pickup needs a non-empty phone number that passes CommonUtils.isMobileExact. It then
        // sends the coupon but no address.
        if(ziti.isChecked()){ //到店自提
           if(telphoneInfo.getText().toString().trim().equals("")){
               showMessage("请输入您的联系方式");
               return;
           }else if(!CommonUtils.isMobileExact(telphoneInfo.getText().toString().trim())){
                showMessage("请输入正确的手机号，方便商家与您取得联系");
                return;
           }
            map.put("orderType","3");
            map.put("userName",mLoginData.userName);
            map.put("phone",telphoneInfo.getText().toString().trim());
            map.put("goodsAddress","");
            map.put("platSubMoney",platSubMoney + "");
            map.put("userCouponId",couponId ); //优惠券Id 到店自提使用
        }else {
            // A preset orderType in the intent data wins. It also sends darenbi and skips the
            // delivery time check.
            if(!TextUtils.isEmpty(mSubmitOrderData.orderType)){
                map.put("orderType",mSubmitOrderData.orderType);
                map.put("darenbi", mSubmitOrderData.darenbi);  //达人币
                map.put("userName", tvUserName.getText().toString());
                map.put("phone", tvUserPhone.getText().toString());
                map.put("goodsAddress", addressData);
            }else {

                // A bussId of "91" is always sent as orderType "4", whatever orderType holds.
                if(mSubmitOrderData.bussId.equals("91")){
                    map.put("userName", tvUserName.getText().toString());
                    map.put("phone", tvUserPhone.getText().toString());
                    map.put("goodsAddress", addressData);
                    map.put("orderType", "4");
                }else {
                    map.put("orderType", orderType + "" );
                    map.put("userName", tvUserName.getText().toString());
                    map.put("phone", tvUserPhone.getText().toString());
                    map.put("goodsAddress", addressData);
                    // Only a normal delivery order (orderType 1) needs a delivery time. An empty
                    // text stops submission here.
                    if (TextUtils.isEmpty(text) && orderType == 1) {
                        showMessage("请选择配送时间");
                        return;
                    }
                }
            }
        }

        if(mSubmitOrderData.isInvoice.equals("0")){ //商家不提供开发票服务
            map.put("invoiceNumber", "");
            map.put("invoiceHead", "");
        }else {
            // An open switch needs at least a head or a number. A number makes the invoice an
            // enterprise one, and without a number only the head is sent.
            if (svInvoice.isOpened()) { //发票信息
                String invoiceHead = tvInvoiceHead.getText().toString();
                String invoiceNumber = tvInvoiceNumber.getText().toString();
                if (TextUtils.isEmpty(invoiceHead) && TextUtils.isEmpty(invoiceNumber)) {
                    showMessage("请填写发票信息");
                    return;
                } else {
                    if (TextUtils.isEmpty(invoiceNumber)) { //个人
                        map.put("invoiceHead", tvInvoiceHead.getText().toString());
                        map.put("invoiceNumber", "");
                    } else { //企业
                        map.put("invoiceNumber", tvInvoiceNumber.getText().toString());
                        map.put("invoiceHead", tvInvoiceHead.getText().toString());
                    }
                }
            } else {
                map.put("invoiceNumber", "");
                map.put("invoiceHead", "");
            }
        }

        map.put("remak", etRemarks.getText().toString());
        // The tip is always sent as "0" for pickup, matching calculateMoney.
        map.put("fee",ziti.isChecked() ? "0" : String.valueOf(tipPrice));  //小费
        // An isFree of "1" sends a dispatching fee of "0" even for delivery.
        if(mSubmitOrderData.isFree.equals("1")){ //商家配送不收取配送费，直接传0
            map.put("dispatching","0");
        }else map.put("dispatching",ziti.isChecked()? "0.00":sDecimal.format(sendMoney));
        // For example, allPrice 50 and subMoney 3 send goodsMoney "47.00".
        map.put("goodsMoney",sDecimal.format(allPrice - subMoney)); //原价 - 优惠的费用
        map.put("allMoney",sDecimal.format(totalMoney)); //总计
        map.put("ulng", mLng);
        map.put("subMoney",sDecimal.format(subMoney));  //减免费用
        map.put("ulat", mLat);
        // Immediate delivery sends an empty deliveryTime. Otherwise text is sent as it stands, in
        // the "yyyy-MM-dd HH:mm:00" form built by getTimes.
        if (!text.equals("立即配送")) map.put("deliveryTime", text);//输入则是指定时间送达
        else map.put("deliveryTime", "");
        // Sums originPrice times goodsNumber and skips null prices. For example, "12.5" x 2 and
        // "3" x 1 give 28.0, which is sent unformatted as "28.0". A price that is not numeric
        // throws out of submitPay.
        double originPrice = 0;
        for (int i = 0; i < mSubmitOrderData.shopCarDetails.size(); i++) {  //计算商品原价
            if (mSubmitOrderData.shopCarDetails.get(i).originPrice != null) {
                double oprice = Double.valueOf(mSubmitOrderData.shopCarDetails.get(i).originPrice);
                int number = mSubmitOrderData.shopCarDetails.get(i).goodsNumber;
                originPrice += oprice * number;
            }
        }
        map.put("originPrice", originPrice + "");  //原价
        map.put("goods", new Gson().toJson(mSubmitOrderData.shopCarDetails));  //购买物品
        map.put("redPacketMoney",sDecimal.format(needRedPacketMoney));  //抵扣的红包金额
        // returnMoney repeats the amount-due rule of calculateMoney. With no red packet balance it
        // is the total (minus the coupon for pickup) with no floor at 0; otherwise it is floored
        // at "0".
        if(redPacketMoney == 0){ //没红包就全额支付
            if(orderType == 3){
                map.put("returnMoney",sDecimal.format(totalMoney - platSubMoney));
            }else {
                map.put("returnMoney",sDecimal.format(totalMoney));
            }
        }else{
            if(orderType == 3){  //优惠券和抵扣自提
                Double totalNeedMoney = totalMoney  - platSubMoney - (isRedPacketPay ?redPacketMoney :0);
                if(totalNeedMoney > 0){
                    map.put("returnMoney",sDecimal.format(totalNeedMoney));
                }else map.put("returnMoney","0");
            }else {
                Double totalNeedMoney = totalMoney  - (isRedPacketPay ?redPacketMoney :0);
                if(totalNeedMoney > 0){//红包不够抵扣
                    map.put("returnMoney",sDecimal.format(totalNeedMoney));
                }else map.put("returnMoney","0");
            }

        }
        map.put("isActivity",isActivity); //是否参与了活动
        // The log line is written before flag is added, so it does not show that entry.
        Log.d(TAG, "submitPay: "+ map.toString());
        map.put("flag","1");
        APIWrapper.getInstance().submintOrder(map)
                .compose(HttpSubscriber.<submitPayData>applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<submitPayData>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData data) {
                        // The cart-changed event goes out first, so this screen and any other
                        // subscriber reload the cart.
                        EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        // The amount-due text decides the next step: "0.00" just finishes, and
                        // anything above 0 opens PayActivity with the order id and payMoney
                        // formatted to two decimals in the "state" extra.
                        if(Double.valueOf(tvNeedMoney.getText().toString()) > 0){  //红包支付不足 去支付页面
                            showMessage("提交订单成功，可在订单中查看");
                            String ly = sDecimal.format(Double.valueOf(data.payMoney));
                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", data.orderKid);
                            intent.putExtra("state", ly);
                            startActivity(intent);
                            finish();
                        }else {
                            showMessage("提交订单成功，可在订单中查看");
                            finish();
                            // Posted a second time in this branch, after finish has been called.
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Server or network errors only show their message. The form stays as it
                        // is so the user can try again.
                        showMessage(throwable.getMessage());
                    }
                }));
    }


    OrderSelectDateAdapter mTimeAdapter;
    /**
     * Opens the slot picker for the business hours, and turns the slot that was picked into text
     * and the label.
     */
    private void getTimes() {
        selectDate(mSubmitOrderData.startTime,mSubmitOrderData.endTime,new OnItemCallBack<String>() {
            private String nowTime;
            @Override
            public void onRvOperaCallBack(String data) {
                if(data.equals("立即配送")){
                    text = "立即配送";
                    tvTime.setText("立即配送");
                    useTime.setVisibility(View.VISIBLE);
                }else {
                    // type decides the date of the slot: "1" gives today, anything else gives
                    // tomorrow. A slot "14:30" becomes text "yyyy-MM-dd 14:30:00" on that date.
                    if (type.equals("1")) nowTime = BCDateUtil.getCurrentDate("yyyy-MM-dd");
                    else nowTime = getTomorrowDate("yyyy-MM-dd");
                    text = nowTime + " " + data + ":00";
                    tvTime.setText("指定送达时间："+ nowTime + " " + data);
                    useTime.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    public void selectDate(String startTime,String endTime, final OnItemCallBack<String> itemCallBack) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_time_layout, null);
        final TextView tvCancel = contentView.findViewById(R.id.tv_date_cancel);
        final TextView tvToday = contentView.findViewById(R.id.tv_today);
        final TextView tvTomorrow = contentView.findViewById(R.id.tv_tomorrow);
        final ListView lvTime = contentView.findViewById(R.id.lv_time);
        lvTime.setAdapter(mTimeAdapter);
        // Uses the same compareTimeee check as setFeeStatus. When it returns false the today tab
        // is hidden and tomorrow's slots are shown.
        if(BCDateUtil.compareTimeee(endTime, BCDateUtil.getCurrentDate("HH:mm"))){//Today
            type = "1";
            tvToday.setVisibility(View.VISIBLE);
            mTimeAdapter.setData(getData("1",startTime,endTime));
        }else {//Tomorrow
            type = "2";
            mTimeAdapter.setData(getData("2",startTime,endTime));
            tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
            tvToday.setVisibility(View.GONE);
        }
        //今天点击事件
        tvToday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "1";
                mTimeAdapter.setData(getData("1",startTime,endTime));
                tvToday.setBackgroundColor(getResources().getColor(R.color.cm_white));
                tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_layout_bg2));
            }
        });
        //明天点击事件
        tvTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
                tvToday.setBackgroundColor(getResources().getColor(R.color.cm_layout_bg2));
                mTimeAdapter.setData(getData("2",startTime,endTime));
            }
        });
        // The popup is created and shown at once. The value returned from the chain is kept so the
        // cancel and item listeners below can dismiss it.
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getAty())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowBottomStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //取消选择时间
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        //选择时间事件
        lvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the strings built by getData, so a slot or "立即配送" is passed straight
                // through.
                String time = (String) parent.getItemAtPosition(position);
                itemCallBack.onRvOperaCallBack(time);
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Builds slots 30 minutes (1800 s) apart, from a start up to and including end, each formatted
     * as HH:mm. Only the time of day is used, so start 09:00 and end 11:00 give five slots from
     * 09:00 to 11:00.
     */
    private List<String> getData(String type,String startTime ,String endTime) {
        /*
         * 1，获取预计收货的时间，包括今天和明天
         * 2，当前时间之前的，不显示
         */
        List<String> timeList = new ArrayList<>();
        long nowTime = 0;
        int flag = 0;
        // The endTime is put into the date pattern, which gives today's date at that time. It is
        // then turned into epoch seconds.
        long end = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd "+ endTime + ":00"))/1000;
        if(type.equals("1")){//今天
            // Before opening time the slots begin at startTime. Otherwise they begin at the
            // current moment and flag is set so that an immediate option is added.
            if(BCDateUtil.compareTimeee(startTime, BCDateUtil.getCurrentDate("HH:mm:ss"))) {//还没到开始时间
                nowTime = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd "+ startTime + ":00"))/1000;
            }else {
                nowTime = Calendar.getInstance().getTimeInMillis()/1000;
                flag = 1;
            }
        }else{//明天
            nowTime = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd "+ startTime + ":00"))/1000;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 24);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        Log.d(TAG, "getTimes: " + end);
        if(flag != 0){
            // "立即配送" is always the first entry when the current moment is the start.
            timeList.add("立即配送");
        }
        while (nowTime <= end) {
            timeList.add(BCDateUtil.getStringByFormat(nowTime, "HH:mm"));
            nowTime += 1800;
        }
        //移除第二个元素（第一个是立即配送，第二个是当前时间）
        if(flag != 0) timeList.remove(1);
        return timeList;
    }

    /**
     * 获取明天日期
     */
    public static String  getTomorrowDate(String pattern){
        // Adds one calendar day to now and formats it. It returns null if the pattern is rejected.
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);//设置日期格式
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.DATE,1);//日期加一天
            return df.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //日期转时间戳
    public static long changeDateToTime(String time) {
        // Parses "yyyy-MM-dd HH:mm:ss" in milliseconds. Input that cannot be parsed is logged and
        // returns 0.
        long timestamp = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        try {
            Date date = format.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data without an intent, for example after going back, clears the coupon and shows the
        // count again. Otherwise the amount is shown unformatted, so 5 appears as "-¥5.0", and
        // applied before recalculating.
        if(data != null){
            couponPrice.setText("-¥" + data.getDoubleExtra("submoney",0));
            platSubMoney = data.getDoubleExtra("submoney",0);
            couponId = data.getStringExtra("couponId");
            calculateMoney();
        }else{
            couponPrice.setText(couponCount + "张可用");
            platSubMoney = 0;
            couponId = "";
            calculateMoney();
        }
    }

}
