/*
 * Connects RunTimeDialog to its layout: it fills the rvList field, routes check changes of the
 * today and tomorrow toggles to OnChange, and routes cancel clicks to OnClick. unbind clears
 * rvList and the listeners, and may be called only once.
 */
package com.nortafen.user.run.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RunTimeDialog_ViewBinding implements Unbinder {
  private RunTimeDialog target;

  private View view2131298442;

  private View view2131298443;

  private View view2131298439;

  @UiThread
  public RunTimeDialog_ViewBinding(RunTimeDialog target, View source) {
    this.target = target;

    View view;
    // rvList is the only view stored in the dialog itself; the dialog sets its adapter right after
    // binding, so this lookup must succeed first.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.run_time_rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.run_time_tb_today, "method 'OnChange'");
    view2131298442 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.run_time_tb_tomorrow, "method 'OnChange'");
    view2131298443 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.run_time_btn_cancel, "method 'OnClick'");
    view2131298439 = view;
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
    RunTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Held in a local so the target's rvList can still be cleared after this.target is nulled.
    this.target = null;

    target.rvList = null;

    ((CompoundButton) view2131298442).setOnCheckedChangeListener(null);
    view2131298442 = null;
    ((CompoundButton) view2131298443).setOnCheckedChangeListener(null);
    view2131298443 = null;
    view2131298439.setOnClickListener(null);
    view2131298439 = null;
  }
}
