/*
 * Binds DividendActivity's views and click handlers from a root view, and clears them again. The
 * one-argument constructor uses the window's decor view as that root. Each view is looked up as
 * required, so a missing id or a wrong view type fails at binding time. Both clickable views route
 * to target.onClick through debouncing listeners, and the views are kept so that unbind can detach
 * them.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class DividendActivity_ViewBinding implements Unbinder {
    private DividendActivity target;
    /**
     * Kept only so unbind can remove its listener.
     */
    private View tvAboutRecordView;
    private View withCashView;

    @UiThread
    public DividendActivity_ViewBinding(DividendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DividendActivity_ViewBinding(final DividendActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is absent or of
        // another type.
        target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
        target.consumeMoney = Utils.findRequiredViewAsType(source, R.id.consume_money, "field 'consumeMoney'", TextView.class);
        target.consumeGetMoney = Utils.findRequiredViewAsType(source, R.id.consume_get_money, "field 'consumeGetMoney'", TextView.class);
        target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", TextView.class);
        target.yestodayMoney = Utils.findRequiredViewAsType(source, R.id.yestoday_money, "field 'yestodayMoney'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_about_record, "method 'onClick'");
        tvAboutRecordView = view;
        // The debouncing listener drops a click that arrives right after one is handled, so a
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.withCash, "method 'onClick'");
        withCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * {@inheritDoc}
     *
     * @throws IllegalStateException If this view is already unbound.
     */
    @Override
    @CallSuper
    public void unbind() {
        DividendActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.allCount = null;
        target.consumeMoney = null;
        target.consumeGetMoney = null;
        target.inviteCount = null;
        target.yestodayMoney = null;
        target.recycle = null;
        target.refresh = null;
        target.llHasData = null;
        target.llNoData = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        tvAboutRecordView.setOnClickListener(null);
        tvAboutRecordView = null;

        withCashView.setOnClickListener(null);
        withCashView = null;

    }
}
