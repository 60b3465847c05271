/*
 * Shows the outcome of a withdrawal from the WithCashResult passed in with the intent: a submitted
 * or failed state line, the amount after a ¥ sign, and the target account type. Type 2 shows 微信
 * and every other value shows 支付宝. The single button only closes the screen.
 */
package com.nortafen.user.withdraw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.withdraw.bean.WithCashResult;

/**
 * 提现结果：Data = WithCashResult (amount, the server's answer, account type 1 支付宝 / 2 微信).
 */
public class WithCashResultActivity extends CommonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_cash_result);
        // Expects the intent data to be a WithCashResult; the fields below are read without a null
        // check on the object itself.
        WithCashResult result = (WithCashResult) getIntentData();
        // The boxed result is checked for null before unboxing, so a missing answer shows the
        // failure text instead of throwing.
        boolean ok = result.result != null && result.result;
        ((TextView) findViewById(R.id.with_cash_result_tv_state)).setText(ok ? "提现申请已提交" : "提现失败");
        ((TextView) findViewById(R.id.with_cash_result_tv_money)).setText("¥" + result.money);
        ((TextView) findViewById(R.id.with_cash_result_tv_type)).setText(result.type == 2 ? "微信" : "支付宝");
        findViewById(R.id.with_cash_result_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
