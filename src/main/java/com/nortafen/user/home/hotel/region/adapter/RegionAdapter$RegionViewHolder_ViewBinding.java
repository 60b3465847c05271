/*
 * Binds a region row's letter header, name text and clickable frame to the holder's fields,
 * looking them up by id inside the row view passed in. unbind nulls all three fields and forgets
 * the holder, so calling it a second time throws IllegalStateException.
 */
package com.nortafen.user.home.hotel.region.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RegionAdapter$RegionViewHolder_ViewBinding implements Unbinder {
  private RegionAdapter.RegionViewHolder target;

  @UiThread
  public RegionAdapter$RegionViewHolder_ViewBinding(RegionAdapter.RegionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is scoped to the row's own view. Every row holder therefore gets its own
    // TextViews and frame, not views from another row.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.item_select_region_tv_index, "field 'tvIndex'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_select_region_tv_name, "field 'tvName'", TextView.class);
    target.flItem = Utils.findRequiredViewAsType(source, R.id.item_select_region_item, "field 'flItem'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionAdapter.RegionViewHolder target = this.target;
    // The stored target is cleared before the fields, so this guard trips on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvName = null;
    target.flItem = null;
  }
}
