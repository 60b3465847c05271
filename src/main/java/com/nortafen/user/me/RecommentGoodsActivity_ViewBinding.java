/*
 * Connects RecommentGoodsActivity's grid field to the view with the recycle id, and clears it
 * again. The one-argument constructor searches from the window's decor view; unbind nulls the
 * field and throws if it runs twice.
 */
package com.nortafen.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RecommentGoodsActivity_ViewBinding implements Unbinder {
  private RecommentGoodsActivity target;

  @UiThread
  public RecommentGoodsActivity_ViewBinding(RecommentGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommentGoodsActivity_ViewBinding(RecommentGoodsActivity target, View source) {
    this.target = target;

    // The required lookup fails if the layout has no view with this id or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommentGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
