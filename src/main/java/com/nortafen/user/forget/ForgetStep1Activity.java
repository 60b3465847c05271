/*
 * 第一步找回密码：the user enters a phone number, asks for a verification code and submits it. onCreate
 * inflates the layout, binds the views with ButterKnife and creates a ForgetStep1PresentImpl with
 * this activity as its view. Clicks go to the presenter, which can read the phone and code back
 * through the getters and update the code button through timeChange and timeBtnSelect.
 * startToNextActivity hands the phone to the second step and closes this screen.
 */
package com.nortafen.user.forget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.forget.present.ForgetStep1Present;
import com.nortafen.user.forget.present.impl.ForgetStep1PresentImpl;
import com.nortafen.user.forget.view.ForgetStep1View;

/**
 * 描述：忘记密码
 */

public class ForgetStep1Activity extends CommonActivity implements ForgetStep1View {
    @BindView(R.id.forget_et_phone)
    EditText etPhone;
    @BindView(R.id.forget_et_code)
    EditText etCode;
    @BindView(R.id.forget_tv_code)
    TextView tvGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_step1);
        // Binding needs the inflated layout, so it must come after setContentView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPresent = new ForgetStep1PresentImpl(this);
    }

    /**
     * Both buttons only delegate: next asks the presenter to check the code, and the code button
     * asks it to send one.
     */
    @OnClick({R.id.forget_tv_code, R.id.forget_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_btn_next:
                mPresent.checkCode();
                break;
            case R.id.forget_tv_code:
                mPresent.getCode();
                break;
        }
    }

    @Override
    public void startToNextActivity() {
        Intent intent = new Intent(this, ForgetStep2Activity.class);
        // The phone is read from the field at this moment, and the key "phone" must match the one
        // ForgetStep2Activity reads.
        intent.putExtra("phone", etPhone.getText().toString());
        startActivity(intent);
        // Finishing removes this step from the back stack, so Back from step two does not return
        // here.
        finish();
    }

    @Override
    public String getForgetPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getForgetCode() {
        return etCode.getText().toString();
    }

    /**
     * Ends the countdown: the button is usable again and shows the normal get-code label.
     */
    @Override
    public void timeBtnSelect() {
        tvGet.setEnabled(true);
        tvGet.setText(getString(R.string.btn_get_verify));

    }

    /**
     * During the countdown the button is disabled, and l is formatted into the time_count string,
     * so l = 30 shows a label with 30 in it.
     */
    @Override
    public void timeChange(long l) {
        tvGet.setEnabled(false);
        tvGet.setText((getString(R.string.time_count, l)));
    }

    private ForgetStep1Present mPresent;

    /**
     * The presenter is told before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        mPresent.onDestroy();
        super.onDestroy();
    }

    /**
     * The progress callbacks are left empty, so no indicator is shown during requests.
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

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }
}
