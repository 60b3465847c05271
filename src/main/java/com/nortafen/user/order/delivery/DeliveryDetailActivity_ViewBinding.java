/*
 * Binds DeliveryDetailActivity's eight annotated fields to views in its layout and sends
 * phone-icon clicks to onViewClicked. The one-argument constructor searches the window's decor
 * view, so setContentView must already have run. unbind clears the target, every field and the
 * phone listener, and throws if called twice.
 */
package com.nortafen.user.order.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class DeliveryDetailActivity_ViewBinding implements Unbinder {
  private DeliveryDetailActivity target;

  private View view2131297974;

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target) {
    // Starting from the decor view covers the entire window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailActivity_ViewBinding(final DeliveryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.deliveryHeader = Utils.findRequiredViewAsType(source, R.id.delivery_header, "field 'deliveryHeader'", RoundedImageView.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryRate = Utils.findRequiredViewAsType(source, R.id.delivery_rate, "field 'deliveryRate'", TextView.class);
    // The phone view is looked up untyped first because it is needed both as a field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    // Held only so unbind can remove the listener from this same view.
    view2131297974 = view;
    // Repeated taps in quick succession are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining fields are bound after the phone listener. This order has no effect on the
    // activity because all binding finishes inside this constructor.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.usertime = Utils.findRequiredViewAsType(source, R.id.usertime, "field 'usertime'", TextView.class);
    target.tagRecycle = Utils.findRequiredViewAsType(source, R.id.tag_recycle, "field 'tagRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailActivity target = this.target;
    // Guards against a double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryHeader = null;
    target.deliveryName = null;
    target.deliveryRate = null;
    target.phone = null;
    target.distance = null;
    target.rate = null;
    target.usertime = null;
    target.tagRecycle = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    view2131297974.setOnClickListener(null);
    view2131297974 = null;
  }
}
