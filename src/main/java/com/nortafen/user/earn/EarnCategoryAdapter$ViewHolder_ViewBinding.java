/*
 * Binds the category TextView of an EarnCategoryAdapter.ViewHolder from its item view and releases
 * it. The constructor looks up R.id.category under the given view, and unbind clears the field
 * once.
 */
package com.nortafen.user.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class EarnCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EarnCategoryAdapter.ViewHolder target;

  @UiThread
  public EarnCategoryAdapter$ViewHolder_ViewBinding(EarnCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnCategoryAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
  }
}
