/*
 * Shows the current user's own profile by reusing the other-user profile screen, then hides the
 * focus_status view after the parent's onCreate has set up the layout.
 */
package com.ixvatro.android.circle;

import android.os.Bundle;
import android.view.View;

/**
 * 我的主页：与他人主页同一界面（动态、回复、收藏），没有关注按钮
 */
public class InteractionInfoActivity extends InteractionOtherInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.focus_status).setVisibility(View.GONE);
    }
}
