/*
 * Connects OrganizationActivity's three view fields and its onViewClicked handler to the layout
 * with ButterKnife. The city label and the cancel view route clicks to the same handler, and the
 * handler branches on the view id. The click views are kept in fields so that unbind can detach
 * their listeners after the target fields are cleared.
 */
package com.nortafen.user.recharge.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  /**
   * view2131298846 holds the select-city view, and view2131298792 holds the cancel view, so unbind
   * can remove their listeners.
   */
  private View view2131298846;

  private View view2131298792;

  @UiThread
  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_organization_select_city, "field 'tvOrganizationSelectCity' and method 'onViewClicked'");
    target.tvOrganizationSelectCity = Utils.castView(view, R.id.tv_organization_select_city, "field 'tvOrganizationSelectCity'", TextView.class);
    view2131298846 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.organizationRecycle = Utils.findRequiredViewAsType(source, R.id.organization_recycle, "field 'organizationRecycle'", RecyclerView.class);
    target.organizationEtSearch = Utils.findRequiredViewAsType(source, R.id.organization_et_search, "field 'organizationEtSearch'", EditText.class);
    // tv_cancel has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298792 = view;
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
    OrganizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrganizationSelectCity = null;
    target.organizationRecycle = null;
    target.organizationEtSearch = null;

    // Removing the listeners drops the only references from these views back to the activity.
    view2131298846.setOnClickListener(null);
    view2131298846 = null;
    view2131298792.setOnClickListener(null);
    view2131298792 = null;
  }
}
