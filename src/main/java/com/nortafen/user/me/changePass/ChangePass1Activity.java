/*
 * First step of changing a password: the user types the current password, and a checkbox toggles
 * whether it is shown as plain text. The next button asks ChangePass1Present to go on, and the
 * presenter can read the entry through getOldPass. startAty opens ChangePass2Activity and passes
 * the typed password as intent data. The progress bar methods are empty.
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
import com.nortafen.user.me.changePass.present.ChangePass1Present;
import com.nortafen.user.me.changePass.present.impl.ChangePass1PresentImpl;
import com.nortafen.user.me.changePass.view.ChangePass1View;
import com.nortafen.user.utils.EditUtils;

public class ChangePass1Activity extends CommonActivity implements ChangePass1View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.change_et_pwd)
    EditText changeEtPwd;
    @BindView(R.id.change_checkbox)
    CheckBox changeCheckbox;

    private ChangePass1Present mPass1Present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass1);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses changeCheckbox.
        ButterKnife.bind(this);
        initView();
        // setFilters replaces any filters declared in the layout with the single EditUtils filter.
        changeEtPwd.setFilters(new InputFilter[]{new EditUtils(this)});
    }


    private void initView() {
        changeCheckbox.setOnCheckedChangeListener(this);
        // The presenter is created after the checkbox listener, so a click on next always finds
        // mPass1Present set.
        mPass1Present = new ChangePass1PresentImpl(this);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @OnClick(R.id.change_btn_next)
    public void onViewClicked() {
        mPass1Present.Next();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShowOrHidePassword(isChecked);
    }

    /**
     * Checked shows the text as typed; unchecked masks it as a password.
     */
    private void ShowOrHidePassword(boolean isChecked) {
        if (isChecked) {
            changeEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            changeEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public String getOldPass() {
        return changeEtPwd.getText().toString();
    }

    @Override
    public void startAty() {
        //将老密码发送到下一个页面
        startAct(ChangePass1Activity.this, ChangePass2Activity.class, changeEtPwd.getText().toString());
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
