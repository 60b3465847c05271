/*
 * Pays for a recharge item passed in through the intent. initView sets the title and a type code
 * from the item and loads the cached login. The two method rows act as a radio pair. The pay
 * button copies the item into static App fields, sends the item, user and method to
 * getPhoneRecharge, and then starts the client payment that matches the method. The screen is
 * registered on EventBus and closes when a COURSE_PAY event arrives.
 */
package com.nortafen.user.pay;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;
import com.nortafen.user.utils.BCPayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarginPayActivity extends CommonActivity {


    @BindView(R.id.pay_cb_aliPay)
    CheckBox payCbAliPay;
    @BindView(R.id.pay_cb_wx)
    CheckBox payCbWx;
    /**
     * Set on each pay press: "2" when the payCbWx box is checked, and "1" otherwise, including
     * when neither box is checked.
     */
    String payMethod;
    String type = "";//充值类型

    private MobileItemInfoData data = new MobileItemInfoData();
    @BindView(R.id.title)
    TextView title;
    /**
     * Replaced by the cached login when one exists. Otherwise the default fields of a new
     * LoginData are sent with the order.
     */
    private LoginData loginData = new LoginData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Without intent data, data stays an empty item and type stays empty, and both are still
        // used by pay.
        if (getIntentData() != null) {
            data = (MobileItemInfoData) getIntentData();
            // The three type labels map to codes 1, 2 and 3, and only the third also copies
            // lifeType into App. Any other label leaves the title as it was and type empty.
            if (data.type.equals("手机")) {
                title.setText("话费充值");
                type = "1";
            } else if (data.type.equals("加油卡")) {
                title.setText("加油卡充值");
                type = "2";
            } else if (data.type.equals("水电费")) {
                title.setText("水电费充值");
                type = "3";
                App.lifeType = data.lifeType;
            }
        }
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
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
                pay();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.COURSE_PAY) {//支付完成
            finish();
        }
    }

    private void pay() {
        // These fields are written before the request is sent, so they are set even if the request
        // fails.
        App.rechargeType = type;
        //手机充值
        App.itemId = data.itemId;//加油卡或者水电费用
        App.payPrice = data.newPrice;
        App.rechargeAccount = data.mobileNo;//户号  电话 加油卡编号
        if (payCbWx.isChecked()) {
            payMethod = "2";
        } else {
            payMethod = "1";
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", data.mobileNo);//手机号
        map.put("itemId", data.itemId);//话费 编号
        map.put("rechargeAmount", data.OldPrice);//原价
        map.put("userName", loginData.phone);
        map.put("userId", String.valueOf(loginData.userId));
        map.put("isDiscount", data.isDiscount);//是否优惠
        map.put("preferentialAmount", data.newPrice);//优惠后支付价格
        map.put("payMethod", payMethod);
        map.put("type", type);
        // All three item types use this one endpoint. The type key tells them apart.
        APIWrapper.getInstance().getPhoneRecharge(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(
                        new HttpSuccessListener<PayData>() {
                            @Override
                            public void success(PayData data) {
                                // Inside success, data is the PayData response, which shadows the
                                // item field. A null or empty userRechargeId is stored as an empty
                                // string.
                                App.userRechargeId = TextUtils.isEmpty(data.userRechargeId) ? "" : data.userRechargeId;
                                // This reads the payMethod field, so it holds the value from this
                                // press unless another press changes it before the response
                                // arrives.
                                if (payMethod.equals("2")) {
                                    BCPayUtils.payForWeiXin(getAty(), data.appid, data.partnerid, data.prepayid, data.noncestr, data.timestamp, data.packageValue, data.sign);
                                } else {
                                    // payForALiPay also receives the recharge id and the user id,
                                    // while payForWeiXin receives only the prepay fields from the
                                    // response.
                                    BCPayUtils.payForALiPay(getAty(), data.pay, TextUtils.isEmpty(data.userRechargeId) ? "" : data.userRechargeId, String.valueOf(loginData.userId));
                                }

                            }
                        }
                ));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
