/*
 * Wires a SelectMapActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It then attaches debounced click
 * listeners to two views, each forwarding the clicked view to the activity's onClick. unbind
 * reverses all of this by nulling the fields and detaching the listeners, and it can succeed only
 * once per binding. The two clicked views are kept in fields so that unbind can still reach them
 * after the constructor returns.
 */
package com.nortafen.user.map.selectMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixvatro.android.widget.BCSideBar;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.nortafen.user.R;

public class SelectMapActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private SelectMapActivity target;

    /**
     * Holds the select_city view so unbind can remove its click listener later.
     */
    private View view2131298490;
    private View view2131296754;

    @UiThread
    public SelectMapActivity_ViewBinding(SelectMapActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity window, and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectMapActivity_ViewBinding(final SelectMapActivity target, View source) {
        this.target = target;

        View view;
        target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_map_poi, "field 'lvPoi'", ListView.class);
        target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
        target.lvTips = Utils.findRequiredViewAsType(source, R.id.lv_tips, "field 'lvTips'", RecyclerView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.tv_auto_select_map, "field 'searchText'", EditText.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_select, "field 'mapView'", MapView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipyRefreshLayout.class);
        target.selectCityLlCity = Utils.findRequiredViewAsType(source, R.id.select_city_ll_city, "field 'selectCityLlCity'", FrameLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", BCSideBar.class);
        // A single lookup serves both the tvCity field and the click handler, so the failure
        // message names both uses if the id is missing.
        view = Utils.findRequiredView(source, R.id.select_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.select_city, "field 'tvCity'", TextView.class);
        view2131298490 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ensure view has no field and is looked up only to attach a handler; both handlers
        // call the same onClick, which receives the clicked view to tell them apart.
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        view2131296754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMapActivity target = this.target;
        // A second unbind throws here instead of failing later on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvPoi = null;
        target.flTips = null;
        target.lvTips = null;
        target.searchText = null;
        target.mapView = null;
        target.refresh = null;
        target.selectCityLlCity = null;
        target.rvList = null;
        target.mSideBar = null;
        target.tvCity = null;

        // Detaching the listeners drops the references to the activity that the anonymous
        // listeners hold.
        view2131298490.setOnClickListener(null);
        view2131298490 = null;
        view2131296754.setOnClickListener(null);
        view2131296754 = null;
    }
}
