/*
 * Assigns the four required views of the account-number help screen from a source view, using the
 * window's decor view when built from the activity alone, and nulls them again on unbind. No click
 * listeners are bound, so unbind only clears fields. A second unbind throws because the target
 * reference is already gone.
 */
package com.nortafen.user.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class SearchOrganizationActivity_ViewBinding implements Unbinder {
    private SearchOrganizationActivity target;

    @UiThread
    public SearchOrganizationActivity_ViewBinding(SearchOrganizationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchOrganizationActivity_ViewBinding(SearchOrganizationActivity target, View source) {
        this.target = target;

        // Each view must exist with the given type, or binding stops with an exception naming the
        // field.
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.huo = Utils.findRequiredViewAsType(source, R.id.huo, "field 'huo'", LinearLayout.class);
        target.shui = Utils.findRequiredViewAsType(source, R.id.shui, "field 'shui'", LinearLayout.class);
        target.dian = Utils.findRequiredViewAsType(source, R.id.dian, "field 'dian'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOrganizationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv5 = null;
        target.huo = null;
        target.shui = null;
        target.dian = null;
    }
}
