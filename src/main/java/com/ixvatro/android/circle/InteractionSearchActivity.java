/*
 * Shows the interaction search layout under a transparent system bar color, and leaves the screen
 * through the normal back-press path when back is invoked.
 */
package com.ixvatro.android.circle;

import android.os.Bundle;
import android.view.View;

import com.ixvatro.android.common.BaseActivity;

public class InteractionSearchActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarColor(R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_search);
    }

    @Override
    public void back(View v) {
        onBackPressed();
    }
}
