/*
 * ButterKnife view binding for SignInActivity. The constructor looks up the views under a root
 * view, fills the activity's fields, and routes taps on both buttons to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may be called only once.
 */
package com.nortafen.user.home.signIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View viewSignIn;
  private View viewIntegralShop;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    target.signInTvIntegral = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_integral, "field 'signInTvIntegral'", TextView.class);
    // Looked up once and then used both as the button field and as a click target, so the error
    // text names both uses.
    View view = Utils.findRequiredView(source, R.id.sign_in_btn_sign_in, "field 'signInBtnSignIn' and method 'onViewClicked'");
    target.signInBtnSignIn = Utils.castView(view, R.id.sign_in_btn_sign_in, "field 'signInBtnSignIn'", Button.class);
    // Kept so unbind can detach the listener. The integral-shop button has no field on the
    // activity, so this class holds the only reference to it.
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIntegralShop = Utils.findRequiredView(source, R.id.sign_in_btn_integral_shop, "method 'onViewClicked'");
    viewIntegralShop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInTvIntegral = null;
    target.signInBtnSignIn = null;

    // Detaching the listeners drops their references to the activity held through target.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewIntegralShop.setOnClickListener(null);
    viewIntegralShop = null;
  }
}
