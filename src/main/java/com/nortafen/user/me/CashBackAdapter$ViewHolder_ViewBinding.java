/*
 * Binds the name, earned amount, time and goods price text views of an item_cash_back row into its
 * CashBackAdapter.ViewHolder, and nulls them on unbind. Each lookup is required, so a missing id
 * fails when the holder is built. A second unbind throws IllegalStateException instead of clearing
 * again.
 */
package com.nortafen.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CashBackAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CashBackAdapter.ViewHolder target;

    @UiThread
    public CashBackAdapter$ViewHolder_ViewBinding(CashBackAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earn_money, "field 'earnMoney'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashBackAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.earnMoney = null;
        target.time = null;
        target.goodsPrice = null;
    }
}
