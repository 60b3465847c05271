/*
 * Ties HotelRegionAdapter's row holder to its text view: on construction it looks up R.id.txt in
 * the given row view and assigns it to the holder's txt field; unbind sets that field back to
 * null.
 */
package com.nortafen.user.home.hotel.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class HotelRegionAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HotelRegionAdapter.ViewHolder target;

    @UiThread
    public HotelRegionAdapter$ViewHolder_ViewBinding(HotelRegionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelRegionAdapter.ViewHolder target = this.target;
        // target is nulled before the field, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt = null;
    }
}
