/*
 * Finds MeApproveActivity's views by id and routes taps on the three photo views and the submit
 * view to onViewClicked through debouncing listeners. unbind clears the injected fields and
 * detaches all four listeners, and it can succeed only once. Each view field holds a clicked view
 * only so that unbind can remove its listener later.
 */
package com.nortafen.user.me.pension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MeApproveActivity_ViewBinding implements Unbinder {
  private MeApproveActivity target;

  private View view2131296426;

  private View view2131296425;

  private View view2131296423;

  private View view2131296424;

  @UiThread
  public MeApproveActivity_ViewBinding(MeApproveActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeApproveActivity_ViewBinding(final MeApproveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.approve_et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.approve_et_id, "field 'etNumber'", EditText.class);
    // The hand, reverse and front views are both fields and click targets. Each is therefore found
    // once, cast into its field, and kept so that unbind can clear it.
    view = Utils.findRequiredView(source, R.id.approve_iv_id_hand, "field 'ivIdHand' and method 'onViewClicked'");
    target.ivIdHand = Utils.castView(view, R.id.approve_iv_id_hand, "field 'ivIdHand'", ImageView.class);
    view2131296425 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap opens
    // the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_iv_id_Reverse, "field 'ivIdReverse' and method 'onViewClicked'");
    target.ivIdReverse = Utils.castView(view, R.id.approve_iv_id_Reverse, "field 'ivIdReverse'", ImageView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_iv_id_front, "field 'ivIdFront' and method 'onViewClicked'");
    target.ivIdFront = Utils.castView(view, R.id.approve_iv_id_front, "field 'ivIdFront'", ImageView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is only a click target, not a field, so just its reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.approve_tv_push, "method 'onViewClicked'");
    view2131296426 = view;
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
    MeApproveActivity target = this.target;
    // A second unbind finds target null and throws here, before touching the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the Activity's references to its views.
    target.etName = null;
    target.etNumber = null;
    target.ivIdHand = null;
    target.ivIdReverse = null;
    target.ivIdFront = null;

    // Removing the listeners drops their references to the Activity, which they hold through
    // target.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
