/*
 * Drives the confirmation screen for buying one group-buy item. It fills the views from the intent
 * payload, lets the user change the quantity, toggle the red packet and invoice, and pick an
 * address, invoice and payment method, then submits the order. Submit takes one of three routes:
 * singleBuy when type is "1", submitPay when the amount due is above zero, and commitOrder
 * otherwise. calculateMoney owns the price fields and writes the amount-due text that both submit
 * and singleBuy's success handler parse back. Address and invoice choices come back as EventBus
 * events, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.nortafen.user.allCountry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.SubmitTogetherData;
import com.nortafen.user.allCountry.bean.TogetherOrderData;
import com.nortafen.user.allCountry.bean.TogetherOrderDetail;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.pay.PayNextActivity;
import com.nortafen.user.pay.entity.PayData;
import com.nortafen.user.shop.invoice.invoiceLv.InvoiceLvActivity;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;
import com.nortafen.user.shop.order.entity.DefaultAddressData;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
import com.nortafen.user.shop.order.entity.submitPayData;
import com.nortafen.user.utils.BCPayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitTogetherActivity extends CommonActivity {
    /**
     * Shared two-decimal formatter for shown amounts and request values, e.g. 12.5 becomes "12.50"
     * and 33 becomes "33.00".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");
    /**
     * Intent payload read by every step; its detail object is reused and given the current count
     * each time a request builds the goods JSON.
     */
    private SubmitTogetherData datas;

    /**
     * Starts at the payload count; the add and reduce buttons change it and then call
     * calculateMoney.
     */
    private int goodsCount;
    /**
     * Unit sale price and unit original price, parsed once in initView and multiplied by
     * goodsCount in calculateMoney.
     */
    private double goodsPrice;
    private double originPrice;

    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.dispathing_txt)
    TextView dispathingTxt;

    @BindView(R.id.submit_rl_red_packet)
    LinearLayout submitRlRedPacket;
    @BindView(R.id.submit_tv_need_money)
    TextView submitTvNeedMoney;
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.item_order_detail_pic)
    RoundedImageView itemOrderDetailPic;
    @BindView(R.id.item_order_detail_name)
    TextView itemOrderDetailName;
    @BindView(R.id.item_order_detail_spec)
    TextView itemOrderDetailSpec;
    @BindView(R.id.item_order_detail_num)
    TextView itemOrderDetailNum;
    @BindView(R.id.item_order_detail_price)
    TextView itemOrderDetailPrice;
    @BindView(R.id.submit_tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.submit_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.submit_tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView submitTvRedPacketPrice;
    @BindView(R.id.submit_rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.submit_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.submit_tv_submit)
    TextView submitTvSubmit;
    @BindView(R.id.submit_rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.demo_edit)
    EditText demoEdit;
    @BindView(R.id.submit_tv_biz_name)
    TextView submitTvBizName;
    @BindView(R.id.item_chlid_num)
    Button itemChlidNum;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.demo_txt)
    TextView demoTxt;
    @BindView(R.id.pay_cb_wx)
    CheckBox payCbWx;
    @BindView(R.id.pay_cb_aliPay)
    CheckBox payCbAliPay;
    @BindView(R.id.submit_tv_total_money)
    TextView submitTvTotalMoney;
    /**
     * Shipping fee from the payload; 0 when the payload gives none or "0".
     */
    private double sendMoney;

    /**
     * Set only when a cached login exists, yet all three startup requests and submitPay and
     * singleBuy read its userId.
     */
    private LoginData mLoginData;
    /**
     * Part of the red packet actually applied: the full balance when it is smaller than the total,
     * otherwise the total itself. It is 0 while the switch is off.
     */
    private double needRedPacketMoney;
    /**
     * Red packet balance from the server. It stays 0 until getRedPacketPrice returns a positive
     * value.
     */
    private double redPacketMoney;
    private TogetherOrderData orderData;
    /**
     * Coordinates of the chosen address, taken from the default address or from a later selection
     * event; null until one of those arrives.
     */
    private String mLng, mLat;
    /**
     * "2" when the WeChat box is checked, otherwise "1". It is set in submitPay and read again in
     * its success callback.
     */
    private String payMethod;
    /**
     * Goods total plus shipping, before any red packet is taken off.
     */
    private double totalMoney;
    /**
     * Mirrors the red packet switch and decides whether calculateMoney deducts redPacketMoney.
     */
    private boolean isRedPacketPay;
    /**
     * Sale and original totals for the current count; singleBuy sends both as formatted strings.
     */
    private double allPrice;
    private double originAllPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_together);
        // Views must be bound before initView writes to them.
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // The payload must be in place before initView, which reads it without a null check.
        datas = (SubmitTogetherData) getIntentData();
        // Registering here lets the address and invoice pickers started from this screen report
        // their choice back through event().
        EventBus.getDefault().register(this);
        initView();
        // Every request started here builds its map from mLoginData.userId, so they need the login
        // cache read above.
        initData();
    }

    /**
     * Starts three independent requests. Their callbacks may finish in any order, and each one
     * touches only its own views and fields.
     */
    private void initData() {
        // A balance stored by this call shows up in the totals only on the next calculateMoney,
        // such as when the switch is toggled.
        getRedPacketPrice();
        getInvoice();
        // In spite of its name, this call loads the default delivery address.
        getSendPrice();
    }

    private void initView() {
        goodsCount = datas.goodsNumber;
        // Both price strings must parse as numbers; parseDouble throws on null or non-numeric
        // text.
        goodsPrice = Double.parseDouble(datas.goodsPrice);
        originPrice = Double.parseDouble(datas.originPrice);
        Glide.with(this).load("https://img.example/" + datas.goodsPic).
                apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(itemOrderDetailPic);
        itemOrderDetailName.setText(datas.goodsName);
        itemChlidNum.setText(datas.goodsNumber + "");
        submitTvBizName.setText(datas.bussName);
        // Null, empty and "0" all count as free shipping. Any other value is shown and parsed,
        // e.g. "8" gives sendMoney 8.0.
        if (datas.dispatching == null || datas.dispatching.equals("") || datas.dispatching.equals("0")) {
            dispathingTxt.setText("快递 免邮");
            sendMoney = 0;
        } else {
            dispathingTxt.setText("￥ " + datas.dispatching);
            sendMoney = Double.parseDouble(datas.dispatching);
        }
        demoTxt.setText(datas.bussExplain);
        if (!TextUtils.isEmpty(datas.goodsSpec)) {
            itemOrderDetailSpec.setText("规格:" + datas.goodsSpec);
        }
        itemOrderDetailNum.setText("x" + datas.goodsNumber);
        // This formats the unit price for display only; calculateMoney uses the goodsPrice field
        // parsed above.
        if (!TextUtils.isEmpty(datas.goodsPrice)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            itemOrderDetailPrice.setText("¥" + decimalFormat.format(Double.valueOf(datas.goodsPrice)));
        }
        // "0" hides the invoice block, and any other value shows it. singleBuy checks the same
        // flag before reading invoice views.
        if (datas.isInvoice.equals("0")) {
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
        }
        // Type "1" hides the payment choice, and the same value sends submit to singleBuy.
        if (datas.type.equals("1")) {
            llPayment.setVisibility(View.GONE);
        } else {
            llPayment.setVisibility(View.VISIBLE);
        }
        // This first pass runs with the red packet switch off, so no red packet is applied yet.
        calculateMoney();
    }

    @OnClick({R.id.item_chlid_add, R.id.item_chlid_reduce, R.id.pay_ll_wx, R.id.pay_ll_aliPay, R.id.submit_tv_submit,
            R.id.submit_sv_invoice, R.id.submit_sv_red_packet, R.id.submit_rl_address, R.id.submit_tv_add_address, R.id.submit_rl_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_chlid_add:
                // No upper limit is applied to the count.
                goodsCount++;
                itemOrderDetailNum.setText("x" + goodsCount);
                itemChlidNum.setText(goodsCount + "");
                calculateMoney();
                break;
            case R.id.item_chlid_reduce:
                // The count never drops below 1; a tap at 1 does nothing.
                if (goodsCount > 1) {
                    goodsCount--;
                    calculateMoney();
                    itemOrderDetailNum.setText("x" + goodsCount);
                    itemChlidNum.setText(goodsCount + "");
                }
                break;
            case R.id.pay_ll_wx:
                // The two boxes act like radio buttons: after a tap exactly one is checked.
                payCbWx.setChecked(true);
                payCbAliPay.setChecked(false);
                break;
            case R.id.pay_ll_aliPay:
                payCbAliPay.setChecked(true);
                payCbWx.setChecked(false);
                break;
            case R.id.submit_tv_submit:
                // Whether an address exists is judged only by the name text being non-empty.
                if (TextUtils.isEmpty(tvUserName.getText().toString())) {
                    showMessage("请选择地址");
                } else if (datas.type.equals("1")) {
                    singleBuy();
                } else {
                    // The route is chosen by parsing the text calculateMoney wrote. It reads
                    // "0.00" when the red packet covers everything, so that case goes to
                    // commitOrder. E.g. a 30 total with 10 applied shows "20.00" and goes to
                    // submitPay.
                    if (Double.valueOf(submitTvNeedMoney.getText().toString()) > 0) {
                        submitPay();
                    } else {
                        commitOrder();
                    }
                }
                break;
            case R.id.submit_sv_invoice:
                // Turning the invoice off clears the head and number, so later requests send empty
                // invoice fields.
                if (svInvoice.isOpened()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                } else {
                    rlInvoice.setVisibility(View.GONE);
                    tvInvoiceHead.setText("");
                    tvInvoiceNumber.setText("");
                }
                break;
            case R.id.submit_sv_red_packet:
                // The switch has already flipped when this runs, so its new state is copied before
                // the totals are recomputed.
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();
                break;
            case R.id.submit_rl_address:
                // Both address entries open the same picker in select mode; the choice comes back
                // as ME_ADDRESS_SELECT in event().
                startAct(this, MeAddressActivity.class, "select");
                break;
            case R.id.submit_rl_invoice:
                startAct(this, InvoiceLvActivity.class, "select");
                break;
            case R.id.submit_tv_add_address:
                startAct(this, MeAddressActivity.class, "select");
                break;
        }
    }

    /**
     * Used for a group order with money still due. It caches the order for later screens, asks the
     * server for payment parameters and hands them to the chosen payment SDK.
     */
    private void submitPay() {
        if (payCbWx.isChecked()) {
            payMethod = "2";
        } else {
            payMethod = "1";
        }
        orderData = new TogetherOrderData();
        orderData.bussId = datas.bussId;
        orderData.groupId = datas.groupId;
        orderData.goodsId = datas.goodsId;
        orderData.payType = payMethod;
        orderData.togetherBuyId = datas.togetherBuyId;
        // orderData.price takes the goods-only total, while the request map below sends
        // totalMoney, which includes shipping.
        orderData.redpackage = String.valueOf(needRedPacketMoney);
        orderData.price = String.valueOf(allPrice);
        orderData.returnMoney = String.valueOf(totalMoney);
        orderData.userName = tvUserName.getText().toString();
        orderData.goodsAddress = tvUserAddress.getText().toString();
        orderData.phone = tvUserPhone.getText().toString();
        orderData.remak = demoEdit.getText().toString().trim();
        orderData.ulng = mLng;
        orderData.ulat = mLat;
        orderData.invoiceHead = tvInvoiceHead.getText().toString();
        orderData.invoiceNumber = tvInvoiceNumber.getText().toString();
        // This local list shadows the field, so the field is reached through this.datas from here
        // on.
        List<TogetherOrderDetail> datas;
        datas = new ArrayList<>();
        // The payload's own detail object is changed in place to carry the current count before
        // being serialised.
        TogetherOrderDetail newDatas = this.datas.detail;
        newDatas.goodsNumber = String.valueOf(goodsCount);
        datas.add(newDatas);
        String goods = new Gson().toJson(datas);
        orderData.goods = goods;
        // The order is cached before the network call, so it is stored even if the request fails.
        AppDiskCache.setTogetherOrder(orderData);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", this.datas.goodsId);
        map.put("payType", payMethod);
        map.put("userId", mLoginData.userId + "");
        map.put("price", String.valueOf(totalMoney));
        map.put("groupId", this.datas.groupId);
        map.put("bussId", this.datas.bussId);
        map.put("togetherBuyId", this.datas.togetherBuyId);
        map.put("redpackage", String.valueOf(needRedPacketMoney));
        // With no balance, the full total is sent. Otherwise the applied balance is subtracted and
        // the result floored at zero, e.g. total 30 with 10 on gives "20.00", and with 50 on gives
        // "0".
        if (redPacketMoney == 0) {
            map.put("returnMoney", sDecimal.format(totalMoney));
        } else {
            Double p = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (p > 0) {
                map.put("returnMoney", sDecimal.format(p));
            } else {
                map.put("returnMoney", "0");
            }
        }
        map.put("payOrderNumber", "");
        map.put("userName", tvUserName.getText().toString());
        map.put("goodsAddress", tvUserAddress.getText().toString());
        map.put("phone", tvUserPhone.getText().toString());
        // Sent as Java's double text, e.g. "8.0", not through the two-decimal formatter.
        map.put("dispatching", "" + sendMoney);
        map.put("remak", demoEdit.getText().toString().trim());
        map.put("ulng", mLng);
        map.put("ulat", mLat);
        map.put("goods", goods);
        map.put("invoiceHead", tvInvoiceHead.getText().toString());
        map.put("invoiceNumber", tvInvoiceNumber.getText().toString());
        APIWrapper.getInstance()
                .newTogetherBuyGoodsPay(map)
                .compose(HttpSubscriber.<PayData>applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<PayData>() {
                    @Override
                    public void success(PayData network) {
                        // These App fields are set before the payment SDK is launched.
                        App.rechargeType = "101";
                        App.lifeType = "5";
                        // WeChat gets the signed fields from the response; Alipay gets only the
                        // pay string.
                        if (payMethod.equals("2")) {
                            BCPayUtils.payForWeiXin(getAty(), network.appid, network.partnerid, network.prepayid, network.noncestr, network.timestamp, network.packageValue, network.sign);
                        } else {
                            BCPayUtils.payForALiPay(getAty(), network.pay, "", "");
                        }
                    }
                }));
    }

    /**
     * Used for a group order when the red packet covers the whole amount. It sends payType "0",
     * starts no payment SDK, and on success opens the result screen and closes this one.
     */
    private void commitOrder() {
        List<TogetherOrderDetail> datas;
        datas = new ArrayList<>();
        TogetherOrderDetail newDatas = this.datas.detail;
        newDatas.goodsNumber = String.valueOf(goodsCount);
        datas.add(newDatas);
        String goods = new Gson().toJson(datas);
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", this.datas.goodsId);
        map.put("groupId", this.datas.groupId);
        // The user id comes straight from the disk cache here, not from mLoginData.
        map.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        map.put("payType", "0");
        map.put("bussId", this.datas.bussId);
        map.put("goods", goods);
        map.put("togetherBuyId", this.datas.togetherBuyId);
        map.put("payOrderNumber", "");
        map.put("price", String.valueOf(totalMoney));
        map.put("redpackage", String.valueOf(needRedPacketMoney));
        // Same returnMoney rule as submitPay: full total without a balance, otherwise total minus
        // the applied balance, floored at "0".
        if (redPacketMoney == 0) {
            map.put("returnMoney", sDecimal.format(totalMoney));
        } else {
            Double p = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (p > 0) {
                map.put("returnMoney", sDecimal.format(p));
            } else {
                map.put("returnMoney", "0");
            }
        }
        map.put("userName", tvUserName.getText().toString());
        map.put("goodsAddress", tvUserAddress.getText().toString());
        map.put("phone", tvUserPhone.getText().toString());
        map.put("dispatching", "" + sendMoney);
        map.put("invoiceHead", tvInvoiceHead.getText().toString());
        map.put("invoiceNumber", tvInvoiceNumber.getText().toString());
        APIWrapper.getInstance().togetherBuyGoodsPaySuccess(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean istrue) {
                        App.lifeType = "5";
                        Intent intent = new Intent(SubmitTogetherActivity.this, PayNextActivity.class);
                        intent.putExtra("type", "ok");
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        // Event types are compared by enum ordinal, because BaseEventData carries an int type.
        if (eventData.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            tvAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            // The value is cast to the type that matches this event.
            AddressData data = (AddressData) eventData.value;
            tvUserName.setText(data.name);
            // Spaces are removed from area and from area plus house number. Province and street
            // are kept as sent, e.g. area "A B" and number "12" become "AB12".
            String area = data.area.replace(" ", "");
            String address = area + data.houseNumber;
            tvUserAddress.setText(data.province + data.address + address.replace(" ", ""));
            tvUserPhone.setText(data.telephone);
            // A selected address replaces the coordinates loaded by getSendPrice.
            mLng = data.ulng;
            mLat = data.ulat;
        }
        if (eventData.type == InteractionFlag.Event.ME_INVOICE_SELECT.ordinal()) {
            InvoiceLvData data = (InvoiceLvData) eventData.value;
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoiceHead.setVisibility(View.VISIBLE);
            // An invoice with no number shows only the head. The number view is cleared and
            // hidden.
            if (data.invoiceNumber.isEmpty()) {
                tvInvoiceNumber.setText("");
                tvInvoiceNumber.setVisibility(View.GONE);
            } else {
                tvInvoiceNumber.setVisibility(View.VISIBLE);
                tvInvoiceNumber.setText(data.invoiceNumber);
            }
            tvInvoiceHead.setText(data.invoiceHead);
        }
        // After an invoice is deleted, the saved invoice is fetched again so the shown one is not
        // stale.
        if (eventData.type == InteractionFlag.Event.ME_INVOICE_DEL.ordinal()) {
            getInvoice();
        }
    }

    private void getRedPacketPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(map)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData subInvoiceData) {
                        // A positive balance shows the row and stores the amount. Zero or less
                        // hides the row and leaves redPacketMoney at its earlier value.
                        if (Double.parseDouble(subInvoiceData.redPacket) > 0) {
                            submitRlRedPacket.setVisibility(View.VISIBLE);
                            redPacketMoney = Double.parseDouble(subInvoiceData.redPacket);
                            submitTvRedPacketPrice.setText(getString(R.string.red_packet, sDecimal.format(redPacketMoney)));
                        } else {
                            submitRlRedPacket.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void getInvoice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getInvoiceInfo(map)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData subInvoiceData) {
                        // With no saved invoice only the row is hidden; the switch keeps its
                        // state.
                        if (subInvoiceData.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            // A saved invoice turns the switch on. Type "1" shows only the head;
                            // any other type shows head and number.
                            svInvoice.setOpened(true);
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

    private void getSendPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getDefaultAddress(map)
                .compose(HttpSubscriber.<DefaultAddressData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DefaultAddressData>() {
                                                    @Override
                                                    public void success(DefaultAddressData subsData) {
                                                        // An empty area counts as having no default address,
                                                        // so the add prompt is shown in place of the address
                                                        // block.
                                                        if (TextUtils.isEmpty(subsData.area)) {
                                                            rlAddress.setVisibility(View.GONE);
                                                            tvAddAddress.setVisibility(View.VISIBLE);
                                                        } else {
                                                            rlAddress.setVisibility(View.VISIBLE);
                                                            tvAddAddress.setVisibility(View.GONE);
                                                            // The parts are joined as sent, without the space
                                                            // stripping used in event().
                                                            tvUserAddress.setText(subsData.province + subsData.address + subsData.area + subsData.houseNumber);
                                                            tvUserPhone.setText(subsData.telephone);
                                                            tvUserName.setText(subsData.name);
                                                            mLat = subsData.ulat;
                                                            mLng = subsData.ulng;
                                                        }
                                                    }
                                                }
                        , new HttpErrorListener() {
                            @Override
                            public void error(Throwable throwable) {
                                // The server's error message is shown in either case.
                                if (throwable.getMessage().contains("请先添加地址")) {
                                    showMessage(throwable.getMessage());
                                } else {
                                    showMessage(throwable.getMessage());
                                }
                            }
                        }));
    }

    /**
     * Used when type is "1". It submits a normal order with orderType "4", checks the invoice
     * fields first, and on success goes to the payment screen or closes.
     */
    private void singleBuy() {
        List<TogetherOrderDetail> datas;
        datas = new ArrayList<>();
        TogetherOrderDetail newDatas = this.datas.detail;
        newDatas.goodsNumber = String.valueOf(goodsCount);
        datas.add(newDatas);
        String goods = new Gson().toJson(datas);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", this.datas.bussId);
        map.put("bussName", this.datas.bussName);
        map.put("orderType", "4");
        map.put("userName", tvUserName.getText().toString());
        map.put("phone", tvUserPhone.getText().toString());
        map.put("goodsAddress", tvUserAddress.getText().toString());
        // Invoice fields are empty when the product offers none or the switch is off. With the
        // switch on, missing head and number shows a message and returns before any request. A
        // missing number alone sends the head only.
        if (this.datas.isInvoice.equals("0")) {
            map.put("invoiceNumber", "");
            map.put("invoiceHead", "");
        } else if (svInvoice.isOpened()) {
            String head = tvInvoiceHead.getText().toString();
            String number = tvInvoiceNumber.getText().toString();
            if (TextUtils.isEmpty(head) && TextUtils.isEmpty(number)) {
                showMessage("请填写发票信息");
                return;
            } else if (TextUtils.isEmpty(number)) {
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
        map.put("remak", demoEdit.getText().toString().trim());
        map.put("fee", "0");
        // The raw payload string is sent here, not sendMoney, so it may be null, empty or "0".
        map.put("dispatching", this.datas.dispatching);
        // goodsMoney, originPrice and allMoney come from the last calculateMoney run, which
        // matches the count shown.
        map.put("goodsMoney", sDecimal.format(allPrice));
        map.put("originPrice", sDecimal.format(originAllPrice));
        map.put("allMoney", sDecimal.format(totalMoney));
        map.put("ulng", mLng);
        map.put("subMoney", "0");
        map.put("ulat", mLat);
        map.put("deliveryTime", "");
        map.put("goods", goods);
        // Despite the key name, this carries the applied amount (needRedPacketMoney), not the full
        // balance.
        map.put("redPacketMoney", sDecimal.format(needRedPacketMoney));
        // Same returnMoney rule as the group-buy paths.
        if (redPacketMoney == 0) {
            map.put("returnMoney", sDecimal.format(totalMoney));
        } else {
            Double p = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (p > 0) {
                map.put("returnMoney", sDecimal.format(p));
            } else {
                map.put("returnMoney", "0");
            }
        }
        map.put("isActivity", "0");
        APIWrapper.getInstance().submintOrder(map)
                .compose(HttpSubscriber.<submitPayData>applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(final submitPayData network) {
                        // The shop event is posted once on every success, and once more in the
                        // nothing-due branch.
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        // The screen's amount-due text is parsed again. A positive amount opens
                        // the pay screen with the new order id and the server's pay amount
                        // formatted to two decimals.
                        if (Double.valueOf(submitTvNeedMoney.getText().toString()) > 0) {
                            showMessage("提交订单成功，可在订单中查看");
                            String p = sDecimal.format(Double.valueOf(network.payMoney));
                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", network.orderKid);
                            intent.putExtra("state", p);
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
                    public void error(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                }));
    }

    //计算金额
    private void calculateMoney() {
        // Example: price 12.5, count 2 and shipping 8 give allPrice 25 and total 33. With a 10
        // balance on, due is 23.00 and 10 is applied. With a 50 balance on, due is 0.00 and the
        // applied amount is capped at 33.
        originAllPrice = originPrice*goodsCount;
        allPrice = goodsPrice * goodsCount;
        totalMoney = allPrice+ sendMoney;
        Double p = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
        // The total label always shows the amount before any red packet is taken off.
        submitTvTotalMoney.setText("¥" + sDecimal.format(totalMoney));
        if (p > 0) {
            needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0;
            submitTvNeedMoney.setText(sDecimal.format(p));
        } else {
            needRedPacketMoney = isRedPacketPay ? totalMoney : 0;
            submitTvNeedMoney.setText("0.00");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
