package com.nortafen.user.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

/**
 * Navigation notice shown before the first navigation (Data = GPSNavData). Agreeing stores
 * isFirstIn = false in the "jike" preferences, so later taps go straight to NaviActivity, and
 * opens the navigation; refusing closes the notice.
 */
public class MapAgreementActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_agreement);
        findViewById(R.id.map_agreement_tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("jike", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).apply();
                startAct(MapAgreementActivity.this, NaviActivity.class, getIntentData());
                finish();
            }
        });
        findViewById(R.id.map_agreement_tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
