/*
 * Finds the tab layout and pager in the activity's view tree, casts them to their types and stores
 * them on the activity; unbind clears both fields and can run only once.
 */
package com.nortafen.user.me.generalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.nortafen.user.R;

public class MeGeneralizeActivity_ViewBinding implements Unbinder {
  private MeGeneralizeActivity target;

  @UiThread
  public MeGeneralizeActivity_ViewBinding(MeGeneralizeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeGeneralizeActivity_ViewBinding(MeGeneralizeActivity target, View source) {
    this.target = target;

    target.generalizeSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.generalize_smartTabLayout, "field 'generalizeSmartTabLayout'", SmartTabLayout.class);
    target.generalizeVp = Utils.findRequiredViewAsType(source, R.id.generalize_vp, "field 'generalizeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeGeneralizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the instance field is reset.
    this.target = null;

    target.generalizeSmartTabLayout = null;
    target.generalizeVp = null;
  }
}
