/*
 * Wires both buttons of ApplyGeneralizeFragment to its onViewClicked through debouncing listeners,
 * and keeps the views so unbind can detach them. The constructor needs both views in source, and
 * unbind may run only once.
 */
package com.nortafen.user.me.generalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ApplyGeneralizeFragment_ViewBinding implements Unbinder {
  private ApplyGeneralizeFragment target;

  /**
   * Views are stored only so that unbind can clear their listeners.
   */
  private View view2131296505;

  private View view2131296504;

  @UiThread
  public ApplyGeneralizeFragment_ViewBinding(final ApplyGeneralizeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the text names the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_Apply_generalize_push, "method 'onViewClicked'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Apply_generalize_phone, "method 'onViewClicked'");
    view2131296504 = view;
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
    // A second unbind fails fast here instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
