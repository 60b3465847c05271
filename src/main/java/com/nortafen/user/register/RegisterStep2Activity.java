/*
 * Second registration screen: it takes the phone and code passed by RegisterStep1Activity,
 * collects a password, and lets a Register2PresentImpl perform the registration through the
 * getters of RegisterStep2View. A checkbox toggles whether the password is shown, and on success
 * the screen opens MainActivity and closes itself.
 */
package com.nortafen.user.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.register.present.Register2Present;
import com.nortafen.user.register.present.impl.Register2PresentImpl;
import com.nortafen.user.register.view.RegisterStep2View;
import com.nortafen.user.utils.EditUtils;

public class RegisterStep2Activity extends CommonActivity implements RegisterStep2View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.register_et_password)
    EditText etPassword;
    @BindView(R.id.register_checkbox)
    CheckBox checkBox;
    private Register2Present mPresent;
    /**
     * Filled from the "phone" and "code" extras in initView and returned unchanged by the getters;
     * null if the extra is absent.
     */
    private String phone;
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        ButterKnife.bind(this);
        initView();
        // The EditUtils filter is installed after initView and applies to every change made to the
        // password field.
        etPassword.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    private void initView() {
        mPresent = new Register2PresentImpl(this);
        // getSerializableExtra works here because the previous screen stored these with
        // putExtra(String, String) and String is Serializable.
        phone = (String) getIntent().getSerializableExtra("phone");
        code = (String) getIntent().getSerializableExtra("code");
        // The listener is the activity itself, so every toggle lands in onCheckedChanged.
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.register_btn_register)
    public void onViewClicked() {
        mPresent.register();
    }

    /**
     * 复选框选中事件
     *
     * @param buttonView 按钮显示
     * @param isChecked  是否选中
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShowOrHidePassword(isChecked);
    }

    /**
     * 显示或隐藏密码
     *
     * @param isShow true显示
     */
    private void ShowOrHidePassword(boolean isShow) {
        // HideReturnsTransformationMethod shows the characters as typed, while
        // PasswordTransformationMethod masks them; the checkbox state maps directly onto this
        // choice.
        if (isShow) {
            //显示
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 注册成功后跳转主界面
     */
    @Override
    public void startToLoginActivity() {
        Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show();
        startAct(RegisterStep2Activity.this, MainActivity.class);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return to the password step.
        this.finish();
    }

    /**
     * 用户密码
     */
    @Override
    public String getRegisterPassWord() {
        return etPassword.getText().toString();
    }

    /**
     * 用户电话
     */
    @Override
    public String getRegisterPhone() {
        return phone;
    }

    /**
     * 用户验证码
     */
    @Override
    public String getRegisterCode() {
        return code;
    }

    /**
     * 显示信息
     *
     * @param msg 信息
     */
    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressBar() {

    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgressBar() {

    }

    /**
     * 当前界面
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
