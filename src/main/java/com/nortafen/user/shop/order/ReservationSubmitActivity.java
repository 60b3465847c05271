/*
 * Builds the confirmation screen for a reservation order at one business and submits it. onCreate
 * reads the order passed in, takes the user from the disk cache, then starts the red-packet
 * balance query and the cart query. A cart reply fills the list, replaces allPrice and chains into
 * the discount query, whose reply runs calculateMoney. The price fields are state shared by the
 * discount reply, the red-packet switch and the coupon result. Each of these feeds back through
 * calculateMoney before submitPay reads the fields.
 */
package com.nortafen.user.shop.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.CouponActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.register.AgreeActivity;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.shop.order.adapter.SubmitNewAdapter;
import com.nortafen.user.shop.order.entity.SubInvoiceData;
import com.nortafen.user.shop.order.entity.SubMoneyData;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.order.entity.submitPayData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.OnItemCallBack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppressed because several TextViews get text built by joining a currency sign or a Chinese
 * label with a formatted number.
 */
@SuppressLint("SetTextI18n")
public class ReservationSubmitActivity extends CommonActivity {

    @BindView(R.id.reservation_submit_et_remark)
    EditText etRemarks;
    @BindView(R.id.reservation_submit_tv_name)
    TextView tvName;
    @BindView(R.id.reservation_submit_tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.reservation_submit_tv_sub)
    TextView tvSubMoney;
    @BindView(R.id.reservation_submit_rv_list)
    RecyclerView rvList;
    @BindView(R.id.reservation_submit_tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.reservation_submit_tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.reservation_submit_rl_red_packet)
    RelativeLayout rlRedPacket;
    @BindView(R.id.reservation_submit_rl_sub)
    RelativeLayout rlSubMoney;
    @BindView(R.id.reservation_submit_cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.reservation_submit_sv_red_packet)
    SwitchView svRedPacket;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    /**
     * Filled from the discount reply's inviteAccount and checked as a mobile number before
     * submitting.
     */
    @BindView(R.id.telphone_info)
    EditText telphoneInfo;

    /**
     * Shows the cart lines; its item callback reloads the cart through findUserShopCar.
     */
    private SubmitNewAdapter adapter;
    /**
     * Replaced by the cached login when there is one; otherwise this default object's userId goes
     * into every request.
     */
    private LoginData mLoginData = new LoginData();

    /**
     * Sent unchanged with the order; getSubMoney sets it to "1" only when the returned discount is
     * above zero.
     */
    private String isActivity = "0"; // 1有活动优惠;0没有活动优惠
    private boolean isRedPacketPay; // 是否使用红包余额
    private double redPacketMoney; // 红包余额
    private double subMoney; // 活动优惠金额
    /**
     * Kept equal to allPrice minus subMoney by calculateMoney, and sent as allMoney.
     */
    private double totalMoney; // 订单总金额（减去活动优惠）
    private double allPrice; // 订单总金额（未减去活动优惠）
    /**
     * Red-packet amount actually applied: the whole balance when it does not cover the order,
     * otherwise only what is left after the coupon; zero while the switch is off.
     */
    private double needRedPacketMoney; // 实际花费红包余额

    /**
     * Every amount shown or sent through it gets two decimals, so 12.5 becomes "12.50".
     */
    private static final DecimalFormat sDecimal = new DecimalFormat("0.00");

