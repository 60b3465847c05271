/*
 * Fills the three view fields of a city row's holder from the row's inflated view and nulls them
 * again on unbind. Each lookup throws if its id is missing from the item layout or has another
 * view type. unbind works only once: it clears the stored target first, so a repeated call hits
 * the null check and throws.
 */
package com.nortafen.user.home.city.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CityAdapter$CityViewHolder_ViewBinding implements Unbinder {
    private CityAdapter.CityViewHolder target;

    @UiThread
    public CityAdapter$CityViewHolder_ViewBinding(CityAdapter.CityViewHolder target, View source) {
        this.target = target;

        // The lookups run inside the row view passed in, so the ids must belong to the item layout
        // and not to the activity.
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.item_select_city_tv_index, "field 'tvIndex'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_select_city_tv_name, "field 'tvName'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item_select_city_item, "field 'item'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityAdapter.CityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIndex = null;
        target.tvName = null;
        target.item = null;
    }
}
