/*
 * Connects a TuanAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * five views by id and stores them in the holder's fields. unbind then clears those fields and
 * this binding's own reference, so each binding can be unbound only once.
 */
package com.nortafen.user.allCountry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;

public class TuanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TuanAdapter.ViewHolder target;

    @UiThread
    public TuanAdapter$ViewHolder_ViewBinding(TuanAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class; the quoted
        // text names the field in the error raised when the view is missing or of another type.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.remainCount = Utils.findRequiredViewAsType(source, R.id.remain_count, "field 'remainCount'", TextView.class);
        target.yiqigou = Utils.findRequiredViewAsType(source, R.id.yiqigou, "field 'yiqigou'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuanAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.name = null;
        target.remainCount = null;
        target.yiqigou = null;
        target.time = null;
    }
}
