/*
 * Binds the pile_view child of a PileAvertView to its pileView field and clears that field on
 * unbind, which may run only once.
 */
package com.nortafen.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PileAvertView_ViewBinding implements Unbinder {
  private PileAvertView target;

  @UiThread
  public PileAvertView_ViewBinding(PileAvertView target) {
    // Uses the view itself as the search root, so pile_view must lie inside the PileAvertView's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public PileAvertView_ViewBinding(PileAvertView target, View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileAvertView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
