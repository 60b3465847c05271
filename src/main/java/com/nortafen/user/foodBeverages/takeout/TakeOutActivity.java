/*
 * Shows the take-out screen, an activity built on CommonActivity that only inflates the
 * activity_take_out layout when it is created.
 */
package com.nortafen.user.foodBeverages.takeout;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

/**
 * 描述：外卖
 */

public class TakeOutActivity extends CommonActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
    }
}
