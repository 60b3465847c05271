/*
 * Binds the views of FreeSubmitActivity's layout to the activity's fields and sends clicks on ten
 * of them to the activity's single onClick(View) method, implementing ButterKnife's Unbinder. The
 * constructor looks up each view by resource id under a source view and casts it to the field's
 * type. If an id is missing or the type does not match, it throws, and the quoted description
 * appears in the message. Each clickable view is also kept in a private field of this binding.
 * unbind() reverses the work: it nulls every bound activity field, detaches each stored click
 * listener, and can run only once per binding.
 */
package com.nortafen.user.active;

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

public class FreeSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind() sets it to null, which is how a second unbind()
     * call is detected.
     */
    private FreeSubmitActivity target;

    /**
     * Views that got a click listener, held so unbind() can clear those listeners. The last four
     * have no matching activity field, so these fields are the binding's only references to them.
     */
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
    public FreeSubmitActivity_ViewBinding(FreeSubmitActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeSubmitActivity_ViewBinding(final FreeSubmitActivity target, View source) {
        // source is the root searched for every id below. target is stored first so that unbind()
        // can reach it later.
        this.target = target;

        // view is a scratch holder reused for each clickable view: it carries the view from the
        // untyped lookup through the cast, the stored field and the listener.
        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_address, "field 'tvUserAddress'", TextView.class);
        // Clickable views are looked up untyped first, so the same View object can be cast into
        // the activity field and also kept here for listener removal. The description names both
        // the field and the method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.submit_tv_add_address, "field 'tvAddAddress' and method 'onClick'");
        target.tvAddAddress = Utils.castView(view, R.id.submit_tv_add_address, "field 'tvAddAddress'", TextView.class);
        view2131298629 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run the re-enable it posts, so a quick double tap reaches onClick only once.
        // The clicked view is passed on so the activity can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.submitTvBizName = Utils.findRequiredViewAsType(source, R.id.submit_tv_biz_name, "field 'submitTvBizName'", TextView.class);
        target.itemOrderDetailPic = Utils.findRequiredViewAsType(source, R.id.item_order_detail_pic, "field 'itemOrderDetailPic'", RoundedImageView.class);
        target.itemOrderDetailName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_name, "field 'itemOrderDetailName'", TextView.class);
        target.itemOrderDetailSpec = Utils.findRequiredViewAsType(source, R.id.item_order_detail_spec, "field 'itemOrderDetailSpec'", TextView.class);
        target.itemOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.item_order_detail_num, "field 'itemOrderDetailNum'", TextView.class);
        target.itemOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_price, "field 'itemOrderDetailPrice'", TextView.class);
        // The cast follows the declared field type, so the element with this id in the layout must
        // be a Button or a subclass, or the lookup throws.
        target.itemChlidNum = Utils.findRequiredViewAsType(source, R.id.item_chlid_num, "field 'itemChlidNum'", Button.class);
        target.demoEdit = Utils.findRequiredViewAsType(source, R.id.demo_edit, "field 'demoEdit'", EditText.class);
        target.submitTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_money, "field 'submitTvTotalMoney'", TextView.class);
        target.submitTvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.submit_tv_red_packet_price, "field 'submitTvRedPacketPrice'", TextView.class);
        // For this SwitchView, the activity is told about the toggle through the click that
        // reaches onClick, not through a checked-change callback.
        view = Utils.findRequiredView(source, R.id.submit_sv_red_packet, "field 'svRedPacket' and method 'onClick'");
        target.svRedPacket = Utils.castView(view, R.id.submit_sv_red_packet, "field 'svRedPacket'", SwitchView.class);
        view2131298627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_rl_address, "field 'rlAddress' and method 'onClick'");
        target.rlAddress = Utils.castView(view, R.id.submit_rl_address, "field 'rlAddress'", RelativeLayout.class);
        view2131298617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Typed as LinearLayout, so the element with this id in the layout must really be a
        // LinearLayout for the cast to pass.
        target.submitRlRedPacket = Utils.findRequiredViewAsType(source, R.id.submit_rl_red_packet, "field 'submitRlRedPacket'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_sv_invoice, "field 'svInvoice' and method 'onClick'");
        target.svInvoice = Utils.castView(view, R.id.submit_sv_invoice, "field 'svInvoice'", SwitchView.class);
        view2131298626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.submit_tv_head, "field 'tvInvoiceHead'", TextView.class);
        target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.submit_tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_rl_invoice, "field 'rlInvoice' and method 'onClick'");
        target.rlInvoice = Utils.castView(view, R.id.submit_rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
        view2131298621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llInvoice = Utils.findRequiredViewAsType(source, R.id.submit_ll_invoice, "field 'llInvoice'", LinearLayout.class);
        // These checkboxes are bound without listeners. The clickable payment views are the
        // pay_ll_wx and pay_ll_aliPay containers bound at the end.
        target.payCbAliPay = Utils.findRequiredViewAsType(source, R.id.pay_cb_aliPay, "field 'payCbAliPay'", CheckBox.class);
        target.payCbWx = Utils.findRequiredViewAsType(source, R.id.pay_cb_wx, "field 'payCbWx'", CheckBox.class);
        target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
        target.submitTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_money, "field 'submitTvNeedMoney'", TextView.class);
        // The submit view is both a field and a click source, so the activity can change its text
        // or state and also receive its clicks.
        view = Utils.findRequiredView(source, R.id.submit_tv_submit, "field 'submitTvSubmit' and method 'onClick'");
        target.submitTvSubmit = Utils.castView(view, R.id.submit_tv_submit, "field 'submitTvSubmit'", TextView.class);
        view2131298639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.demoTxt = Utils.findRequiredViewAsType(source, R.id.demo_txt, "field 'demoTxt'", TextView.class);
        target.dispathingTxt = Utils.findRequiredViewAsType(source, R.id.dispathing_txt, "field 'dispathingTxt'", TextView.class);
        target.submitTvTotalDarenbi = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_darenbi, "field 'submitTvTotalDarenbi'", TextView.class);
        target.submitTvNeedDarenbi = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_darenbi, "field 'submitTvNeedDarenbi'", TextView.class);
        // The remaining four views have only a click handler and no activity field, so their
        // descriptions mention just the method.
        view = Utils.findRequiredView(source, R.id.item_chlid_reduce, "method 'onClick'");
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_chlid_add, "method 'onClick'");
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_ll_wx, "method 'onClick'");
        view2131297962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_ll_aliPay, "method 'onClick'");
        view2131297961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding copies target to a local and nulls the field before clearing anything, so a
        // repeated unbind() throws instead of touching the activity again.
        FreeSubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree. Any activity code
        // that uses them after unbinding gets a NullPointerException.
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
        target.submitTvTotalDarenbi = null;
        target.submitTvNeedDarenbi = null;

        // Each listener is removed before its stored view is dropped, because each anonymous
        // listener holds the activity as target and would otherwise keep it reachable from the
        // views.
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
