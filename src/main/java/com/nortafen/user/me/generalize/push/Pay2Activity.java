/*
 * Pays for a new promotion entry that arrives through the intent as a PushGeneralizeBean. Pressing
 * pay runs a strict chain: the bean's local images are uploaded and their returned names fill
 * images and listPic. next() then submits the entry and receives a record with an id and a price,
 * and paymentMoney asks the server for payment data for that record and hands it to the chosen
 * payment helper. The screen closes when a COURSE_PAY event arrives over EventBus; it registers
 * for events in onCreate and unregisters in onDestroy.
 */
package com.nortafen.user.me.generalize.push;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.generalize.detail.entity.GeneralizeDetailData;
import com.nortafen.user.me.generalize.push.entity.PushGeneralizeBean;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.pay.entity.PayData;
import com.nortafen.user.utils.BCPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Pay2Activity extends CommonActivity {

    @BindView(R.id.pay_tv_money)
    TextView payTvMoney;
    @BindView(R.id.pay_cb_aliPay)
    CheckBox payCbAliPay;
    @BindView(R.id.pay_cb_wx)
    CheckBox payCbWx;

    // 支付方式
    String payMethod;
    String id = "";

    private LoginData loginData = new LoginData();
    /**
     * Holds the entry being paid for; initView replaces it with the intent data when that data is
     * present.
     */
    private PushGeneralizeBean bean = new PushGeneralizeBean();

    private List<String> list = new ArrayList<>();
    String images = "";
    private String listPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay2);
        ButterKnife.bind(this);
        // Registers before any payment starts so that the COURSE_PAY event that closes this screen
        // can reach it; onDestroy balances this registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        if (getIntentData() != null) {
            bean = (PushGeneralizeBean) getIntentData();
            // Shows the amount with a ¥ prefix, so a money value of "30" displays as ¥30.
            payTvMoney.setText("¥" + bean.money);
        }
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.COURSE_PAY) {
            // Closes the screen on the COURSE_PAY event and ignores every other event key.
            finish();
        }
    }

    @OnClick({R.id.pay_ll_aliPay, R.id.pay_ll_wx, R.id.pay_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two rows act as a single choice: selecting one checks its box and unchecks the
            // other.
            case R.id.pay_ll_aliPay:
                payCbAliPay.setChecked(true);
                payCbWx.setChecked(false);
                break;
            case R.id.pay_ll_wx:
                payCbWx.setChecked(true);
                payCbAliPay.setChecked(false);
                break;
            case R.id.pay_btn_pay:
                // 每次提交前清空上次的图片，避免重复上传
                list.clear();
                images = "";
                for (ImageItem item : bean.listPic) {
                    list.add(item.path);
                }
                // Uploads all image paths in one multipart request; the entry is submitted only
                // from onNext, after the upload returns its names.
                HttpFactory.creatHttp(API.class, "http://upload.example:80/fileupload/")
                        .uploads(UploadUtils.getMultipartBodysForPath(list))
                        .compose(HttpSubscriber.applySchedulers())
                        .subscribe(new UploadSubscriber<List<String>>(this) {
                            @Override
                            public void onNext(List<String> strings) {
                                for (String string : strings) {
                                    // Appends each name followed by a comma, so names a and b give
                                    // "a,b,".
                                    images = images + string + ",";
                                }
                                listPic = strings.get(0);
                                // next() runs only after the names are joined, because it reads
                                // both images and listPic.
                                next();
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void next() {
        Map<String, String> map = new HashMap<>();
        map.put("waiterName", bean.waiterName);
        map.put("waiterType", bean.waiterType);
        map.put("waiterAddress", bean.waiterAddress);
        map.put("price", bean.price);
        map.put("listPic", listPic);
        // Drops the trailing comma added in onNext, so "a,b," becomes "a,b".
        map.put("picture", images.substring(0, images.length() - 1));
        map.put("remark", bean.remark);
        map.put("cityId", bean.cityId);
        map.put("regionId", bean.regionId);
        map.put("lat", bean.lat);
        map.put("lng", bean.lng);
        map.put("userId", String.valueOf(loginData.userId));
        // isPush decides which QR picture is sent. "1" sends personalPic with an empty
        // businessPic, "2" does the reverse, and any other value leaves both keys out of the map.
        if (bean.isPush.equals("1")) {
            map.put("personalPic", bean.personalPic);
            map.put("businessPic", "");
        } else if (bean.isPush.equals("2")) {
            map.put("personalPic", "");
            map.put("businessPic", bean.businessPic);
        }
        map.put("ifPayment", bean.ifPayment);
        map.put("money", bean.price);
        map.put("phone", bean.phone);
        map.put("phoneName", bean.phoneName);
        APIWrapper.getInstance().addWaiterBusiness(map)
                .compose(HttpSubscriber.<GeneralizeDetailData>applySchedulers(Pay2Activity.this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<GeneralizeDetailData>() {
                    @Override
                    public void success(GeneralizeDetailData generalizeDetailData) {
                        // Saves the order id, the amount and the fixed type codes "2" and "4" in
                        // static App fields, where they outlive this activity.
                        App.orderId = generalizeDetailData.id;
                        App.orderMoney = generalizeDetailData.price;
                        App.lifeType = "2";
                        App.rechargeType = "4";
                        Map<String, String> map = new HashMap<>();
                        map.put("id", generalizeDetailData.id);
                        map.put("userId", String.valueOf(loginData.userId));
                        // payType "2" is chosen only when the WeiXin box is checked; any other
                        // state, including neither box checked, falls back to "1".
                        if (payCbWx.isChecked()) {
                            payMethod = "2";
                        } else {
                            payMethod = "1";
                        }
                        map.put("payType", payMethod);
                        map.put("money", generalizeDetailData.price);
                        paymentMoney(map, payMethod);
                    }
                }));
    }

    private void paymentMoney(Map<String, String> map, final String payMethod) {
        APIWrapper.getInstance().paymentMoney(map)
                .compose(HttpSubscriber.<PayData>applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<PayData>() {
                    @Override
                    public void success(PayData payData) {
                        // The same payMethod string picks the client helper: "2" passes the WeiXin
                        // prepay fields, and any other value passes the pay string to the ALiPay
                        // helper.
                        if (payMethod.equals("2")) {
                            BCPayUtils.payForWeiXin(getAty(),payData.appid, payData.partnerid, payData.prepayid, payData.noncestr, payData.timestamp, payData.packageValue, payData.sign);
                        } else {
                            BCPayUtils.payForALiPay(getAty(), payData.pay,"","");
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the bus no longer holds
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
