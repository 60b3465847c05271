/*
 * Binds the fragment's list and refresh-layout fields to views found by id, and clears them again
 * on unbind.
 */
package com.nortafen.user.me.collect.one;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CollectCourseFragment_ViewBinding implements Unbinder {
  private CollectCourseFragment target;

  @UiThread
  public CollectCourseFragment_ViewBinding(CollectCourseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the call throw
    // instead of leaving the field null.
    target.meRvList = Utils.findRequiredViewAsType(source, R.id.me_rv_list, "field 'meRvList'", RecyclerView.class);
    target.meRvRefresh = Utils.findRequiredViewAsType(source, R.id.me_rv_refresh, "field 'meRvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCourseFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meRvList = null;
    target.meRvRefresh = null;
  }
}
