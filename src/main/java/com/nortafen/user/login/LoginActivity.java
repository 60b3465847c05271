/*
 * Password login screen: on creation it empties the stored token, then hands phone and password to
 * LoginPresentImpl and opens MainActivity when told to. Started with intent data, it also clears
 * the cached login and sets isExit, which makes back exit the app and makes the switch to code
 * login pass a request code. A checkbox toggles whether the password is shown or masked.
 */
package com.nortafen.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.common.BCAppManager;
import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.forget.ForgetStep1Activity;
import com.nortafen.user.login.present.LoginPresent;
import com.nortafen.user.login.present.impl.LoginPresentImpl;
import com.nortafen.user.login.view.LoginView;
import com.nortafen.user.register.RegisterStep1Activity;
import com.nortafen.user.utils.EditUtils;
import com.umeng.message.PushAgent;

import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends CommonActivity implements  LoginView,CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.login_et_password)
    EditText etPassword;
    @BindView(R.id.login_et_phone)
    EditText etPhone;
    @BindView(R.id.login_checkbox)
    CheckBox checkBox;
    private LoginPresent mPresent;

    /**
     * Request code passed when switching login screens in exit mode; MsgLoginActivity uses the
     * same value.
     */
    private static final int LOGIN_REQUEST = 0x00000180;

    /**
     * Set when the screen opened with intent data; changes back handling and the switch to code
     * login.
     */
    public boolean isExit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        // Reports app start to the push agent.
        PushAgent.getInstance(this).onAppStart();
        // setFilters replaces any filters from the layout with the single EditUtils filter.
        etPassword.setFilters(new InputFilter[]{new EditUtils(this)});
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void back(View v) {
        onBackPressed();
    }

    private void initView() {
        // Empties the token both in App and in the disk cache each time the screen is created.
        App.setToken("");
        AppDiskCache.setToken("");
        // Any intent data puts the screen in exit mode and clears the cached login.
        if (getIntentData() != null) {
            isExit = true;
            Set set = new HashSet();
            set.add("user");
            AppDiskCache.getLogin();
            AppDiskCache.setLogin(null);
        }
        mPresent = new LoginPresentImpl(this);
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getPassWord() {
        return etPassword.getText().toString();
    }

    @Override
    public void startToMainActivity() {
        startAct(this, MainActivity.class);
        finish();
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @OnClick({R.id.login_btn_forget, R.id.login_btn_login, R.id.login_btn_register, R.id.login_btn_msglogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_forget:
                startAct(LoginActivity.this, ForgetStep1Activity.class);
                break;
            case R.id.login_btn_login:
                // Only a phone of exactly 11 characters after trimming reaches the presenter;
                // other lengths show a message.
                if (getPhone().trim().length() != 11) {
                    showMsg("手机号格式错误");
                    return;
                }
                mPresent.login();

                break;
            case R.id.login_btn_msglogin:
                // Exit mode passes LOGIN_REQUEST; both paths finish this screen, so the two login
                // screens replace each other.
                if (isExit)
                    startAct(this, MsgLoginActivity.class, LOGIN_REQUEST);
                else
                    startAct(this, MsgLoginActivity.class);
                finish();
                break;
            case R.id.login_btn_register:
                startAct(LoginActivity.this, RegisterStep1Activity.class);
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen, and in exit mode also calls AppExit; the event is consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            if (isExit)
                BCAppManager.getAppManager().AppExit(getAty());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {//密码隐藏或显示
        ShowOrHidePassword(isChecked);
    }
    /**
     * Checked shows the password as plain text, unchecked masks it.
     */
    private void ShowOrHidePassword(boolean isShow) {
        if (isShow)
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
