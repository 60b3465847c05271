/*
 * Screen that only inflates the activity_total_rule layout on creation, adding nothing beyond what
 * CommonActivity provides.
 */
package com.nortafen.user.run;

import android.os.Bundle;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

public class TotalRuleActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_rule);
    }
}
