/*
 * Connects SubscribeOrderDetailActivity's annotated fields to the views in its layout, sends
 * clicks on three views to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor looks views up from the activity window's decor view, and the two-argument one does
 * the work. Each lookup fails at once if the id is missing or has the wrong type. The three
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.nortafen.user.order.fragment.subscribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class SubscribeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks bindings that are already released.
   */
  private SubscribeOrderDetailActivity target;

  private View view2131298651;

  private View view2131296626;

  private View view2131298509;

  @UiThread
  public SubscribeOrderDetailActivity_ViewBinding(SubscribeOrderDetailActivity target) {
    // Using the decor view lets every id in the activity's content be found from one root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeOrderDetailActivity_ViewBinding(final SubscribeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_biz_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_state, "field 'tvState'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_rv, "field 'rvList'", RecyclerView.class);
    // The refund view is looked up once and used both as the tvBack field and as a click target;
    // the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.subscribe_detail_tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.subscribe_detail_tv_back, "field 'tvBack'", TextView.class);
    view2131298651 = view;
    // Clicks on all three views reach the activity's single onViewClicked, which switches on the
    // id; the debouncing listener ignores a repeat click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_allMoney, "field 'tvAllMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_address, "field 'tvAddress'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv, "field 'tvDetail'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.subscribe_detail_tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_rad_project_tv_price, "field 'tvPrice'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rv_rad_project_all, "field 'rlAll'", LinearLayout.class);
    target.rlActivity = Utils.findRequiredViewAsType(source, R.id.subscribe_order_detail_rl_activity, "field 'rlActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.subscribe_order_detail_tv_activity, "field 'tvActivity'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    // contact_shop and send_shop have no field, only a click listener, so they are looked up
    // without a type check.
    view = Utils.findRequiredView(source, R.id.contact_shop, "method 'onViewClicked'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_shop, "method 'onViewClicked'");
    view2131298509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeOrderDetailActivity target = this.target;
    // A second unbind throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the views, so the activity must not touch them after
    // unbind.
    target.tvName = null;
    target.tvState = null;
    target.rvList = null;
    target.tvBack = null;
    target.tvAllMoney = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvDetail = null;
    target.tvRemark = null;
    target.tvPrice = null;
    target.rlAll = null;
    target.rlActivity = null;
    target.tvActivity = null;
    target.shopName = null;
    target.shopPhone = null;
    target.shopTime = null;

    // Listeners are removed before the saved views are dropped, so the views no longer call back
    // into the activity.
    view2131298651.setOnClickListener(null);
    view2131298651 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131298509.setOnClickListener(null);
    view2131298509 = null;
  }
}
