/*
 * Links the detail activity's fields to views found by id under a root view and routes clicks on
 * five views to its onViewClicked method. The constructor binds, and unbind clears the fields and
 * detaches the listeners it set, so it can run only once.
 */
package com.nortafen.user.idle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

/**
 * Holds the target and each clickable view so unbind can detach exactly the listeners the
 * constructor set.
 */
public class IdleDetailActivity_ViewBinding implements Unbinder {
  private IdleDetailActivity target;

  private View viewCollect;

  private View viewShare;

  private View viewPhone;

  private View viewChat;

  private View viewNoneDisable;

  @UiThread
  public IdleDetailActivity_ViewBinding(IdleDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdleDetailActivity_ViewBinding(final IdleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws here, so the layout must contain every id bound below.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.idle_detail_tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idle_detail_iv_btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.idle_detail_iv_btn_collect, "field 'btnCollect'", ImageButton.class);
    viewCollect = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables on the main
    // thread, then forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idle_detail_iv_btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.idle_detail_iv_btn_share, "field 'btnShare'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.idle_detail_iv_icon, "field 'ivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.idle_detail_tv_name, "field 'tvTitle'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.idle_detail_tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.idle_detail_tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.idle_detail_lv_tv_address, "field 'tvAddress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.idle_detail_count, "field 'tvCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.idle_detail_lv_tv_rv, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.idle_detail_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.idle_detail_phone, "field 'tvPhone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idle_detail_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.idle_detail_chat, "field 'tvChat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.idle_detail_rv_tip, "field 'rlTips'", RelativeLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.lin_idle_none, "field 'llNone'", LinearLayout.class);
    // This view gets a click handler but no field in the activity; only this class keeps a
    // reference, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_idle_none_disable, "method 'onViewClicked'");
    viewNoneDisable = view;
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
    IdleDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvType = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvAddress = null;
    target.tvCount = null;
    target.rvList = null;
    target.tvPhone = null;
    target.tvChat = null;
    target.rlTips = null;
    target.llNone = null;

    // Listeners are removed so the views no longer reference the activity's handler.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewNoneDisable.setOnClickListener(null);
    viewNoneDisable = null;
  }
}
