/*
 * Connects ComplainDeliveryActivity's annotated fields to views in its layout and routes commit
 * clicks to onViewClicked; unbind undoes both. The one-argument constructor searches the window's
 * decor view, so it needs setContentView to have run first. Each binding instance can be unbound
 * only once.
 */
package com.nortafen.user.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ComplainDeliveryActivity_ViewBinding implements Unbinder {
  private ComplainDeliveryActivity target;

  private View view2131296619;

  @UiThread
  public ComplainDeliveryActivity_ViewBinding(ComplainDeliveryActivity target) {
    // Searching from the decor view finds any view in the whole window with the matching id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainDeliveryActivity_ViewBinding(final ComplainDeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.reasonRecycle = Utils.findRequiredViewAsType(source, R.id.reason_recycle, "field 'reasonRecycle'", RecyclerView.class);
    // If no view has this id, the lookup throws with this description instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    // Kept only so unbind can later detach the click listener from this view.
    view2131296619 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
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
    ComplainDeliveryActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reasonRecycle = null;
    target.commit = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
