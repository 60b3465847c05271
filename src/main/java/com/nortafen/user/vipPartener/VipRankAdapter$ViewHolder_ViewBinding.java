/*
 * Binds one ranking row. The constructor looks up six views under the row's root and stores them
 * on the ViewHolder; unbind nulls them and clears target, so a second call throws. Unlike the
 * activity bindings it has no single-argument form, so the caller supplies the row view.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipRankAdapter.ViewHolder target;

    @UiThread
    public VipRankAdapter$ViewHolder_ViewBinding(VipRankAdapter.ViewHolder target, View source) {
        this.target = target;

        // Ids are resolved within the row's own view, so each inflated row gets its own views even
        // though the ids repeat across rows.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipRankAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind is caught by the null check above.
        this.target = null;

        target.icon = null;
        target.num = null;
        target.header = null;
        target.name = null;
        target.count = null;
        target.money = null;
    }
}
