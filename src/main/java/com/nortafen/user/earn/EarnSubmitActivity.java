/*
 * Builds the checkout screen for one item and submits its order. initView copies the
 * SubmitTogetherData passed in the Intent into the views. initData then starts three requests (red
 * packet balance, saved invoice, default address), and the address reply leads to getDispatching,
 * which sets the delivery fee and distance rules. Every change that affects money (count,
 * self-pickup switch, red-packet switch, address, fee) ends in calculateMoney, which keeps
 * allPrice, totalMoney and needRedPacketMoney in step with the screen. submitPay reads those
 * fields and the views into a parameter map, and the text and type fields carry the delivery slot
 * chosen through selectDate and getData.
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
import android.widget.AdapterView;
import android.widget.Button;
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

/**
 * 描述:幸运赚结算页
 */
public class EarnSubmitActivity extends CommonActivity {
    private static final String TAG = "EarnSubmitActivity";

    /**
     * Shared two-decimal formatter for the amounts shown and sent, e.g. 12.5 becomes "12.50" and 3
     * becomes "3.00".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");

    @BindView(R.id.submit_ll_self)
    LinearLayout llSelf;
    @BindView(R.id.submit_rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.submit_rl_send)
    LinearLayout rlSend;
    @BindView(R.id.submit_rl_sub_money)
    LinearLayout rlSubMoney;
    @BindView(R.id.submit_rl_red_packet)
    LinearLayout rlRedPacket;
    @BindView(R.id.item_order_detail_pic)
    RoundedImageView itemOrderDetailPic;
    @BindView(R.id.item_order_detail_name)
    TextView itemOrderDetailName;
    @BindView(R.id.item_order_detail_spec)
    TextView itemOrderDetailSpec;
    @BindView(R.id.item_order_detail_price)
    TextView itemOrderDetailPrice;
    @BindView(R.id.item_order_detail_num)
    TextView itemOrderDetailNum;
    @BindView(R.id.item_chlid_num)
    Button itemChlidNum;
    @BindView(R.id.submit_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.submit_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.submit_tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.submit_sv_self)
    SwitchView svSelf;
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_tv_time)
    TextView tvTime;
    @BindView(R.id.submit_line)
    View mLine;
    @BindView(R.id.submit_tv_sub_price)
    TextView tvSubMoney;
    @BindView(R.id.submit_tv_send_money)
    TextView tvSendMoney;
    @BindView(R.id.submit_et_remark)
    EditText etRemarks;
    @BindView(R.id.submit_tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView tvRedPacketMoney;
    @BindView(R.id.submit_tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.rl_tips)
    TextView rlTips;
    @BindView(R.id.submit_tv_biz_name)
    TextView tvName;
    @BindView(R.id.use_time)
    TextView useTime;
    @BindView(R.id.di_kou)
    TextView dikou;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;
    @BindView(R.id.telphone_info)
    EditText telphoneInfo;
    @BindView(R.id.getmyself_view)
    RelativeLayout getmyselfView;
    /**
     * Order data from the launching Intent; it must be present, since onCreate reads bussId right
     * away and almost every method reads its fields.
     */
    private SubmitTogetherData datas;
    /**
     * Mirrors svRedPacket and is set only when that switch is clicked, so the red packet enters
     * the totals only after the user turns it on.
     */
    private boolean isRedPacketPay;
    private LoginData mLoginData;
    private int goodsCount;
    /**
     * Money state kept by calculateMoney; sendMoney comes from getDispatching and redPacketMoney
     * from getRedPacketPrice, and both stay 0 until their responses arrive.
     */
    private double goodsPrice, allPrice, totalMoney, needRedPacketMoney, redPacketMoney, sendMoney, subMoney;
    /**
     * text is the chosen delivery time: "立即配送", a full "yyyy-MM-dd HH:mm:00" string, or empty when
     * none applies; type is "1" for today's slots and "2" for tomorrow's; addressData is the
     * joined address sent as goodsAddress.
     */
    private String text = "", isActivity = "0", type = "1", addressData = "", mLat, mLng;
    /**
     * Set by showTips so the far-distance popup opens at most once, even though getDispatching
     * runs again after each address change.
     */
    private boolean hasShowTips = false;
    /**
     * 1 for normal delivery, switched to 4 by getDispatching when the distance is 20 or more;
     * submitPay sends it only when no earlier rule fixes the order type.
     */
    private int orderType = 1;
    CommonPopupWindow popupWindow;
    OrderSelectDateAdapter mTimeAdapter;
    /**
     * cutProfitMoney holds the per-item profit times the count, formatted by calculateMoney and
     * sent with the order.
     */
    private String cutProfitMoney, payMethod;

