/*
 * Builds a two-tab screen: after setContentView and ButterKnife.bind, initView puts
 * ApplyGeneralizeFragment and NowGeneralizeFragment into a ViewPager and links the SmartTabLayout
 * to it. The binding must come first because initView uses the bound pager and tab layout.
 */
package com.nortafen.user.me.generalize;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.generalize.nowGeneralize.NowGeneralizeFragment;

/**
 * Description:我的推广
 */
public class MeGeneralizeActivity extends CommonActivity {

    /**
     * Both fields are assigned by the generated binding, so they are null before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.generalize_smartTabLayout)
    SmartTabLayout generalizeSmartTabLayout;
    @BindView(R.id.generalize_vp)
    ViewPager generalizeVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_generalize);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        Bundle args = new Bundle();
        args.putString("key", "");
        pages.add(FragmentPagerItem.of("申请推广", ApplyGeneralizeFragment.class, args));
        // A fresh Bundle for each tab keeps the two fragments from sharing one arguments object.
        args = new Bundle();
        args.putString("key", "");
        pages.add(FragmentPagerItem.of("正在推广", NowGeneralizeFragment.class, args));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        generalizeVp.setAdapter(adapter);
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter
        // titles.
        generalizeSmartTabLayout.setViewPager(generalizeVp);
    }
}
