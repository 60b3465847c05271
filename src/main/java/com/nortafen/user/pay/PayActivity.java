/*
 * Pays for an order or charge that is passed in through the intent. initView reads the id, type
 * and amount from the extras, copies them into static App fields and shows the amount. The pay
 * button picks an endpoint by type and then starts the client payment that matches the checked
 * method. Types "1" and "3" go through newPayOrde, type "2" goes through paymentMoney, and any
 * other type does nothing. The screen listens on EventBus and closes on a COURSE_PAY event.
 */
package com.nortafen.user.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.pay.entity.PayData;
import com.nortafen.user.utils.BCPayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends CommonActivity {

    String id = "";//充值的id
    /**
     * The amount, read from the extra named state and shown with a ¥ prefix.
     */
    String money;
    @BindView(R.id.pay_cb_aliPay)
    CheckBox payCbAliPay;
    @BindView(R.id.pay_cb_wx)
    CheckBox payCbWx;
    /**
     * Set on each pay press, then handed to the helper that sends the request.
     */
    String payMethod;
    String type;
    String userRechargeId;
    private LoginData loginData = new LoginData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @BindView(R.id.pay_tv_money)
    TextView payTvMoney;

    private void initView() {
        // All three extras are read without defaults, so a missing key leaves its field null.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        type = bundle.getString("type");
        money = bundle.getString("state");

        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }

        // Copied into App before any payment starts, so these values are set even if the user
        // leaves without paying.
        App.orderId = id;
        App.orderMoney = money;
        App.lifeType = type;
        payTvMoney.setText("¥" + money);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.COURSE_PAY) {//支付完成
            finish();
        }
    }

    @OnClick({R.id.pay_ll_aliPay, R.id.pay_ll_wx, R.id.pay_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_ll_aliPay:
                payCbAliPay.setChecked(true);
                payCbWx.setChecked(false);
                break;
            case R.id.pay_ll_wx:
                payCbWx.setChecked(true);
                payCbAliPay.setChecked(false);
                break;
            case R.id.pay_btn_pay:
                // Example: type "3" with the payCbWx box checked sends userId, payMethod "2" and
                // orderNumber set to id.
                if (type.equals("1") || type.equals("3")) {//手机充值和水电费充值
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", String.valueOf(loginData.userId));
                    if (payCbWx.isChecked()) {
                        payMethod = "2";
                    } else {
                        payMethod = "1";
                    }
                    map.put("payMethod", payMethod);
                    map.put("orderNumber", id);
                    // payMethod is passed as an argument, so the response handler reads the value
                    // from this press.
                    submitDirecOrder(map,payMethod);
                } else if (type.equals("2")) {
                    // Only the type "2" path sets App.rechargeType, and it sets it to "4". The
                    // other paths leave it unchanged.
                    App.rechargeType = "4";
                    Map<String, String> map = new HashMap<>();
                    map.put("id", id);
                    map.put("userId", String.valueOf(loginData.userId));
                    if (payCbWx.isChecked()) {
                        payMethod = "2";
                    } else {
                        payMethod = "1";
                    }
                    // This endpoint takes the method under payType and also receives the amount.
                    // The other endpoint gets payMethod and no amount.
                    map.put("payType", payMethod);
                    map.put("money", money);
                    paymentMoney(map,payMethod);
                }
                break;
        }
    }

    /**
     * On success, the payForWeiXin path receives the prepay fields, and the payForALiPay path
     * receives the pay string with two empty ids.
     */
    private void paymentMoney(Map<String,String> map,String payMethod) {
        APIWrapper.getInstance().paymentMoney(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber(
                        new HttpSuccessListener<PayData>() {
                            @Override
                            public void success(PayData data) {
                                if (payMethod.equals("2")) {
                                    BCPayUtils.payForWeiXin(getAty(), data.appid, data.partnerid, data.prepayid, data.noncestr, data.timestamp, data.packageValue, data.sign);
                                } else {
                                    BCPayUtils.payForALiPay(getAty(), data.pay, "", "");
                                }
                            }
                        }
                ));
    }
    /**
     * Differs from paymentMoney only in the endpoint it calls.
     */
    private void submitDirecOrder(Map<String,String> map,String payMethod) {
        APIWrapper.getInstance().newPayOrde(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber(
                        new HttpSuccessListener<PayData>() {
                            @Override
                            public void success(PayData data) {
                                if (payMethod.equals("2")) {
                                    BCPayUtils.payForWeiXin(getAty(), data.appid, data.partnerid, data.prepayid, data.noncestr, data.timestamp, data.packageValue, data.sign);
                                } else {
                                    BCPayUtils.payForALiPay(getAty(), data.pay, "", "");
                                }

                            }
                        }
                ));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
