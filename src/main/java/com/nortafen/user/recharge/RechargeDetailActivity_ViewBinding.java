/*
 * Butter Knife binding for the recharge detail screen: it finds nine required views by id in a
 * source view, assigns them to the activity's fields and sends debounced clicks on the pay button
 * to onViewClicked. The one-argument constructor uses the window's decor view, so it must run
 * after the layout has been set. unbind detaches the target, nulls each assigned field and removes
 * the click listener; calling it again after that throws.
 */
package com.nortafen.user.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind and used as the sign that the bindings are gone.
     */
    private RechargeDetailActivity target;

    /**
     * Holds the pay button so that unbind can remove the listener it was given.
     */
    private View view2131296674;

    @UiThread
    public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeDetailActivity_ViewBinding(final RechargeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing view, or one of the wrong type, fails binding with an
        // exception that names the field in the quoted text.
        target.detailUnitName = Utils.findRequiredViewAsType(source, R.id.detail_unitName, "field 'detailUnitName'", TextView.class);
        target.detailNumber = Utils.findRequiredViewAsType(source, R.id.detail_number, "field 'detailNumber'", TextView.class);
        target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
        target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", TextView.class);
        target.detailYesMoney = Utils.findRequiredViewAsType(source, R.id.detail_yes_money, "field 'detailYesMoney'", TextView.class);
        target.detailNoMoney = Utils.findRequiredViewAsType(source, R.id.detail_no_money, "field 'detailNoMoney'", TextView.class);
        target.withdrawalsEtPrice = Utils.findRequiredViewAsType(source, R.id.withdrawals_et_price, "field 'withdrawalsEtPrice'", EditText.class);
        target.detailIv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detailIv'", ImageView.class);
        target.detailType = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detailType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_pay, "method 'onViewClicked'");
        view2131296674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDetailActivity target = this.target;
        // A repeated call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailUnitName = null;
        target.detailNumber = null;
        target.detailName = null;
        target.detailAddress = null;
        target.detailYesMoney = null;
        target.detailNoMoney = null;
        target.withdrawalsEtPrice = null;
        target.detailIv = null;
        target.detailType = null;

        view2131296674.setOnClickListener(null);
        view2131296674 = null;
    }
}
