/*
 * Wires AixinActivity's two tappable layouts to its onViewClicked handler and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each required view, keeps it in a field and attaches a debouncing listener.
 * unbind may run only once: it nulls the target, and a second call throws IllegalStateException.
 */
package com.nortafen.user.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class AixinActivity_ViewBinding implements Unbinder {
  private AixinActivity target;

  private View view2131297667;

  private View view2131297645;

  @UiThread
  public AixinActivity_ViewBinding(AixinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AixinActivity_ViewBinding(final AixinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the string names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navi, "method 'onViewClicked'");
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // fields.
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
  }
}
