/*
 * Binds the order-submit screen. It looks up each widget by resource id under a root view, casts
 * it and stores it in the target activity's field, and attaches click listeners to seven views
 * that all call the activity's onViewClicked. Construction must happen after the layout is
 * inflated, since every lookup is required and throws on a missing or mistyped view. unbind may be
 * called once: it nulls all 37 activity fields it filled, then removes the seven listeners using
 * the private View references kept for that purpose.
 */
package com.nortafen.user.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class EarnSubmit1Activity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind sets it to null so that a second call is detected and rejected.
   */
  private EarnSubmit1Activity target;

  /**
   * This and the six View fields below exist only for unbind. The reduce and add views have no
   * activity field, so these references are the only handle on them when the listeners are
   * removed.
   */
  private View tvTimeView;

  private View svInvoiceView;

  private View svRedPacketView;

  private View rlInvoiceView;

  private View llSelfView;

  private View itemChlidReduceView;

  private View itemChlidAddView;

  @UiThread
  public EarnSubmit1Activity_ViewBinding(EarnSubmit1Activity target) {
    // Uses the window's decor view as the search root, which requires the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnSubmit1Activity_ViewBinding(final EarnSubmit1Activity target, View source) {
    // Each lookup below is mandatory. A missing id or a widget of another type throws, with the
    // quoted text naming the field, so the layout and the activity's declared field types must
    // match.
    this.target = target;

    View view;
    // tvTime is both a field and a click target. The view is fetched once, cast into the field,
    // remembered for unbind and given a listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.submit_tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.submit_tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener ignores rapid repeat clicks. Every listener in this class forwards
    // to one onViewClicked, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.submit_tv_biz_name, "field 'tvName'", TextView.class);
    target.itemOrderDetailPic = Utils.findRequiredViewAsType(source, R.id.item_order_detail_pic, "field 'itemOrderDetailPic'", RoundedImageView.class);
    target.itemOrderDetailName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_name, "field 'itemOrderDetailName'", TextView.class);
    target.itemOrderDetailSpec = Utils.findRequiredViewAsType(source, R.id.item_order_detail_spec, "field 'itemOrderDetailSpec'", TextView.class);
    target.itemOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.item_order_detail_num, "field 'itemOrderDetailNum'", TextView.class);
    target.itemOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_price, "field 'itemOrderDetailPrice'", TextView.class);
    target.itemChlidNum = Utils.findRequiredViewAsType(source, R.id.item_chlid_num, "field 'itemChlidNum'", Button.class);
    target.tvSendMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_send_money, "field 'tvSendMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_money, "field 'tvNeedMoney'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.submit_et_remark, "field 'etRemarks'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvSubMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_sub_price, "field 'tvSubMoney'", TextView.class);
    // mLine is stored as a plain View, so only its presence is checked, not its type.
    target.mLine = Utils.findRequiredView(source, R.id.submit_line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.submit_sv_invoice, "field 'svInvoice' and method 'onViewClicked'");
    target.svInvoice = Utils.castView(view, R.id.submit_sv_invoice, "field 'svInvoice'", SwitchView.class);
    svInvoiceView = view;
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
    target.rlSubMoney = Utils.findRequiredViewAsType(source, R.id.submit_rl_sub_money, "field 'rlSubMoney'", LinearLayout.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.submit_rl_send, "field 'rlSend'", LinearLayout.class);
    // llSelf is the one LinearLayout here that also gets a click listener. The other layouts are
    // bound as fields only.
    view = Utils.findRequiredView(source, R.id.submit_ll_self, "field 'llSelf' and method 'onViewClicked'");
    target.llSelf = Utils.castView(view, R.id.submit_ll_self, "field 'llSelf'", LinearLayout.class);
    llSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", TextView.class);
    target.telphoneInfo = Utils.findRequiredViewAsType(source, R.id.telphone_info, "field 'telphoneInfo'", EditText.class);
    target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
    target.dikou = Utils.findRequiredViewAsType(source, R.id.di_kou, "field 'dikou'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // The two radio buttons and their group are bound as fields with no listener. Any reaction to
    // a selection change must be set up by the activity itself.
    target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", RadioButton.class);
    target.zipeisong = Utils.findRequiredViewAsType(source, R.id.zipeisong, "field 'zipeisong'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // Reduce and add are click targets only, with no activity field assigned.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnSubmit1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of tearing down twice.
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.itemOrderDetailPic = null;
    target.itemOrderDetailName = null;
    target.itemOrderDetailSpec = null;
    target.itemOrderDetailNum = null;
    target.itemOrderDetailPrice = null;
    target.itemChlidNum = null;
    target.tvSendMoney = null;
    target.tvTotalMoney = null;
    target.tvNeedMoney = null;
    target.etRemarks = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvSubMoney = null;
    target.mLine = null;
    target.svInvoice = null;
    target.svRedPacket = null;
    target.tvInvoiceHead = null;
    target.tvInvoiceNumber = null;
    target.rlInvoice = null;
    target.llInvoice = null;
    target.tvRedPacketMoney = null;
    target.rlRedPacket = null;
    target.rlSubMoney = null;
    target.rlSend = null;
    target.llSelf = null;
    target.rlTips = null;
    target.telphoneInfo = null;
    target.useTime = null;
    target.dikou = null;
    target.llSendTime = null;
    target.tips = null;
    target.ziti = null;
    target.zipeisong = null;
    target.radioGroup = null;

    // The listeners hold the activity through the captured final target parameter. Clearing them
    // on each kept view stops the views from keeping the activity reachable after unbinding.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    svInvoiceView.setOnClickListener(null);
    svInvoiceView = null;
    svRedPacketView.setOnClickListener(null);
    svRedPacketView = null;
    rlInvoiceView.setOnClickListener(null);
    rlInvoiceView = null;
    llSelfView.setOnClickListener(null);
    llSelfView = null;
    itemChlidReduceView.setOnClickListener(null);
    itemChlidReduceView = null;
    itemChlidAddView.setOnClickListener(null);
    itemChlidAddView = null;
  }
}
