/*
 * Connects AddEvaluateActivity to its layout. It finds the goods image, goods name, review text
 * field and picture grid, stores them in the activity's fields, and sends clicks on the submit
 * view and the goods area to onViewClicked. Every lookup uses the required variants, so a layout
 * without one of these ids fails during construction. unbind clears the same fields and listeners
 * and may run only once.
 */
package com.nortafen.user.me.meEvaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.BCScrollGridView;
import com.nortafen.user.R;

public class AddEvaluateActivity_ViewBinding implements Unbinder {
  private AddEvaluateActivity target;

  /**
   * Kept so unbind can remove the submit view's listener.
   */
  private View view2131296363;

  /**
   * Kept so unbind can remove the goods area's listener; the activity's switch has no case for
   * this id.
   */
  private View view2131296360;

  @UiThread
  public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target) {
    // Binds against the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEvaluateActivity_ViewBinding(final AddEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.addEvaluateImage = Utils.findRequiredViewAsType(source, R.id.add_evaluate_image, "field 'addEvaluateImage'", ImageView.class);
    target.addEvaluateTvGoodsName = Utils.findRequiredViewAsType(source, R.id.add_evaluate_tv_goods_name, "field 'addEvaluateTvGoodsName'", TextView.class);
    target.addEvaluateEtContent = Utils.findRequiredViewAsType(source, R.id.add_evaluate_et_content, "field 'addEvaluateEtContent'", EditText.class);
    target.addEvaluateGlideView = Utils.findRequiredViewAsType(source, R.id.add_evaluate_glide_View, "field 'addEvaluateGlideView'", BCScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.add_evaluate_tv_submit, "method 'onViewClicked'");
    view2131296363 = view;
    // The debouncing listener ignores a tap that comes right after another bound click, which
    // limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_evaluate_goods, "method 'onViewClicked'");
    view2131296360 = view;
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
    AddEvaluateActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addEvaluateImage = null;
    target.addEvaluateTvGoodsName = null;
    target.addEvaluateEtContent = null;
    target.addEvaluateGlideView = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