    private TogetherOrderData orderData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_submit);
        ButterKnife.bind(this);

        // mLoginData stays null when no login is cached, yet initData and submitPay read
        // mLoginData.userId, so this page expects a logged-in user.
        if (AppDiskCache.getLogin() != null) mLoginData = AppDiskCache.getLogin();

        datas = (SubmitTogetherData) getIntentData();
        // isEquip must be set before initView, because setFeeStatus uses it to hide the delivery
        // rows.
        datas.isEquip = datas.bussId.equals("91");

        // Registered before the requests start so address and invoice picks made on other screens
        // reach event(); onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The submit button gets its listener only after a 1500 ms delay, so taps before then do
        // nothing from this code.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EarnSubmitActivity.this.findViewById(R.id.submit_tv_submit).
                        setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // An address is required unless self-pickup is on; the name view stays
                        // empty until a default or picked address fills it.
                        if (TextUtils.isEmpty(tvUserName.getText().toString()) && !svSelf.isOpened()) {
                            showMessage("请选择地址");
                            return;
                        }
                        submitPay();
                    }

                    @Override
                    protected void onFastClick() {
                    }
                });
            }
        }, 1500);
        // initView must run before initData: it sets goodsCount and goodsPrice and creates
        // mTimeAdapter, which calculateMoney and the time picker rely on.
        initView();
        initData();
    }

    /**
     * 初始化请求数据
     */
    private void initData() {
        getRedPacketPrice();
        getInvoice();
        getSendPrice();
    }

    /**
     * 初始化
     */
    private void initView() {
        goodsCount = datas.goodsNumber;
        // goodsPrice must parse as a number here; the empty check further down only guards the
        // price label.
        goodsPrice = Double.parseDouble(datas.goodsPrice);

        Glide.with(this).load("https://images.example/" + datas.goodsPic)
                .apply(new RequestOptions().placeholder(R.mipmap.img_default))
                .into(itemOrderDetailPic);

        itemOrderDetailName.setText(datas.goodsName);
        // The count button starts at the passed quantity; goodsCount then becomes the only source
        // of the count.
        itemChlidNum.setText("" + datas.goodsNumber);
        tvName.setText(datas.bussName);

        if (!TextUtils.isEmpty(datas.goodsSpec))
            itemOrderDetailSpec.setText("规格:" + datas.goodsSpec);

        if (!TextUtils.isEmpty(datas.goodsPrice)) {
            DecimalFormat df = new DecimalFormat("0.00");
            String showMoney = df.format(Double.valueOf(datas.goodsPrice));
            itemOrderDetailPrice.setText("¥" + showMoney);
        }

        // isInvoice "0" hides the invoice section, and submitPay then sends blank invoice fields.
        if (datas.isInvoice.equals("0")) {
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
        }

        // For bussId "91" the tips row shows and the delivery-time row is hidden; setFeeStatus
        // hides the remaining delivery rows through isEquip.
        if (datas.bussId.equals("91")) {
            rlTips.setVisibility(View.VISIBLE);
            llSendTime.setVisibility(View.GONE);
        }

        // The first totals are computed here with sendMoney still 0; getDispatching recomputes
        // them once the fee is known.
        setFeeStatus();
        mTimeAdapter = new OrderSelectDateAdapter(this, R.layout.item_order_select_date);
        calculateMoney();
    }

    /**
     * 计算金额
     */
    private void calculateMoney() {
        // Example: goodsPrice 10 and goodsCount 3 give allPrice 30.
        allPrice = goodsPrice * goodsCount;
        // The count is written back into datas.detail because submitPay serializes that object as
        // the goods parameter.
        datas.detail.goodsNumber = "" + goodsCount;

        DecimalFormat df = new DecimalFormat("#####0.00");
        // Example: cutProfitMoney "1.5" with 3 items gives "4.50", shown as 赚¥4.50 and sent
        // unchanged by submitPay.
        double perPrice = Double.parseDouble(datas.cutProfitMoney);
        cutProfitMoney = df.format(perPrice * goodsCount);
        itemOrderDetailNum.setText("赚¥" + cutProfitMoney);

        // The fee is left out while self-pickup is on. Example: allPrice 30, fee 5, subMoney 0
        // gives a total of 35, or 30 with self-pickup.
        totalMoney = allPrice + (svSelf.isOpened() ? 0 : sendMoney) - subMoney;
        tvTotalMoney.setText(sDecimal.format(totalMoney));

        // The red packet is capped at the total: with total 35 and redPacketMoney 10 the user pays
        // 25 and 10 is used; with redPacketMoney 50 the difference goes below zero, so only 35 is
        // used and 0.00 is shown.
        Double needMoney = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
        if (needMoney > 0) {
            needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0;
            tvNeedMoney.setText(sDecimal.format(needMoney));
        } else {
            needRedPacketMoney = isRedPacketPay ? totalMoney : 0;
            tvNeedMoney.setText("0.00");
        }
        if (isRedPacketPay) {
            dikou.setText("已抵扣 ¥" + needRedPacketMoney);
        } else {
            dikou.setText("");
        }
    }

    /**
     * 提交订单
     */
    private void submitPay() {
        // Builds the order parameters from fields and views; the first missing or invalid input
        // shows a message and returns, and nothing is sent in that case.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("earnId", datas.earnId);
        // cutProfitMoney is the value last formatted by calculateMoney, so it always matches the
        // current count.
        map.put("cutProfitMoney", cutProfitMoney);

        // Self-pickup replaces the address with a mobile number typed into telphoneInfo, checked
        // by CommonUtils.isMobileExact, and sets orderType "3".
        if (svSelf.isOpened()) {
            if (telphoneInfo.getText().toString().trim().equals("")) {
                showMessage("请输入您的联系方式");
                return;
            }
            if (!CommonUtils.isMobileExact(telphoneInfo.getText().toString().trim())) {
                showMessage("请输入正确的手机号，方便商家与您取得联系");
                return;
            }
            //自提订单
            map.put("orderType", "3");
            map.put("userName", mLoginData.userName);
            map.put("phone", telphoneInfo.getText().toString().trim());
            map.put("goodsAddress", "");
        } else {
            // Without self-pickup the order type comes from a preset datas.orderType first, then
            // "4" for bussId "91", then the orderType field set by getDispatching (1 or 4).
            if (!TextUtils.isEmpty(datas.orderType)) {
                //如果有值，订单类型就是该值
                map.put("orderType", datas.orderType);
                map.put("userName", tvUserName.getText().toString());
                map.put("phone", tvUserPhone.getText().toString());
                map.put("goodsAddress", addressData);
            } else {
                //没有值，就走正常逻辑
                if (datas.bussId.equals("91")) {
                    map.put("userName", tvUserName.getText().toString());
                    map.put("phone", tvUserPhone.getText().toString());
                    map.put("goodsAddress", addressData);
                    map.put("orderType", "4");
                } else {
                    map.put("orderType", "" + orderType);
                    map.put("userName", tvUserName.getText().toString());
                    map.put("phone", tvUserPhone.getText().toString());
                    map.put("goodsAddress", addressData);
                    // A delivery time is required only for orderType 1; text is empty when
                    // setFeeStatus found no immediate delivery and nothing was picked.
                    if (TextUtils.isEmpty(text) && orderType == 1) {
                        showMessage("请选择配送时间");
                        return;
                    }
                }
            }
        }

        if (datas.isInvoice.equals("0")) {
            map.put("invoiceNumber", "");
            map.put("invoiceHead", "");
        } else {
            // With the switch on, at least one of head or number must be filled; a head without a
            // number goes with a blank number.
            if (svInvoice.isOpened()) {
                String invoiceHead = tvInvoiceHead.getText().toString();
                String invoiceNumber = tvInvoiceNumber.getText().toString();
                if (TextUtils.isEmpty(invoiceHead) && TextUtils.isEmpty(invoiceNumber)) {
                    showMessage("请填写发票信息");
                    return;
                }
                if (TextUtils.isEmpty(invoiceNumber)) {
                    map.put("invoiceHead", tvInvoiceHead.getText().toString());
                    map.put("invoiceNumber", "");
                } else {
                    map.put("invoiceNumber", tvInvoiceNumber.getText().toString());
                    map.put("invoiceHead", tvInvoiceHead.getText().toString());
                }
            } else {
                map.put("invoiceNumber", "");
                map.put("invoiceHead", "");
            }
        }
        map.put("remak", etRemarks.getText().toString());

        // isFree "1" sends a zero fee; otherwise self-pickup sends "0.00" and delivery sends the
        // fee from getDispatching.
        if (datas.isFree.equals("1")) {
            map.put("dispatching", "0");
        } else {
            map.put("dispatching", svSelf.isOpened() ? "0.00" : sDecimal.format(sendMoney));
        }

        // goodsMoney is the goods price after subMoney, without the fee; allMoney is the total
        // that includes the fee.
        map.put("goodsMoney", sDecimal.format(allPrice - subMoney));
        map.put("allMoney", sDecimal.format(totalMoney));
        map.put("ulng", mLng);
        map.put("subMoney", sDecimal.format(subMoney));
        map.put("ulat", mLat);
        //配送时间和活动ID
        if (!text.equals("立即配送")) {
            map.put("deliveryTime", text);
        } else {
            map.put("deliveryTime", "");
        }
        // originPrice uses plain string conversion rather than sDecimal, so 30 is sent as "30.0".
        map.put("originPrice", "" + allPrice);
        map.put("goods", new Gson().toJson(datas.detail));
        // The red packet amount sent is the part actually used, as capped by calculateMoney, not
        // the whole balance.
        map.put("redPacketMoney", sDecimal.format(needRedPacketMoney));
        // returnMoney repeats the payable rule of calculateMoney: the total minus the red packet
        // when it is used, floored at "0", or the whole total when the balance is 0.
        if (redPacketMoney == 0) {
            map.put("returnMoney", sDecimal.format(totalMoney));
        } else {
            Double needPayMoney = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (needPayMoney > 0) {
                map.put("returnMoney", sDecimal.format(needPayMoney));
            } else {
                map.put("returnMoney", "0");
            }

        }
        map.put("isActivity", isActivity);
        Log.d(TAG, "submitPay: " + map.toString());

        APIWrapper.getInstance().submintEarnOrder(map)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData payData) {
                        // EVENT_SHOP_ADD_CAR is posted on every successful submit, before the
                        // branch below.
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        // Reads the amount left to pay from tvNeedMoney, which calculateMoney
                        // keeps in the "0.00" form; above zero opens PayActivity with the order id
                        // and the server's payMoney, otherwise the page just closes.
                        if (Double.valueOf(tvNeedMoney.getText().toString()) > 0) {
                            showMessage("提交订单成功，可在订单中查看");
                            String nPrice = sDecimal.format(Double.valueOf(payData.payMoney));

                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", payData.orderKid);
                            intent.putExtra("state", nPrice);
                            startActivity(intent);
                            finish();
                        } else {
                            showMessage("提交订单成功，可在订单中查看");
                            finish();
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * 获取红包金额
     */
    private void getRedPacketPrice() {
        // Sets redPacketMoney only for a positive balance and does not recompute totals; the
        // balance counts once svRedPacket is turned on and calculateMoney runs.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {

                        if (Double.parseDouble(data.redPacket) > 0) {
                            rlRedPacket.setVisibility(View.VISIBLE);
                            redPacketMoney = Double.parseDouble(data.redPacket);
                            tvRedPacketMoney.setText(sDecimal.format(redPacketMoney) + "元");
                        } else {
                            rlRedPacket.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 获取发票信息
     */
    private void getInvoice() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getInvoiceInfo(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {
                        // A missing invoiceInfo hides the row; otherwise the switch is opened so
                        // submitPay sends this saved invoice unless the user turns it off.
                        if (data.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            svInvoice.setOpened(true);
                            rlInvoice.setVisibility(View.VISIBLE);
                            // invoiceType "1" shows only the head and blanks the number, so
                            // submitPay sends it as a head-only invoice.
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
     * 获取默认地址
     */
    private void getSendPrice() {
        // Fetches the default address; a non-empty area fills the address views and location, then
        // getDispatching recomputes the fee and totals.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getDefaultAddress(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData defaultAddressData) {

                        if (!TextUtils.isEmpty(defaultAddressData.area)) {
                            tvUserAddress.setText(defaultAddressData.area + defaultAddressData.houseNumber);
                            addressData = defaultAddressData.province + defaultAddressData.address + defaultAddressData.area + defaultAddressData.houseNumber;
                            tvUserPhone.setText(defaultAddressData.telephone);
                            tvUserName.setText(defaultAddressData.name);
                            mLat = defaultAddressData.ulat;
                            mLng = defaultAddressData.ulng;
                            getDispatching(defaultAddressData.ulat, defaultAddressData.ulng);
                        } else {
                            // No area means no address to price, so the fee stays as it is and
                            // only the totals are refreshed.
                            calculateMoney();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // On the "请先添加地址" error the cached location fills mLat and mLng for
                        // submitPay, and the message shows only when delivery needs an address
                        // (not isEquip and not self-pickup).
                        if (e.getMessage().contains("请先添加地址")) {
                            if (AppDiskCache.getLocation() != null) {
                                mLat = AppDiskCache.getLocation().lat;
                                mLng = AppDiskCache.getLocation().log;
                            }
                            if (!datas.isEquip) {
                                if (!svSelf.isOpened()) {
                                    showMessage(e.getMessage());
                                } else {
                                    calculateMoney();
                                }
                            } else {
                                calculateMoney();
                            }
                        } else {
                            showMessage(e.getMessage());
                        }
                        // Every error path ends here, so totals are shown even when no address
                        // could be loaded.
                        calculateMoney();
                    }
                }));
    }

    /**
     * 获取配送费
     */
    private void getDispatching(String lat, String lng) {
        // Asks for the fee and distance between the store given by bussId and the given location;
        // each reply also resets orderType and the delivery rows from the new distance.
        Map<String, String> params = new HashMap<>();
        params.put("ulng", lng);
        params.put("bussId", datas.bussId);
        params.put("ulat", lat);
        APIWrapper.getInstance().getDispatching(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DispatchingData>() {
                    @Override
                    public void success(DispatchingData data) {
                        double resultVal = Double.parseDouble(data.money);
                        // A fee counts only when it is positive and isFree is "0"; anything else
                        // is free delivery with sendMoney 0.
                        if (resultVal > 0 && datas.isFree.equals("0")) {
                            sendMoney = resultVal;
                            String showMoneyNow = sDecimal.format(sendMoney);
                            tvSendMoney.setText("¥" + showMoneyNow);
                        } else {
                            //包邮
                            sendMoney = 0;
                            tvSendMoney.setText("¥ 0");
                        }

                        // ETA bands by distance: (0,3] gives 30 minutes, (3,5] 40, (5,7] 50, above
                        // 7 gives 60; a distance of 0 or less leaves the previous text. Example:
                        // 4.2 shows 40 minutes.
                        if (data.distance > 0 && data.distance <= 3) {
                            useTime.setText("大约30分钟后送达");
                        } else if (data.distance > 3 && data.distance <= 5) {
                            useTime.setText("大约40分钟后送达");
                        } else if (data.distance > 5 && data.distance <= 7) {
                            useTime.setText("大约50分钟后送达");
                        } else if (data.distance > 7) {
                            useTime.setText("大约60分钟后送达");
                        }

                        // At 20 or more the order becomes orderType 4, the delivery-time and
                        // self-pickup rows are hidden, and the tips popup opens once; a nearer
                        // address sets everything back.
                        if (data.distance >= 20) {
                            tips.setVisibility(View.VISIBLE);
                            llSendTime.setVisibility(View.GONE);
                            getmyselfView.setVisibility(View.GONE);
                            orderType = 4;
                            if (!hasShowTips) {
                                showTips();
                            }
                        } else {
                            orderType = 1;
                            tips.setVisibility(View.GONE);
                            llSendTime.setVisibility(View.VISIBLE);
                            getmyselfView.setVisibility(View.VISIBLE);
                        }

                        // setFeeStatus runs again here, which keeps a chosen time or resets text.
                        // calculateMoney must come after the new sendMoney is set.
                        setFeeStatus();
                        calculateMoney();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData baseData) {
        // Address picked in MeAddressActivity: spaces are stripped from the shown address only,
        // the location is kept for submitPay, and getDispatching recomputes fee and totals.
        if (baseData.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            AddressData data = (AddressData) baseData.value;
            tvUserName.setText(data.name);
            String area = data.area.replace(" ", "");
            tvUserAddress.setText((area + data.houseNumber).replace(" ", ""));
            addressData = data.province + data.address + data.area + data.houseNumber;
            tvUserPhone.setText(data.telephone);
            mLng = data.ulng;
            mLat = data.ulat;
            getDispatching(data.ulat, data.ulng);
        }
        // Invoice picked in InvoiceLvActivity: an empty number hides the number view, matching how
        // getInvoice shows head-only invoices.
        if (baseData.type == InteractionFlag.Event.ME_INVOICE_SELECT.ordinal()) {
            InvoiceLvData data = (InvoiceLvData) baseData.value;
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
        // After an invoice is deleted elsewhere, the saved invoice is fetched again so the shown
        // one stays current.
        if (baseData.type == InteractionFlag.Event.ME_INVOICE_DEL.ordinal()) {
            getInvoice();
        }
    }

    /**
     * 显示弹窗
     */
    private void showTips() {
        // Set before the popup is built so later getDispatching replies do not open a second one.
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
                                // popupWindow is read when the icon is clicked, by which time it
                                // holds the popup created below.
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @OnClick({R.id.submit_ll_self, R.id.submit_rl_invoice, R.id.submit_sv_invoice,
            R.id.submit_tv_time, R.id.submit_sv_self, R.id.submit_sv_red_packet, R.id.item_chlid_add, R.id.item_chlid_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each count change reruns calculateMoney, which also updates datas.detail.goodsNumber
            // and cutProfitMoney.
            case R.id.item_chlid_add:
                //产品数量加1
                goodsCount = goodsCount + 1;
                itemChlidNum.setText("" + goodsCount);
                calculateMoney();
                break;
            case R.id.item_chlid_reduce:
                //产品数量减少一
                if (goodsCount > 1) {
                    goodsCount = goodsCount - 1;
                    calculateMoney();
                    itemChlidNum.setText("" + goodsCount);
                }
                break;
            case R.id.submit_ll_self:
                startAct(this, MeAddressActivity.class, "select");
                break;
            case R.id.submit_rl_invoice:
                startAct(this, InvoiceLvActivity.class, "select");
                break;
            // Only shows or hides the invoice row; submitPay checks svInvoice.isOpened() on its
            // own.
            case R.id.submit_sv_invoice:
                if (svInvoice.isOpened()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                } else {
                    rlInvoice.setVisibility(View.GONE);
                }
                break;
            case R.id.submit_sv_red_packet:
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();
                break;
            case R.id.submit_sv_self:
                // Self-pickup hides the address, fee and time rows and shows the phone field;
                // turning it off brings them back, with setFeeStatus re-showing the fee row unless
                // isEquip and rechecking the delivery time.
                if (svSelf.isOpened()) {
                    llSendTime.setVisibility(View.GONE);
                    llSelf.setVisibility(View.GONE);
                    rlSend.setVisibility(View.GONE);
                    telphoneInfo.setVisibility(View.VISIBLE);
                } else {
                    llSendTime.setVisibility(View.VISIBLE);
                    telphoneInfo.setVisibility(View.GONE);
                    llSelf.setVisibility(View.VISIBLE);
                    setFeeStatus();
                }
                // Recomputes so the fee is added or dropped to match the switch.
                calculateMoney();
                break;
            case R.id.submit_tv_time:
                getTimes();
                break;
        }
    }

    /**
     * Shows or hides delivery rows by isEquip and sets the default delivery time; called from
     * initView, getDispatching and the self-pickup switch, so it must not discard a time the user
     * already picked while immediate delivery is possible.
     */
    private void setFeeStatus() {
        if (datas.isEquip) {
            mLine.setVisibility(View.GONE);
            llSendTime.setVisibility(View.GONE);
            rlSend.setVisibility(View.GONE);
            getmyselfView.setVisibility(View.GONE);
        } else {
            rlSend.setVisibility(View.VISIBLE);
        }

        // When compareTimeee(endTime, now) is true, delivery defaults to "立即配送" unless a time was
        // already chosen. Otherwise the user must pick a time, and the ETA is hidden.
        if (BCDateUtil.compareTimeee(datas.endTime, BCDateUtil.getCurrentDate("HH:mm"))) {
            if (TextUtils.isEmpty(text)) {
                text = "立即配送";
            }
        } else {
            // Clearing text makes submitPay ask for a time when orderType is 1.
            text = "";
            tvTime.setText("请选择配送时间");
            useTime.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the chosen slot into text; type, set by selectDate and its tabs, decides whether
     * today's or tomorrow's date prefixes it. Example: slot "10:30" on the tomorrow tab gives
     * "<tomorrow's yyyy-MM-dd> 10:30:00" and hides the ETA.
     */
    private void getTimes() {
        selectDate(datas.startTime, datas.endTime, new OnItemCallBack<String>() {
            private String nowTime;

            @Override
            public void onRvOperaCallBack(String t) {
                if (t.equals("立即配送")) {
                    text = "立即配送";
                    tvTime.setText("立即配送");
                    useTime.setVisibility(View.VISIBLE);
                } else {
                    if (type.equals("1")) {
                        nowTime = BCDateUtil.getCurrentDate("yyyy-MM-dd");
                    } else {
                        nowTime = getTomorrowDate("yyyy-MM-dd");
                    }
                    text = nowTime + " " + t + ":00";
                    tvTime.setText("指定送达时间：" + nowTime + " " + t);
                    useTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 时间选择器
     *
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param onItemCallBack
     */
    @SuppressLint("InflateParams")
    public void selectDate(String startTime, String endTime, final OnItemCallBack<String> onItemCallBack) {
        View view = LayoutInflater.from(this).inflate(R.layout.select_time_layout, null);

        final TextView tvDateCancel = view.findViewById(R.id.tv_date_cancel);
        final TextView tvToday = view.findViewById(R.id.tv_today);
        final TextView tvTomorrow = view.findViewById(R.id.tv_tomorrow);
        final ListView lvTime = view.findViewById(R.id.lv_time);
        lvTime.setAdapter(mTimeAdapter);

        // The same compareTimeee check as setFeeStatus picks the opening tab: today's slots when
        // it holds, otherwise tomorrow's slots with the today tab hidden.
        if (BCDateUtil.compareTimeee(endTime, BCDateUtil.getCurrentDate("HH:mm"))) {
            //在本日期之间
            type = "1";
            tvToday.setVisibility(View.VISIBLE);
            mTimeAdapter.setData(getData("1", startTime, endTime));
        } else {
            //所有时间点都过去了
            type = "2";
            mTimeAdapter.setData(getData("2", startTime, endTime));
            tvTomorrow.setBackgroundColor(getResources().getColor(R.color.cm_white));
            tvToday.setVisibility(View.GONE);
        }

        // Tab clicks update type, which the callback from getTimes reads to choose the date, and
        // reload the shared mTimeAdapter.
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


        // Built and shown in one chain; the cancel and item listeners below close it.
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getAty())
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomPopWindowBottomStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tvDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        lvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The item is a slot string from getData, such as "10:30" or "立即配送", and goes to
                // the callback before the popup closes.
                String time = (String) parent.getItemAtPosition(position);
                onItemCallBack.onRvOperaCallBack(time);
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
    }

    private List<String> getData(String type, String startTime, String endTime) {

        // startTime and endTime are expected as HH:mm; appending ":00" supplies the seconds that
        // the yyyy-MM-dd HH:mm:ss pattern of changeDateToTime needs, and a parse failure there
        // yields 0, which leaves the loop below with no slots.
        final long endTimeSec = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + endTime + ":00")) / 1000;

        long startTimeSec;
        long timeTemp;
        boolean addLJPS = false;

        // For today after startTime has passed, slots start at the current second and "立即配送" is
        // added; before startTime, or for tomorrow, they start at startTime, and only the HH:mm
        // part is shown.
        if (type.equals("1")) {
            if (!BCDateUtil.compareTimeee(startTime, BCDateUtil.getCurrentDate("HH:mm:ss"))) {
                //已过开始时间，从当前时间开始
                startTimeSec = Calendar.getInstance().getTimeInMillis() / 1000;
                timeTemp = startTimeSec;
                addLJPS = true;
            } else {
                startTimeSec = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + startTime + ":00")) / 1000;
                timeTemp = startTimeSec;
            }
        } else {
            startTimeSec = changeDateToTime(BCDateUtil.getCurrentDate("yyyy-MM-dd " + startTime + ":00")) / 1000;
            timeTemp = startTimeSec;
        }
        Calendar insureEndCalender = Calendar.getInstance();
        insureEndCalender.set(Calendar.HOUR_OF_DAY, 24);
        insureEndCalender.set(Calendar.SECOND, 00);
        insureEndCalender.set(Calendar.MINUTE, 00);
        insureEndCalender.set(Calendar.MILLISECOND, 000);

        Log.d(TAG, "getTimes: " + endTimeSec);

        List<String> timelist = new ArrayList<>();
        if (addLJPS) {
            timelist.add("立即配送");
        }

        // Steps of 1800 seconds (30 minutes) up to and including endTime. Example: start 09:00 and
        // end 11:00 give 09:00, 09:30, 10:00, 10:30, 11:00.
        while (timeTemp <= endTimeSec) {
            timelist.add(BCDateUtil.getStringByFormat(timeTemp, "HH:mm"));
            timeTemp = timeTemp + 60 * 30;
        }
        // With "立即配送" at index 0, index 1 is the slot at the current time, which "立即配送" stands in
        // for. Example: at 10:07 with end 12:00, the list 立即配送, 10:07, 10:37, 11:07, 11:37 becomes
        // 立即配送, 10:37, 11:07, 11:37.
        if (addLJPS) {
            timelist.remove(1);
        }
        return timelist;
    }

    /**
     * 得到明天的日期
     */
    public static String getTomorrowDate(String format) {
        // Adds one calendar day to now and formats it; stays null if format is not a valid
        // SimpleDateFormat pattern.
        String tomorrow = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            Calendar c = new GregorianCalendar();
            c.add(Calendar.DATE, 1);
            Date date = c.getTime();
            tomorrow = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tomorrow;
    }


    public static long changeDateToTime(String time) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Returns epoch milliseconds for a yyyy-MM-dd HH:mm:ss string, or 0 when it cannot be
        // parsed.
        long timeStamp = 0;
        try {
            Date date = simpleDateFormat.parse(time);
            timeStamp = date.getTime();//得到毫秒级时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
