/*
 * Connects MyPensionActivity's list and refresh fields to their layout views and routes clicks on
 * the submit view to its OnClick. unbind undoes those links.
 */
package com.nortafen.user.me.pension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MyPensionActivity_ViewBinding implements Unbinder {
  private MyPensionActivity target;

  private View view2131297841;

  @UiThread
  public MyPensionActivity_ViewBinding(MyPensionActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPensionActivity_ViewBinding(final MyPensionActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.my_pension_rv_list, "field 'rvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_pension_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Kept in a field so unbind can remove the listener. The debouncing listener forwards each
    // accepted click to the activity's OnClick.
    view = Utils.findRequiredView(source, R.id.my_pension_tv_submit, "method 'OnClick'");
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPensionActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mRefreshLayout = null;

    view2131297841.setOnClickListener(null);
    view2131297841 = null;
  }
}
