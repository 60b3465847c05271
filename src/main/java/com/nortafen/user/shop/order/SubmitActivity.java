/*
 * Order-confirmation screen that loads one merchant's cart, gathers the address, delivery fee,
 * discount, red packet and invoice data, and submits the order. Several asynchronous requests each
 * store their result in a field such as allPrice, subMoney, sendMoney or redPacketMoney, and most
 * then call calculateMoney. calculateMoney recomputes the total and the amount still due from
 * whatever has arrived, so the callbacks may finish in any order. The tip boxes, the switches, the
 * delivery-time popup and EventBus results from the address and invoice pickers change the same
 * fields. submitPay turns the current fields and labels into one parameter map, then opens the
 * payment screen or closes.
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
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its fields are both the views that ButterKnife.bind fills in onCreate and the money and delivery
 * state shared by every callback. The views stay null until bind runs, so nothing may read them
 * before that.
 */
@SuppressLint("SetTextI18n")
public class SubmitActivity extends CommonActivity {

    @BindView(R.id.submit_rv)
    RecyclerView rvList;
    @BindView(R.id.submit_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.submit_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.submit_tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.submit_tv_send_money)
    TextView tvSendMoney;
    @BindView(R.id.submit_tv_sub_price)
    TextView tvSubMoney;
    /**
     * onViewClicked maps these five boxes to the tip amounts 2, 5, 8, 10 and 15, and checkStatus
     * keeps at most one of them checked.
     */
    @BindView(R.id.two)
    CheckBox cb_2;
    @BindView(R.id.five)
    CheckBox cb_5;
    @BindView(R.id.eight)
    CheckBox cb_8;
    @BindView(R.id.ten)
    CheckBox cb_10;
    @BindView(R.id.fifteen)
    CheckBox cb_15;
    @BindView(R.id.submit_tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.submit_tv_biz_name)
    TextView tvName;
    @BindView(R.id.submit_et_remark)
    EditText etRemarks;
    @BindView(R.id.submit_line)
    View mLine;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;
    @BindView(R.id.submit_tv_time)
    TextView tvTime;
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView tvRedPacketMoney;
    @BindView(R.id.submit_rl_sub_money)
    LinearLayout rlSubMoney;
    @BindView(R.id.use_time) TextView useTime;
    @BindView(R.id.submit_rl_express)
    RelativeLayout rlExpress;
    @BindView(R.id.submit_tv_express_money)
    EditText submitTvExpressMoney;
    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.submit_rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.submit_ll_self) LinearLayout llSelf;
    @BindView(R.id.submit_sv_self) SwitchView svSelf;
    @BindView(R.id.submit_rl_fee)
    RelativeLayout rlFee;
    @BindView(R.id.submit_rl_send)
    LinearLayout rlSend;
    @BindView(R.id.di_kou)
    TextView dikou;
    @BindView(R.id.tips)
    TextView tips;//小费说明
    @BindView(R.id.rl_tips)
    TextView rlTips;//小费
    @BindView(R.id.telphone_info)
    EditText telphoneInfo;//填写联系方式
    @BindView(R.id.submit_tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.submit_rl_red_packet)
    LinearLayout rlRedPacket;
    /**
     * initView replaces this with the cached login when AppDiskCache has one. Only userId and
     * userName are read from it.
     */
    private LoginData mLoginData = new LoginData();
    private SubmitNewAdapter adapter;
    /**
     * Holds the chosen delivery time. It is empty when none is chosen, "立即配送" for immediate
     * delivery, or a "yyyy-MM-dd HH:mm:00" string built in getTimes. submitPay sends it as
     * deliveryTime, except that the immediate value goes out empty.
     */
    private String text = "";
    private boolean isRedPacketPay;//是否使用红包支付
    /**
     * Money amounts shared by the request callbacks, calculateMoney and submitPay.
     * needRedPacketMoney is the part of the red-packet balance actually applied, which is capped
     * at what the order costs.
     */
    private double redPacketMoney, needRedPacketMoney, subMoney, sendMoney, totalMoney;
    /**
     * Set to "1" when getSubMoney receives a positive discount and to "0" otherwise. It is sent
     * unchanged as isActivity.
     */
    private String isActivity = "0";
    private double expressFee = 0;
    /**
     * Time-slot adapter reused each time the date popup opens. getData produces the list it is
     * refilled with.
     */
    OrderSelectDateAdapter mTimeAdapter;
    SubmitOrderData mSubmitOrderData = new SubmitOrderData();
    private String mLng;
    private String mLat;
    /**
     * Day of the delivery slot: "1" for today, "2" for tomorrow. selectDate and its two tabs write
     * it, and the getTimes callback reads it to build the date.
     */
    private String type = "1";
    /**
     * Full address sent as goodsAddress. The default-address and address-picker paths join it from
     * province, address, area and house number.
     */
    private String addressData = "";
    private boolean hasShowTips = false;
    CommonPopupWindow popupWindow;
    private String bussId = "";
    private double platSubMoney;
    /**
     * Sent as orderType in the default branch of submitPay. calculateMoney and submitPay subtract
     * platSubMoney only when it equals 3.
     */
    private int orderType = 1;
    private String expressFeeStr;
    private int couponCount;
    private String couponId = "";
    private static final String TAG = SubmitActivity.class.getSimpleName();
    private double allPrice;
    /**
     * Selected tip, 0 for none. It is added to the total only while self-pickup is off.
     */
    private int tipPrice;//小费
    /**
     * Two-decimal formatter for every shown and submitted amount; for example 3.456 becomes
     * "3.46".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        // Registered here and unregistered in onDestroy, so the event method receives picker
        // results only while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView must run before findUserShopCar, because it installs the intent data whose
        // bussId the cart request sends.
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
                        // An empty receiver name means no address was loaded or picked. This
                        // blocks submission only when delivery is needed, that is, when
                        // self-pickup is off.
                        if (TextUtils.isEmpty(tvUserName.getText().toString()) && !svSelf.isOpened()) {
                            showMessage("请选择地址");
                            return;
                        }
                        submitPay();
                    }

                    // Clicks that CustomClickListener routes here do nothing, so only
                    // onSingleClick can start a submission.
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
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // When the intent carries a payload it replaces the default SubmitOrderData. isEquip is
        // derived here from bussId "91", before setFeeStatus and the later checks read it.
        if (getIntentData() != null) {
            mSubmitOrderData = (SubmitOrderData) getIntentData();
            mSubmitOrderData.isEquip = mSubmitOrderData.bussId.equals("91");
        }
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // isInvoice "0" hides the whole invoice section. submitPay checks the same flag and then
        // sends empty invoice fields.
        if (mSubmitOrderData.isInvoice.equals("0")) {//不可开票
            llInvoice.setVisibility(View.GONE);
        } else {//可以开票
            llInvoice.setVisibility(View.VISIBLE);
        }
        setFeeStatus();
        // For bussId "91" the tip row, self-pickup row and send row are shown and orderType is
        // forced to 1. The send-time row ends up visible, because the second setVisibility call
        // overrides the first.
        if (mSubmitOrderData.bussId.equals("91")) {
            rlTips.setVisibility(View.VISIBLE);
            llSendTime.setVisibility(View.GONE);
            orderType = 1;
            llSendTime.setVisibility(View.VISIBLE);
            telphoneInfo.setVisibility(View.GONE);
            llSelf.setVisibility(View.VISIBLE);
            rlSend.setVisibility(View.VISIBLE);
        }

        mTimeAdapter = new OrderSelectDateAdapter(this, R.layout.item_order_select_date);
        tvName.setText(mSubmitOrderData.bussName);
        adapter = new SubmitNewAdapter(this);
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        // Any change made through the cart list reloads the cart, and the reload in turn
        // recomputes the discount and the total.
        adapter.setOnItemCallBack(new OnItemCallBack<Object>() {
            @Override
            public void onRvOperaCallBack(Object item) {
                findUserShopCar();
            }
        });
        //获取是否红包支付的价格
        getRedPacketPrice();
        //获取是否发票信息
        getInvoice();
        //获取配送价格
        getSendPrice();

        // Each edit of the express-money field rounds the number to two decimals through sDecimal,
        // stores it in expressFee and reruns calculateMoney. For example "3.456" gives 3.46. An
        // empty field leaves the previous expressFee in place.
        submitTvExpressMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                // expressFeeStr keeps the raw trimmed text even when it is empty or not yet a
                // number.
                expressFeeStr = str;
                if (str != null && !str.equals("")) {
                    try {
                        expressFee = Double.valueOf(sDecimal.format(Double.valueOf(str)));
                        calculateMoney();
                    } catch (NumberFormatException e) {
                        // Partial input such as "." or "-" is not a number yet.
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads this user's cart for the merchant. On success the list is shown, allPayMoney becomes
     * allPrice, the discount for that amount is requested (its callback ends in calculateMoney)
     * and shopCarDetails is rebuilt for submission.
     */
    private void findUserShopCar() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        params.put("bussId", mSubmitOrderData.bussId);
        APIWrapper.getInstance().findShopCar(params).compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData shopCarData) {
                        adapter.setData(shopCarData.list);
                        allPrice = shopCarData.allPayMoney;
                        // The discount depends on the cart amount, so it can only be requested
                        // after the cart arrives.
                        getSubMoney(mSubmitOrderData.bussId, String.valueOf(shopCarData.allPayMoney));
                        formatShopCar(shopCarData.list);
                    }
                }));
    }

    /**
     * Builds the goods list that submitPay serialises, skipping rows whose isBespeak is "1". For
     * example, three rows with one flagged row give two entries. isBespeak must be non-null
     * because equals is called on it.
     */
    private void formatShopCar(List<ShopGoodsBuyCarData> list){
        List<SubmitGoodsData> data = new ArrayList<>();
        for(ShopGoodsBuyCarData bean:list){
            if(!bean.isBespeak.equals("1")){
                data.add(new SubmitGoodsData(bean.goodsId+"",bean.goodsName,bean.headPic,bean.unit,
                        bean.goodsNumber,bean.goodsPrice,bean.originPrice,bean.goodsSpec,bean.isFree,bean.isBespeak,
                        bean.isNoReasonReturn,bean.isHomeInstallation));
            }
        }
        mSubmitOrderData.shopCarDetails = data;
    }



    /**
     * Shows the red-packet row only for a positive balance and stores that balance in
     * redPacketMoney. A zero or negative balance hides the row and leaves redPacketMoney as it
     * was. No recalculation happens here; the red-packet switch handler reruns calculateMoney when
     * toggled.
     */
    private void getRedPacketPrice() {//获取红包支付的价格
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(params)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData subInvoiceData) {
                        // redPacket must be a numeric string, because Double.parseDouble throws on
                        // null or non-numeric text.
                        if (Double.parseDouble(subInvoiceData.redPacket) > 0) {
                            rlRedPacket.setVisibility(View.VISIBLE);
                            redPacketMoney = Double.parseDouble(subInvoiceData.redPacket);
                            tvRedPacketMoney.setText(sDecimal.format(redPacketMoney) + "元");
                        } else {
                            rlRedPacket.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Loads the user's saved invoice. With none, the invoice row is hidden. Otherwise the switch
     * is turned on and the row filled. invoiceType "1" shows only the head and clears the number,
     * so submitPay later sends an empty invoiceNumber; any other type shows both.
     */
    private void getInvoice() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getInvoiceInfo(params)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData subInvoiceData) {
                        if (subInvoiceData.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            svInvoice.setOpened(true);
                            rlInvoice.setVisibility(View.VISIBLE);
                            if (subInvoiceData.invoiceInfo.invoiceType.equals("1")) {
                                tvInvoiceNumber.setText("");
                                tvInvoiceNumber.setVisibility(View.GONE);
                                tvInvoiceHead.setText(subInvoiceData.invoiceInfo.invoiceHead);
                            } else {
                                tvInvoiceHead.setText(subInvoiceData.invoiceInfo.invoiceHead);
                                tvInvoiceNumber.setText(subInvoiceData.invoiceInfo.invoiceNumber);
                                tvInvoiceNumber.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    //获取立减或者满减金额
    private void getSubMoney(String bussId, String money) {
        // Requests the discount for the given cart amount under the current orderType. The
        // callback also sets the contact field and couponCount.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        params.put("bussId", bussId);
        params.put("money", money);
        params.put("orderType", orderType + "");
        APIWrapper.getInstance().getDiscountAmount(params)
                .compose(HttpSubscriber.<SubMoneyData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubMoneyData>() {
                    @Override
                    public void success(SubMoneyData subMoneyData) {
                        // A positive amount shows as a deduction and sets isActivity to "1"; for
                        // example "5" shows "- ¥5.00" and subMoney becomes 5. Zero or less resets
                        // subMoney to 0 and isActivity to "0".
                        double money = Double.parseDouble(subMoneyData.subMoney);
                        if (money > 0) {
                            isActivity = "1";
                            rlSubMoney.setVisibility(View.VISIBLE);
                            tvSubMoney.setText("- ¥" + sDecimal.format(money));
                            subMoney = Double.parseDouble(subMoneyData.subMoney);
                        } else {
                            rlSubMoney.setVisibility(View.GONE);
                            isActivity = "0";
                            tvSubMoney.setText("¥ 0.00");
                            subMoney = 0;
                        }
                        // inviteAccount pre-fills the contact field that self-pickup orders send
                        // as phone. The null check guards only the cursor move to the end of the
                        // text.
                        telphoneInfo.setText(subMoneyData.inviteAccount);
                        if (subMoneyData.inviteAccount != null) {
                            telphoneInfo.setSelection(subMoneyData.inviteAccount.length());
                        }
                        couponCount = subMoneyData.userCouponCount;
                        // Recalculates because subMoney is subtracted from the total.
                        calculateMoney();
                    }
                }));
    }

    //获取配送价格
    private void getSendPrice() {
        // Loads the default address. Only an address with a non-empty area fills the labels,
        // addressData and coordinates and then requests the delivery fee, because the fee needs
        // those coordinates. Without an area, the total is recalculated with whatever fee is
        // already stored.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getDefaultAddress(params)
                .compose(HttpSubscriber.<DefaultAddressData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData defaultAddressData) {
                        if (!TextUtils.isEmpty(defaultAddressData.area)) {
                            tvUserAddress.setText(defaultAddressData.area +defaultAddressData.houseNumber);
                            addressData = defaultAddressData.province + defaultAddressData.address + defaultAddressData.area +defaultAddressData.houseNumber;
                            tvUserPhone.setText(defaultAddressData.telephone);
                            tvUserName.setText(defaultAddressData.name);
                            mLat = defaultAddressData.ulat;
                            mLng = defaultAddressData.ulng;
                            getDispatching(defaultAddressData.ulat, defaultAddressData.ulng);
                        } else {
                            calculateMoney();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // A message containing "请先添加地址" means the user has no address yet. The
                        // cached location then supplies mLat and mLng, and the message is not
                        // shown for bussId "91" orders or when self-pickup is on. Every error path
                        // ends in calculateMoney, so the total still appears.
                        if (t.getMessage().contains("请先添加地址")) {
                            if (AppDiskCache.getLocation() != null) {
                                mLat = AppDiskCache.getLocation().lat;
                                mLng = AppDiskCache.getLocation().log;
                            }
                            if (mSubmitOrderData.isEquip || svSelf.isOpened()) {
                                calculateMoney();
                            } else {
                                showMessage(t.getMessage());
                            }
                        } else {
                            showMessage(t.getMessage());
                        }
                        calculateMoney();
                    }
                }));

    }

    /**
     * Runs on the main thread and checks each event independently. Picker results are matched by
     * event.type against the ordinals of InteractionFlag.Event, while cart changes are matched by
     * event.key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData event) {
        if (event.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            // An address picked in the address list is applied the same way as the default
            // address, except that spaces are removed from the shown area and address. The fee is
            // then refetched for the new coordinates.
            AddressData data = (AddressData) event.value;
            tvUserName.setText(data.name);
            String address = data.area.replace(" ", "");
            tvUserAddress.setText((address + data.houseNumber).replace(" ", ""));
            addressData = data.province + data.address + data.area + data.houseNumber;
            tvUserPhone.setText(data.telephone);
            mLng = data.ulng;
            mLat = data.ulat;
            getDispatching(data.ulat, data.ulng);
        }

        // An invoice picked in the invoice list fills the labels, and submitPay later reads the
        // invoice back from these labels. An empty invoiceNumber hides the number label and clears
        // it.
        if (event.type == InteractionFlag.Event.ME_INVOICE_SELECT.ordinal()) {
            InvoiceLvData data = (InvoiceLvData) event.value;
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoiceHead.setVisibility(View.VISIBLE);
            if (data.invoiceNumber.isEmpty()) {
                tvInvoiceNumber.setText("");
                tvInvoiceNumber.setVisibility(View.GONE);
            } else {
                tvInvoiceNumber.setVisibility(View.VISIBLE);
                tvInvoiceNumber.setText(data.invoiceNumber);
            }
            tvInvoiceHead.setText(data.invoiceHead);
        }

        // After an invoice is deleted, the saved invoice is reloaded, which may hide the row.
        if (event.type == InteractionFlag.Event.ME_INVOICE_DEL.ordinal()) {
            getInvoice();
        }

        // Cart changes reload the cart. submitPay's own success post also matches this check while
        // the screen is still registered.
        if (event.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR) {
            findUserShopCar();
        }
    }

    /**
     * Fetches the delivery fee for the coordinates. A positive amount is stored in sendMoney and
     * anything else stores 0. Distance picks the arrival estimate: up to 3 gives 30 minutes, over
     * 3 up to 5 gives 40, over 5 up to 7 gives 50, and above 7 gives 60. For example 4.2 gives the
     * 40-minute text. A distance of 0 or less leaves the previous text.
     */
    private void getDispatching(String ulat, String ulng) {//获取配送费
        Map<String, String> params = new HashMap<>();
        params.put("ulng", ulng);
        params.put("bussId", mSubmitOrderData.bussId);
        params.put("ulat", ulat);
        APIWrapper.getInstance().getDispatching(params)
                .compose(HttpSubscriber.<DispatchingData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DispatchingData>() {
                    @Override
                    public void success(DispatchingData dispatchingData) {
                        double money = Double.parseDouble(dispatchingData.money);
                        if (money > 0) {
                            sendMoney = money;
                            tvSendMoney.setText("¥" + sDecimal.format(money));
                        } else {
                            sendMoney = 0;
                            tvSendMoney.setText("¥ 0");
                        }
                        if (dispatchingData.distance > 0 && dispatchingData.distance <= 3) {
                            useTime.setText("大约30分钟后送达");
                        } else if (dispatchingData.distance > 3 && dispatchingData.distance <= 5) {
                            useTime.setText("大约40分钟后送达");
                        } else if (dispatchingData.distance > 5 && dispatchingData.distance <= 7) {
                            useTime.setText("大约50分钟后送达");
                        } else if (dispatchingData.distance > 7) {
                            useTime.setText("大约60分钟后送达");
                        }
                        // setFeeStatus runs again before the total is recomputed with the new
                        // sendMoney.
                        setFeeStatus();
                        calculateMoney();
                    }
                }));
    }

    /**
     * Sets hasShowTips on every call and shows a centred popup with the background dimmed to 0.5.
     * Tapping the image inside dismisses it through the popupWindow field assigned below.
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
                        ImageView img = view.findViewById(R.id.img);
                        img.setOnClickListener(new View.OnClickListener() {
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
     * One handler for the tip boxes, the time row and the switches. Switch cases read the switch
     * state after the tap has changed it.
     */
    @OnClick({R.id.two, R.id.eight, R.id.five, R.id.ten, R.id.fifteen, R.id.submit_tv_time, R.id.submit_sv_invoice, R.id.submit_rl_invoice, R.id.submit_sv_red_packet, R.id.submit_ll_self, R.id.submit_sv_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.two:
                // The box has already toggled when this runs. A box that is now checked passes its
                // amount, and one just unchecked passes 0, which clears every box. For example,
                // tapping 5 while 2 is checked leaves only 5 checked and sets the tip to 5.
                checkStatus(cb_2.isChecked() ? 2 : 0);
                break;
            case R.id.five:
                checkStatus(cb_5.isChecked() ? 5 : 0);
                break;
            case R.id.eight:
                checkStatus(cb_8.isChecked() ? 8 : 0);
                break;
            case R.id.ten:
                checkStatus(cb_10.isChecked() ? 10 : 0);
                break;
            case R.id.fifteen:
                checkStatus(cb_15.isChecked() ? 15 : 0);
                break;
            case R.id.submit_tv_time://选择时间
                getTimes();
                break;
            case R.id.submit_sv_red_packet://抵
                // The red-packet switch only flips isRedPacketPay; calculateMoney decides how much
                // of the balance applies.
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();
                break;
            case R.id.submit_ll_self://选择地址
                // Opens the address list in "select" mode. The choice comes back as a
                // ME_ADDRESS_SELECT event.
                startAct(SubmitActivity.this, MeAddressActivity.class, "select");
                break;
            case R.id.submit_rl_invoice:
                // Opens the invoice list in "select" mode. The choice comes back as a
                // ME_INVOICE_SELECT event.
                startAct(SubmitActivity.this, InvoiceLvActivity.class, "select");
                break;
            case R.id.submit_sv_invoice:
                // This switch only shows or hides the row. submitPay reads the switch itself to
                // decide whether invoice data is sent.
                if (svInvoice.isOpened()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                } else {
                    rlInvoice.setVisibility(View.GONE);
                }
                break;
            case R.id.submit_sv_self://到店自提,
                // Self-pickup hides the delivery rows and shows the contact field, and
                // calculateMoney then leaves out the fee and the tip. Turning it off restores the
                // rows and reruns setFeeStatus.
                if (svSelf.isOpened()) {
                    llSendTime.setVisibility(View.GONE);
                    llSelf.setVisibility(View.GONE);
                    rlFee.setVisibility(View.GONE);
                    rlSend.setVisibility(View.GONE);
                    telphoneInfo.setVisibility(View.VISIBLE);
                } else {
                    llSendTime.setVisibility(View.VISIBLE);
                    telphoneInfo.setVisibility(View.GONE);
                    llSelf.setVisibility(View.VISIBLE);
                    setFeeStatus();
                }
                calculateMoney();
                break;
        }
    }

    /**
     * Applies the delivery flags to the fee and time rows. Every branch leaves rlFee hidden. For
     * isEquip orders with isFree "0", the send-time, self-pickup and send rows are shown again
     * after the first block hid the time row.
     */
    private void setFeeStatus() {
        if (mSubmitOrderData.isEquip) {
            mLine.setVisibility(View.GONE);
            llSendTime.setVisibility(View.GONE);
            rlFee.setVisibility(View.GONE);
        }
        if (mSubmitOrderData.isDispatching.equals("1")) {//不可以配送
            rlFee.setVisibility(View.GONE);
        } else {//配送
            if (mSubmitOrderData.isFree.equals("0")) {//根据距离收费
                if (mSubmitOrderData.isEquip) {
                    rlFee.setVisibility(View.GONE);
                    orderType = 1;
                    llSendTime.setVisibility(View.VISIBLE);
                    telphoneInfo.setVisibility(View.GONE);
                    llSelf.setVisibility(View.VISIBLE);
                    rlSend.setVisibility(View.VISIBLE);
                } else {
                    rlFee.setVisibility(View.GONE);
                }
            } else {//全场免配送费
                rlFee.setVisibility(View.GONE);
            }
        }
        // If compareTimeee says the end time has passed, the default time is cleared and the user
        // must pick a slot. Otherwise delivery defaults to "立即配送"
        // unless a time was already chosen.
        boolean isTime = BCDateUtil.compareTimeee(mSubmitOrderData.endTime, BCDateUtil.getCurrentDate("HH:mm"));
        if (!isTime) {
            text = "";
            tvTime.setText("请选择配送时间");
            useTime.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(text)) {
            text = "立即配送";
        }
    }

    /**
     * Checks only the box matching the amount and unchecks the others; 0 unchecks all of them. The
     * amount becomes tipPrice in every case before the total is recomputed.
     */
    private void checkStatus(int position) {
        switch (position) {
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
        }
        tipPrice = position;
        calculateMoney();
    }

    /**
     * Total = cart + fee + tip − discount, with the fee and tip left out under self-pickup. For
     * example 50 + 5 + 2 − 3 = 54. With a red-packet balance of 10 switched on, the amount due
     * shows 44.00 and 10 is applied. With a balance of 60, the amount due shows 0.00 and only 54
     * is applied.
     */
    private void calculateMoney() {//计算所以金额
        totalMoney = allPrice + ((svSelf.isOpened()) ? 0 : sendMoney) + ((svSelf.isOpened()) ? 0 : tipPrice) - subMoney;
        tvTotalMoney.setText(sDecimal.format(totalMoney));
        // orderType 3 also subtracts platSubMoney from the amount due, so the red packet is capped
        // at totalMoney − platSubMoney.
        if (orderType == 3) {
            Double tempMoney = totalMoney - platSubMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (tempMoney > 0) {
                needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0;
                tvNeedMoney.setText(sDecimal.format(tempMoney));
            } else {
                needRedPacketMoney = isRedPacketPay ? totalMoney - platSubMoney : 0;
                tvNeedMoney.setText("0.00");
            }
        } else {
            Double tempMoney = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (tempMoney > 0) {
                needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0;
                tvNeedMoney.setText(sDecimal.format(tempMoney));
            } else {
                needRedPacketMoney = isRedPacketPay ? totalMoney : 0;
                tvNeedMoney.setText("0.00");
            }
        }
        if (isRedPacketPay) {
            dikou.setText("已抵扣 ¥" + sDecimal.format(needRedPacketMoney));
        } else {
            dikou.setText("");
        }
    }

    /**
     * Builds the order parameters from the fields and labels. The first branch that matches wins:
     * self-pickup, then a non-empty orderType from the intent, then bussId "91", then normal
     * delivery. Each validation failure shows a message and returns before any request is sent.
     */
    private void submitPay() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        params.put("bussId", mSubmitOrderData.bussId);
        params.put("bussName",mSubmitOrderData.bussName);
        // Self-pickup needs a contact number that CommonUtils.isMobileExact accepts. It sends
        // orderType "3" and an empty goodsAddress.
        if(svSelf.isOpened()){//到店支付
            if(telphoneInfo.getText().toString().trim().equals("")){
                showMessage("请输入您的联系方式");
                return;
            }
            if(!CommonUtils.isMobileExact(telphoneInfo.getText().toString().trim())){
                showMessage("请输入正确的手机号，方便商家与您取得联系");
                return;
            }
            params.put("orderType","3");
            params.put("userName",mLoginData.userName);
            params.put("phone",telphoneInfo.getText().toString().trim());
            params.put("goodsAddress","");
            params.put("platSubMoney",platSubMoney+"");
            params.put("userCouponId",couponId);
        }else if(!TextUtils.isEmpty(mSubmitOrderData.orderType)){//达人币
            params.put("orderType",mSubmitOrderData.orderType);
            params.put("darenbi", mSubmitOrderData.darenbi);
            params.put("userName",tvUserName.getText().toString());
            params.put("phone",tvUserPhone.getText().toString());
            params.put("goodsAddress",addressData);
        }else if(mSubmitOrderData.bussId.equals("91")){
            params.put("userName", tvUserName.getText().toString());
            params.put("phone", tvUserPhone.getText().toString());
            params.put("goodsAddress", addressData);
            // bussId "91" orders are sent as orderType "4" and skip the delivery-time check.
            params.put("orderType","4");
        }else{
            params.put("orderType", orderType + "");
            params.put("userName", tvUserName.getText().toString());
            params.put("phone", tvUserPhone.getText().toString());
            params.put("goodsAddress", addressData);
            // Normal delivery with orderType 1 needs a time. setFeeStatus clears text after the
            // closing time, which makes this check fail until a slot is picked.
            if (TextUtils.isEmpty(text) && orderType == 1) {
                showMessage("请选择配送时间");
                return;
            }
        }

        if(mSubmitOrderData.isInvoice.equals("0")){
            params.put("invoiceNumber","");
            params.put("invoiceHead","");
        }else {
            if (svInvoice.isOpened()) {
                String head = tvInvoiceHead.getText().toString();
                String number = tvInvoiceNumber.getText().toString();
                // With the invoice switch on, at least a head or a number is required. An empty
                // number is sent as "".
                if (TextUtils.isEmpty(head) && TextUtils.isEmpty(number)) {
                    showMessage("请填写发票信息");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    params.put("invoiceHead", tvInvoiceHead.getText().toString());
                    params.put("invoiceNumber", "");
                } else {
                    params.put("invoiceNumber", tvInvoiceNumber.getText().toString());
                    params.put("invoiceHead", tvInvoiceHead.getText().toString());
                }
            } else {
                params.put("invoiceNumber", "");
                params.put("invoiceHead", "");
            }
        }

        params.put("remak", etRemarks.getText().toString());
        // The tip and the delivery fee are sent as zero under self-pickup. isFree "1" sends a fee
        // of "0" whatever sendMoney holds.
        params.put("fee", svSelf.isOpened() ? "0" : String.valueOf(tipPrice));
        if(mSubmitOrderData.isFree.equals("1")){
            params.put("dispatching","0");
        }else{
            params.put("dispatching", svSelf.isOpened() ? "0.00" : sDecimal.format(sendMoney));
        }
        // goodsMoney is the cart amount after the discount; for example 50 − 5 gives "45.00".
        params.put("goodsMoney", sDecimal.format(allPrice - subMoney));
        params.put("allMoney", sDecimal.format(totalMoney));
        params.put("ulng", mLng);
        params.put("subMoney", sDecimal.format(subMoney));
        params.put("ulat", mLat);
        // Immediate delivery sends an empty deliveryTime, and a chosen slot sends the full
        // date-time string.
        if (!text.equals("立即配送")) {
            params.put("deliveryTime", text);
        } else {
            params.put("deliveryTime", "");
        }
        // Sums originPrice × goodsNumber over the goods, skipping entries with no originPrice. For
        // example 12.5 × 2 + 3 × 1 gives 28.0. The sum is sent unformatted, as "28.0".
        double moneys = 0;
        for (int i = 0; i < mSubmitOrderData.shopCarDetails.size(); i++) {
            if (mSubmitOrderData.shopCarDetails.get(i).originPrice != null) {
                double price = Double.valueOf(mSubmitOrderData.shopCarDetails.get(i).originPrice);
                moneys += price * mSubmitOrderData.shopCarDetails.get(i).goodsNumber;
            }
        }
        params.put("originPrice", moneys+"");
        params.put("goods", new Gson().toJson(mSubmitOrderData.shopCarDetails));

        params.put("redPacketMoney", sDecimal.format(needRedPacketMoney));
        // returnMoney repeats calculateMoney's amount due. With a zero red-packet balance it is
        // the total, minus platSubMoney for orderType 3. Otherwise it is the total minus the
        // applied balance, floored at "0".
        if (redPacketMoney == 0) {
            if (orderType == 3) {
                params.put("returnMoney", sDecimal.format(totalMoney - platSubMoney));
            } else {
                params.put("returnMoney", sDecimal.format(totalMoney));
            }
        } else {
            if (orderType == 3) {
                Double tempMoney = totalMoney - platSubMoney - (isRedPacketPay ? redPacketMoney : 0);
                if (tempMoney > 0) {
                    params.put("returnMoney", sDecimal.format(tempMoney));
                } else {
                    params.put("returnMoney", 0 + "");
                }
            } else {
                Double tempMoney = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
                if (tempMoney > 0) {
                    params.put("returnMoney", sDecimal.format(tempMoney));
                } else {
                    params.put("returnMoney", 0 + "");
                }
            }
        }

        params.put("isActivity", isActivity);
        // The log is written before flag is added, so flag does not appear in it.
        Log.d(TAG, "submitPay: "+params.toString());
        params.put("flag","1");
        APIWrapper.getInstance().submintOrder(params)
                .compose(HttpSubscriber.<submitPayData>applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData data) {
                        EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        // The amount-due label decides the next step. A positive amount opens
                        // PayActivity with the order id and the server's payMoney formatted to two
                        // decimals; otherwise the screen just closes.
                        double price = Double.valueOf(tvNeedMoney.getText().toString());
                        if (price > 0) {
                            showMessage("提交订单成功，可在订单中查看");
                            String money = sDecimal.format(Double.valueOf(data.payMoney));
                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", data.orderKid);
                            intent.putExtra("state", money);
                            startActivity(intent);
                            finish();
                        } else {
                            showMessage("提交订单成功，可在订单中查看");
                            finish();
                            // In this branch the cart event is posted a second time, after finish.
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        }
                    }
                },new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        showMessage(t.getMessage());
                    }
                }));
    }

    /**
     * Opens the slot popup and turns the pick into text and the time labels. "立即配送" keeps
     * immediate delivery and shows the arrival estimate. Any other slot gets today's or tomorrow's
     * date from type, e.g. "10:30" becomes "yyyy-MM-dd 10:30:00" with that date, and the estimate
     * is hidden.
     */
    private void getTimes() {
        selectDate(mSubmitOrderData.startTime, mSubmitOrderData.endTime, new OnItemCallBack<String>() {
            private String nowTime;

            @Override
            public void onRvOperaCallBack(String item) {
                if (item.equals("立即配送")) {
                    text = "立即配送";
                    tvTime.setText("立即配送");
                    useTime.setVisibility(View.VISIBLE);
                } else {
                    if (type.equals("1")) {
                        nowTime = BCDateUtil.getCurrentDate("yyyy-MM-dd");//获取当前时间的年月日
                    } else {
                        nowTime = getTomorrowDate(("yyyy-MM-dd"));//获取明天时间的年月日
                    }
                    text = nowTime + " " + item + ":00";
                    tvTime.setText("指定送达时间：" + nowTime + " " + item);
                    useTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the bottom popup of delivery slots. If compareTimeee accepts the current time against
     * endTime, today's slots are listed; otherwise only tomorrow's are offered and the today tab
     * is hidden. The tabs switch type and the list, so the last tab used decides the date in the
     * getTimes callback.
     */
    @SuppressLint("InflateParams")
    public void selectDate(String startTime, String endTime, OnItemCallBack<String> onItemCallBack) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_time_layout, null);
        //处理popWindow 显示内容
        TextView tv_date_cancel = contentView.findViewById(R.id.tv_date_cancel);
        TextView tv_today = contentView.findViewById(R.id.tv_today);
        TextView tv_tomorrow = contentView.findViewById(R.id.tv_tomorrow);
        ListView lv_time = contentView.findViewById(R.id.lv_time);
        lv_time.setAdapter(mTimeAdapter);
        if (BCDateUtil.compareTimeee(endTime, BCDateUtil.getCurrentDate("HH:mm"))) {//在够配送的时间范围之内 今天的
            type = "1";
            tv_today.setVisibility(View.VISIBLE);
            mTimeAdapter.setData(getData("1", startTime, endTime));
        } else {
            type = "2";
            mTimeAdapter.setData(getData("2", startTime, endTime));
            tv_tomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
            tv_today.setVisibility(View.GONE);
        }

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                mTimeAdapter.setData(getData("1", startTime, endTime));
                tv_today.setBackgroundColor(getResources().getColor(R.color.cm_white));
                tv_tomorrow.setBackgroundColor(getResources().getColor(R.color.cm_layout_bg2));
            }
        });
        tv_tomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                tv_tomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
                tv_today.setBackgroundColor(getResources().getColor(R.color.cm_layout_bg2));
                mTimeAdapter.setData(getData("2", startTime, endTime));
            }
        });
        //创建并显示popWindow
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getAty())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowBottomStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Cancel only dismisses the popup. No callback runs, so text stays unchanged.
        tv_date_cancel.setOnClickListener(new View.OnClickListener() {// 关闭select dialog
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        // A tapped slot is passed to the callback before the popup is dismissed.
        lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = (String) parent.getItemAtPosition(position);
                onItemCallBack.onRvOperaCallBack(s);
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Lists slots from the start to endLong in 30-minute steps, in seconds. For example, a 09:00
     * start and 11:00 end give 09:00, 09:30, 10:00, 10:30, 11:00. When today's start time is no
     * longer accepted by compareTimeee, the list instead starts at the current moment and is
     * prefixed with "立即配送".
     */
    private List<String> getData(String type, String startTime, String endTime) {
        long startLong = 0;
        // Today's date plus endTime and ":00" is formatted, then parsed to epoch milliseconds and
        // divided by 1000. The tomorrow list therefore uses today's clock times as well.
        long endLong = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + endTime + ":00")) / 1000;
        boolean isInit = false;
        if (type.equals("1")) {
            if (!BCDateUtil.compareTimeee(startTime, BCDateUtil.getCurrentDate("HH:mm:ss"))) {
                startLong = Calendar.getInstance().getTimeInMillis() / 1000;
                isInit = true;
            } else {
                startLong = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + startTime + ":00")) / 1000;
                isInit = false;
            }
        } else {
            startLong = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + startTime + ":00")) / 1000;
            isInit = false;
        }
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 24);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        Log.d(TAG, "getTimes: " + endLong);
        List<String> timeList = new ArrayList<>();
        if (isInit) timeList.add("立即配送");
        // startLong <= endLong makes the end time itself a slot when it falls exactly on a
        // 30-minute step.
        while (startLong <= endLong) {
            timeList.add(BCDateUtil.getStringByFormat(startLong, "HH:mm"));
            startLong += 30 * 60;
        }
        // For the list starting now, index 1 is the current moment itself, so it is removed. For
        // example, at 09:10 the list is "立即配送", 09:40, 10:10, and so on.
        if (isInit)timeList.remove(1);
        return timeList;
    }

    /**
     * Adds one calendar day to now and formats it with the given pattern. It returns null if
     * formatting throws.
     */
    public static String getTomorrowDate(String format) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            Calendar ca = new GregorianCalendar();
            ca.add(Calendar.DATE, 1);
            result = sdf.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in Locale.CHINA into epoch milliseconds. It returns 0 when
     * parsing fails.
     */
    public static long changeDateToTime(String time) {
        long date = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            date = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
