/*
 * Wires OrderKidActivity's rvList field to the RecyclerView with id order_kid_rv_list in the
 * activity's decor view, failing if that view is missing or of another type, and clears the field
 * again on unbind. unbind may run only once; a second call throws IllegalStateException because
 * target has been set to null.
 */
package com.nortafen.user.order.orderKid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrderKidActivity_ViewBinding implements Unbinder {
    private OrderKidActivity target;

    @UiThread
    public OrderKidActivity_ViewBinding(OrderKidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderKidActivity_ViewBinding(OrderKidActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.order_kid_rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderKidActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
