/*
 * Connects the select-city screen's layout to its activity: each view is found by id, cast to the
 * type its field expects and assigned, and five of the views get click listeners that all call the
 * activity's onViewClicked. The lookups use ButterKnife's required-view helpers, so a missing id
 * or a wrong view type fails at bind time rather than later as a null field. The five clickable
 * views are also kept here so unbind can remove their listeners after it nulls the activity's
 * fields. The constructor runs once per binding, and unbind may then be called exactly once.
 */
package com.nortafen.user.home.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.BCSideBar;
import com.nortafen.user.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;
    /**
     * These five views are held only so that unbind can detach the listeners set on them.
     */
    private View tvCityView;
    private View tvLocationCityView;
    private View tvEditCityView;
    private View tvCancelView;
    private View tvAddAddressView;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target) {
        // The decor view is the root of the whole window, so every id below must already be
        // inflated there, normally by setContentView, before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is not found,
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.select_city_tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.select_city_tv_city, "field 'tvCity'", TextView.class);
        tvCityView = view;
        // The debouncing listener drops further clicks until its re-enable message posted on the
        // main thread has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one handler, so the activity must tell them
                // apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_city_tv_location_city, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.select_city_tv_location_city, "field 'tvLocation'", TextView.class);
        tvLocationCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.selectCityRvAddress = Utils.findRequiredViewAsType(source, R.id.select_city_rv_address, "field 'selectCityRvAddress'", RecyclerView.class);
        target.selectCityRvPro = Utils.findRequiredViewAsType(source, R.id.select_city_rv_pro, "field 'selectCityRvPro'", RecyclerView.class);
        target.selectCityLlAddress = Utils.findRequiredViewAsType(source, R.id.select_city_ll_address, "field 'selectCityLlAddress'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", BCSideBar.class);
        view = Utils.findRequiredView(source, R.id.select_city_tv_edit_city, "field 'selectCityTvEditCity' and method 'onViewClicked'");
        target.selectCityTvEditCity = Utils.castView(view, R.id.select_city_tv_edit_city, "field 'selectCityTvEditCity'", TextView.class);
        tvEditCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectCityLlCity = Utils.findRequiredViewAsType(source, R.id.select_city_ll_city, "field 'selectCityLlCity'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectCityRvPro2 = Utils.findRequiredViewAsType(source, R.id.select_city_rv_pro2, "field 'selectCityRvPro2'", RecyclerView.class);
        target.selectCityProFragment = Utils.findRequiredViewAsType(source, R.id.select_city_pro_fragment, "field 'selectCityProFragment'", FrameLayout.class);
        target.selectCityTv = Utils.findRequiredViewAsType(source, R.id.select_city_tv, "field 'selectCityTv'", TextView.class);
        // The add-address view is only given a listener and is not stored on the activity, so
        // unbind clears nothing for it on the target.
        view = Utils.findRequiredView(source, R.id.select_city_tv_add_address, "method 'onViewClicked'");
        tvAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityActivity target = this.target;
        // The null check makes unbind one-shot: once it has run, a second call throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the layout's views.
        target.tvCity = null;
        target.tvLocation = null;
        target.selectCityRvAddress = null;
        target.selectCityRvPro = null;
        target.selectCityLlAddress = null;
        target.rvList = null;
        target.mSideBar = null;
        target.selectCityTvEditCity = null;
        target.selectCityLlCity = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.selectCityRvPro2 = null;
        target.selectCityProFragment = null;
        target.selectCityTv = null;

        // Each anonymous listener holds the final target, so removing it stops the views from
        // keeping the activity reachable.
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvLocationCityView.setOnClickListener(null);
        tvLocationCityView = null;
        tvEditCityView.setOnClickListener(null);
        tvEditCityView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvAddAddressView.setOnClickListener(null);
        tvAddAddressView = null;
    }
}
