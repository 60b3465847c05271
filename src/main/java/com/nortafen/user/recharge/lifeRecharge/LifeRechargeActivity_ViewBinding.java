/*
 * Connects LifeRechargeActivity to its layout. The constructor looks up the list view and the four
 * shortcut views, assigns the list to the activity field and routes every shortcut click to
 * onViewClicked. unbind reverses this by clearing the activity field and each click listener, and
 * may run only once.
 */
package com.nortafen.user.recharge.lifeRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class LifeRechargeActivity_ViewBinding implements Unbinder {
  private LifeRechargeActivity target;

  private View view2131298880;

  private View view2131298806;

  private View view2131298879;

  private View view2131298809;

  @UiThread
  public LifeRechargeActivity_ViewBinding(LifeRechargeActivity target) {
    // With no source view given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeRechargeActivity_ViewBinding(final LifeRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout, naming the field or
    // method in the message.
    target.lifeRecycle = Utils.findRequiredViewAsType(source, R.id.life_recycle, "field 'lifeRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_water_money, "method 'onViewClicked'");
    view2131298880 = view;
    // DebouncingOnClickListener suppresses further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_money, "method 'onViewClicked'");
    view2131298806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_water_lv, "method 'onViewClicked'");
    view2131298879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuel_gas_money, "method 'onViewClicked'");
    view2131298809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeRechargeActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeRecycle = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    view2131298880.setOnClickListener(null);
    view2131298880 = null;
    view2131298806.setOnClickListener(null);
    view2131298806 = null;
    view2131298879.setOnClickListener(null);
    view2131298879 = null;
    view2131298809.setOnClickListener(null);
    view2131298809 = null;
  }
}
