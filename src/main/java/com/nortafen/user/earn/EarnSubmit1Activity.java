/*
 * Drives the confirm-and-submit screen for a single earn item whose SubmitTogetherData arrives
 * through the intent. initView fills the item views and calls calculateMoney, and initData starts
 * three requests: red-packet balance, saved invoice, and default address, which leads on to
 * getDispatching for the delivery fee. calculateMoney rebuilds every total from the shared money
 * fields, and it runs again whenever the count, the delivery mode, the fee or the red-packet
 * switch changes. EventBus events from the address and invoice screens update the same fields.
 * submitPay checks the inputs, posts the order, and opens PayActivity when the displayed amount
 * due is above zero.
 */
package com.nortafen.user.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.SubmitTogetherData;
import com.nortafen.user.allCountry.bean.TogetherOrderData;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.invoice.invoiceLv.InvoiceLvActivity;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;
import com.nortafen.user.shop.order.adapter.OrderSelectDateAdapter;
import com.nortafen.user.shop.order.entity.DefaultAddressData;
import com.nortafen.user.shop.order.entity.DispatchingData;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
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

public class EarnSubmit1Activity extends CommonActivity {
    private static final String TAG = EarnSubmitActivity.class.getSimpleName();
    /**
     * Shared two-decimal formatter used for every money string shown or sent, so 12.5 becomes
     * "12.50" and 3 becomes "3.00".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");
    @BindView(R.id.item_order_detail_pic)
    RoundedImageView itemOrderDetailPic;
    @BindView(R.id.item_order_detail_name)
    TextView itemOrderDetailName;
    @BindView(R.id.item_order_detail_spec)
    TextView itemOrderDetailSpec;
    @BindView(R.id.item_order_detail_price)
    TextView itemOrderDetailPrice;
    @BindView(R.id.item_chlid_num)
    Button itemChlidNum;
    @BindView(R.id.item_order_detail_num)
    TextView itemOrderDetailNum;//赚
    /**
     * Shows the red-packet amount actually applied, or is blank while the red-packet switch is
     * off.
     */
    @BindView(R.id.di_kou)
    TextView dikou;
    @BindView(R.id.submit_rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.submit_rl_send)
    LinearLayout rlSend;
    /**
     * getInvoice opens this switch when a saved invoice exists; while it is open at submit, a head
     * or a number must be present.
     */
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.submit_rl_red_packet)
    LinearLayout rlRedPacket;
    /**
     * Its state is copied into isRedPacketPay by onViewClicked, which then recalculates the
     * totals.
     */
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.submit_tv_biz_name)
    TextView tvName;
    @BindView(R.id.submit_et_remark)
    EditText etRemarks;
    @BindView(R.id.submit_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.submit_tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.submit_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.submit_tv_send_money)
    TextView tvSendMoney;//配送费
    @BindView(R.id.submit_tv_sub_price)
    TextView tvSubMoney;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView tvRedPacketMoney;
    @BindView(R.id.submit_tv_total_money)
    TextView tvTotalMoney;//总计
    @BindView(R.id.submit_tv_need_money)
    TextView tvNeedMoney;//需要支付
    @BindView(R.id.submit_tv_time)
    TextView tvTime;//指定送达时间
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    /**
     * Estimated-arrival text picked by distance band in getDispatching; it is hidden once a
     * specific delivery time is chosen.
     */
    @BindView(R.id.use_time)
    TextView useTime;
    @BindView(R.id.rl_tips)
    TextView rlTips;
    @BindView(R.id.submit_rl_sub_money)
    LinearLayout rlSubMoney;
    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_line)
    View mLine;
    /**
     * Address row: a tap opens MeAddressActivity in select mode, and the chosen address returns
     * through event(). It is hidden in ziti mode.
     */
    @BindView(R.id.submit_ll_self)
    LinearLayout llSelf;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;//配送时间
    @BindView(R.id.tips)
    TextView tips;


    /**
     * Switches between zipeisong (orderType 1) and ziti (orderType 3); the listener is attached in
     * initView.
     */
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.zipeisong)
    RadioButton zipeisong;
    @BindView(R.id.ziti)
    RadioButton ziti;
    /**
     * Contact phone used only in ziti mode; submitPay requires it and checks it with
     * CommonUtils.isMobileExact.
     */
    @BindView(R.id.telphone_info)
    EditText telphoneInfo;

    /**
     * Subtracted from both totalMoney and the goodsMoney parameter; no shown code assigns it, so
     * it stays 0.0.
     */
    private double subMoney;
    /**
     * Delivery fee from getDispatching; calculateMoney adds it only while ziti is unchecked.
     */
    private double sendMoney;
    /**
     * goodsPrice times goodsCount, recomputed by each calculateMoney call.
     */
    private double allPrice;
    /**
     * Red-packet balance from getRedPacketPrice; it stays 0.0 when the server reports none.
     */
    private double redPacketMoney;
    /**
     * Goods total plus fee (unless ziti) minus subMoney, before any red packet; it is sent as
     * allMoney.
     */
    private double totalMoney;
    private double goodsPrice;
    private int goodsCount;
    /**
     * Portion of the red packet actually applied, capped at totalMoney; it is sent as
     * redPacketMoney.
     */
    private double needRedPacketMoney;
    /**
     * Chosen delivery time: "" means none, the 立即配送 sentinel is sent as an empty deliveryTime, and
     * otherwise the value is "yyyy-MM-dd HH:mm:00".
     */
    private String text = "";
    private String isActivity = "0";
    /**
     * "1" means the time list is for today and "2" for tomorrow; selectDate and its tabs set it,
     * and the getTimes callback reads it to pick the date prefix.
     */
    private String type = "1";

    private boolean isRedPacketPay;
    private LoginData mLoginData;
    /**
     * mLng and mLat are sent as ulng and ulat. They come from the default address, a picked
     * address, or the cached location when the user has no address, and they can remain null.
     */
    private String mLng;
    private String mLat;
    private String payMethod;
    /**
     * Formatted profit for the current count; submitPay sends it, so calculateMoney must have run
     * first, which initView ensures.
     */
    private String cutProfitMoney;
    private SubmitTogetherData datas;
    private TogetherOrderData orderData;
    OrderSelectDateAdapter mTimeAdapter;
    /**
     * Province, address, area and houseNumber concatenated; sent as goodsAddress for delivery
     * orders.
     */
    private String addressData = "";
    private boolean hasShowTips = false;
    CommonPopupWindow popupWindow;
    /**
     * Set to 1 by zipeisong selection or by setFeeStatus, and to 3 by ziti; submitPay uses it only
     * when datas.orderType is empty and bussId is not "91".
     */
    private int orderType = 3;//3到店提货

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_submit1);
        ButterKnife.bind(this);
        // initData and submitPay read mLoginData.userId, so this screen expects a stored login.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // getIntentData must return a SubmitTogetherData, or this cast fails. isEquip, set just
        // below from bussId "91", steers setFeeStatus and the no-address error path in
        // getSendPrice.
        datas = (SubmitTogetherData) getIntentData();
        datas.isEquip = datas.bussId.equals("91") ? true : false;
        // Registration lets event() receive address and invoice selections; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The submit listener is attached only after 1500 ms, so until then this code gives the
        // submit view no handler.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.submit_tv_submit).setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // An empty recipient name means no address was loaded or picked, which
                        // blocks submission unless ziti is checked.
                        if (TextUtils.isEmpty(tvUserName.getText().toString())&&!ziti.isChecked()) {
                            showMessage("请选择地址");
                        } else {
                            submitPay();
                        }
                    }

                    // Left empty, so taps routed here by CustomClickListener do nothing.
                    @Override
                    protected void onFastClick() {

                    }
                });
            }
        }, 1500);
        // initView must run before initData: it sets goodsCount and goodsPrice and computes the
        // first totals, and the network callbacks later recompute them.
        initView();
        initData();

    }

    /**
     * The three requests run independently and may finish in any order. Only the address and fee
     * path calls calculateMoney; the red-packet balance matters only once the switch is turned on,
     * and that click recalculates.
     */
    private void initData() {
        getRedPacketPrice();
        getInvoice();
        getSendPrice();
    }

    private void initView() {
        // goodsPrice must be numeric text, since Double.parseDouble throws otherwise.
        this.goodsCount = this.datas.goodsNumber;
        this.goodsPrice = Double.parseDouble(datas.goodsPrice);
        // Shows the placeholder image until the goods picture loads.
        Glide.with(this).load("https://files.example/" + this.datas.goodsPic).apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(this.itemOrderDetailPic);
        this.itemOrderDetailName.setText(datas.goodsName);

        this.itemChlidNum.setText("" + datas.goodsNumber);
        this.tvName.setText(datas.bussName);

        if (!TextUtils.isEmpty(datas.goodsSpec)) {
            itemOrderDetailSpec.setText("规格:" + datas.goodsSpec);
        }

        if (!TextUtils.isEmpty(datas.goodsPrice)) {
            String format = new DecimalFormat("0.00").format(Double.valueOf(datas.goodsPrice));
            itemOrderDetailPrice.setText("¥" + format);
        }
        // With isInvoice "0" the whole invoice section is hidden, and submitPay sends empty
        // invoice fields.
        if (datas.isInvoice.equals("0")) {
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
        }
        // For bussId "91" the tip row is shown and the delivery-time row hidden; submitPay later
        // sends orderType "4" for that business unless datas.orderType is set.
        if (datas.bussId.equals("91")) {
            rlTips.setVisibility(View.VISIBLE);
            llSendTime.setVisibility(View.GONE);
        }
        // Both branches recalculate because calculateMoney includes sendMoney only when ziti is
        // unchecked. Only the zipeisong branch calls setFeeStatus, which may reset the delivery
        // time text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.zipeisong:
                        llSendTime.setVisibility(View.VISIBLE);
                        telphoneInfo.setVisibility(View.GONE);
                        llSelf.setVisibility(View.VISIBLE);
                        rlSend.setVisibility(View.VISIBLE);
                        orderType = 1;
                        setFeeStatus();
                        calculateMoney();
                        break;
                    case R.id.ziti:
                        llSendTime.setVisibility(View.GONE);
                        rlSend.setVisibility(View.GONE);
                        telphoneInfo.setVisibility(View.VISIBLE);
                        llSelf.setVisibility(View.GONE);
                        orderType = 3;
                        calculateMoney();
                        break;
                }

            }
        });

        // This call can check zipeisong itself (isEquip, isDispatching not "1", isFree "0"), and
        // since the listener above is already registered, that check runs the zipeisong branch.
        setFeeStatus();
        // Created here because selectDate binds this adapter to the list of times.
        mTimeAdapter = new OrderSelectDateAdapter(this, R.layout.item_order_select_date);

        calculateMoney();
    }

    /**
     * Worked case: goodsPrice 10, count 2, fee 5, zipeisong gives allPrice 20 and totalMoney 25.
     * With a red packet of 8 switched on, 17.00 is due and 8 is applied; with 30, 0.00 is due and
     * 25 is applied.
     */
    private void calculateMoney() {

        this.allPrice = this.goodsPrice * this.goodsCount;
        // Writes the current count into the goods detail so that the JSON in submitPay matches the
        // count shown.
        this.datas.detail.goodsNumber = this.goodsCount + "";
        DecimalFormat profitFormat = new DecimalFormat("#####0.00");
        // datas.cutProfitMoney is a per-unit figure; for example "1.50" with count 3 formats to
        // "4.50".
        this.cutProfitMoney = profitFormat.format(Double.parseDouble(this.datas.cutProfitMoney) * this.goodsCount);
        this.itemOrderDetailNum.setText("赚¥" + this.cutProfitMoney);
        this.totalMoney = (this.allPrice + (this.ziti.isChecked() ? 0 : this.sendMoney)) - this.subMoney;
        this.tvTotalMoney.setText(sDecimal.format(this.totalMoney));
        // Negative or zero means the red packet covers everything, so the else branch shows 0.00
        // and caps the applied amount at totalMoney.
        Double d = this.totalMoney - (this.isRedPacketPay ? this.redPacketMoney : 0.0d);
        if (d > 0.0d) {
            double d2;
            if (this.isRedPacketPay) {
                d2 = this.redPacketMoney;
            } else {
                d2 = 0.0;
            }
            this.needRedPacketMoney = d2;
            this.tvNeedMoney.setText(sDecimal.format(d));
        } else {
            double d2;
            if (this.isRedPacketPay) {
                d2 = this.totalMoney;
            } else {
                d2 = 0.0;
            }
            this.needRedPacketMoney = d2;
            this.tvNeedMoney.setText("0.00");
        }
        if (this.isRedPacketPay) {
            // Concatenates the raw double, so 8.5 shows as "8.5" rather than "8.50".
            this.dikou.setText("已抵扣 ¥" + this.needRedPacketMoney);
        } else {
            this.dikou.setText("");
        }

    }

    /**
     * Every validation failure shows a message and returns before any request is made; the field
     * values come from the latest calculateMoney run.
     */
    private void submitPay() {
        Map<String, String> params = new HashMap();
        params.put("userId", String.valueOf(this.mLoginData.userId));
        params.put("earnId", this.datas.earnId);
        params.put("cutProfitMoney", this.cutProfitMoney);
        // Ziti orders need a valid mobile number typed here. They use the login user name and send
        // an empty goodsAddress with orderType "3".
        if (ziti.isChecked()) {
            if (telphoneInfo.getText().toString().trim().equals("")) {
                showMessage("请输入您的联系方式");
                return;
            }
            if (!CommonUtils.isMobileExact(telphoneInfo.getText().toString().trim())) {
                showMessage("请输入正确的手机号，方便商家与您取得联系");
                return;
            }
            params.put("orderType", "3");
            params.put("userName", mLoginData.userName);
            params.put("phone", telphoneInfo.getText().toString().trim());
            params.put("goodsAddress", "");
        } else {
            // Precedence for delivery orders: a non-empty datas.orderType wins, then bussId "91"
            // forces "4", otherwise orderType is used. Only that last branch demands a delivery
            // time, and only for orderType 1.
            if (!TextUtils.isEmpty(datas.orderType)) {
                params.put("orderType", datas.orderType);
                params.put("userName", tvUserName.getText().toString());
                params.put("phone", tvUserPhone.getText().toString());
                params.put("goodsAddress", addressData);
            } else {
                if (datas.bussId.equals("91")) {
                    params.put("userName", tvUserName.getText().toString());
                    params.put("phone", tvUserPhone.getText().toString());
                    params.put("goodsAddress", addressData);
                    params.put("orderType", "4");
                } else {
                    params.put("orderType", orderType + "");
                    params.put("userName", tvUserName.getText().toString());
                    params.put("phone", tvUserPhone.getText().toString());
                    params.put("goodsAddress", addressData);
                    // text is empty when setFeeStatus cleared it and no slot has been picked yet.
                    if (TextUtils.isEmpty(text) && orderType == 1) {
                        showMessage("请选择配送时间");
                        return;
                    }
                }
            }

        }


        if (datas.isInvoice.equals("0")) {
            params.put("invoiceNumber", "");
            params.put("invoiceHead", "");
        } else {
            // With the switch open, at least one of head or number is required; a missing number
            // sends the head alone with an empty number.
            if (svInvoice.isOpened()) {
                String head = tvInvoiceHead.getText().toString();
                String number = tvInvoiceNumber.getText().toString();
                if (TextUtils.isEmpty(head) && TextUtils.isEmpty(number)) {
                    showMessage("请填写发票信息");
                    return;
                } else if (TextUtils.isEmpty(number)) {
                    params.put("invoiceHead", this.tvInvoiceHead.getText().toString());
                    params.put("invoiceNumber", "");
                } else {
                    params.put("invoiceNumber", this.tvInvoiceNumber.getText().toString());
                    params.put("invoiceHead", this.tvInvoiceHead.getText().toString());
                }
            } else {
                params.put("invoiceNumber", "");
                params.put("invoiceHead", "");
            }

        }
        params.put("remak", this.etRemarks.getText().toString());
        // isFree "1" sends a dispatching fee of "0" whatever sendMoney holds; otherwise ziti sends
        // "0.00" and delivery sends the formatted fee.
        if (this.datas.isFree.equals("1")) {
            params.put("dispatching", "0");
        } else {
            params.put("dispatching", ziti.isChecked() ? "0.00" : this.sDecimal.format(this.sendMoney));
        }

        // goodsMoney excludes the fee, while allMoney includes it; in the worked case they are
        // "20.00" and "25.00".
        params.put("goodsMoney", this.sDecimal.format(this.allPrice - this.subMoney));
        params.put("allMoney", this.sDecimal.format(this.totalMoney));
        params.put("ulng", this.mLng);
        params.put("subMoney", this.sDecimal.format(this.subMoney));
        params.put("ulat", this.mLat);
        // The 立即配送 sentinel becomes an empty deliveryTime; otherwise text is sent as stored, which
        // is "" in ziti mode when no time was picked.
        if (text.equals("立即配送")) {
            params.put("deliveryTime", "");
        } else {
            params.put("deliveryTime", text);
        }

        // Sent as a raw double string, for example "20.0", not through sDecimal.
        params.put("originPrice", allPrice + "");
        params.put("goods", new Gson().toJson(this.datas.detail));
        // Sends the applied amount, not the balance.
        params.put("redPacketMoney", sDecimal.format(needRedPacketMoney));
        // With no balance, returnMoney is the full total; otherwise it is totalMoney minus the
        // balance when the switch is on, floored at "0". A total of 25 with a balance of 8 gives
        // "17.00", and a balance of 30 gives "0".
        if (redPacketMoney == 0.0) {
            params.put("returnMoney", sDecimal.format(totalMoney));
        } else {
            Double d = totalMoney - (isRedPacketPay ? redPacketMoney : 0.0d);
            if (d > 0) {
                params.put("returnMoney", sDecimal.format(d));
            } else {
                params.put("returnMoney", "0");
            }
        }
        params.put("isActivity", isActivity);
        Log.d(TAG, "submitPay: " + params.toString());
        // Only this request passes the activity to applySchedulers; the loading requests call it
        // without arguments.
        APIWrapper.getInstance().submintEarnOrder(params)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<submitPayData>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData ixvatroData) {
                        EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        // Chooses the payment path by parsing the amount shown on screen, but
                        // PayActivity receives the server's payMoney as state.
                        if (Double.valueOf(tvNeedMoney.getText().toString()) > 0.0d) {
                            showMessage("提交订单成功，可在订单中查看");
                            // type "1", the new orderKid and the two-decimal payMoney are the
                            // extras PayActivity receives; this screen finishes afterwards.
                            String state = sDecimal.format(Double.valueOf(ixvatroData.payMoney));
                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", ixvatroData.orderKid);
                            intent.putExtra("state", state);
                            startActivity(intent);
                            finish();
                        } else {
                            showMessage("提交订单成功，可在订单中查看");
                            finish();
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        }
                    }

                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // The screen stays open on error, so the user can fix the input and submit
                        // again.
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * Shows the red-packet row and stores the balance only when it is positive; otherwise the row
     * is hidden and redPacketMoney keeps its 0.0.
     */
    private void getRedPacketPrice() {
        Map<String, String> params = new HashMap();
        params.put("userId", String.valueOf(this.mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData model) {
                        if (Double.parseDouble(model.redPacket) > 0.0) {
                            rlRedPacket.setVisibility(View.VISIBLE);
                            redPacketMoney = Double.parseDouble(model.redPacket);
                            tvRedPacketMoney.setText(sDecimal.format(redPacketMoney) + "元");
                        } else {
                            rlRedPacket.setVisibility(View.GONE);
                        }
                    }
                }));
    }


    /**
     * Also called again on ME_INVOICE_DEL. With no saved invoice the invoice row is hidden;
     * otherwise the switch is opened so that submitPay will send the invoice.
     */
    private void getInvoice() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getInvoiceInfo(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<SubInvoiceData>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData ixvatroData) {
                        if (ixvatroData.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            svInvoice.setOpened(true);
                            rlInvoice.setVisibility(View.VISIBLE);
                            // invoiceType "1" shows only the head, and the number is blanked so
                            // submitPay sends it empty.
                            if (ixvatroData.invoiceInfo.invoiceType.equals("1")) {
                                tvInvoiceNumber.setText("");
                                tvInvoiceNumber.setVisibility(View.GONE);
                                tvInvoiceHead.setText(ixvatroData.invoiceInfo.invoiceHead);
                            } else {
                                tvInvoiceHead.setText(ixvatroData.invoiceInfo.invoiceHead);
                                tvInvoiceNumber.setText(ixvatroData.invoiceInfo.invoiceNumber);
                                tvInvoiceNumber.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                }));
    }

    /**
     * Loads the default address, not the fee. A non-empty area fills the name, phone, address and
     * coordinates, and then getDispatching fetches the fee and recalculates. An empty area
     * recalculates with the fee left unchanged.
     */
    private void getSendPrice() {
        Map<String, String> params = new HashMap();
        params.put("userId", String.valueOf(this.mLoginData.userId));
        APIWrapper.getInstance().getDefaultAddress(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData defaultAddressData) {
                        if (!TextUtils.isEmpty(defaultAddressData.area)) {
                            tvUserAddress.setText(defaultAddressData.area + defaultAddressData.houseNumber);
                            // Unlike the display text, this string also includes province and
                            // address, and it is what submitPay sends.
                            addressData = defaultAddressData.province + defaultAddressData.address + defaultAddressData.area + defaultAddressData.houseNumber;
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
                    public void error(Throwable e) {
                        // This error message means the user has no address. The cached location
                        // then supplies the coordinates, and the message is shown only when
                        // delivery is actually needed (not isEquip and not ziti).
                        if (e.getMessage().contains("请先添加地址")) {
                            if(AppDiskCache.getLocation()!=null) {
                                mLat = AppDiskCache.getLocation().lat;
                                mLng = AppDiskCache.getLocation().log;
                            }

                            if (!datas.isEquip && !ziti.isChecked()) {
                                showMessage(e.getMessage());
                            } else {
                                calculateMoney();
                            }
                        } else {
                            showMessage(e.getMessage());
                        }
                        // Runs after every error, so the totals are refreshed even when no fee is
                        // loaded; in the inner else branch calculateMoney runs twice.
                        calculateMoney();
                    }
                }));
    }

    /**
     * A non-positive fee is stored as 0.0 and shown as "¥ 0". Distance bands (0,3], (3,5], (5,7]
     * and above 7 pick 30, 40, 50 or 60 minutes, so 4.2 gives the 40-minute text. A distance of 0
     * or less leaves useTime untouched.
     */
    private void getDispatching(String ulat, String ulng) {
        Map<String, String> params = new HashMap();
        params.put("ulng", ulng);
        params.put("bussId", this.datas.bussId);
        params.put("ulat", ulat);
        APIWrapper.getInstance().getDispatching(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<DispatchingData>() {
                    @Override
                    public void success(DispatchingData dispatchingData) {
                        double sendPrice = Double.parseDouble(dispatchingData.money);
                        if (sendPrice > 0.0) {
                            sendMoney = sendPrice;
                            tvSendMoney.setText("¥" + sDecimal.format(sendMoney));
                        } else {
                            sendMoney = 0.0;
                            tvSendMoney.setText("¥ 0");
                        }
                        if (dispatchingData.distance > 0.0 && dispatchingData.distance <= 3.0) {
                            useTime.setText("大约30分钟后送达");
                        } else if (dispatchingData.distance > 3.0 && dispatchingData.distance <= 5.0) {
                            useTime.setText("大约40分钟后送达");
                        } else if (dispatchingData.distance > 5.0 && dispatchingData.distance <= 7.0) {
                            useTime.setText("大约50分钟后送达");
                        } else if (dispatchingData.distance > 7.0) {
                            useTime.setText("大约60分钟后送达");
                        }
                        // setFeeStatus re-applies row visibility and the default time before
                        // calculateMoney folds the new fee into the totals.
                        setFeeStatus();
                        calculateMoney();
                    }
                }));
    }

    /**
     * Dispatches on the ordinal of InteractionFlag.Event; several of the checks can be tested
     * against one event, but each type has its own payload class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            AddressData addressData = (AddressData) data.value;
            tvUserName.setText(addressData.name);
            // Spaces are stripped only from the displayed address; this.addressData keeps the raw
            // area.
            String replace = addressData.area.replace(" ", "");
            tvUserAddress.setText((replace + addressData.houseNumber).replace(" ", ""));
            this.addressData = addressData.province + addressData.address + addressData.area + addressData.houseNumber;
            tvUserPhone.setText(addressData.telephone);
            mLng = addressData.ulng;
            mLat = addressData.ulat;
            // A new address changes the coordinates, so the fee is fetched again and the totals
            // refreshed.
            getDispatching(addressData.ulat, addressData.ulng);
        }

        // Fills head and number but does not open svInvoice, so they are sent only if the switch
        // is already open.
        if (data.type == InteractionFlag.Event.ME_INVOICE_SELECT.ordinal()) {
            InvoiceLvData invoiceData = (InvoiceLvData) data.value;
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoiceHead.setVisibility(View.VISIBLE);
            if (invoiceData.invoiceNumber.isEmpty()) {
                tvInvoiceNumber.setText("");
                tvInvoiceNumber.setVisibility(View.GONE);
            } else {
                tvInvoiceNumber.setVisibility(View.VISIBLE);
                tvInvoiceNumber.setText(invoiceData.invoiceNumber);
            }
            tvInvoiceHead.setText(invoiceData.invoiceHead);
        }
        // A deleted invoice is reloaded from the server, which may hide the row if none remains.
        if (data.type == InteractionFlag.Event.ME_INVOICE_DEL.ordinal()) {
            getInvoice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no further events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a centered popup over a dimmed background, closed by its image; hasShowTips records
     * that it has been shown.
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
                        ImageView img = (ImageView) view.findViewById(R.id.img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // popupWindow is assigned by the builder chain before this popup
                                // can be tapped, so the field is set when this runs.
                                popupWindow.dismiss();
                            }
                        });
                    }

                })
                //设置外部是否可以点击
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Reduce keeps the count at 1 or more, and add has no upper bound; both recalculate so the
     * profit, totals and goods JSON follow the count.
     */
    @OnClick({R.id.submit_ll_self, R.id.item_chlid_reduce, R.id.item_chlid_add, R.id.submit_sv_invoice, R.id.submit_rl_invoice, R.id.submit_sv_red_packet, R.id.submit_tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_ll_self:
                startAct(this, MeAddressActivity.class, "select");
                break;
            case R.id.item_chlid_reduce:
                if (this.goodsCount > 1) {
                    this.goodsCount -= 1;
                    this.calculateMoney();
                    this.itemChlidNum.setText("" + goodsCount);
                }
                break;
            case R.id.item_chlid_add:
                this.goodsCount++;
                this.itemChlidNum.setText("" + goodsCount);
                this.calculateMoney();
                break;
            case R.id.submit_tv_time:
                getTimes();
                break;
            case R.id.submit_sv_invoice:
                // Reads the switch state after the click and shows or hides the invoice details to
                // match.
                if (svInvoice.isOpened()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                } else {
                    rlInvoice.setVisibility(View.GONE);
                }
                break;
            case R.id.submit_sv_red_packet:
                // The flag is what calculateMoney and submitPay read; the switch itself is not
                // consulted again.
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();
                break;
            case R.id.submit_rl_invoice:
                startAct(this, InvoiceLvActivity.class, "select");
                break;
        }
    }

    /**
     * isEquip hides the fee, line and time rows; otherwise the fee row is shown. zipeisong is
     * shown when isDispatching is "1" or isFree is not "0". With isFree "0" and no dispatching it
     * is hidden, except that isEquip forces delivery mode with ziti hidden.
     */
    private void setFeeStatus() {
        if (datas.isEquip) {
            mLine.setVisibility(View.GONE);
            llSendTime.setVisibility(View.GONE);
            rlSend.setVisibility(View.GONE);
        } else {
            rlSend.setVisibility(View.VISIBLE);
        }
        if (datas.isDispatching.equals("1")) {
            zipeisong.setVisibility(View.VISIBLE);
        } else {
            if (datas.isFree.equals("0")) {
                if (datas.isEquip) {
                    zipeisong.setVisibility(View.VISIBLE);
                    ziti.setVisibility(View.GONE);
                    orderType = 1;
                    zipeisong.setChecked(true);
                    llSendTime.setVisibility(View.VISIBLE);
                    telphoneInfo.setVisibility(View.GONE);
                    llSelf.setVisibility(View.VISIBLE);
                    rlSend.setVisibility(View.VISIBLE);
                } else {
                    zipeisong.setVisibility(View.GONE);
                }
            } else {
                zipeisong.setVisibility(View.VISIBLE);

            }
        }

        // When the comparison of endTime with the current HH:mm fails, no default time is kept:
        // text is cleared so home delivery asks for a time. Otherwise "立即配送" becomes the default
        // unless a time was already chosen.
        if (!BCDateUtil.compareTimeee(datas.endTime, BCDateUtil.getCurrentDate("HH:mm"))) {
            text = "";
            tvTime.setText("请选择配送时间");
            useTime.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(text)) {
            // Fills a default only when no time is set yet, so a slot already picked survives
            // later calls from getDispatching.
            text = "立即配送";
        }
    }

    /**
     * A picked time such as "14:30" stores text as today's or tomorrow's date plus " 14:30:00",
     * depending on type, and the label omits the seconds. The 立即配送 entry stores the sentinel and
     * shows the arrival estimate again.
     */
    private void getTimes() {

        selectDate(datas.startTime, datas.endTime, new OnItemCallBack<String>() {
            private String nowTime;

            @Override
            public void onRvOperaCallBack(String time) {
                if (time.equals("立即配送")) {
                    text = "立即配送";
                    tvTime.setText("立即配送");
                    useTime.setVisibility(View.VISIBLE);
                } else {
                    if (type.equals("1")) {
                        nowTime = BCDateUtil.getCurrentDate("yyyy-MM-dd");
                    } else {
                        nowTime = getTomorrowDate("yyyy-MM-dd");
                    }
                    text = nowTime + " " + time + ":00";
                    tvTime.setText("指定送达时间：" + nowTime + " " + time);
                    useTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When compareTimeee(endTime, current HH:mm) is true, the today tab is shown with type "1";
     * otherwise only tomorrow's list is offered with type "2". Tapping a row passes its string to
     * itemCallBack and dismisses the popup.
     */
    @SuppressLint("InflateParams")
    public void selectDate(String startTime, String endTime, OnItemCallBack<String> itemCallBack) {
        CustomPopWindow mCustomPopWindow;
        View view = LayoutInflater.from(this).inflate(R.layout.select_time_layout, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_date_cancel);
        TextView tvToday = (TextView) view.findViewById(R.id.tv_today);
        TextView tvTomorrow = (TextView) view.findViewById(R.id.tv_tomorrow);
        ListView lv = (ListView) view.findViewById(R.id.lv_time);

        // Reuses the adapter built in initView; setData replaces its rows each time a tab is
        // chosen.
        lv.setAdapter(mTimeAdapter);
        if (BCDateUtil.compareTimeee(endTime, BCDateUtil.getCurrentDate("HH:mm"))) {
            type = "1";
            tvToday.setVisibility(View.VISIBLE);
            mTimeAdapter.setData(getData("1", startTime, endTime));
        } else {
            type = "2";
            mTimeAdapter.setData(getData("2", startTime, endTime));
            tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
            tvToday.setVisibility(View.GONE);
        }
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "1";
                mTimeAdapter.setData(getData("1", startTime, endTime));
                tvToday.setBackgroundColor(getResources().getColor(R.color.cm_white));
                tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_layout_bg2));
            }
        });
        tvTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "2";
                tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
                tvToday.setBackgroundColor(getResources().getColor(R.color.cm_layout_bg2));
                mTimeAdapter.setData(getData("2", startTime, endTime));
            }
        });
        // 创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getAty())
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) // 设置弹出popWindow的大小
                .setAnimationStyle(R.style.CustomPopWindowBottomStyle) // 设置popWindow的显示和消失动画
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //popWindow消失回调
                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The listeners are attached after the popup is shown; they capture the window returned by
        // showAtLocation.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String time = (String) parent.getItemAtPosition(position);
                itemCallBack.onRvOperaCallBack(time);
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });

    }

    /**
     * Lists half-hour slots from start to end inclusive, so 09:00 to 11:00 gives five entries. For
     * today, when compareTimeee(starTime, now) is false, it starts at the current time and
     * prepends 立即配送; then remove(1) drops the current-time slot, so 10:07 to 11:00 yields 立即配送 and
     * 10:37.
     */
    private List<String> getData(String status, String starTime, String endTime) {
        // The pattern places endTime after today's date fields; seconds come from dividing the
        // millis by 1000, and a parse failure yields 0, which leaves the loop below empty.
        long endTimeSec = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + endTime + ":00")) / 1000;
        long startTem;
        int jundAdd = 0;
        if (status.equals("1")) {
            if (!BCDateUtil.compareTimeee(starTime, BCDateUtil.getCurrentDate("HH:mm:ss"))) {
                startTem = Calendar.getInstance().getTimeInMillis() / 1000;
                jundAdd = 1;
            } else {
                startTem = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + starTime + ":00")) / 1000;
            }

        } else {
            // Tomorrow's slots are built from today's date as well; only the HH:mm part is used
            // later, so the date does not affect the list.
            startTem = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + starTime + ":00")) / 1000;
        }
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 24);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.MILLISECOND, 0);
        Log.d(TAG, "getTimes: " + endTimeSec);
        List<String> timeList = new ArrayList<>();
        if (jundAdd != 0) {
            timeList.add("立即配送");
        }
        long diff = 1800l;
        //每隔半小时
        while (startTem <= endTimeSec) {
            timeList.add(BCDateUtil.getStringByFormat(startTem, "HH:mm"));
            startTem = startTem + diff;
        }
        if (jundAdd != 0) {
            timeList.remove(1);

        }
        return timeList;
    }

    /**
     * Adds one day to the current date in the given pattern; returns null if building or
     * formatting throws.
     */
    public static String getTomorrowDate(String dateformat) {
        String tomorrowdate = null;
        try {

            SimpleDateFormat simpledateformat = new SimpleDateFormat(dateformat, Locale.CHINA); //设置时间格式
            Calendar calendar = new GregorianCalendar();
            calendar.add(Calendar.DATE, 1);  //把日期往后增加一天.整数往后推,负数往前移动
            tomorrowdate = simpledateformat.format(calendar.getTime());   //这个时间就是日期往后推一天的结果
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tomorrowdate;
    }

    //时间转时间戳
    public static long changeDateToTime(String time) {
        // Parses "yyyy-MM-dd HH:mm:ss" into epoch millis; returns 0 when parsing fails.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long times = 0;
        try {
            Date date = sdr.parse(time);
            times = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }


}
