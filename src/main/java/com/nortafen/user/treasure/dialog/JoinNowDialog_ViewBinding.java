/*
 * Binds a JoinNowDialog to its view tree. The constructor looks up the four display fields and
 * wires three check buttons and four click targets to the dialog's OnChange and OnClick methods,
 * keeping each wired view so unbind can detach its listener. unbind then clears the dialog's
 * fields and listeners, and it may run only once per instance.
 */
package com.nortafen.user.treasure.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class JoinNowDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private JoinNowDialog target;

  /**
   * Held only so unbind can remove listeners from the same views they were set on.
   */
  private View rbC5View;
  private View rbC10View;
  private View rbC20View;
  private View ivCloseView;
  private View tvLessView;
  private View tvPlusView;
  private View tvNowView;

  @UiThread
  public JoinNowDialog_ViewBinding(JoinNowDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, quoting the
    // description in the message, so a layout lacking one of these ids fails here and not later.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.join_now_tv_number, "field 'tvNumber'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.join_now_iv_avatar, "field 'ivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.join_now_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.join_now_tv_total, "field 'tvTotal'", TextView.class);
    View view;
    // Cast to CompoundButton because OnChange takes the checked state; every change, on or off, is
    // forwarded with the button that changed.
    view = Utils.findRequiredView(source, R.id.join_now_rb_c5, "method 'OnChange'");
    rbC5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_rb_c10, "method 'OnChange'");
    rbC10View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_rb_c20, "method 'OnChange'");
    rbC20View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnChange(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_iv_close, "method 'OnClick'");
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches OnClick once and can't, for example, open the payment
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_tv_less, "method 'OnClick'");
    tvLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_tv_plus, "method 'OnClick'");
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_tv_now, "method 'OnClick'");
    tvNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinNowDialog target = this.target;
    // A second unbind throws instead of passing silently, since the dialog reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog drop its views. Detaching the listeners stops the views
    // from calling back into a dialog that no longer has its bindings.
    target.tvNumber = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvTotal = null;
    ((CompoundButton) rbC5View).setOnCheckedChangeListener(null);
    rbC5View = null;
    ((CompoundButton) rbC10View).setOnCheckedChangeListener(null);
    rbC10View = null;
    ((CompoundButton) rbC20View).setOnCheckedChangeListener(null);
    rbC20View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLessView.setOnClickListener(null);
    tvLessView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    tvNowView.setOnClickListener(null);
    tvNowView = null;
  }
}
