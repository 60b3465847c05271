/*
 * Shows how to find an account number for one utility type. The String passed as intent data picks
 * the heading text and which one of three layout sections is visible. "1" and "2" each select
 * their own section; any other value, including no intent data at all, falls through to the third.
 */
package com.nortafen.user.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

/**
 * 页面功能: 查询水电煤气户号
 */
public class SearchOrganizationActivity extends CommonActivity {

    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.huo)
    LinearLayout huo;
    @BindView(R.id.shui)
    LinearLayout shui;
    @BindView(R.id.dian)
    LinearLayout dian;
    /**
     * Defaults to an empty string rather than null, so the equals checks in initView still work
     * when no intent data arrives; that case lands in the last branch.
     */
    private String type="";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_organization);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        if (getIntentData() != null) {
            type=(String) getIntentData();
        }
        if (type.equals("1"))
        {
            tv5.setText("如何查询水户号");
            huo.setVisibility(View.GONE);
            shui.setVisibility(View.VISIBLE);
            dian.setVisibility(View.GONE);
        }else if (type.equals("2"))
        {
            tv5.setText("如何查询电户号");
            huo.setVisibility(View.GONE);
            shui.setVisibility(View.GONE);
            dian.setVisibility(View.VISIBLE);
        }else
        {
            tv5.setText("如何查询燃气户号");
            huo.setVisibility(View.VISIBLE);
            shui.setVisibility(View.GONE);
            dian.setVisibility(View.GONE);
        }
    }
}
