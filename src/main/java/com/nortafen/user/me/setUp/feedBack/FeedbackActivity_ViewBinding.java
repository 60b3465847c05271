/*
 * Wires FeedbackActivity's views for ButterKnife. The constructor looks up the text field and the
 * submit button under the source view. It stores the field on the target and routes submit clicks
 * to onViewClicked through a debouncing listener. unbind reverses this one time, nulling the field
 * and detaching the listener; a second call throws.
 */
package com.nortafen.user.me.setUp.feedBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131298514;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.mEtPriceOneContent = Utils.findRequiredViewAsType(source, R.id.et_price_one_content, "field 'mEtPriceOneContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setup_feedback_tv_submit, "method 'onViewClicked'");
    view2131298514 = view;
    // DebouncingOnClickListener drops clicks that arrive too close to a previous one, so fast
    // double taps submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // The null target marks bindings as already cleared, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPriceOneContent = null;

    view2131298514.setOnClickListener(null);
    view2131298514 = null;
  }
}
