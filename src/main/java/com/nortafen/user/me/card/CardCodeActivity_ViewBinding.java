/*
 * Connects CardCodeActivity's phone label, code field and send-code view to its fields, and routes
 * clicks on the send-code view and the OK button to onViewClicked. unbind reverses all of it. Each
 * lookup throws, naming the field or method, when the view is missing or has the wrong type.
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

public class CardCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings were already released.
   */
  private CardCodeActivity target;

  /**
   * Held so unbind can remove the send-code view's listener; the next field holds the OK button.
   */
  private View view2131296536;

  private View view2131296534;

  @UiThread
  public CardCodeActivity_ViewBinding(CardCodeActivity target) {
    // Uses the decor view, so it needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCodeActivity_ViewBinding(final CardCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.card_code_tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.card_code_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_code_tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.card_code_tv_code, "field 'tvCode'", TextView.class);
    view2131296536 = view;
    // The debouncing listener stops a quick double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_code_btn_ok, "method 'onViewClicked'");
    view2131296534 = view;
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
    CardCodeActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvCode = null;

    // Removing the listeners ends the views' references back to the activity.
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
