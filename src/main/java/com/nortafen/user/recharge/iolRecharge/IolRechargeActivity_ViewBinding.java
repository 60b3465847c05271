/*
 * ButterKnife binder for IolRechargeActivity. It finds the five field views under a root view and
 * routes the record link and pay button to onViewClicked through debouncing listeners. It keeps
 * those two views so that unbind can detach their listeners and clear every field.
 */
package com.nortafen.user.recharge.iolRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class IolRechargeActivity_ViewBinding implements Unbinder {

    private IolRechargeActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View tvLvView;

    private View btnPayView;


    @UiThread
    public IolRechargeActivity_ViewBinding(IolRechargeActivity target) {
        // With no root given, the decor view is searched, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IolRechargeActivity_ViewBinding(final IolRechargeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.iolRechargeEtPhone = Utils.findRequiredViewAsType(source, R.id.iol_recharge_et_phone, "field 'iolRechargeEtPhone'", EditText.class);
        target.iolRechargeRv = Utils.findRequiredViewAsType(source, R.id.iol_recharge_rv, "field 'iolRechargeRv'", RecyclerView.class);
        target.iolRechargeTvPrice = Utils.findRequiredViewAsType(source, R.id.iol_recharge_tv_price, "field 'iolRechargeTvPrice'", TextView.class);
        target.iolRechargeEtName = Utils.findRequiredViewAsType(source, R.id.iol_recharge_et_name, "field 'iolRechargeEtName'", EditText.class);
        target.iolRechargeEtNumber = Utils.findRequiredViewAsType(source, R.id.iol_recharge_et_number, "field 'iolRechargeEtNumber'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iol_recharge_tv_lv, "method 'onViewClicked'");
        tvLvView = view;
        // A second tap that arrives before the main thread re-enables clicks is dropped, so a
        // quick double tap on pay opens MarginPayActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both views call the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iol_recharge_btn_pay, "method 'onViewClicked'");
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IolRechargeActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iolRechargeEtPhone = null;
        target.iolRechargeRv = null;
        target.iolRechargeTvPrice = null;
        target.iolRechargeEtName = null;
        target.iolRechargeEtNumber = null;

        // Removing the listeners drops their captured reference to the activity along with the
        // view references.
        tvLvView.setOnClickListener(null);
        tvLvView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
