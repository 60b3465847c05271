/*
 * Binds MyPensionRuleActivity's one text view to its layout view and clears it in unbind.
 */
package com.nortafen.user.me.pension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MyPensionRuleActivity_ViewBinding implements Unbinder {
  private MyPensionRuleActivity target;

  @UiThread
  public MyPensionRuleActivity_ViewBinding(MyPensionRuleActivity target) {
    // Delegates with the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPensionRuleActivity_ViewBinding(MyPensionRuleActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the text view id is missing from the layout or the view
    // is not a TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.my_pension_rule_tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPensionRuleActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
