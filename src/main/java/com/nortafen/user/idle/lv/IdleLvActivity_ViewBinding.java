/*
 * Connects IdleLvActivity to its layout. The constructor finds the search field, the list and the
 * refresh layout by id and stores them in the activity's fields. It then attaches debouncing click
 * listeners to the three clickable views, and all of them call onViewClicked. The one-argument
 * constructor searches from the window's decor view. unbind undoes all of this once by clearing
 * the fields and the listeners.
 */
package com.nortafen.user.idle.lv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class IdleLvActivity_ViewBinding implements Unbinder {
  private IdleLvActivity target;

  private View view2131297036;

  private View view2131297032;

  private View view2131298792;

  @UiThread
  public IdleLvActivity_ViewBinding(IdleLvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdleLvActivity_ViewBinding(final IdleLvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.idleLvEtSearch = Utils.findRequiredViewAsType(source, R.id.idle_lv_et_search, "field 'idleLvEtSearch'", EditText.class);
    target.idleLvRvList = Utils.findRequiredViewAsType(source, R.id.idle_lv_rv_list, "field 'idleLvRvList'", RecyclerView.class);
    target.idleLvRefresh = Utils.findRequiredViewAsType(source, R.id.idle_lv_refresh, "field 'idleLvRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.idle_lv_tv_me, "method 'onViewClicked'");
    view2131297036 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idle_lv_btn_publish, "method 'onViewClicked'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298792 = view;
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
    IdleLvActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idleLvEtSearch = null;
    target.idleLvRvList = null;
    target.idleLvRefresh = null;

    // Each stored view's listener is removed so the view no longer holds a reference to the
    // activity.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131298792.setOnClickListener(null);
    view2131298792 = null;
  }
}