    /**
     * Order passed in with the intent; formatShopCar later replaces its shopCarDetails with the
     * reservable cart lines.
     */
    SubmitOrderData mSubmitOrderData = new SubmitOrderData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_submit);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        findUserShopCar();
    }

    /**
     * Set from the coupon screen's result and reset to 0 when that screen returns no data.
     */
    private double platSubMoney;// 优惠券使用的金额
    /**
     * Kept from the discount reply so the available-coupon text can be restored when a coupon pick
     * is cancelled.
     */
    private int couponCount;
    /**
     * Sent as userCouponId; empty means no coupon is chosen.
     */
    private String couponId = "";

    private void initView() {
        // Without intent data the default SubmitOrderData is kept.
        if (getIntentData() != null) {
            mSubmitOrderData = (SubmitOrderData) getIntentData();
        }
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin(); // 获取用户
        }

        adapter = new SubmitNewAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemCallBack(new OnItemCallBack<Object>() { // 重新查询数据
            @Override
            public void onRvOperaCallBack(Object data) {
                findUserShopCar();
            }
        });
        tvName.setText(mSubmitOrderData.bussName); // 商家名称
        // Seeds allPrice from the passed total so there is a base before the cart reply replaces
        // it.
        allPrice = Double.parseDouble(mSubmitOrderData.allPayMoney);

        getRedPacketPrice(); // 查询红包余额
    }

    /**
     * 购物车列表数据
     */
    private void findUserShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", mSubmitOrderData.bussId);
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData data) {
                        adapter.setData(data.list);
                        // The server total replaces the value from the intent, and the discount is
                        // queried against this same total so the two stay consistent.
                        allPrice = data.allPayMoney;

                        getSubMoney(mSubmitOrderData.bussId, String.valueOf(data.allPayMoney)); // 查询满减信息

                        // Rebuilt on every reload so the goods submitted match the latest cart.
                        formatShopCar(data.list);
                    }
                }));
    }

    /**
     * 格式化订单商品数据
     */
    private void formatShopCar(List<ShopGoodsBuyCarData> data) {
        // Only lines whose isBespeak equals "1" are kept, so other goods are left out of the order
        // even though the adapter shows the full list.
        List<SubmitGoodsData> submitGoodsDataList = new ArrayList<>();
        for (ShopGoodsBuyCarData shopCarDetail : data) {
            if (shopCarDetail.isBespeak.equals("1")) {
                submitGoodsDataList.add(new SubmitGoodsData("" + shopCarDetail.goodsId, shopCarDetail.goodsName,
                        shopCarDetail.headPic, shopCarDetail.unit, shopCarDetail.goodsNumber,
                        shopCarDetail.goodsPrice, shopCarDetail.originPrice, shopCarDetail.goodsSpec,
                        shopCarDetail.isFree, shopCarDetail.isBespeak, shopCarDetail.isNoReasonReturn,
                        shopCarDetail.isHomeInstallation));
            }
        }
        mSubmitOrderData.shopCarDetails = submitGoodsDataList;
    }

    /**
     * Runs on the main thread so the reload can touch views; events with any other key are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData event) {
        if (event.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR) { // 购物车添加事件
            findUserShopCar();
        }
    }

    /**
     * 查询红包金额
     */
    private void getRedPacketPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().getRedPacketPrice(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubInvoiceData>() {
                    @Override
                    public void success(SubInvoiceData data) {
                        // A balance of zero or less hides the row and leaves redPacketMoney
                        // unchanged.
                        if (Double.parseDouble(data.redPacket) > 0) {
                            rlRedPacket.setVisibility(View.VISIBLE);
                            redPacketMoney = Double.parseDouble(data.redPacket);
                            tvRedPacket.setText(getString(R.string.red_packet, sDecimal.format(redPacketMoney)));
                        } else {
                            rlRedPacket.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 满减金额
     */
    private void getSubMoney(String bussId, String allPayMoney) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", bussId);
        map.put("money", allPayMoney);
        // The coupon screen is given the same order type "2", so discounts and coupons are looked
        // up for the same kind of order.
        map.put("orderType", "2");
        APIWrapper.getInstance().getDiscountAmount(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SubMoneyData>() {
                    @Override
                    public void success(SubMoneyData data) {
                        double subMoney = Double.parseDouble(data.subMoney);
                        if (subMoney > 0) {
                            isActivity = "1";
                            rlSubMoney.setVisibility(View.VISIBLE);
                            tvSubMoney.setText("- ¥" + sDecimal.format(subMoney));
                            // Qualified with the activity because the local subMoney above hides
                            // the field.
                            ReservationSubmitActivity.this.subMoney = Double.parseDouble(data.subMoney);
                        } else {
                            rlSubMoney.setVisibility(View.GONE);
                            isActivity = "0";
                            tvSubMoney.setText("¥ 0.00");
                            ReservationSubmitActivity.this.subMoney = 0;
                        }
                        // Puts the cursor at the end of the prefilled number; the length call runs
                        // only when the account is not null.
                        telphoneInfo.setText(data.inviteAccount);
                        if (data.inviteAccount != null) {
                            telphoneInfo.setSelection(data.inviteAccount.length());
                        }
                        // Recalculated here because subMoney has just changed.
                        calculateMoney(); // 计算金额

                        couponCount = data.userCouponCount;
                        if (data.userCouponCount > 0) {
                            couponPrice.setText(data.userCouponCount + "张可用");
                        } else {
                            couponPrice.setText("暂无可用优惠券");
                        }
                    }
                }));
    }

    /**
     * 计算金额
     */
    private void calculateMoney() {
        // Example: allPrice 100 and subMoney 10 give totalMoney 90; with a 5 coupon and a 20
        // balance switched on, needMoney is 65 and needRedPacketMoney 20.
        totalMoney = allPrice - subMoney;
        tvTotalMoney.setText("¥" + sDecimal.format(totalMoney));
        Double needMoney; // 需付金额
        needMoney = totalMoney - platSubMoney - (isRedPacketPay ? redPacketMoney : 0);

        // When coupon plus balance cover the order, the balance pays only the rest: totalMoney 90,
        // coupon 5 and balance 100 give needMoney -15, so needRedPacketMoney becomes 85 and 0.00
        // is shown.
        if (needMoney > 0) {
            needRedPacketMoney = isRedPacketPay ? redPacketMoney : 0; // 红包余额支付金额
            // The bare number, with no currency sign, matters because submitPay parses this text
            // back to decide whether payment is needed.
            tvNeedMoney.setText(sDecimal.format(needMoney));
        } else {
            needRedPacketMoney = isRedPacketPay ? totalMoney - platSubMoney : 0;
            tvNeedMoney.setText("0.00");
        }
    }

    /**
     * 提交预约订单
     */
    private void submitPay() {
        // Both phone checks run before any request; an empty field and a non-mobile number each
        // stop submission with their own message.
        if (telphoneInfo.getText().toString().trim().equals("")) {
            showMessage("请输入联系方式");
            return;
        }
        if (!CommonUtils.isMobileExact(telphoneInfo.getText().toString().trim())) {
            showMessage("请输入正确的手机号，方便商家与您取得联系");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", mSubmitOrderData.bussId);
        map.put("bussName", mSubmitOrderData.bussName);
        map.put("remark", etRemarks.getText().toString());
        // allMoney and goodsMoney both hold allPrice minus the discount; the coupon and the red
        // packet are sent separately.
        map.put("allMoney", sDecimal.format(totalMoney)); // 总金额（已减去满减）
        map.put("goodsMoney", sDecimal.format(allPrice - subMoney)); // 商品金额（已减去满减）
        map.put("goods", new Gson().toJson(mSubmitOrderData.shopCarDetails)); // 购买商品信息
        map.put("username", "");
        // Joined with a string, so the coupon amount goes out in default double form such as 5.0,
        // not with two decimals.
        map.put("platSubMoney", platSubMoney + ""); //优惠券满减
        map.put("userCouponId", couponId);
        map.put("subMoney", sDecimal.format(subMoney)); // 满减
        map.put("goodsAddress", "");
        // Sums originPrice times quantity over the reservable lines and skips lines with no
        // originPrice; 12.5 x 2 plus 10 x 1 gives 35.0, sent unformatted.
        double priceOriginTotalPrice = 0;
        for (int i = 0; i < mSubmitOrderData.shopCarDetails.size(); i++) {
            if (mSubmitOrderData.shopCarDetails.get(i).originPrice != null) {
                priceOriginTotalPrice += Double.valueOf(mSubmitOrderData.shopCarDetails.get(i).originPrice) * mSubmitOrderData.shopCarDetails.get(i).goodsNumber;
            }
        }
        map.put("originPrice", priceOriginTotalPrice + "");//商品原价总额
        map.put("phone", telphoneInfo.getText().toString().trim());//手机号码
        map.put("redPacketMoney", sDecimal.format(needRedPacketMoney)); // 红包余额金额

        // With no balance applied this is totalMoney minus the coupon; with a balance the full
        // redPacketMoney is also taken off, floored at "0", e.g. 90 - 5 - 20 = 65.00.
        if (needRedPacketMoney == 0) { // 没有用到红包余额
            map.put("returnMoney", sDecimal.format(totalMoney - platSubMoney));
        } else { // 用到了红包余额
            Double money = totalMoney - platSubMoney - redPacketMoney;
            if (money > 0) { // 订单总金额 - 红包余额
                map.put("returnMoney", sDecimal.format(money));
            } else {
                map.put("returnMoney", "0");
            }
        }
        map.put("isActivity", isActivity); // 1有活动优惠;0没有活动优惠
        map.put("flag", "1"); // 预约
        APIWrapper.getInstance().reservationOrder(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<submitPayData>() {
                    @Override
                    public void success(submitPayData data) {
                        // Other screens listening for this event on the bus reload their cart.
                        EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR)); // 通知购物车刷新
                        // Reads the displayed amount, so the choice follows the last
                        // calculateMoney run rather than the server's payMoney.
                        if (Double.valueOf(tvNeedMoney.getText().toString()) > 0) { // 需要支付金额大于0
                            showMessage("提交订单成功，可在订单中查看");
                            // The server's payMoney, with two decimals, goes to PayActivity as
                            // "state" together with the order id and type "3"; this screen then
                            // closes.
                            String state = sDecimal.format(Double.valueOf(data.payMoney));
                            Intent intent = new Intent(ReservationSubmitActivity.this, PayActivity.class);
                            intent.putExtra("type", "3");
                            intent.putExtra("id", data.orderKid);
                            intent.putExtra("state", state);
                            startActivity(intent);
                            finish();
                        } else { // 需要支付金额小于等于0
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR)); // 通知购物车刷新
                            showMessage("提交订单成功，可在订单中查看");
                            finish();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                }));
    }

    @OnClick({R.id.reservation_submit_tv_protocol, R.id.reservation_submit_tv_submit, R.id.reservation_submit_sv_red_packet, R.id.submit_rl_coupon})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.reservation_submit_tv_protocol:
                startAct(getAty(), AgreeActivity.class, "3");
                break;
            case R.id.reservation_submit_tv_submit:
                // Submitting needs the agreement box ticked; the protocol link opens AgreeActivity
                // with "3".
                if (!cbAgree.isChecked()) {
                    showMessage("请先同意淘瞬达在线购买服务用户协议");
                    return;
                }
                submitPay();
                break;
            case R.id.reservation_submit_sv_red_packet: // 是否使用红包
                // Reads the switch after it has toggled, then recalculates so needMoney and
                // needRedPacketMoney follow the new state.
                isRedPacketPay = svRedPacket.isOpened();
                calculateMoney();
                break;
            case R.id.submit_rl_coupon: // 优惠券
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("bussId", mSubmitOrderData.bussId);
                intent.putExtra("orderType", "2");
                // The coupon screen gets allPrice without the discount taken off; its answer comes
                // back to onActivityResult.
                intent.putExtra("allPrice", allPrice);
                startActivityForResult(intent, 10000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent counts as a coupon pick, whatever the request or result code, and
        // its amount is shown in raw double form such as -¥5.0; a null Intent clears the coupon.
        if (data != null) {
            couponPrice.setText("-¥" + data.getDoubleExtra("submoney", 0));
            platSubMoney = data.getDoubleExtra("submoney", 0); //优惠券满减金额
            couponId = data.getStringExtra("couponId");
            calculateMoney();
        } else {
            couponPrice.setText(couponCount + "张可用");
            platSubMoney = 0; //优惠券满减金额
            couponId = "";
            calculateMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
