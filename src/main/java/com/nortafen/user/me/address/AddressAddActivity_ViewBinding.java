/*
 * Binds AddressAddActivity's view fields and click handling against a root view, which the
 * one-argument constructor takes from the window's decor view. Each required view is looked up by
 * id and cast to its field type. Three views send clicks to onViewClicked through debouncing
 * listeners. unbind reverses all of this and may run only once.
 */
package com.nortafen.user.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.nortafen.user.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AddressAddActivity target;

  /**
   * Kept here so unbind can detach the listener even after the activity's own field is nulled.
   */
  private View addressSwBtnView;

  private View addressTvSaveView;

  private View llAddressView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.addressEtName = Utils.findRequiredViewAsType(source, R.id.address_et_name, "field 'addressEtName'", EditText.class);
    target.addressEtPhone = Utils.findRequiredViewAsType(source, R.id.address_et_phone, "field 'addressEtPhone'", EditText.class);
    target.addressTvArea = Utils.findRequiredViewAsType(source, R.id.address_tv_area, "field 'addressTvArea'", TextView.class);
    target.addressTvTittle = Utils.findRequiredViewAsType(source, R.id.address_tv_tittle, "field 'addressTvTittle'", TextView.class);
    // The switch is both a field and a click source, so it is found once and then cast. A missing
    // id or a wrong type throws while binding.
    view = Utils.findRequiredView(source, R.id.address_sw_btn, "field 'addressSwBtn' and method 'onViewClicked'");
    target.addressSwBtn = Utils.castView(view, R.id.address_sw_btn, "field 'addressSwBtn'", SwitchView.class);
    addressSwBtnView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressEtDoorNumber = Utils.findRequiredViewAsType(source, R.id.address_et_door_number, "field 'addressEtDoorNumber'", EditText.class);
    target.addressTvDetail = Utils.findRequiredViewAsType(source, R.id.address_tv_detail, "field 'addressTvDetail'", TextView.class);
    // The save button and the address row have no field on the activity, so only a listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.address_tv_save, "method 'onViewClicked'");
    addressTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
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
    AddressAddActivity target = this.target;
    // A second call throws here instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEtName = null;
    target.addressEtPhone = null;
    target.addressTvArea = null;
    target.addressTvTittle = null;
    target.addressSwBtn = null;
    target.addressEtDoorNumber = null;
    target.addressTvDetail = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    addressSwBtnView.setOnClickListener(null);
    addressSwBtnView = null;
    addressTvSaveView.setOnClickListener(null);
    addressTvSaveView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
