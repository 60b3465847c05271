/*
 * Binds MeBackgroundActivity's views: it looks up the grid into rvList and wires the submit button
 * to onViewClicked through a debouncing listener; unbind reverses both.
 */
package com.nortafen.user.me.background;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MeBackgroundActivity_ViewBinding implements Unbinder {
  private MeBackgroundActivity target;

  /**
   * Kept so unbind can detach the submit button's click listener.
   */
  private View view2131296450;

  @UiThread
  public MeBackgroundActivity_ViewBinding(MeBackgroundActivity target) {
    // Searches from the window's decor view, so the content view must already be set when binding
    // runs, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeBackgroundActivity_ViewBinding(final MeBackgroundActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.background_rv, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.background_tv_submit, "method 'onViewClicked'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeBackgroundActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removing the listener stops later clicks from reaching the released activity.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
