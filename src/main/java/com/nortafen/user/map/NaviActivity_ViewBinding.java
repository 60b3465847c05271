/*
 * Connects NaviActivity's annotated fields and its click handler to views under a root view. The
 * constructor finds each required view by id, stores the text view and radio group into the
 * activity's fields, and routes clicks on the text view and the three route buttons to allOnClick.
 * It keeps its own references to those four views so that unbind can detach their listeners and
 * clear the activity's fields.
 */
package com.nortafen.user.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class NaviActivity_ViewBinding implements Unbinder {
  private NaviActivity target;

  /**
   * Kept only so that unbind can remove the listeners later.
   */
  private View tvGpsNavView;
  private View carCalView;
  private View rideCalView;
  private View walkCalView;

  @UiThread
  public NaviActivity_ViewBinding(NaviActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviActivity_ViewBinding(final NaviActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_gps_nav, "field 'tvGpsNav' and method 'allOnClick'");
    target.tvGpsNav = Utils.castView(view, R.id.tv_gps_nav, "field 'tvGpsNav'", TextView.class);
    tvGpsNavView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap issues one route
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.allOnClick(clicked);
      }
    });
    // The radio group is bound as a field only and gets no click listener.
    target.rbCalRg = Utils.findRequiredViewAsType(source, R.id.rb_cal_rg, "field 'rbCalRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_cal_car, "method 'allOnClick'");
    carCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.allOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cal_ride, "method 'allOnClick'");
    rideCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.allOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cal_walk, "method 'allOnClick'");
    walkCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.allOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGpsNav = null;
    target.rbCalRg = null;

    tvGpsNavView.setOnClickListener(null);
    tvGpsNavView = null;
    carCalView.setOnClickListener(null);
    carCalView = null;
    rideCalView.setOnClickListener(null);
    rideCalView = null;
    walkCalView.setOnClickListener(null);
    walkCalView = null;
  }
}
