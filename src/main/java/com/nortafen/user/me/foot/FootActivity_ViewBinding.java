/*
 * Wires a FootActivity to its layout: it finds five views, stores them in the activity's fields
 * and sends clicks on three views to onViewClicked. The single-argument constructor searches from
 * the window's decor view. unbind clears the fields and click listeners and can run only once.
 */
package com.nortafen.user.me.foot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class FootActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private FootActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View footTvSaveView;
  private View llAllCheckView;
  private View btnDeleteView;

  @UiThread
  public FootActivity_ViewBinding(FootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootActivity_ViewBinding(final FootActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.foot_tv_save, "field 'footTvSave' and method 'onViewClicked'");
    target.footTvSave = Utils.castView(view, R.id.foot_tv_save, "field 'footTvSave'", TextView.class);
    footTvSaveView = view;
    // DebouncingOnClickListener drops a tap that closely follows another, so one double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.footRvList = Utils.findRequiredViewAsType(source, R.id.foot_rv_list, "field 'footRvList'", RecyclerView.class);
    target.footRefresh = Utils.findRequiredViewAsType(source, R.id.foot_refresh, "field 'footRefresh'", SwipeRefreshLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.foot_cb_all_check, "field 'cbAll'", CheckBox.class);
    target.footDeleteLay = Utils.findRequiredViewAsType(source, R.id.foot_delete_lay, "field 'footDeleteLay'", RelativeLayout.class);
    // This view and the delete button are only click targets, not fields.
    view = Utils.findRequiredView(source, R.id.foot_ll_all_check, "method 'onViewClicked'");
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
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
    FootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footTvSave = null;
    target.footRvList = null;
    target.footRefresh = null;
    target.cbAll = null;
    target.footDeleteLay = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    footTvSaveView.setOnClickListener(null);
    footTvSaveView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
