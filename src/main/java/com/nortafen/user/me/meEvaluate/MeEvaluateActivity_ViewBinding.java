/*
 * Connects MeEvaluateActivity to its layout by finding the list and the refresh container in the
 * given root view and storing them in the activity's fields. unbind clears both fields and throws
 * if it is called a second time. There are no click bindings, so no views are kept apart from the
 * target.
 */
package com.nortafen.user.me.meEvaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MeEvaluateActivity_ViewBinding implements Unbinder {
  private MeEvaluateActivity target;

  @UiThread
  public MeEvaluateActivity_ViewBinding(MeEvaluateActivity target) {
    // Uses the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeEvaluateActivity_ViewBinding(MeEvaluateActivity target, View source) {
    this.target = target;

    target.meEvaluateRvList = Utils.findRequiredViewAsType(source, R.id.me_evaluate_rv_list, "field 'meEvaluateRvList'", RecyclerView.class);
    target.meEvaluateRefresh = Utils.findRequiredViewAsType(source, R.id.me_evaluate_refresh, "field 'meEvaluateRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeEvaluateActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meEvaluateRvList = null;
    target.meEvaluateRefresh = null;
  }
}
