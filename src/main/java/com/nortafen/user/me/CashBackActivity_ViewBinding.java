/*
 * Binds CashBackActivity's RecyclerView field and sends clicks on the tixian view to onViewClicked
 * through a debounced listener. The one-argument constructor searches the window's decor view.
 * unbind clears the field, detaches the listener and throws if it is called twice.
 */
package com.nortafen.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CashBackActivity_ViewBinding implements Unbinder {
    private CashBackActivity target;

    /**
     * Kept only so unbind can remove the click listener from the tixian view.
     */
    private View view2131298719;

    @UiThread
    public CashBackActivity_ViewBinding(CashBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashBackActivity_ViewBinding(final CashBackActivity target, View source) {
        this.target = target;

        View view;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // The tixian view has no field and is looked up only for the click handler; a missing id
        // fails with a message naming onViewClicked.
        view = Utils.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
        view2131298719 = view;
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
        CashBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;

        view2131298719.setOnClickListener(null);
        view2131298719 = null;
    }
}
