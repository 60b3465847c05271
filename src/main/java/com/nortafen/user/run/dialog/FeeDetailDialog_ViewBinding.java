/*
 * Connects FeeDetailDialog to its layout: the constructor finds the submit button and the rule
 * text and sends clicks on either to the dialog's OnClick, which tells them apart by view id.
 * unbind detaches both listeners and drops the references.
 */
package com.nortafen.user.run.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class FeeDetailDialog_ViewBinding implements Unbinder {
  private FeeDetailDialog target;

  private View view2131296805;

  private View view2131296807;

  @UiThread
  public FeeDetailDialog_ViewBinding(FeeDetailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fee_detail_btn_submit, "method 'OnClick'");
    view2131296805 = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fee_detail_tv_rule, "method 'OnClick'");
    view2131296807 = view;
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
    // target is checked and cleared before the views, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
