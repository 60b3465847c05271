/*
 * Assigns the income screen's amount texts and recycler from views found by id, and routes clicks
 * on the withdraw view to onViewClicked. unbind nulls the fields, removes the click listener and
 * drops the stored view; it may run only once.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipIncomeActivity_ViewBinding implements Unbinder {
  private VipIncomeActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View tixianView;

  @UiThread
  public VipIncomeActivity_ViewBinding(VipIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipIncomeActivity_ViewBinding(final VipIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // Throws if the id is missing; the quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
    tixianView = view;
    // The debouncing listener filters repeated clicks that arrive before the first one is handled,
    // so one double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.moneyTxt = null;
    target.recycle = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
