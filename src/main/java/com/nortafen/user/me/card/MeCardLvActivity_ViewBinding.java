package com.nortafen.user.me.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

/**
 * Connects MeCardLvActivity's RecyclerView, list block and empty-state block to its fields, and
 * routes clicks on both add controls to onViewClicked. unbind reverses this. Each lookup throws,
 * naming the field or method, when the view is missing from the layout or has the wrong type.
 */
public class MeCardLvActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as released.
   */
  private MeCardLvActivity target;

  /**
   * Held so unbind can remove the listener of the top add control; the next field holds the add
   * button.
   */
  private View view2131297726;

  private View view2131297727;

  @UiThread
  public MeCardLvActivity_ViewBinding(MeCardLvActivity target) {
    // Searches the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCardLvActivity_ViewBinding(final MeCardLvActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.me_card_rv, "field 'rvList'", RecyclerView.class);
    target.rlYes = Utils.findRequiredViewAsType(source, R.id.me_card_lv_yes, "field 'rlYes'", RelativeLayout.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.me_card_lv_no, "field 'llNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.me_card_lv_add, "method 'onViewClicked'");
    view2131297726 = view;
    // The debouncing listener keeps a quick double tap from opening AddCardActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_card_lv_btn_add, "method 'onViewClicked'");
    view2131297727 = view;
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
    MeCardLvActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlYes = null;
    target.llNo = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131297726.setOnClickListener(null);
    view2131297726 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
  }
}
