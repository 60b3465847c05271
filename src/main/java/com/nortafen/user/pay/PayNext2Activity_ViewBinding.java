/*
 * Binds PayNext2Activity's top and time TextViews and its ok and no LinearLayouts, and sends
 * clicks on its two finish buttons to the activity's onViewClicked, which tells them apart by view
 * id. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. unbind reverses the binding and may run only once.
 */
package com.nortafen.user.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PayNext2Activity_ViewBinding implements Unbinder {
  private PayNext2Activity target;

  /**
   * The click views are held here rather than on the target, so unbind can remove their listeners.
   */
  private View next2BtnFinishView;

  private View next2BtnFinish2View;

  @UiThread
  public PayNext2Activity_ViewBinding(PayNext2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayNext2Activity_ViewBinding(final PayNext2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change fails at bind time.
    target.payNextTvTop = Utils.findRequiredViewAsType(source, R.id.pay_next_tv_top, "field 'payNextTvTop'", TextView.class);
    target.next2TvTime = Utils.findRequiredViewAsType(source, R.id.next2_tv_time, "field 'next2TvTime'", TextView.class);
    target.next2LinOk = Utils.findRequiredViewAsType(source, R.id.next2_lin_ok, "field 'next2LinOk'", LinearLayout.class);
    target.next2LinNo = Utils.findRequiredViewAsType(source, R.id.next2_lin_no, "field 'next2LinNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next2_btn_finish, "method 'onViewClicked'");
    next2BtnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next2_btn_finish2, "method 'onViewClicked'");
    next2BtnFinish2View = view;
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
    PayNext2Activity target = this.target;
    // Clearing target right after this check makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNextTvTop = null;
    target.next2TvTime = null;
    target.next2LinOk = null;
    target.next2LinNo = null;

    next2BtnFinishView.setOnClickListener(null);
    next2BtnFinishView = null;
    next2BtnFinish2View.setOnClickListener(null);
    next2BtnFinish2View = null;
  }
}
