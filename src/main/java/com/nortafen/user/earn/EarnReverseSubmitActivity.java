/*
 * Runs an order-confirmation screen for one item, taking its goods, price and per-unit earning
 * from the intent data, letting the user change quantity, coupon, red packet and invoice, and then
 * creating the order. onCreate binds views, then initView fills the item and calls calculateMoney,
 * and initData starts three requests for the red packet limit, the saved invoice and the default
 * address. Each quantity, coupon or red packet change re-runs calculateMoney, which rewrites the
 * shared totals that submitPay later sends. Every request reads mLoginData.userId, so login data
 * must be cached before this screen opens.
 */
package com.nortafen.user.earn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.CouponActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.invoice.invoiceLv.InvoiceLvActivity;
import com.nortafen.user.shop.order.adapter.OrderSelectDateAdapter;
import com.nortafen.user.shop.order.entity.DefaultAddressData;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
import com.nortafen.user.shop.order.entity.submitPayData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.CustomClickListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * All views are bound by ButterKnife.bind in onCreate, so none of them may be touched before that
 * call.
 */
public class EarnReverseSubmitActivity extends CommonActivity {
    private final static String TAG = EarnReverseSubmitActivity.class.getSimpleName();
    @BindView(R.id.item_order_detail_pic)
    RoundedImageView itemOrderDetailPic;
    @BindView(R.id.item_order_detail_name)
    TextView itemOrderDetailName;
    @BindView(R.id.submit_tv_biz_name)
    TextView tvName;
    @BindView(R.id.item_order_detail_price)
    TextView itemOrderDetailPrice;
    @BindView(R.id.item_chlid_num)
    Button itemChlidNum;
    @BindView(R.id.item_order_detail_spec)
    TextView itemOrderDetailSpec;
    @BindView(R.id.item_order_detail_num)
    TextView itemOrderDetailNum; //要赚的钱
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.submit_tv_user_phone)
    EditText tvUserPhone;
    @BindView(R.id.submit_ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.submit_sv_invoice)
    SwitchView svInvoice;
    @BindView(R.id.submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.submit_rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.submit_tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.submit_tv_head)
    TextView tvInvoiceHead;
    @BindView(R.id.submit_et_remark)
    EditText etRemarks;
    @BindView(R.id.submit_tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.submit_tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.submit_rl_red_packet)
    LinearLayout rlRedPacket;
    @BindView(R.id.submit_tv_red_packet_price)
    TextView tvRedPacketMoney;
    @BindView(R.id.di_kou)
    TextView dikou;

    /**
     * 商品单价
     */
    private double goodsPrice;
    /**
     * 商品总价
     */
    private double allPrice;
    /**
     * 商品数量
     */
    private int goodsCount;
    /**
     * 总消费 ---结算
     */
    private double totalMoney;

    private String text = "";
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");
    OrderSelectDateAdapter mTimeAdapter;
    /**
     * Intent payload read in onCreate; goodsNumber, goodsPrice and cutProfitMoney seed the price
     * fields, and detail is serialized as the goods JSON when the order is submitted.
     */
    private SubmitTogetherData datas;

    /**
     * 转赚赚的钱
     */
    private String cutProfitMoney;

    /**
     * 支付方式
     */
    private String payMethod;

    private LoginData mLoginData;


    /**
     * Only assigned here, so submitPay always sends "0" for isActivity.
     */
    private String isActivity = "0";
    private String mLat, mLng;
    /**
     * Subtracted from the goods total in both calculateMoney and submitPay, so the two must agree
     * on it.
     */
    private double subMoney; //下单满减
    /**
     * Coupon discount returned by the coupon screen; reset to 0 when that screen returns no data.
     */
    private double platSubMoney; //平台券满减
    private int couponCount;
    /**
     * 是否使用红包先
     */
    private boolean isRedPacketPay;
    /**
     * Red packet limit from the server; stays 0 when the server reports no positive limit, which
     * also hides the red packet row.
     */
    private double redPacketMoney;
    /**
     * Part of the red packet actually applied, capped so the amount to pay never goes below zero;
     * computed in calculateMoney and sent as redPacketMoney.
     */
    private double needRedPacketMoney;
    /**
     * Empty string means no coupon is chosen; sent as userCouponId.
     */
    private String couponId = ""; //优惠券使用的id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_reverse_submit);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }

        datas = (SubmitTogetherData) getIntentData();
        // isEquip becomes true only when bussId equals "91"; any other value, including a
        // different case, gives false.
        datas.isEquip = datas.bussId.equals("91"); //判断是否是设备

        // The submit listener is attached 1500 ms after creation on the main thread, so for that
        // time the submit button has no handler from this code.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.submit_tv_submit).setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick() {
                        // Phone checks run in order: empty input first, then the exact mobile
                        // format on the trimmed text; only a valid number reaches submitPay.
                        if (TextUtils.isEmpty(tvUserPhone.getText().toString())) {
                            showMessage("请输入联系方式");
                        } else if (!CommonUtils.isMobileExact(tvUserPhone.getText().toString().trim())) {
                            showMessage("请输入正确的手机号，方便商家与您取得联系");
                        } else {
                            submitPay();
                        }
                    }

                    // Left empty so clicks that CustomClickListener treats as fast repeats do
                    // nothing.
                    @Override
                    protected void onFastClick() {

                    }
                });
            }
        }, 1500);
        // initView runs before initData, so the first total is shown before any server data
        // arrives.
        initView();
        initData();
    }

    private void initData() {
        getRedPacketPrice();
        getInvoice();
        getSendPrice();
    }


    private void initView() {
        goodsCount = datas.goodsNumber;
        // goodsPrice is parsed here without an emptiness check, while the display below checks it
        // first.
        goodsPrice = Double.parseDouble(datas.goodsPrice);
        Glide.with(this).load("https://oss.shop.example/" + datas.goodsPic)
                .apply(new RequestOptions().placeholder(R.mipmap.img_default)).into(itemOrderDetailPic);
        itemOrderDetailName.setText(datas.goodsName);
        itemChlidNum.setText(datas.goodsNumber+"");
        tvName.setText(datas.bussName);

        if (!TextUtils.isEmpty(datas.goodsSpec))
            itemOrderDetailSpec.setText("规格:" + datas.goodsSpec);
        if (!TextUtils.isEmpty(datas.goodsPrice)) {
            String price = new DecimalFormat("0.00").format(Double.valueOf(datas.goodsPrice));
            itemOrderDetailPrice.setText("¥" + price);
        }


        // Any isInvoice value other than "0" shows the invoice section; submitPay uses the same
        // test.
        if (datas.isInvoice.equals("0")) {
            llInvoice.setVisibility(View.GONE);
        } else {
            llInvoice.setVisibility(View.VISIBLE);
        }
        mTimeAdapter = new OrderSelectDateAdapter(this, R.layout.item_order_select_date);


        // The first calculation runs with no coupon, red packet or discount, so it shows the plain
        // goods total.
        calculateMoney(); //计算总价

    }


    /**
     * 计算商品总价
     */
    private void calculateMoney() {
        // Example: price 10.00 and 3 items give allPrice 30; with subMoney 0, totalMoney is 30.
        allPrice = goodsPrice * goodsCount;
        // Keeps the serialized goods quantity equal to the chosen count before submitPay sends
        // detail.
        datas.detail.goodsNumber = goodsCount + "";
        DecimalFormat decimal = new DecimalFormat("#####0.00");
        cutProfitMoney = decimal.format(Double.parseDouble(datas.cutProfitMoney) * goodsCount);
        itemOrderDetailNum.setText("赚¥" + cutProfitMoney);

        totalMoney = allPrice - subMoney; //总价-满减
        tvTotalMoney.setText(sDecimal.format(totalMoney));
        // With coupon 5 and an enabled red packet of 8, needMoney is 30 - 5 - 8 = 17, so the
        // packet is used in full and 17.00 is shown.
        Double needMoney = totalMoney - platSubMoney - (isRedPacketPay ? redPacketMoney : 0);
        if (needMoney > 0) {
            needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0;
            tvNeedMoney.setText(sDecimal.format((needMoney)));
        } else {
            // With a red packet of 40 instead, needMoney is -15, so only 30 - 5 = 25 of the packet
            // is applied and 0.00 is shown.
            needRedPacketMoney = isRedPacketPay ? totalMoney - platSubMoney : 0;
            tvNeedMoney.setText("0.00");
        }
        if (isRedPacketPay) {
            //拿红包抵扣
            dikou.setText("已抵扣 ¥" + sDecimal.format(needRedPacketMoney));
        } else {
            dikou.setText("");
        }
    }

    /**
     * 创建订单
     */
    private void submitPay() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("earnId", datas.earnId);
        map.put("cutProfitMoney", cutProfitMoney);
        map.put("userName", mLoginData.userName);
        map.put("phone", tvUserPhone.getText().toString().trim());
        map.put("goodsAddress", "");
        map.put("platSubMoney", platSubMoney + "");
        map.put("userCouponId", couponId);
        // Invoice fields are always put, as empty strings when invoices are off or the switch is
        // closed.
        if (datas.isInvoice.equals("0")) {
            map.put("invoiceNumber", "");
            map.put("invoiceHead", "");
        } else {
            if (svInvoice.isOpened()) {
                String head = tvInvoiceHead.getText().toString();
                String number = tvInvoiceNumber.getText().toString();
                // Submission stops with a message only when both head and number are empty; no
                // request is sent.
                if (TextUtils.isEmpty(head) && TextUtils.isEmpty(number)) {
                    showMessage("请填写发票信息");
                    return;
                } else {
                    // A head without a number is sent as head only, which matches the invoice type
                    // whose number field getInvoice clears.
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

        map.put("remak", etRemarks.getText().toString());
        // goodsMoney and allMoney are both the goods total minus subMoney, formatted to two
        // decimals.
        map.put("goodsMoney", sDecimal.format(allPrice - subMoney));
        map.put("allMoney", sDecimal.format(totalMoney)); //总金额
        map.put("subMoney", sDecimal.format(subMoney)); //满减
        map.put("goods", new Gson().toJson(datas.detail));
        if (datas.originPrice != null && !datas.originPrice.equals("0")) {
            Double useCouCount = Double.valueOf(datas.originPrice);
            int canGoodsCount = goodsCount;
        }

        // Sent as Java's plain double text, e.g. 30.0, not with sDecimal.
        map.put("originPrice", allPrice + "");
        map.put("redPacketMoney", sDecimal.format(needRedPacketMoney));
        // With no red packet limit the return amount is just the total minus the coupon. Otherwise
        // it repeats the calculateMoney formula and sends "0" when that result is zero or below.
        if (redPacketMoney == 0) {
            map.put("returnMoney", sDecimal.format(totalMoney - platSubMoney));
        } else {
            Double returnMoney = totalMoney - platSubMoney - (isRedPacketPay ? redPacketMoney : 0);
            if (returnMoney > 0)
                map.put("returnMoney", sDecimal.format(returnMoney));
            else
                map.put("returnMoney", "0");
        }

        map.put("isActivity", isActivity);
        Log.d(TAG, "submitPay: " + map.toString());
        APIWrapper.getInstance().earnReservationOrder(map)
                .compose(HttpSubscriber.<submitPayData>applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData data) {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                        // The branch is chosen by parsing the amount shown in tvNeedMoney, so it
                        // follows the last calculateMoney result, not the server reply.
                        if (Double.valueOf(tvNeedMoney.getText().toString()) > 0) {
                            //只拿红包抵扣一部分
                            showMessage("提交订单成功，可在订单中查看");
                            // The pay screen gets the server's payMoney, formatted to two
                            // decimals, together with the new order id.
                            String price = sDecimal.format(Double.valueOf(data.payMoney));
                            Intent intent = new Intent(getAty(), PayActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", data.orderKid);
                            intent.putExtra("state", price);
                            startActivity(intent);
                            finish();
                        } else {
                            //直接去订单
                            showMessage("提交订单成功，可在订单中查看");
                            finish();
                        }

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        showMessage(ex.getMessage());
                    }
                }));
    }


    /**
     * 获取红包使用的额度
     */
    private void getRedPacketPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(map)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {
                        // Only a positive limit is stored. The totals use it the next time
                        // calculateMoney runs, for example when the red packet switch is toggled.
                        if (Double.parseDouble(data.redPacket) > 0) { //红包使用的额度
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getInvoiceInfo(map)
                .compose(HttpSubscriber.<SubInvoiceData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {
                        // With no saved invoice the row is hidden and the switch is left as it
                        // was; with one, the switch is opened and its data filled in.
                        if (data.invoiceInfo == null) {
                            rlInvoice.setVisibility(View.GONE);
                        } else {
                            svInvoice.setOpened(true);
                            rlInvoice.setVisibility(View.VISIBLE);
                            // Type "1" clears and hides the number so that submitPay later sends
                            // the head only.
                            if (data.invoiceInfo.invoiceType.equals("1")) {
                                tvInvoiceNumber.setText("");
                                tvInvoiceNumber.setVisibility(View.GONE); //隐藏 不显示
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
     * 获取默认配送地址
     */
    private void getSendPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getDefaultAddress(map)
                .compose(HttpSubscriber.<DefaultAddressData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData data) {
                        // A non-empty area fills the phone field and the coordinates; only the
                        // other cases recompute the total.
                        if (!TextUtils.isEmpty(data.area)) {
                            tvUserPhone.setText(data.telephone);
                            mLat = data.ulat;
                            mLng = data.ulng;
                        } else {
                            calculateMoney(); //计算总价
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // The error whose message contains the add-address text falls back to the
                        // cached location when one exists. Other errors are shown, and both paths
                        // recompute the total.
                        if (e.getMessage().contains("请先添加地址")) {
                            //使用当前  经纬度
                            if (AppDiskCache.getLocation() != null) {
                                mLat = AppDiskCache.getLocation().lat;
                                mLng = AppDiskCache.getLocation().log;
                            }
                        } else {
                            showMessage(e.getMessage());
                        }
                        calculateMoney(); //计算总价
                    }
                }));
    }


    @OnClick({R.id.item_chlid_reduce, R.id.item_chlid_add,
            R.id.submit_rl_coupon,
            R.id.submit_rl_invoice,
            R.id.submit_sv_invoice, R.id.submit_sv_red_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_rl_coupon:
                // The coupon screen gets the business id, order type "2" and the current goods
                // total, and its result arrives in onActivityResult.
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("bussId", datas.bussId);
                intent.putExtra("orderType", "2");
                intent.putExtra("allPrice", allPrice);
                startActivityForResult(intent, 10000);
                break;
            //发票
            case R.id.submit_rl_invoice:
                startAct(this, InvoiceLvActivity.class, "select");
                break;
            //勾选是否要发票
            case R.id.submit_sv_invoice:
                // The row follows the switch state as read during the click.
                if (svInvoice.isOpened()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                } else {
                    rlInvoice.setVisibility(View.GONE);
                }
                break;
            case R.id.submit_sv_red_packet:
                //拿红包抵扣
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();

                break;
            //选择数量
            case R.id.item_chlid_add:
                goodsCount++;
                itemChlidNum.setText(goodsCount + "");
                calculateMoney();
                break;
            case R.id.item_chlid_reduce:
                // Quantity never drops below 1; a tap at 1 changes nothing.
                if (goodsCount > 1) {
                    goodsCount--;
                    calculateMoney();
                    itemChlidNum.setText(goodsCount + "");
                }
                break;
        }
    }

    /**
     * 拿优惠券抵扣 显示抵扣的金额
     *
     * @param requestCode
     * @param resultCode
     * @param data        - submoney - 抵扣金额   - couponId - 使用了的优惠券id
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any result with data sets the coupon and
        // any result without data clears it, e.g. 12.5 shows "-¥12.5" and sets platSubMoney to
        // 12.5.
        if (data != null) {
            couponPrice.setText("-¥" + data.getDoubleExtra("submoney", 0));
            platSubMoney = data.getDoubleExtra("submoney", 0);
            couponId = data.getStringExtra("couponId");
            calculateMoney();
        } else {
            couponPrice.setText("选择可用优惠券");
            platSubMoney = 0d;
            couponId = "";
            calculateMoney();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
