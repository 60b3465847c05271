/*
 * Connects InviteUserActivity's annotated fields and its click handler to the views of its layout.
 * The constructor finds each required view under source, which defaults to the window's decor
 * view, and assigns it to the activity field. For the seven clickable ids it also installs a
 * listener that forwards to the activity's single onClick. The clickable views are kept here so
 * unbind can detach their listeners; unbind then nulls every field and works only once.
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

public class InviteUserActivity_ViewBinding implements Unbinder {
    private InviteUserActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners. tv_about_record and
     * fenhong have no activity field, so these are their only references.
     */
    private View llTodayView;
    private View llIncomeView;
    private View inviteView;
    private View checkAllView;
    private View withCashView;
    private View tvAboutRecordView;
    private View fenhongView;

    @UiThread
    public InviteUserActivity_ViewBinding(InviteUserActivity target) {
        // Uses the activity's whole window as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteUserActivity_ViewBinding(final InviteUserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when an id is missing or
        // the view has a different type.
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.todayIncome = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'todayIncome'", TextView.class);
        target.incomeTxt = Utils.findRequiredViewAsType(source, R.id.income_txt, "field 'incomeTxt'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);

        // For an id that is both a field and a click target, the view is found once, cast for the
        // field and kept here. It is then wired through a DebouncingOnClickListener, which hands
        // the clicked view p0 to onClick so onClick can switch on its id.
        View view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onClick'");
        target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
        llTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onClick'");
        target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
        llIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onClick'");
        target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.inviteTxt = Utils.findRequiredViewAsType(source, R.id.invite_txt, "field 'inviteTxt'", TextView.class);
        target.inviteTxt1 = Utils.findRequiredViewAsType(source, R.id.invite_txt1, "field 'inviteTxt1'", TextView.class);
        target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onClick'");
        target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", TextView.class);
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.withCash, "field 'withCash' and method 'onClick'");
        target.withCash = Utils.castView(view, R.id.withCash, "field 'withCash'", TextView.class);
        withCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", TextView.class);

        // Click-only ids: no field is assigned, only the listener is set.
        view = Utils.findRequiredView(source, R.id.tv_about_record, "method 'onClick'");
        tvAboutRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.fenhong, "method 'onClick'");
        fenhongView = view;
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
        // Clearing target first makes a second unbind throw instead of clearing an activity that
        // was already released.
        InviteUserActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.allMoney = null;
        target.todayIncome = null;
        target.incomeTxt = null;
        target.recycle = null;
        target.refresh = null;
        target.llToday = null;
        target.llIncome = null;
        target.invite = null;
        target.inviteTxt = null;
        target.inviteTxt1 = null;
        target.llHasData = null;
        target.llNoData = null;
        target.checkAll = null;
        target.withCash = null;
        target.inviteCount = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        llTodayView.setOnClickListener(null);
        llTodayView = null;

        llIncomeView.setOnClickListener(null);
        llIncomeView = null;

        inviteView.setOnClickListener(null);
        inviteView = null;

        checkAllView.setOnClickListener(null);
        checkAllView = null;

        withCashView.setOnClickListener(null);
        withCashView = null;

        tvAboutRecordView.setOnClickListener(null);
        tvAboutRecordView = null;

        fenhongView.setOnClickListener(null);
        fenhongView = null;
    }
}
