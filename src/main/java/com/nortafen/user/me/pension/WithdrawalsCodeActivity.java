/*
 * Shows the withdrawal amount passed in the intent, together with a password input and a success
 * layout. Its finish button posts a WALLET_NUMBER event, which closes WithdrawalsActivity, and
 * then closes this screen too.
 */
package com.nortafen.user.me.pension;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.PasswordInputView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 我的钱包--提现
 */
public class WithdrawalsCodeActivity extends CommonActivity {

    @BindView(R.id.wallet_code_tv_money)
    TextView tvMoney;
    @BindView(R.id.wallet_code_et_pwd)
    PasswordInputView etPassword;
    @BindView(R.id.withdrawals_code_lin_code)
    LinearLayout llLine;
    @BindView(R.id.withdrawals_code_lin_ok)
    LinearLayout llOk;

    /**
     * Starts as an empty LoginData and is replaced by the cached login when one exists.
     */
    private LoginData mLoginData = new LoginData();
    private String mBankCardId;
    private String mMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_code);
        ButterKnife.bind(this);
        etPassword.setBorderRadius(10);

        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        mBankCardId = (String) getIntent().getSerializableExtra("bankCardId");
        mMoney = (String) getIntent().getSerializableExtra("money");
        // The "money" extra must be a numeric string; e.g. "120" shows as ¥120.00.
        tvMoney.setText("¥" + new DecimalFormat("0.00").format(Double.parseDouble(mMoney)));
    }

    @OnClick({R.id.wallet_code_btn_ok, R.id.withdrawals_code_btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawals_code_btn_finish:
                // Posted before finish so the withdrawal form behind this screen closes as well.
                EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.WALLET_NUMBER));
                finish();
                break;
        }
    }
}
