/*
 * Binds all twelve annotated fields of EvaluteDeliveryActivity and attaches a debounced click
 * listener to seven of them. Each listener passes the clicked view to onViewClicked(View), so that
 * method can switch on its id. Every clickable view is also kept in its own field so unbind can
 * later detach its listener. unbind clears the target, the fields and the listeners, and throws if
 * it is called twice.
 */
package com.nortafen.user.order.delivery;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class EvaluteDeliveryActivity_ViewBinding implements Unbinder {
  private EvaluteDeliveryActivity target;

  /**
   * Each of these seven fields holds one clickable view, and only unbind uses them.
   */
  private View view2131296620;

  private View view2131297974;

  private View view2131298026;

  private View view2131298510;

  private View view2131298580;

  private View view2131296570;

  private View view2131296619;

  @UiThread
  public EvaluteDeliveryActivity_ViewBinding(EvaluteDeliveryActivity target) {
    // Looks views up from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluteDeliveryActivity_ViewBinding(final EvaluteDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: an untyped lookup for the listener, then a checked cast for
    // the typed field.
    view = Utils.findRequiredView(source, R.id.complain, "field 'complain' and method 'onViewClicked'");
    target.complain = Utils.castView(view, R.id.complain, "field 'complain'", TextView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding p0 lets onViewClicked tell the seven sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.deliveryHeader = Utils.findRequiredViewAsType(source, R.id.delivery_header, "field 'deliveryHeader'", RoundedImageView.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryRate = Utils.findRequiredViewAsType(source, R.id.delivery_rate, "field 'deliveryRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    view2131297974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product rating bar also gets a click listener, so taps on it reach the product case of
    // the switch.
    view = Utils.findRequiredView(source, R.id.product, "field 'product' and method 'onViewClicked'");
    target.product = Utils.castView(view, R.id.product, "field 'product'", DrawableRatingBar.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed, "field 'speed' and method 'onViewClicked'");
    target.speed = Utils.castView(view, R.id.speed, "field 'speed'", DrawableRatingBar.class);
    // speed goes into view2131298580 and service into view2131298510. unbind releases both fields,
    // so the pairing is only internal bookkeeping.
    view2131298580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", DrawableRatingBar.class);
    view2131298510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one call.
    target.tagRecycle = Utils.findRequiredViewAsType(source, R.id.tag_recycle, "field 'tagRecycle'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // The description text appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.check_img, "field 'checkImg' and method 'onViewClicked'");
    target.checkImg = Utils.castView(view, R.id.check_img, "field 'checkImg'", CheckBox.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The commit button goes through the same handler, so it lands in the commit case.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteDeliveryActivity target = this.target;
    // A repeated unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.complain = null;
    target.deliveryHeader = null;
    target.deliveryName = null;
    target.deliveryRate = null;
    target.phone = null;
    target.product = null;
    target.speed = null;
    target.service = null;
    target.tagRecycle = null;
    target.edit = null;
    target.checkImg = null;
    target.commit = null;

    // Each stored view has its listener removed and its reference dropped, pair by pair. After
    // this, no view holds the activity through a listener.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131297974.setOnClickListener(null);
    view2131297974 = null;
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131298510.setOnClickListener(null);
    view2131298510 = null;
    view2131298580.setOnClickListener(null);
    view2131298580 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
