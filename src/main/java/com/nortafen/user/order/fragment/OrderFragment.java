/*
 * Shows a tab bar over a pager with two pages, AllOrderFragment and SubscribeOrderFragment, under
 * two fixed titles. The view is inflated and wired only on the first onCreateView call and is
 * returned again on later calls. initView binds the fields before initMagicIndicator uses them.
 */
package com.nortafen.user.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.order.fragment.allOrder.AllOrderFragment;
import com.nortafen.user.order.fragment.subscribe.fragment.SubscribeOrderFragment;
import com.nortafen.user.utils.TabUtils;

import java.util.ArrayList;

public class OrderFragment extends CommonFragment {

    @BindView(R.id.order_join)
    TabLayout orderJoin;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reusing the cached view keeps the pager and its pages from being rebuilt. The view must
        // first be detached from its previous parent, because a view can have only one parent.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        return view;
    }

    private void initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        ArrayList<String> titlelist = new ArrayList<>();
        titlelist.add("订单");
        titlelist.add("预约");
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        fragmentlist.add(new AllOrderFragment());
        fragmentlist.add(new SubscribeOrderFragment());
        //设置适配器
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), titlelist, fragmentlist);
        orderVp.setAdapter(viewPagerAdapter);
        orderJoin.setupWithViewPager(orderVp);
        // Posted so the indicator is adjusted after the current UI pass instead of immediately.
        orderJoin.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(orderJoin, 70, 70, 0);
            }
        });
    }
}
