/*
 * Finds each view of the submit screen inside a source view, casts it to the expected widget type
 * and stores it in a field of the Submit1Activity target. Eleven of those views also get a click
 * listener, and every listener forwards to the target's single onViewClicked method. The
 * constructor does all binding in one pass, so the target's view fields are usable as soon as it
 * returns. unbind undoes this once: it nulls the target's fields, detaches the eleven listeners
 * and clears its own references.
 */
package com.nortafen.user.shop.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.nortafen.user.R;

/**
 * Implementing Unbinder lets the owner keep this object and call unbind when the views are no
 * longer needed.
 */
public class Submit1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared, so a second unbind call fails.
   */
  private Submit1Activity target;

  /**
   * This field and the ten like it each hold one view that got a click listener in the
   * constructor, so unbind can remove exactly those listeners afterwards.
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

  private View view2131298618;

  @UiThread
  public Submit1Activity_ViewBinding(Submit1Activity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // content rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Submit1Activity_ViewBinding(final Submit1Activity target, View source) {
    // Stored first because unbind reads it to find the fields to clear.
    this.target = target;

    View view;
    // findRequiredView fails with an exception if no view has this id; the description string
    // names the field and method so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.submit_tv_time, "field 'tvTime' and method 'onViewClicked'");
    // castView checks the view's class, so a layout that puts a different widget type under this
    // id fails here instead of at first use.
    target.tvTime = Utils.castView(view, R.id.submit_tv_time, "field 'tvTime'", TextView.class);
    // Kept in a field of this object, not only in the target, so unbind can still reach the view
    // after the target's fields are nulled.
    view2131298640 = view;
    // A debouncing listener filters rapid repeat clicks, so one quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler in this constructor passes the clicked view to the same method, so
        // onViewClicked has to tell the sources apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener go through findRequiredViewAsType, which does the lookup and the
    // type check in one call.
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
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.submit_line, "field 'mLine'");
    // The five check boxes bind the same way, each with its own listener, and all of them report
    // to onViewClicked. Any check logic across them lives in the target.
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
    // The switch reports through an ordinary click listener, so the handler sees the click and
    // reads the switch state itself.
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
    // The invoice text views take no clicks; the invoice row bound next is the clickable part.
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.submit_tv_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.submit_tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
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
    // The cast is to LinearLayout, so the layout must hold a LinearLayout or a subclass of it at
    // this id, whatever the field name suggests.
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
    // Cast to EditText, so this amount field is editable in the layout. The next field, rlTips,
    // must be a TextView.
    target.submitTvExpressMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_express_money, "field 'submitTvExpressMoney'", EditText.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", TextView.class);
    target.telphoneInfo = Utils.findRequiredViewAsType(source, R.id.telphone_info, "field 'telphoneInfo'", EditText.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.di_kou, "field 'dikou'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // The two radio buttons and the radio group bound last have no listeners here; the target has
    // to read or watch their state itself.
    target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", RadioButton.class);
    target.zipeisong = Utils.findRequiredViewAsType(source, R.id.zipeisong, "field 'zipeisong'", RadioButton.class);
    // The coupon row is the last clickable view; its listener is removed at the end of unbind.
    view = Utils.findRequiredView(source, R.id.submit_rl_coupon, "field 'submitRlCoupon' and method 'onViewClicked'");
    target.submitRlCoupon = Utils.castView(view, R.id.submit_rl_coupon, "field 'submitRlCoupon'", LinearLayout.class);
    view2131298618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    // The radio group is bound last. After this line, every field that unbind clears has been set.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first, so the check and the clearing act on the same reference.
    Submit1Activity target = this.target;
    // A second call, or a call after a failed clear, stops here and does not touch already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer points to the activity even if a later
    // line throws.
    this.target = null;

    // Nulling the target's fields drops the activity's references to its views; code in the target
    // that reads them after unbind gets null.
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
    target.ziti = null;
    target.zipeisong = null;
    target.submitRlCoupon = null;
    target.couponPrice = null;
    target.radioGroup = null;

    // Each listener is an anonymous class that captured target, so removing it stops the view from
    // keeping the activity reachable. The lines below repeat this for the other ten clickable
    // views.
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
    view2131298618.setOnClickListener(null);
    // After this line, this object holds no view and no activity, and any later unbind call fails
    // at the null check.
    view2131298618 = null;
  }
}
