package com.nortafen.user.treasure;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

/**
 * 夺宝支付, opened by JoinNowDialog's "立即参与" with no extras. There is no lucky-draw order or
 * server call behind it, so it only shows the payment page.
 */
public class TreasurePayActivity extends CommonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }
}
