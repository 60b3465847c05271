/*
 * Collects a new phone number and a verification code, and sends clicks to the presenter created
 * in initView. Through ChangePhone2View, the activity exposes the typed phone and code, a
 * countdown display on the code button, and startLoginAty, which opens the login screen and
 * finishes this activity. Unlike the first step, the phone field here stays editable.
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
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.me.changePhone.present.ChangePhone2Present;
import com.nortafen.user.me.changePhone.present.impl.ChangePhone2PresentImpl;
import com.nortafen.user.me.changePhone.view.ChangePhone2View;
import com.nortafen.user.utils.EditUtils;

/**
 * 修改手机号2
 */
public class ChangePhone2Activity extends CommonActivity implements ChangePhone2View {

    @BindView(R.id.change_phone2_et_phone)
    EditText changePhone2EtPhone;
    @BindView(R.id.change_phone2_et_code)
    EditText changePhone2EtCode;
    @BindView(R.id.change_phone2_tv_code)
    TextView changePhone2TvCode;
    private ChangePhone2Present mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone2);
        ButterKnife.bind(this);
        initView();
        // setFilters replaces any filters from the layout, so EditUtils is the only filter on both
        // fields.
        changePhone2EtCode.setFilters(new InputFilter[]{new EditUtils(this)});
        changePhone2EtPhone.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    private void initView() {
        mPresent = new ChangePhone2PresentImpl(this);
    }

    /**
     * The ok button submits the code and the code view requests one. Any other id falls through
     * the switch with no action.
     */
    @OnClick({R.id.change_phone2_btn_ok, R.id.change_phone2_tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone2_btn_ok:
                mPresent.checkCode();
                break;
            case R.id.change_phone2_tv_code:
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
        // Returns the raw typed text, which may be empty; no trimming or format check is done
        // here.
        return changePhone2EtPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return changePhone2EtCode.getText().toString();
    }

    @Override
    public void timeBtnSelect() {
        changePhone2TvCode.setEnabled(true);
        changePhone2TvCode.setText(getString(R.string.btn_get_verify));
    }

    @Override
    public void timeChange(long time) {
        // Disabling the button blocks repeat requests during the countdown; the label is
        // time_count formatted with the remaining time.
        changePhone2TvCode.setEnabled(false);
        changePhone2TvCode.setText(getString(R.string.time_count, time));
    }

    @Override
    public void startLoginAty() {
        startAct(this, LoginActivity.class);
        // finish() removes this activity after the login screen is started, so pressing back does
        // not return to this screen.
        finish();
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
