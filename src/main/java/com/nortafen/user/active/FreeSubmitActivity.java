/*
 * Shows a one-item order confirmation screen built from the SubmitOrderData passed in the intent,
 * then submits the order. It also fetches the user's red packet balance, saved invoice and default
 * address from the server. initView fills the goods row and runs calculateMoney, then initData
 * fires three independent requests whose callbacks fill the red packet, invoice and address views.
 * calculateMoney keeps totalMoney, darenbiCount and needRedPacketMoney in step with goodsCount and
 * the red packet switch, and submitPay reads those fields plus the on-screen address and invoice
 * text when building the request. Address and invoice choices made on other screens come back
 * through EventBus, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.nortafen.user.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.invite.InviteUserActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.invoice.invoiceLv.InvoiceLvActivity;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;
import com.nortafen.user.shop.order.entity.DefaultAddressData;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.order.entity.submitPayData;
import com.nortafen.user.utils.CustomClickListener;
import com.nortafen.user.utils.SpecJsonParserUtil;
import com.nortafen.user.widget.CommonPopupWindow;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeSubmitActivity extends CommonActivity {
    /**
     * Shared formatter that always renders two decimals, so 25 becomes "25.00".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");
    /**
     * Replaced in initView by the order passed through the intent, when there is one.
     */
    SubmitOrderData mSubmitOrderData = new SubmitOrderData();
    @BindView(R.id.submit_tv_user_name)
    TextView tvUserName;
    @BindView(R.id.submit_tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.submit_tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.submit_tv_biz_name)
    TextView submitTvBizName;
    @BindView(R.id.item_order_detail_pic)
    RoundedImageView itemOrderDetailPic;
    @BindView(R.id.item_order_detail_name)
    TextView itemOrderDetailName;
    @BindView(R.id.item_order_detail_spec)
    TextView itemOrderDetailSpec;
    @BindView(R.id.item_order_detail_num)
    TextView itemOrderDetailNum;
    @BindView(R.id.item_chlid_num)
    Button itemChlidNum;
    @BindView(R.id.item_order_detail_price)
    TextView itemOrderDetailPrice;
    @BindView(R.id.demo_txt)
    TextView demoTxt;
    @BindView(R.id.demo_edit)
    EditText demoEdit;
    @BindView(R.id.dispathing_txt)
    TextView dispathingTxt;
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.submit_tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.pay_cb_wx)
    CheckBox payCbWx;
    @BindView(R.id.pay_cb_aliPay)
    CheckBox payCbAliPay;
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.submit_tv_need_darenbi)
    TextView submitTvNeedDarenbi;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView submitTvRedPacketPrice;
    @BindView(R.id.submit_tv_need_money)
    TextView submitTvNeedMoney;
    @BindView(R.id.submit_tv_total_darenbi)
    TextView submitTvTotalDarenbi;
    @BindView(R.id.submit_tv_total_money)
    TextView submitTvTotalMoney;
    @BindView(R.id.submit_rl_red_packet)
    LinearLayout submitRlRedPacket;
    @BindView(R.id.submit_tv_submit)
    TextView submitTvSubmit;

    @BindView(R.id.submit_rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_rl_invoice)
    RelativeLayout rlInvoice;

    @BindView(R.id.ll_payment)
    LinearLayout llPayment;


    /**
     * Replaced by the cached login when one exists; its userId goes into every request.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Coordinates of the chosen delivery address, set either from the default address response or
     * from an address selected on another screen, and sent as ulng and ulat on submit.
     */
    private String mLng;
    private String mLat;

    private double sendMoney;
    /**
     * Part of the red packet that the order actually uses; computed in calculateMoney and sent as
     * redPacketMoney.
     */
    private double needRedPacketMoney;
    /**
     * Red packet balance from the server; it stays 0 until getRedPacketPrice succeeds with a
     * positive amount.
     */
    private double redPacketMoney;
    private double allPrice;
    /**
     * Quantity shown in the stepper; it starts from allNumber and the reduce button never takes it
     * below 1.
     */
    private int goodsCount;
    private double goodsPrice;
    /**
     * Coins needed for the current quantity, compared with hasDarenbi before submitting.
     */
    private int darenbiCount;
    private String payMethod;
    private double totalMoney;
    /**
     * Mirrors the red packet switch; the balance is subtracted from the amount to pay only when
     * this is true.
     */
    private boolean isRedPacketPay;

    private CommonPopupWindow popupWindow;

    /**
     * Screen width in pixels, used to size the popup.
     */
    private int width;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_submit);
        EventBus.getDefault().register(this);
        width = this.getResources().getDisplayMetrics().widthPixels;
        // Binds the views before initView touches them.
        ButterKnife.bind(this);
        initView();
        // After 1.5 seconds the submit view gets a new click listener, replacing the one
        // ButterKnife attached. Later taps then go to CustomClickListener's onSingleClick instead
        // of the onClick switch, while earlier taps still reach onClick. Because onFastClick is
        // empty, taps it classes as fast do nothing.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                findViewById(R.id.submit_tv_submit).setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // An empty name means no address has been loaded or selected yet.
                        if (TextUtils.isEmpty(tvUserName.getText().toString())) {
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
        // Runs after initView so that mLoginData is set before the requests read userId.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it, EventBus would keep delivering
        // events to a destroyed activity and keep a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the order, fills the single goods row and computes the first totals. It expects
     * shopCarDetails to have at least one entry and isInvoice, allNumber and darenbi to be set,
     * since get(0), equals and Integer.valueOf would throw otherwise.
     */
    private void initView() {
        if (getIntentData() != null){
            mSubmitOrderData = (SubmitOrderData) getIntentData();
        }

        if (AppDiskCache.getLogin() != null){
            mLoginData = AppDiskCache.getLogin();
        }

        // isInvoice "0" means no invoice is offered, so the whole invoice section is hidden and
        // submitPay sends empty invoice fields.
        if (mSubmitOrderData.isInvoice.equals("0")){
            llInvoice.setVisibility(View.GONE);
        }else {
            llInvoice.setVisibility(View.VISIBLE);
        }

        submitTvBizName.setText(mSubmitOrderData.bussName);
        // Only the first cart entry is shown and edited; the add and reduce buttons also change
        // only this entry's goodsNumber.
        SubmitGoodsData detailsDTO = mSubmitOrderData.shopCarDetails.get(0);

        // A non-empty spec image from the spec JSON takes priority over the goods picture. Both
        // are loaded with the same 300 by 300 resize parameters and fall back to a default image
        // on error.
        if (SpecJsonParserUtil.getSpecImg(detailsDTO.goodsSpec) != null&&!SpecJsonParserUtil.getSpecImg(detailsDTO.goodsSpec).equals("")) {
            Glide.with(this).load("https://oss.example/" + SpecJsonParserUtil.getSpecImg(detailsDTO.goodsSpec) + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(itemOrderDetailPic);
        } else {
            Glide.with(this).load("https://oss.example/" + detailsDTO.goodsPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(itemOrderDetailPic);
        }

        itemOrderDetailName.setText(detailsDTO.goodsName);
        itemChlidNum.setText(detailsDTO.goodsNumber + "");
        dispathingTxt.setText("快递 免邮");
        sendMoney = 0.0;
        // An empty string or an empty JSON array "[]" means there is no spec, so the spec text is
        // left as laid out.
        if (!TextUtils.isEmpty(detailsDTO.goodsSpec) && !detailsDTO.goodsSpec.equals("[]")) {

            itemOrderDetailSpec.setText(SpecJsonParserUtil.getSpec(detailsDTO.goodsSpec));
        }

        itemOrderDetailNum.setText("x" + detailsDTO.goodsNumber);

        // The price text also feeds goodsPrice; Double.valueOf throws for non-numeric text.
        if (!TextUtils.isEmpty(detailsDTO.goodsPrice)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(Double.valueOf(detailsDTO.goodsPrice));//format 返回的是字符串

            itemOrderDetailPrice.setText("¥" + p);
            goodsPrice = Double.parseDouble(detailsDTO.goodsPrice);
        } else {
            // A missing price falls back to 1 per item, which keeps totals computable, though the
            // price label is left unset.
            goodsPrice = Double.parseDouble("1");
        }

        // The quantity starts from allNumber, not from the entry's goodsNumber.
        goodsCount = Integer.valueOf(mSubmitOrderData.allNumber);

        // This runs before any red packet balance is known, so the first pass always has
        // redPacketMoney at 0.
        calculateMoney();

    }

    /**
     * Starts three independent requests; their responses can arrive in any order, and each one
     * only updates its own views.
     */
    private void initData() {

        // The early return skips all three requests.
        if (mLoginData == null) {
            showMessage("请先登陆");
            return;
        }

        getRedPacketPrice();

        getInvoice();

        getSendPrice();
    }

    /**
     * Fetches the red packet balance. A positive balance shows the red packet row with the amount
     * formatted into the red_packet string; otherwise the row stays hidden. The balance is not
     * applied to the totals here; it takes effect the next time calculateMoney runs, for example
     * when the switch is toggled.
     */
    private void getRedPacketPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));

        APIWrapper.getInstance()
                .getRedPacketPrice(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<SubInvoiceData>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData subRedPacketPrice) {
                        // parseDouble throws on null or non-numeric text, so the server must send
                        // a number.
                        if (Double.parseDouble(subRedPacketPrice.redPacket) > 0) {
                            submitRlRedPacket.setVisibility(View.VISIBLE);
                            redPacketMoney = Double.parseDouble(subRedPacketPrice.redPacket);
                            String text = FreeSubmitActivity.this.getString(R.string.red_packet, sDecimal.format(redPacketMoney));
                            submitTvRedPacketPrice.setText(text);
                        } else {
                            submitRlRedPacket.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Loads the saved invoice. It is also called again when an invoice is deleted elsewhere, so
     * the display matches what the server still holds.
     */
    private void getInvoice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));

        APIWrapper.getInstance()
                .getInvoiceInfo(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<SubInvoiceData>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData invoiceData) {


                        // With no saved invoice the invoice row is hidden and the switch is left
                        // as it was.
                        if (invoiceData.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            // Opening the switch means submitPay will send this invoice unless the
                            // user turns the switch off.
                            svInvoice.setOpened(true);
                            // Type "1" carries only a head, so the number view is cleared and
                            // hidden; any other type shows both head and number.
                            if (invoiceData.invoiceInfo.invoiceType.equals("1")) {
                                tvInvoiceNumber.setText("");
                                tvInvoiceNumber.setVisibility(View.GONE);
                                tvInvoiceHead.setText(invoiceData.invoiceInfo.invoiceHead);
                            } else {
                                tvInvoiceHead.setText(invoiceData.invoiceInfo.invoiceHead);
                                tvInvoiceNumber.setText(invoiceData.invoiceInfo.invoiceNumber);
                                tvInvoiceNumber.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }));
    }

    /**
     * 获取默认收货地址
     */
    private void getSendPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .getDefaultAddress(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<DefaultAddressData>(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData addressData) {
                        // An empty area is treated as no saved address. The address block is
                        // hidden and the add-address prompt shown, which leaves the name empty so
                        // that submit asks for an address.
                        if (TextUtils.isEmpty(addressData.area)) {
                            rlAddress.setVisibility(View.GONE);
                            tvAddAddress.setVisibility(View.VISIBLE);

                        } else {
                            rlAddress.setVisibility(View.VISIBLE);
                            tvAddAddress.setVisibility(View.GONE);
                            // The full address joins province, address, area and houseNumber with
                            // no separators.
                            tvUserAddress.setText(addressData.province + addressData.address + addressData.area + addressData.houseNumber);
                            tvUserPhone.setText(addressData.telephone);
                            tvUserName.setText(addressData.name);

                            mLat = addressData.ulat;
                            mLng = addressData.ulng;
                        }
                    }

                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Both branches show the same server message.
                        if (e.getMessage().contains("请先添加地址")) {
                            showMessage(e.getMessage());
                        } else {
                            showMessage(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Builds and sends the order request from the fields set by calculateMoney and the text in the
     * address and invoice views, then opens the payment screen if money is still due. Checks run
     * in order, coin balance first and then invoice text, and either failure stops before any
     * request is sent.
     */
    private void submitPay() {
        // Example: with darenbi "3" per item and a quantity of 2, the order needs 6; a user
        // holding 5 sees the popup and nothing is sent.
        if (mSubmitOrderData.hasDarenbi < darenbiCount) {
            showPop(darenbiCount, mSubmitOrderData.hasDarenbi);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", mSubmitOrderData.bussId);
        map.put("bussName", mSubmitOrderData.bussName);
        map.put("orderType", mSubmitOrderData.orderType);
        map.put("darenbi", darenbiCount + "");
        map.put("userName", tvUserName.getText().toString());
        map.put("phone", tvUserPhone.getText().toString());
        map.put("goodsAddress", tvUserAddress.getText().toString());
        // Invoice fields are always present in the request, and are empty when no invoice is
        // offered or the switch is off.
        if (mSubmitOrderData.isInvoice.equals("0")) {
            map.put("invoiceNumber", "");
            map.put("invoiceHead", "");
        } else {
            if (svInvoice.isOpened()) {
                String head = tvInvoiceHead.getText().toString();
                String number = tvInvoiceNumber.getText().toString();
                // With the switch on, at least one of head or number must have text.
                if (TextUtils.isEmpty(head) && TextUtils.isEmpty(number)) {
                    showMessage("请填写发票信息");
                    return;
                } else {
                    if (TextUtils.isEmpty(number)) {
                        map.put("invoiceHead", tvInvoiceHead.getText().toString());
                        map.put("invoiceNumber", "");
                    } else {
                        map.put("invoiceNumber", tvInvoiceNumber.getText().toString());
                        map.put("invoiceHead", tvInvoiceHead.getText().toString());
                    }

                }
            } else {
                map.put("invoiceNumber", "");
                map.put("invoiceHead", "");
            }

        }
        map.put("remak", demoEdit.getText().toString().trim());
        map.put("fee", "0");
        map.put("dispatching", "0");
        // goodsMoney and allMoney both carry the same pre-discount total, while fee, dispatching
        // and subMoney are fixed at zero because delivery is free.
        map.put("goodsMoney", sDecimal.format(totalMoney));
        map.put("allMoney", sDecimal.format(totalMoney));
        map.put("ulng", mLng);
        map.put("subMoney", "0");
        map.put("ulat", mLat);
        map.put("deliveryTime", "");
        // The goods JSON includes goodsNumber as last changed by the stepper.
        map.put("goods", new Gson().toJson(mSubmitOrderData.shopCarDetails));
        map.put("redPacketMoney", sDecimal.format(needRedPacketMoney));
        // returnMoney is the amount left after the red packet, or the full total when the balance
        // is zero. Example: a total of 25.00 with a balance of 30 and the switch on gives -5,
        // which is sent as "0"; with the switch off it gives "25.00".
        if (redPacketMoney == 0) {
            map.put("returnMoney", sDecimal.format(totalMoney));
        } else {
            Double distance = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (distance > 0) {
                map.put("returnMoney", sDecimal.format(distance));
            } else {
                map.put("returnMoney", "0");
            }
        }

        map.put("isActivity", "0");

        APIWrapper.getInstance()
                .submintOrder(map)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<submitPayData>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData data) {

                        // Posts the cart event so that other screens can refresh after the order
                        // is placed.
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));

                        // The choice is made from the displayed need-money text, which
                        // calculateMoney writes in "0.00" form. The payment screen receives the
                        // order id and the server's payMoney formatted to two decimals.
                        if (Double.valueOf(submitTvNeedMoney.getText().toString()) > 0) {
                            showMessage("提交订单成功，可在订单中查看");

                            //跳转支付页面
                            String state = sDecimal.format(Double.valueOf(data.payMoney));
                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", data.orderKid);
                            intent.putExtra("state", state);

                            startActivity(intent);

                            // Finishing removes this screen, so going back from payment does not
                            // return to an already submitted order.
                            finish();

                        } else {
                            // Nothing is left to pay, so the screen closes without payment; the
                            // cart event is posted a second time after finish.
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
     * Single handler for every bound view; the submit case applies only until the delayed listener
     * set in onCreate replaces it.
     */
    @OnClick({R.id.pay_ll_aliPay, R.id.pay_ll_wx, R.id.submit_rl_address, R.id.submit_rl_invoice, R.id.submit_sv_invoice, R.id.submit_sv_red_packet, R.id.submit_tv_add_address, R.id.submit_tv_submit,
            R.id.item_chlid_add, R.id.item_chlid_reduce})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two payment checkboxes are kept mutually exclusive.
            case R.id.pay_ll_aliPay:
                payCbAliPay.setChecked(true);
                payCbWx.setChecked(false);
                break;
            case R.id.pay_ll_wx:
                payCbWx.setChecked(true);
                payCbAliPay.setChecked(false);
                break;
            case R.id.submit_rl_address:
            // Both the address block and the add prompt open the address list in select mode; the
            // choice comes back through event.
            case R.id.submit_tv_add_address:
                startAct(this, MeAddressActivity.class, "select");
                break;
            // The invoice list also returns its choice through event.
            case R.id.submit_rl_invoice:
                startAct(this, InvoiceLvActivity.class, "select");
                break;
            // Turning the switch off clears head and number, so submitPay then sends empty invoice
            // fields.
            case R.id.submit_sv_invoice:
                if (svInvoice.isOpened()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                } else {
                    rlInvoice.setVisibility(View.GONE);
                    tvInvoiceHead.setText("");
                    tvInvoiceNumber.setText("");
                }
                break;
            case R.id.submit_sv_red_packet:
                // Example: with a total of 25.00 and a balance of 10, turning the switch on gives
                // a need-money of 15.00 with 10 taken from the red packet; turning it off gives
                // 25.00.
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();
                break;
            case R.id.submit_tv_submit:
                if (TextUtils.isEmpty(tvUserName.getText().toString())) {
                    showMessage("请选择地址");
                    return;
                }
                submitPay();
                break;
            // There is no upper limit; the cart entry's goodsNumber is updated so the submitted
            // goods JSON matches the stepper.
            case R.id.item_chlid_add:
                goodsCount++;
                mSubmitOrderData.shopCarDetails.get(0).goodsNumber = goodsCount;
                itemOrderDetailNum.setText("x" + goodsCount);
                itemChlidNum.setText(goodsCount + "");

                calculateMoney();
                break;
            case R.id.item_chlid_reduce:
                // The quantity cannot go below 1.
                if (goodsCount > 1) {
                    goodsCount--;
                    mSubmitOrderData.shopCarDetails.get(0).goodsNumber = goodsCount;
                    calculateMoney();
                    itemOrderDetailNum.setText("x" + goodsCount);
                    itemChlidNum.setText(goodsCount + "");

                }
                break;
        }
    }

    /**
     * Recomputes totals from goodsPrice, goodsCount and the red packet state and writes them to
     * the summary views, so call it after any of those change. Example: price 12.5, quantity 2,
     * darenbi "3", balance 30 and switch on give a total of 25.00 and 6 coins; the distance is -5,
     * so the red packet covers 25 and need-money shows 0.00.
     */
    private void calculateMoney() {
        allPrice = goodsPrice * goodsCount;
        totalMoney = allPrice;
        // Integer.valueOf throws if darenbi is not an integer string.
        darenbiCount = goodsCount * Integer.valueOf(mSubmitOrderData.darenbi);
        Double distance = totalMoney - (isRedPacketPay ? redPacketMoney : 0);
        submitTvTotalMoney.setText("￥" + sDecimal.format(totalMoney));
        submitTvNeedDarenbi.setText(goodsCount * Integer.valueOf(mSubmitOrderData.darenbi) + "个达人币");
        submitTvTotalDarenbi.setText(goodsCount * Integer.valueOf(mSubmitOrderData.darenbi) + "");

        // When the red packet covers only part of the total, the whole balance is used; when it
        // covers everything, only the total is used, so needRedPacketMoney never exceeds either
        // value.
        if (distance > 0) {
            needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0;
            submitTvNeedMoney.setText(sDecimal.format(distance));
        } else {
            needRedPacketMoney = isRedPacketPay ? totalMoney : 0;
            submitTvNeedMoney.setText("0.00");
        }
    }

    /**
     * Runs on the main thread because it updates views; event types are matched by the ordinal of
     * the InteractionFlag event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData baseEventData) {
        if (baseEventData.type == InteractionFlag.Event.ME_ADDRESS_SELECT.ordinal()) {
            rlAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);

            // The address text is area plus houseNumber with all spaces removed, so "North Area"
            // and " 12" become "NorthArea12"; unlike getSendPrice, it leaves out province and
            // address.
            AddressData addressData = (AddressData) baseEventData.value;
            tvUserName.setText(addressData.name);
            String address = addressData.area.replace(" ", "");
            address = address + addressData.houseNumber;
            address = address.replace(" ", "");
            tvUserAddress.setText(address);
            tvUserPhone.setText(addressData.telephone);
            mLng = addressData.ulng;
            mLat = addressData.ulat;
        }

        // Selecting an invoice shows the row but does not open the switch.
        if (baseEventData.type == InteractionFlag.Event.ME_INVOICE_SELECT.ordinal()) {
            InvoiceLvData data = (InvoiceLvData) baseEventData.value;
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoiceHead.setVisibility(View.VISIBLE);

            // An empty number hides the number view; isEmpty throws if the number is null.
            if (data.invoiceNumber.isEmpty()) {
                tvInvoiceNumber.setText("");
                tvInvoiceNumber.setVisibility(View.GONE);
            } else {
                tvInvoiceNumber.setVisibility(View.VISIBLE);
                tvInvoiceNumber.setText(data.invoiceNumber);
            }
            tvInvoiceHead.setText(data.invoiceHead);
        }

        // Reloads the saved invoice after one is deleted.
        if (baseEventData.type == InteractionFlag.Event.ME_INVOICE_DEL.ordinal()) {
            getInvoice();
        }
    }

    /**
     * Shows a centred popup explaining the coin shortfall; the two arguments are used only in the
     * message. The width is six sevenths of the screen, so 1080 pixels gives 925 after integer
     * division.
     */
    private void showPop(int darenbi, int userDarenbi) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_buy_one)
                .setWidthAndHeight(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView conText = (TextView) view.findViewById(R.id.content);
                        TextView calTv = (TextView) view.findViewById(R.id.cancle);
                        TextView setTv = (TextView) view.findViewById(R.id.toget);


                        conText.setText("本商品需要" + darenbi + "个达人币，您已有" + userDarenbi + "个达人币，赶快去获取更多达人币吧!邀请一人得一达人币");

                        calTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popupWindow field is assigned by create before any button
                                // can be tapped, so dismiss has a target.
                                popupWindow.dismiss();
                            }
                        });
                        setTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The other button dismisses the popup and opens the invite
                                // screen.
                                popupWindow.dismiss();
                                FreeSubmitActivity.this.startAct(FreeSubmitActivity.this, InviteUserActivity.class);
                            }
                        });
                    }

                })
                .setOutsideTouchable(true)
                .create();
        // Anchored to the decor view so the popup centres over the whole window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
