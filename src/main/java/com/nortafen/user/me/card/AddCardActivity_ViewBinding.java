/*
 * Connects AddCardActivity's layout views to its fields and routes clicks on the bank-name view
 * and the next button to onViewClicked. unbind undoes all of that. Each lookup throws, naming the
 * field or method, if the view is missing from the layout or has the wrong type.
 */
package com.nortafen.user.me.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private AddCardActivity target;

  /**
   * Held so unbind can detach the click listener from the bank-name view; the next field does the
   * same for the next button.
   */
  private View view2131296355;

  private View view2131296354;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Looks the views up from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_card_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.add_card_tv_name, "field 'tvName'", TextView.class);
    view2131296355 = view;
    // The debouncing listener keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.add_card_tv_number, "field 'etNumber'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.add_card_tv_user_name, "field 'tvUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_card_btn_next, "method 'onViewClicked'");
    view2131296354 = view;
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
    AddCardActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etNumber = null;
    target.tvUserName = null;

    // Detaches the listeners so the views no longer call back into the activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
