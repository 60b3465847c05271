/*
 * Looks up the seven views of one tracking row inside the row's item view and stores them on the
 * OrderKidViewHolder: four typed as ImageView or TextView, three as plain View. Each lookup is
 * required, so a layout lacking any of these ids fails at bind time with the field name in the
 * message. unbind nulls every field and drops the holder, so calling it twice throws
 * IllegalStateException.
 */
package com.nortafen.user.order.orderKid.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrderKidAdapter$OrderKidViewHolder_ViewBinding implements Unbinder {
    private OrderKidAdapter.OrderKidViewHolder target;

    @UiThread
    public OrderKidAdapter$OrderKidViewHolder_ViewBinding(OrderKidAdapter.OrderKidViewHolder target, View source) {
        this.target = target;

        target.dotIv = Utils.findRequiredViewAsType(source, R.id.dot_iv, "field 'dotIv'", ImageView.class);
        target.acceptStationTv = Utils.findRequiredViewAsType(source, R.id.accept_station_tv, "field 'acceptStationTv'", TextView.class);
        target.acceptTimeTv = Utils.findRequiredViewAsType(source, R.id.accept_time_tv, "field 'acceptTimeTv'", TextView.class);
        target.acceptNumTv = Utils.findRequiredViewAsType(source, R.id.accept_num_tv, "field 'acceptNumTv'", TextView.class);
        // The divider, spacer and time-line views need no cast, so the untyped required lookup is
        // used for them.
        target.dividerLineView = Utils.findRequiredView(source, R.id.divider_line_view, "field 'dividerLineView'");
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.timeLineView = Utils.findRequiredView(source, R.id.time_line_view, "field 'timeLineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderKidAdapter.OrderKidViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dotIv = null;
        target.acceptStationTv = null;
        target.acceptTimeTv = null;
        target.acceptNumTv = null;
        target.dividerLineView = null;
        target.emptyView = null;
        target.timeLineView = null;
    }
}
