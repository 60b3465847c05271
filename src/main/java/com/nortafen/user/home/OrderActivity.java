/*
 * Screen with two tabs, 订单 and 预约, each backed by a fragment in a ViewPager. onCreate sets the
 * layout, binds the tab bar and pager, then builds the title and fragment lists in matching order,
 * attaches the adapter and links the tab bar to the pager.
 */
package com.nortafen.user.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.order.fragment.ViewPagerAdapter;
import com.nortafen.user.order.fragment.allOrder.AllOrderFragment;
import com.nortafen.user.order.fragment.subscribe.fragment.SubscribeOrderFragment;
import com.nortafen.user.utils.TabUtils;

import java.util.ArrayList;

public class OrderActivity extends CommonActivity {

    @BindView(R.id.order_join)
    TabLayout orderJoin;
    @BindView(R.id.order_vp)
    ViewPager orderVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order);
        ButterKnife.bind(this);
        initMagicIndicator();
    }
    private void initMagicIndicator() {
        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("订单");
        typeList.add("预约");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AllOrderFragment());
        fragmentList.add(new SubscribeOrderFragment());
        ViewPagerAdapter orderAdaptet = new ViewPagerAdapter(getSupportFragmentManager(), typeList,fragmentList);
        orderVp.setAdapter(orderAdaptet);
        orderJoin.setupWithViewPager(orderVp);

        // Posted so the indicator is adjusted later on the UI thread, after setupWithViewPager has
        // created the tabs and the tab bar has had a chance to lay out.
        orderJoin.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(orderJoin, 70, 70, 0);
            }
        });
    }
}
