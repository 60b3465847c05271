/*
 * Final step of binding a bank card: it sends an SMS code to the logged-in user's phone, checks
 * the code the user types, then binds the card using the holder name, number and bank id from the
 * intent. The calls form a chain: checkCodeMsg calls bind only when the server confirms the code.
 * bind, on success, posts CARDCODE_NUMBER on EventBus so AddCardActivity closes, then finishes
 * this screen. After a code is sent, a 59-second countdown keeps the send-code view disabled and
 * relabeled each second until it ends.
 */
package com.nortafen.user.me.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCTimeCount;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.EditUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CardCodeActivity extends CommonActivity implements BCTimeCount.TimeCountListener {

    @BindView(R.id.card_code_tv_phone)
    TextView tvPhone;
    @BindView(R.id.card_code_et_code)
    EditText etCode;
    @BindView(R.id.card_code_tv_code)
    TextView tvCode;

    //短信验证倒计时
    private BCTimeCount mTimeCount;
    /**
     * Replaced by the cached login in initView when one exists; otherwise this empty instance is
     * what getCode, checkCodeMsg and bind read.
     */
    private LoginData mLoginData = new LoginData();
    private String userName;
    private String cardNumber;
    private String cardTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_code);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
            String phone = mLoginData.phone;
            // Keeps the first three characters and indexes 7 to 10, so 12345678901 is shown as
            // 123****8901. The phone must have at least 11 characters.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tvPhone.setText("当前验证手机号为" + maskedPhone);
        }
        // Runs 59 seconds with a tick every second; it is created here but started only after a
        // code is sent.
        mTimeCount = BCTimeCount.create(59 * 1000, 1000).setListener(this);
        etCode.setFilters(new InputFilter[]{new EditUtils(this)});
        // Reads the string extras that AddCardActivity put into the intent.
        userName = (String) getIntent().getSerializableExtra("userName");
        cardNumber = (String) getIntent().getSerializableExtra("cardNumber");
        cardTypeId = (String) getIntent().getSerializableExtra("cardTypeId");
    }

    @OnClick({R.id.card_code_tv_code, R.id.card_code_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_code_tv_code:
                getCode();
                break;
            case R.id.card_code_btn_ok:
                checkCodeMsg();
                break;
            default:
        }
    }

    /**
     * An empty code stops before any request. A false answer from the server does nothing.
     */
    private void checkCodeMsg() {
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            showMessage("请输入验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", mLoginData.phone);
        map.put("code", etCode.getText().toString());
        APIWrapper.getInstance().checkCodeMsg(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            bind();
                        }
                    }
                }));
    }

    private void bind() {
        Map<String, String> map = new HashMap<>();
        // userId is sent as a string because this map holds only strings.
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("cardTypeId", cardTypeId);
        map.put("cardNumber", cardNumber);
        map.put("name", userName);
        APIWrapper.getInstance().bindBank(map).compose(HttpSubscriber.<Boolean>applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            showMessage("绑定银行卡成功");
                            // Posted before finish so AddCardActivity, still registered, closes as
                            // well.
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.CARDCODE_NUMBER));
                            finish();
                        }
                    }
                }));
    }

    /**
     * The countdown starts only when the server reports that the code was sent; a failure leaves
     * the view clickable.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", mLoginData.phone);
        APIWrapper.getInstance().getMobileCode(map).compose(HttpSubscriber.<Boolean>applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            mTimeCount.start();
                            showMessage("获取成功，请注意查收");
                        } else showMessage("获取失败");
                    }
                }));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvCode.setEnabled(false);
        tvCode.setText(getString(R.string.time_count, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // Re-enables the view and restores its label so another code can be requested.
        tvCode.setEnabled(true);
        tvCode.setText(getString(R.string.btn_get_verify));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown when the screen is destroyed; the null check covers a countdown
        // that was never created.
        if (mTimeCount != null) {
            mTimeCount.destroy();
        }
    }
}
