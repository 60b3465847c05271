/*
 * Binding class in ButterKnife's generated form that wires the fragment's list and refresh layout
 * fields to views found in the inflated layout. The constructor fills the fields and unbind clears
 * them, and unbind may run only once.
 */
package com.nortafen.user.me.generalize.nowGeneralize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class NowGeneralizeFragment_ViewBinding implements Unbinder {
  private NowGeneralizeFragment target;

  @UiThread
  public NowGeneralizeFragment_ViewBinding(NowGeneralizeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.newGeneralizeRvList = Utils.findRequiredViewAsType(source, R.id.new_generalize_rv_list, "field 'newGeneralizeRvList'", RecyclerView.class);
    target.newGeneralizeRefresh = Utils.findRequiredViewAsType(source, R.id.new_generalize_refresh, "field 'newGeneralizeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowGeneralizeFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.newGeneralizeRvList = null;
    target.newGeneralizeRefresh = null;
  }
}
