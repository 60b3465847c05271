/*
 * Connects ObjAttrSetDialog to its layout by id. The constructor finds six checkable buttons and
 * routes their check changes to OnChange, then finds the cancel and confirm controls and routes
 * their clicks to OnClick. Every view is kept in a field so unbind can detach the listeners later;
 * unbind runs once, and a second call throws.
 */
package com.nortafen.user.run.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ObjAttrSetDialog_ViewBinding implements Unbinder {
  private ObjAttrSetDialog target;

  private View view2131297874;

  private View view2131297875;

  private View view2131297876;

  private View view2131297877;

  private View view2131297878;

  private View view2131297879;

  private View view2131297881;

  private View view2131297882;

  @UiThread
  public ObjAttrSetDialog_ViewBinding(ObjAttrSetDialog target, View source) {
    this.target = target;

    // One local is reused for each lookup; the lookup throws if the id is missing from the layout,
    // naming the method that needed it.
    View view;
    view = Utils.findRequiredView(source, R.id.obj_set_rb_file, "method 'OnChange'");
    // The cast below throws ClassCastException if the view found under this id is not a
    // CompoundButton.
    view2131297874 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Check listeners are not debounced: every change, to true or to false, reaches OnChange
      // with the button and its new state.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.obj_set_rb_flowers, "method 'OnChange'");
    view2131297875 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.obj_set_rb_food, "method 'OnChange'");
    view2131297876 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.obj_set_rb_fresh, "method 'OnChange'");
    view2131297877 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.obj_set_rb_key, "method 'OnChange'");
    view2131297878 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.obj_set_rb_other, "method 'OnChange'");
    view2131297879 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    // The two clicks below are debounced, unlike the check listeners, so a fast double tap reaches
    // OnClick once.
    view = Utils.findRequiredView(source, R.id.obj_set_tv_cancel, "method 'OnClick'");
    view2131297881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.obj_set_tv_confirm, "method 'OnClick'");
    view2131297882 = view;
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
    // target is checked and cleared before any view, so a repeat call fails without touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view2131297874).setOnCheckedChangeListener(null);
    // Each listener is removed before its field is cleared, since the field is the only reference
    // this class keeps to that view.
    view2131297874 = null;
    ((CompoundButton) view2131297875).setOnCheckedChangeListener(null);
    view2131297875 = null;
    ((CompoundButton) view2131297876).setOnCheckedChangeListener(null);
    view2131297876 = null;
    ((CompoundButton) view2131297877).setOnCheckedChangeListener(null);
    view2131297877 = null;
    ((CompoundButton) view2131297878).setOnCheckedChangeListener(null);
    view2131297878 = null;
    ((CompoundButton) view2131297879).setOnCheckedChangeListener(null);
    view2131297879 = null;
    // Click listeners are detached the same way, leaving all eight fields null.
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
  }
}
