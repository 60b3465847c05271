/*
 * Butter Knife binding for one HotRecommentAdapter.ViewHolder: the constructor finds the five item
 * views inside the given row view and stores them on the holder, and unbind nulls them again.
 * Unlike the activity bindings it has only the two-argument constructor, since a holder has no
 * window to take a root from.
 */
package com.nortafen.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class HotRecommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotRecommentAdapter.ViewHolder target;

  @UiThread
  public HotRecommentAdapter$ViewHolder_ViewBinding(HotRecommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks that id or the view there has another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundCornerImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.price = null;
    target.origin = null;
    target.discount = null;
  }
}
