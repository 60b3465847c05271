/*
 * Connects SubmitTogetherActivity's fields and its single onClick handler to the views of its
 * layout, and undoes this in unbind. The constructor fills 29 fields by id and attaches a
 * debouncing click listener to 10 views, each of which forwards the clicked view to
 * target.onClick. Each clickable view is also kept in a private field, because unbind has to
 * detach its listener after the target's fields are cleared. Some views are both a field and a
 * click source, a few are click sources only, and the rest are fields only.
 */
package com.nortafen.user.allCountry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class SubmitTogetherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeat call.
   */
  private SubmitTogetherActivity target;

  private View view2131298629;

  private View view2131298627;

  private View view2131298617;

  private View view2131298626;

  private View view2131298621;

  private View view2131298639;

  private View view2131297180;

  private View view2131297178;

  private View view2131297962;

  private View view2131297961;

  @UiThread
  public SubmitTogetherActivity_ViewBinding(SubmitTogetherActivity target) {
    // Uses the window's decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTogetherActivity_ViewBinding(final SubmitTogetherActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_address, "field 'tvUserAddress'", TextView.class);
    // For views that are both a field and a click source, the view is found once, cast and
    // assigned to the field, and the same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.submit_tv_add_address, "field 'tvAddAddress' and method 'onClick'");
    target.tvAddAddress = Utils.castView(view, R.id.submit_tv_add_address, "field 'tvAddAddress'", TextView.class);
    view2131298629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this same method with the clicked view, which is the only thing
        // that tells the sources apart.
        target.onClick(p0);
      }
    });
    target.submitTvBizName = Utils.findRequiredViewAsType(source, R.id.submit_tv_biz_name, "field 'submitTvBizName'", TextView.class);
    target.itemOrderDetailPic = Utils.findRequiredViewAsType(source, R.id.item_order_detail_pic, "field 'itemOrderDetailPic'", RoundedImageView.class);
    target.itemOrderDetailName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_name, "field 'itemOrderDetailName'", TextView.class);
    target.itemOrderDetailSpec = Utils.findRequiredViewAsType(source, R.id.item_order_detail_spec, "field 'itemOrderDetailSpec'", TextView.class);
    target.itemOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.item_order_detail_num, "field 'itemOrderDetailNum'", TextView.class);
    target.itemOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_price, "field 'itemOrderDetailPrice'", TextView.class);
    // Bound as a Button rather than a TextView, so the layout view must be a Button or a subclass.
    target.itemChlidNum = Utils.findRequiredViewAsType(source, R.id.item_chlid_num, "field 'itemChlidNum'", Button.class);
    target.demoEdit = Utils.findRequiredViewAsType(source, R.id.demo_edit, "field 'demoEdit'", EditText.class);
    target.submitTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_money, "field 'submitTvTotalMoney'", TextView.class);
    target.submitTvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.submit_tv_red_packet_price, "field 'submitTvRedPacketPrice'", TextView.class);
    // The SwitchView receives clicks through onClick like the other clickable views.
    view = Utils.findRequiredView(source, R.id.submit_sv_red_packet, "field 'svRedPacket' and method 'onClick'");
    target.svRedPacket = Utils.castView(view, R.id.submit_sv_red_packet, "field 'svRedPacket'", SwitchView.class);
    view2131298627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.submit_rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131298617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submitRlRedPacket = Utils.findRequiredViewAsType(source, R.id.submit_rl_red_packet, "field 'submitRlRedPacket'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_sv_invoice, "field 'svInvoice' and method 'onClick'");
    target.svInvoice = Utils.castView(view, R.id.submit_sv_invoice, "field 'svInvoice'", SwitchView.class);
    view2131298626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.submit_tv_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.submit_tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_rl_invoice, "field 'rlInvoice' and method 'onClick'");
    target.rlInvoice = Utils.castView(view, R.id.submit_rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    view2131298621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.submit_ll_invoice, "field 'llInvoice'", LinearLayout.class);
    // These two checkboxes are fields only; the click listeners for the payment choice sit on
    // pay_ll_wx and pay_ll_aliPay below.
    target.payCbAliPay = Utils.findRequiredViewAsType(source, R.id.pay_cb_aliPay, "field 'payCbAliPay'", CheckBox.class);
    target.payCbWx = Utils.findRequiredViewAsType(source, R.id.pay_cb_wx, "field 'payCbWx'", CheckBox.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.submitTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_money, "field 'submitTvNeedMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv_submit, "field 'submitTvSubmit' and method 'onClick'");
    target.submitTvSubmit = Utils.castView(view, R.id.submit_tv_submit, "field 'submitTvSubmit'", TextView.class);
    view2131298639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.demoTxt = Utils.findRequiredViewAsType(source, R.id.demo_txt, "field 'demoTxt'", TextView.class);
    target.dispathingTxt = Utils.findRequiredViewAsType(source, R.id.dispathing_txt, "field 'dispathingTxt'", TextView.class);
    // The reduce and add views have no field in the activity and exist here only as click sources,
    // kept in private references for unbind.
    view = Utils.findRequiredView(source, R.id.item_chlid_reduce, "method 'onClick'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_chlid_add, "method 'onClick'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_wx, "method 'onClick'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_aliPay, "method 'onClick'");
    view2131297961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTogetherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an unbind that is called a second time throws at the check
    // above and does not run on the second call.
    this.target = null;

    // Nulls each of the 29 fields the constructor assigned, so the activity keeps no reference to
    // these views.
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvAddAddress = null;
    target.submitTvBizName = null;
    target.itemOrderDetailPic = null;
    target.itemOrderDetailName = null;
    target.itemOrderDetailSpec = null;
    target.itemOrderDetailNum = null;
    target.itemOrderDetailPrice = null;
    target.itemChlidNum = null;
    target.demoEdit = null;
    target.submitTvTotalMoney = null;
    target.submitTvRedPacketPrice = null;
    target.svRedPacket = null;
    target.rlAddress = null;
    target.submitRlRedPacket = null;
    target.svInvoice = null;
    target.tvInvoiceHead = null;
    target.tvInvoiceNumber = null;
    target.rlInvoice = null;
    target.llInvoice = null;
    target.payCbAliPay = null;
    target.payCbWx = null;
    target.llPayment = null;
    target.submitTvNeedMoney = null;
    target.submitTvSubmit = null;
    target.demoTxt = null;
    target.dispathingTxt = null;

    // Detaches each of the 10 listeners and drops the reference, pairing one to one with the
    // listeners set in the constructor.
    view2131298629.setOnClickListener(null);
    view2131298629 = null;
    view2131298627.setOnClickListener(null);
    view2131298627 = null;
    view2131298617.setOnClickListener(null);
    view2131298617 = null;
    view2131298626.setOnClickListener(null);
    view2131298626 = null;
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
    view2131298639.setOnClickListener(null);
    view2131298639 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297961.setOnClickListener(null);
    view2131297961 = null;
  }
}
