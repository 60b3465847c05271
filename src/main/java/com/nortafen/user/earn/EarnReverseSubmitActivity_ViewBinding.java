/*
 * Looks up each widget of the reverse-submit screen by resource id under a root view, casts it to
 * the expected type and stores it in the matching field of the target activity. It also wires six
 * clickable views to the activity's single onViewClicked method. The constructor must run after
 * the activity's layout is inflated, because every lookup is mandatory and fails on a missing or
 * mistyped view. unbind reverses this exactly once: it nulls the activity's fields, then detaches
 * the six listeners through private View references kept only for that step.
 */
package com.nortafen.user.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class EarnReverseSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected and rejected.
   */
  private EarnReverseSubmitActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the other five
   * View fields below; three of them (reduce, add, coupon) have no matching activity field, so
   * these references are the only way to reach those views at unbind time.
   */
  private View svInvoiceView;

  private View svRedPacketView;

  private View rlInvoiceView;

  private View itemChlidReduceView;

  private View itemChlidAddView;

  private View submitRlCouponView;

  @UiThread
  public EarnReverseSubmitActivity_ViewBinding(EarnReverseSubmitActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnReverseSubmitActivity_ViewBinding(final EarnReverseSubmitActivity target,
      View source) {
    // Every lookup below uses the required variants: if an id is absent under source or its widget
    // has another type, ButterKnife throws with the quoted description naming the field. The
    // layout and the activity's field types must therefore stay in step.
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.submit_tv_biz_name, "field 'tvName'", TextView.class);
    target.itemOrderDetailPic = Utils.findRequiredViewAsType(source, R.id.item_order_detail_pic, "field 'itemOrderDetailPic'", RoundedImageView.class);
    target.itemOrderDetailName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_name, "field 'itemOrderDetailName'", TextView.class);
    target.itemOrderDetailSpec = Utils.findRequiredViewAsType(source, R.id.item_order_detail_spec, "field 'itemOrderDetailSpec'", TextView.class);
    target.itemOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.item_order_detail_num, "field 'itemOrderDetailNum'", TextView.class);
    target.itemOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_price, "field 'itemOrderDetailPrice'", TextView.class);
    target.itemChlidNum = Utils.findRequiredViewAsType(source, R.id.item_chlid_num, "field 'itemChlidNum'", Button.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.submit_et_remark, "field 'etRemarks'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_phone, "field 'tvUserPhone'", EditText.class);
    // Views that are both a field and a click target are fetched once, cast into the field,
    // remembered for unbind and then given a listener, so the field and the listener always refer
    // to the same instance.
    view = Utils.findRequiredView(source, R.id.submit_sv_invoice, "field 'svInvoice' and method 'onViewClicked'");
    target.svInvoice = Utils.castView(view, R.id.submit_sv_invoice, "field 'svInvoice'", SwitchView.class);
    svInvoiceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All six
    // listeners forward to the same onViewClicked, so the activity must tell them apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_sv_red_packet, "field 'svRedPacket' and method 'onViewClicked'");
    target.svRedPacket = Utils.castView(view, R.id.submit_sv_red_packet, "field 'svRedPacket'", SwitchView.class);
    svRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.submit_tv_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.submit_tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.submit_rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    rlInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.submit_ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_red_packet_price, "field 'tvRedPacketMoney'", TextView.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.submit_rl_red_packet, "field 'rlRedPacket'", LinearLayout.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.di_kou, "field 'dikou'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    // Only a click target: no activity field is assigned, which is why the description string
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.item_chlid_reduce, "method 'onViewClicked'");
    itemChlidReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_chlid_add, "method 'onViewClicked'");
    itemChlidAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_rl_coupon, "method 'onViewClicked'");
    submitRlCouponView = view;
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
    // @CallSuper requires any subclass that overrides unbind to call this version, or fields and
    // listeners stay attached.
    EarnReverseSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail fast with the exception
    // above instead of running the teardown twice.
    this.target = null;

    target.tvName = null;
    target.itemOrderDetailPic = null;
    target.itemOrderDetailName = null;
    target.itemOrderDetailSpec = null;
    target.itemOrderDetailNum = null;
    target.itemOrderDetailPrice = null;
    target.itemChlidNum = null;
    target.tvTotalMoney = null;
    target.tvNeedMoney = null;
    target.etRemarks = null;
    target.tvUserPhone = null;
    target.svInvoice = null;
    target.svRedPacket = null;
    target.tvInvoiceHead = null;
    target.tvInvoiceNumber = null;
    target.rlInvoice = null;
    target.llInvoice = null;
    target.tvRedPacketMoney = null;
    target.rlRedPacket = null;
    target.dikou = null;
    target.couponPrice = null;

    // The anonymous listeners captured the final target parameter, so while they stay set on the
    // views those views keep the activity reachable. Setting each listener to null breaks that
    // link.
    svInvoiceView.setOnClickListener(null);
    svInvoiceView = null;
    svRedPacketView.setOnClickListener(null);
    svRedPacketView = null;
    rlInvoiceView.setOnClickListener(null);
    rlInvoiceView = null;
    itemChlidReduceView.setOnClickListener(null);
    itemChlidReduceView = null;
    itemChlidAddView.setOnClickListener(null);
    itemChlidAddView = null;
    submitRlCouponView.setOnClickListener(null);
    submitRlCouponView = null;
  }
}
