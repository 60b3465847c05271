/*
 * Binds MeAddressActivity's list and empty-state layout by id against a root view. Debouncing
 * click listeners on the two add buttons forward clicks to onViewClicked. unbind clears the fields
 * and listeners and throws if it is called a second time.
 */
package com.nortafen.user.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MeAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MeAddressActivity target;

  /**
   * The two add buttons have no activity field, so these references are kept only to remove their
   * listeners later.
   */
  private View addressBtnAddView;

  private View tvAddAddressView;

  @UiThread
  public MeAddressActivity_ViewBinding(MeAddressActivity target) {
    // Uses the window's decor view as the root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAddressActivity_ViewBinding(final MeAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressTvNoAddress = Utils.findRequiredViewAsType(source, R.id.address_tv_no_address, "field 'addressTvNoAddress'", RelativeLayout.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    // A missing id throws while binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.address_btn_add, "method 'onViewClicked'");
    addressBtnAddView = view;
    // Repeated quick taps are dropped, so one tap opens one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
    tvAddAddressView = view;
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
    MeAddressActivity target = this.target;
    // Throws on a second call rather than failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTvNoAddress = null;
    target.lvAddress = null;

    // Removing the listeners drops the views' references back to the activity.
    addressBtnAddView.setOnClickListener(null);
    addressBtnAddView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
