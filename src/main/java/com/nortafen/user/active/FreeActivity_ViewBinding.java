/*
 * Looks up four views in a FreeActivity's layout, stores them in the activity's fields, and later
 * nulls those fields again. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one searches whatever root the caller passes. Unbind may run only
 * once, because it clears the target before it clears the fields.
 */
package com.nortafen.user.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;

public class FreeActivity_ViewBinding implements Unbinder {
  private FreeActivity target;

  /**
   * Uses the whole window decor view as the search root, so the activity's content view must
   * already be set before this runs.
   */
  @UiThread
  public FreeActivity_ViewBinding(FreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeActivity_ViewBinding(FreeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, so a layout mismatch
    // fails here rather than later on a null field.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.daRenBi = Utils.findRequiredViewAsType(source, R.id.darenbi, "field 'daRenBi'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
    target.daRenBi = null;
    target.banner = null;
  }
}
