/*
 * Second step: takes the old password passed by ChangePass1Activity, collects the new password,
 * and on the next button asks ChangePass2Present to update it. The presenter can read both values
 * through getOldPass and getNewPass, and startLoginAty opens LoginActivity. The checkbox toggles
 * plain-text display of the new password, as in the first step.
 */
package com.nortafen.user.me.changePass;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.me.changePass.present.ChangePass2Present;
import com.nortafen.user.me.changePass.present.impl.ChangePass2PresentImpl;
import com.nortafen.user.me.changePass.view.ChangePass2View;
import com.nortafen.user.utils.EditUtils;

public class ChangePass2Activity extends CommonActivity implements ChangePass2View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.change_et_new_pwd)
    EditText changeEtNewPwd;
    @BindView(R.id.change_checkbox)
    CheckBox changeCheckbox;
    private ChangePass2Present mPresent;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass2);
        ButterKnife.bind(this);
        initView();
        // Replaces any filters declared in the layout with the EditUtils filter.
        changeEtNewPwd.setFilters(new InputFilter[]{new EditUtils(ChangePass2Activity.this)});
    }

    private void initView() {
        // Without intent data, pwd stays null and getOldPass returns null; the cast expects the
        // String sent by ChangePass1Activity.startAty.
        if (getIntentData() != null) {
            pwd = (String) getIntentData();
        }
        changeCheckbox.setOnCheckedChangeListener(this);
        // Created after pwd is read, so getOldPass already has its value when the presenter asks
        // for it.
        mPresent = new ChangePass2PresentImpl(this);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @OnClick(R.id.change_btn_next)
    public void onViewClicked() {
        mPresent.updateUserPwd();
    }

    @Override
    public String getNewPass() {
        return changeEtNewPwd.getText().toString();
    }

    @Override
    public String getOldPass() {
        return pwd;
    }

    @Override
    public void startLoginAty() {
        startAct(ChangePass2Activity.this, LoginActivity.class);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShowOrHidePassword(isChecked);
    }

    /**
     * Checked shows the new password as typed; unchecked masks it.
     */
    private void ShowOrHidePassword(boolean isChecked) {
        if (isChecked) {
            changeEtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            changeEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
