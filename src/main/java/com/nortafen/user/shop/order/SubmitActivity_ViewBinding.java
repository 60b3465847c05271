/*
 * Wires the views of a SubmitActivity layout into the activity's fields and connects click
 * handling, then tears both down again. The constructor looks up each required view by id, casts
 * it to the field's declared type and stores it on the target. Eleven of those views also get a
 * debouncing click listener that forwards to target.onViewClicked, and they are kept in this
 * object's own fields so unbind can detach the listeners later. unbind clears the target reference
 * first, nulls every bound field on the activity, then removes each listener, so it can succeed
 * only once.
 */
package com.nortafen.user.shop.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.nortafen.user.R;

public class SubmitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind clears it, and it doubles
   * as the marker that the bindings are still live.
   */
  private SubmitActivity target;

  /**
   * Each view field below holds one view that received a click listener, so unbind can later set
   * that listener back to null.
   */
  private View view2131298640;

  private View view2131298881;

  private View view2131296822;

  private View view2131296747;

  private View view2131298682;

  private View view2131296812;

  private View view2131298626;

  private View view2131298627;

  private View view2131298621;

  private View view2131298615;

  private View view2131298628;

  @UiThread
  public SubmitActivity_ViewBinding(SubmitActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener, since those
    // views must be held as a plain View before the cast.
    View view;
    // Required lookups throw an exception naming the quoted field when the id is absent, and
    // castView throws when the view has a different type, so a layout that drops or changes one of
    // these ids fails here at construction rather than later.
    view = Utils.findRequiredView(source, R.id.submit_tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.submit_tv_time, "field 'tvTime'", TextView.class);
    view2131298640 = view;
    // Every listener in this constructor forwards to the same onViewClicked, so that method has to
    // tell the views apart by the id of the view it receives; the debouncing base class drops
    // clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.submit_tv_biz_name, "field 'tvName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.submit_rv, "field 'rvList'", RecyclerView.class);
    target.tvSendMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_send_money, "field 'tvSendMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.submit_et_remark, "field 'etRemarks'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvSubMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_sub_price, "field 'tvSubMoney'", TextView.class);
    // mLine is kept as a plain View with no cast, so any view type at this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.submit_line, "field 'mLine'");
    // The five CheckBox fields cb_2 through cb_15 are bound the same way: found, cast, remembered
    // for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.two, "field 'cb_2' and method 'onViewClicked'");
    target.cb_2 = Utils.castView(view, R.id.two, "field 'cb_2'", CheckBox.class);
    view2131298881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "field 'cb_5' and method 'onViewClicked'");
    target.cb_5 = Utils.castView(view, R.id.five, "field 'cb_5'", CheckBox.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eight, "field 'cb_8' and method 'onViewClicked'");
    target.cb_8 = Utils.castView(view, R.id.eight, "field 'cb_8'", CheckBox.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ten, "field 'cb_10' and method 'onViewClicked'");
    target.cb_10 = Utils.castView(view, R.id.ten, "field 'cb_10'", CheckBox.class);
    view2131298682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifteen, "field 'cb_15' and method 'onViewClicked'");
    target.cb_15 = Utils.castView(view, R.id.fifteen, "field 'cb_15'", CheckBox.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SwitchView fields svInvoice, svRedPacket and svSelf each get an ordinary click listener,
    // so the activity learns of a toggle only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.submit_sv_invoice, "field 'svInvoice' and method 'onViewClicked'");
    target.svInvoice = Utils.castView(view, R.id.submit_sv_invoice, "field 'svInvoice'", SwitchView.class);
    view2131298626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_sv_red_packet, "field 'svRedPacket' and method 'onViewClicked'");
    target.svRedPacket = Utils.castView(view, R.id.submit_sv_red_packet, "field 'svRedPacket'", SwitchView.class);
    view2131298627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.submit_tv_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.submit_tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    // rlInvoice is clickable as a whole, while tvInvoiceHead and tvInvoiceNumber above are bound
    // for display only.
    view = Utils.findRequiredView(source, R.id.submit_rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.submit_rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    view2131298621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFee = Utils.findRequiredViewAsType(source, R.id.submit_rl_fee, "field 'rlFee'", RelativeLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.submit_ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_red_packet_price, "field 'tvRedPacketMoney'", TextView.class);
    // rlRedPacket, rlSubMoney and rlSend are cast to LinearLayout, so the layout must declare
    // these ids as LinearLayout or a subclass for the cast to succeed.
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.submit_rl_red_packet, "field 'rlRedPacket'", LinearLayout.class);
    target.rlSubMoney = Utils.findRequiredViewAsType(source, R.id.submit_rl_sub_money, "field 'rlSubMoney'", LinearLayout.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.submit_rl_send, "field 'rlSend'", LinearLayout.class);
    target.rlExpress = Utils.findRequiredViewAsType(source, R.id.submit_rl_express, "field 'rlExpress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_ll_self, "field 'llSelf' and method 'onViewClicked'");
    target.llSelf = Utils.castView(view, R.id.submit_ll_self, "field 'llSelf'", LinearLayout.class);
    view2131298615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // submitTvExpressMoney and telphoneInfo below are cast to EditText, while rlTips is cast to
    // TextView.
    target.submitTvExpressMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_express_money, "field 'submitTvExpressMoney'", EditText.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", TextView.class);
    target.telphoneInfo = Utils.findRequiredViewAsType(source, R.id.telphone_info, "field 'telphoneInfo'", EditText.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.di_kou, "field 'dikou'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_sv_self, "field 'svSelf' and method 'onViewClicked'");
    target.svSelf = Utils.castView(view, R.id.submit_sv_self, "field 'svSelf'", SwitchView.class);
    view2131298628 = view;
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
    SubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    // After this, any use of these fields in the activity sees null rather than a view from the
    // discarded layout.
    target.tvTime = null;
    target.tvName = null;
    target.rvList = null;
    target.tvSendMoney = null;
    target.tvTotalMoney = null;
    target.tvNeedMoney = null;
    target.etRemarks = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvSubMoney = null;
    target.mLine = null;
    target.cb_2 = null;
    target.cb_5 = null;
    target.cb_8 = null;
    target.cb_10 = null;
    target.cb_15 = null;
    target.svInvoice = null;
    target.svRedPacket = null;
    target.tvInvoiceHead = null;
    target.tvInvoiceNumber = null;
    target.rlInvoice = null;
    target.rlFee = null;
    target.llInvoice = null;
    target.tvRedPacketMoney = null;
    target.rlRedPacket = null;
    target.rlSubMoney = null;
    target.rlSend = null;
    target.rlExpress = null;
    target.llSelf = null;
    target.submitTvExpressMoney = null;
    target.rlTips = null;
    target.telphoneInfo = null;
    target.useTime = null;
    target.dikou = null;
    target.llSendTime = null;
    target.tips = null;
    target.svSelf = null;

    // The listeners capture the target activity, so detaching them releases the views' references
    // to it; each remembered field is then nulled as well.
    view2131298640.setOnClickListener(null);
    view2131298640 = null;
    view2131298881.setOnClickListener(null);
    view2131298881 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131298682.setOnClickListener(null);
    view2131298682 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131298626.setOnClickListener(null);
    view2131298626 = null;
    view2131298627.setOnClickListener(null);
    view2131298627 = null;
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
    view2131298615.setOnClickListener(null);
    view2131298615 = null;
    view2131298628.setOnClickListener(null);
    view2131298628 = null;
  }
}
