/*
 * Shows the user's favorites as four swipeable tabs, each backed by its own fragment class inside
 * a ViewPager. After the layout is set and its views are bound, a list of titled pager items is
 * built, wrapped in an adapter and handed to the ViewPager. The SmartTabLayout is linked to that
 * ViewPager last, so it draws one tab per page and follows page changes.
 */
package com.nortafen.user.me.collect;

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
import com.nortafen.user.me.collect.four.CollectGoodsFragment;
import com.nortafen.user.me.collect.one.CollectCourseFragment;
import com.nortafen.user.me.collect.three.CollectIdleFragment;
import com.nortafen.user.me.collect.two.CollectCommodityFragment;

public class MeCollectActivity extends CommonActivity {

    @BindView(R.id.collect_smartTabLayout)
    SmartTabLayout collectSmartTabLayout;
    @BindView(R.id.collect_me_vp)
    ViewPager collectMeVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_collect);
        // Binding has to follow setContentView so the views exist, and it has to come before
        // initView, which uses both bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each tab gets its own Bundle holding a "key" string, which is passed to its fragment as
        // arguments.
        FragmentPagerItems pagerItems = new FragmentPagerItems(getAty());
        Bundle bundle0 = new Bundle();
        bundle0.putString("key", "");
        pagerItems.add(FragmentPagerItem.of("商品收藏", CollectGoodsFragment.class, bundle0));
        Bundle bundle1 = new Bundle();
        bundle1.putString("key", "");
        pagerItems.add(FragmentPagerItem.of("闲置收藏", CollectIdleFragment.class, bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putString("key", "");
        pagerItems.add(FragmentPagerItem.of("附近商家", CollectCommodityFragment.class, bundle2));
        Bundle bundle3 = new Bundle();
        bundle3.putString("key", "");
        pagerItems.add(FragmentPagerItem.of("生活服务", CollectCourseFragment.class, bundle3));
        // The adapter builds each fragment from its class and argument Bundle through the support
        // fragment manager.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        collectMeVp.setAdapter(adapter);
        // This has to run after setAdapter, because the tab strip reads its page titles from the
        // adapter.
        collectSmartTabLayout.setViewPager(collectMeVp);
    }
}
