/*
 * Shows the logged-in phone number masked and read-only, and lets the user request a verification
 * code and submit it. Clicks on the code view and the next button go to the presenter created in
 * initView. Through ChangePhone1View, the activity provides getPhone and getCode for reading
 * input, timeChange and timeBtnSelect for the code button's countdown, and startToNextActivity to
 * move on. ButterKnife.bind must run before initView, because initView writes into bound views.
 */
package com.nortafen.user.me.changePhone;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.changePhone.present.ChangePhone1Present;
import com.nortafen.user.me.changePhone.present.impl.ChangePhone1PresentImpl;
import com.nortafen.user.me.changePhone.view.ChangePhone1View;
import com.nortafen.user.utils.EditUtils;

/**
 * 修改手机号1
 */
public class ChangePhone1Activity extends CommonActivity implements ChangePhone1View {
    @BindView(R.id.change_phone_et_phone)
    EditText changePhoneEtPhone;
    @BindView(R.id.change_phone_et_code)
    EditText changePhoneEtCode;
    @BindView(R.id.change_phone_tv_code)
    TextView changePhoneTvCode;
    private ChangePhone1Present mPresent;
    private LoginData loginData = new LoginData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone1);
        ButterKnife.bind(this);
        // The phone field is display-only: it can take neither focus nor edits, so it just shows
        // the masked number.
        changePhoneEtPhone.setFocusable(false);
        changePhoneEtPhone.setEnabled(false);
        initView();
        // Both fields get EditUtils as their only filter. It is set after initView, so the masked
        // text written there is not passed through it.
        changePhoneEtCode.setFilters(new InputFilter[]{new EditUtils(this)});
        changePhoneEtPhone.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    private void initView() {
        // Uses the cached login if there is one; otherwise it keeps the default instance created
        // with the field.
        if (null != AppDiskCache.getLogin()) {
            loginData = AppDiskCache.getLogin();
        }
        String phone = loginData.phone;
        // mask the middle four digits of the phone number
        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        changePhoneEtPhone.setText(maskedPhone);
        mPresent = new ChangePhone1PresentImpl(this);
    }



    /**
     * Both clickable views share one handler, and the view id picks between submitting the code
     * and requesting a new one.
     */
    @OnClick({R.id.change_phone_btn_next, R.id.change_phone_tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_btn_next:
                mPresent.checkCode();
                break;
            case R.id.change_phone_tv_code:
                mPresent.getCode();
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public String getPhone() {
        // Returns the full number from the cached login, not the masked text shown in the field.
        return loginData.phone;
    }

    @Override
    public String getCode() {
        return changePhoneEtCode.getText().toString();
    }

    @Override
    public void timeBtnSelect() {
        changePhoneTvCode.setEnabled(true);
        changePhoneTvCode.setText(getString(R.string.btn_get_verify));
    }

    /**
     * The button stays disabled while its label shows the remaining time through the time_count
     * format; timeBtnSelect enables it again and restores the default label.
     */
    @Override
    public void timeChange(long time) {
        changePhoneTvCode.setEnabled(false);
        changePhoneTvCode.setText(getString(R.string.time_count, time));
    }

    @Override
    public void startToNextActivity() {
        // Unlike ChangePhone2Activity's navigation, no finish() call follows here.
        startAct(this, ChangePhone2Activity.class);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }
}
