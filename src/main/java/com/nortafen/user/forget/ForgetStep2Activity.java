/*
 * 第二步找回密码：the user types a new password for the phone number carried over from step one. onCreate
 * binds the views, registers this activity as the checkbox listener, creates a
 * ForgetStep2PresentImpl and reads the phone extra. The submit button calls foreignPwd on the
 * presenter, which can read the phone and password through the getters. startToLoginActivity opens
 * the login screen and finishes this one.
 */
package com.nortafen.user.forget;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.forget.present.ForgetStep2Present;
import com.nortafen.user.forget.present.impl.ForgetStep2PresentImpl;
import com.nortafen.user.forget.view.ForgetStep2View;
import com.nortafen.user.login.LoginActivity;

/**
 * 描述：忘记密码
 */

public class ForgetStep2Activity extends CommonActivity implements ForgetStep2View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.forget_et_pwd)
    EditText etPwd;
    @BindView(R.id.forget_checkbox)
    CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_step2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        checkbox.setOnCheckedChangeListener(this);
        mPresent = new ForgetStep2PresentImpl(this);
        // Step one stores the phone as a String under "phone", so the cast holds; if the activity
        // is started without that extra, phone stays null.
        phone = (String) getIntent().getSerializableExtra("phone");
    }


    @Override
    public void startToLoginActivity() {
        // Finishing after opening login keeps the finished recovery flow off the back stack.
        startAct(this, LoginActivity.class);
        finish();
    }

    private String phone;
    private ForgetStep2Present mPresent;

    @Override
    public String getForgetPassWord() {
        return etPwd.getText().toString();
    }

    @Override
    public String getForgetPhone() {
        return phone;
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    /**
     * The progress callbacks are left empty, so no indicator is shown while the request runs.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @OnClick(R.id.forget_btn_forget)
    public void onViewClicked() {
        mPresent.foreignPwd();
    }

    /**
     * Checking the box reveals the password and unchecking masks it again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ShowOrHidePassword(isChecked);
    }


    /**
     * 密码明配符设置
     */
    private void ShowOrHidePassword(boolean passwordVisible) {
        // HideReturnsTransformationMethod shows the typed characters, and
        // PasswordTransformationMethod masks them as dots.
        if (passwordVisible) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
