/*
 * Binds the title and street text views of one poi_item row into its PoiAdapter.ViewHolder and
 * clears them on unbind. Both lookups are required, so the constructor fails if either id is
 * missing from the row. unbind can run only once; a second call throws IllegalStateException.
 */
package com.nortafen.user.map.selectMap.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PoiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PoiAdapter.ViewHolder target;

    @UiThread
    public PoiAdapter$ViewHolder_ViewBinding(PoiAdapter.ViewHolder target, View source) {
        this.target = target;

        target.homePioAddressTvTitle = Utils.findRequiredViewAsType(source, R.id.home_pio_address_tv_title, "field 'homePioAddressTvTitle'", TextView.class);
        target.homePioAddressTvStreet = Utils.findRequiredViewAsType(source, R.id.home_pio_address_tv_street, "field 'homePioAddressTvStreet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homePioAddressTvTitle = null;
        target.homePioAddressTvStreet = null;
    }
}
