/*
 * Wires the equipment screen's views into an EquipActivity's fields and sends their clicks to the
 * activity's onViewClicked and onClick methods. The two-argument constructor looks up each view by
 * id under one root view and fails at once if any is missing or has the wrong type. Each clicked
 * view is kept in a field here so that unbind can later detach its listener. unbind nulls the
 * activity's view fields and these listeners, and it may run only once per binding.
 */
package com.nortafen.user.home.equip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.utils.MaxListView;

public class EquipActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings were already released.
     */
    private EquipActivity target;

    /**
     * Each of these view fields holds a view that got a click listener, kept only so unbind can
     * remove that listener.
     */
    private View view2131296835;
    private View view2131298468;
    private View view2131296600;
    private View view2131297509;
    private View view2131298793;
    private View view2131296830;
    private View view2131297558;
    private View view2131297808;
    private View view2131297568;

    @UiThread
    public EquipActivity_ViewBinding(EquipActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout; that layout must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquipActivity_ViewBinding(final EquipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given class;
        // the quoted text names the field in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.equip_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.equip_rv_list, "field 'rvList'", RecyclerView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_num, "field 'tvCarNumber'", TextView.class);
        target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_price, "field 'tvCarPrice'", TextView.class);
        target.tvCarSendPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_send_price, "field 'tvCarSendPrice'", TextView.class);
        // The submit view is both a field and a click source, so it is found once, kept for
        // unbind, then cast into the field.
        view2131296835 = Utils.findRequiredView(source, R.id.fl_shop_goods_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view2131296835, R.id.fl_shop_goods_tv_submit, "field 'tvSubmit'", TextView.class);
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap leads to
        // one onViewClicked call.
        view2131296835.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lvBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvBuyCar'", MaxListView.class);
        target.rlBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlBuyCar'", RelativeLayout.class);
        // search and collect both go to onClick, which gets the clicked view and so can branch on
        // its id.
        view2131298468 = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view2131298468, R.id.search, "field 'search'", TextView.class);
        view2131298468.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131296600 = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'");
        target.collect = Utils.castView(view2131296600, R.id.collect, "field 'collect'", ImageView.class);
        view2131296600.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.catRecycle = Utils.findRequiredViewAsType(source, R.id.cat_recycle, "field 'catRecycle'", RecyclerView.class);
        target.llCatgrey = Utils.findRequiredViewAsType(source, R.id.ll_catgrey, "field 'llCatgrey'", LinearLayout.class);
        target.recycle1 = Utils.findRequiredViewAsType(source, R.id.recycle1, "field 'recycle1'", RecyclerView.class);
        target.rlCatgory = Utils.findRequiredViewAsType(source, R.id.rl_catgory, "field 'rlCatgory'", RelativeLayout.class);
        target.collectCount = Utils.findRequiredViewAsType(source, R.id.collect_count, "field 'collectCount'", TextView.class);
        // From here the views have no activity field; they are looked up only to attach listeners,
        // so this binding holds the only reference.
        view2131298793 = Utils.findRequiredView(source, R.id.tv_clear_buy_car, "method 'onViewClicked'");
        view2131298793.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297509 = Utils.findRequiredView(source, R.id.iv_buy_car_close, "method 'onViewClicked'");
        view2131297509.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296830 = Utils.findRequiredView(source, R.id.fl_shop_goods_buy_car_num, "method 'onViewClicked'");
        view2131296830.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // kefu, more and lesses also share onClick with search and collect.
        view2131297558 = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
        view2131297558.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131297808 = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
        view2131297808.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131297568 = Utils.findRequiredView(source, R.id.lesses, "method 'onClick'");
        view2131297568.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity holds no view references, and any later code reading these
        // fields sees null.
        target.mRefreshLayout = null;
        target.rvList = null;
        target.tvCarNumber = null;
        target.tvCarPrice = null;
        target.tvCarSendPrice = null;
        target.tvSubmit = null;
        target.lvBuyCar = null;
        target.rlBuyCar = null;
        target.search = null;
        target.collect = null;
        target.catRecycle = null;
        target.llCatgrey = null;
        target.recycle1 = null;
        target.rlCatgory = null;
        target.collectCount = null;

        // Each listener is removed before the reference is dropped; otherwise the views would keep
        // anonymous listeners that capture the activity.
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131298468.setOnClickListener(null);
        view2131298468 = null;
        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131298793.setOnClickListener(null);
        view2131298793 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131296830.setOnClickListener(null);
        view2131296830 = null;
        view2131297558.setOnClickListener(null);
        view2131297558 = null;
        view2131297808.setOnClickListener(null);
        view2131297808 = null;
        view2131297568.setOnClickListener(null);
        view2131297568 = null;
    }
}
