/*
 * Connects EarnActivity's four annotated view fields to views in its layout and releases them. The
 * constructor looks each id up under a root view and assigns it to the matching field; unbind
 * nulls those fields and can run only once.
 */
package com.nortafen.user.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class EarnActivity_ViewBinding implements Unbinder {
  private EarnActivity target;

  @UiThread
  public EarnActivity_ViewBinding(EarnActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnActivity_ViewBinding(EarnActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view is not of
    // the requested type, naming the field in the message.
    target.categoryRecycle = Utils.findRequiredViewAsType(source, R.id.category_recycle, "field 'categoryRecycle'", RecyclerView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnActivity target = this.target;
    // A second unbind throws, because the line below nulls target the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecycle = null;
    target.recycle = null;
    target.scrollView = null;
    target.homeRefresh = null;
  }
}
