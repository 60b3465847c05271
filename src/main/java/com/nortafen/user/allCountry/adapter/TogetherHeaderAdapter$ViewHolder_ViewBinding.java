/*
 * Binds the one CircleImageView of a TogetherHeaderAdapter.ViewHolder from its row view, and on
 * unbind clears it so the holder stops referencing the view.
 */
package com.nortafen.user.allCountry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;

public class TogetherHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TogetherHeaderAdapter.ViewHolder target;

  @UiThread
  public TogetherHeaderAdapter$ViewHolder_ViewBinding(TogetherHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.Header = Utils.findRequiredViewAsType(source, R.id._header, "field 'Header'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherHeaderAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Header = null;
  }
}
