/*
 * Binds the views of an EarnSubmitActivity layout into that activity's fields and sends clicks
 * from eight of them to its single onViewClicked handler. The constructor looks up each view by id
 * under a root view, checks its type and stores it. Each clickable view gets a
 * DebouncingOnClickListener, which ignores a click that follows right after another. Those eight
 * views are also kept in private fields so that unbind can detach their listeners. unbind is meant
 * to be called once after construction: it clears the activity's view fields and the listeners,
 * and a second call throws IllegalStateException.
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

public class EarnSubmitActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private EarnSubmitActivity target;

    /**
     * These hold the views that got a click listener, so unbind can still reach them after the
     * activity's fields are cleared.
     */
    private View tvTimeView;
    private View svInvoiceView;
    private View svRedPacketView;

    private View rlInvoiceView;

    private View  llSelfView;
    private View  svSelfView;

    /**
     * The reduce and add views have no field on the activity, so these two fields are the only
     * references this class keeps to them.
     */
    private View itemChlidReduceView;
    private View itemChlidAddView;

    @UiThread
    public EarnSubmitActivity_ViewBinding(EarnSubmitActivity target) {
        // The search starts at the window's decor view. The activity's content view must already
        // be set, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarnSubmitActivity_ViewBinding(final EarnSubmitActivity target, View source) {
        this.target = target;

        View view;
        // If no view with this id exists under source, findRequiredView throws, and the
        // description string names the missing field and method in the error.
        view = Utils.findRequiredView(source, R.id.submit_tv_time, "field 'tvTime' and method 'onViewClicked'");
        // castView fails with an error if the found view is not a TextView. This is why the
        // layout's widget types must match the declared field types.
        target.tvTime = Utils.castView(view, R.id.submit_tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        // Every listener in this constructor calls the same onViewClicked(View). The activity has
        // to tell the callers apart by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bindings that have no listener use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.submit_tv_biz_name, "field 'tvName'", TextView.class);
        target.itemOrderDetailPic = Utils.findRequiredViewAsType(source, R.id.item_order_detail_pic, "field 'itemOrderDetailPic'", RoundedImageView.class);
        target.itemOrderDetailName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_name, "field 'itemOrderDetailName'", TextView.class);
        target.itemOrderDetailSpec = Utils.findRequiredViewAsType(source, R.id.item_order_detail_spec, "field 'itemOrderDetailSpec'", TextView.class);
        target.itemOrderDetailNum = Utils.findRequiredViewAsType(source, R.id.item_order_detail_num, "field 'itemOrderDetailNum'", TextView.class);
        target.itemOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_price, "field 'itemOrderDetailPrice'", TextView.class);
        // The view behind this id must be a Button, or a subclass of Button, for the cast to
        // succeed.
        target.itemChlidNum = Utils.findRequiredViewAsType(source, R.id.item_chlid_num, "field 'itemChlidNum'", Button.class);
        target.tvSendMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_send_money, "field 'tvSendMoney'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_need_money, "field 'tvNeedMoney'", TextView.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.submit_et_remark, "field 'etRemarks'", EditText.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.submit_tv_user_address, "field 'tvUserAddress'", TextView.class);
        target.tvSubMoney = Utils.findRequiredViewAsType(source, R.id.submit_tv_sub_price, "field 'tvSubMoney'", TextView.class);
        // mLine is stored as a plain View, so any view type at this id is accepted.
        target.mLine = Utils.findRequiredView(source, R.id.submit_line, "field 'mLine'");

        // The SwitchView receives an ordinary View click listener here. A tap on the switch
        // therefore also reaches onViewClicked.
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

        // Because the listener is on the whole RelativeLayout, a tap anywhere inside it counts as
        // an rlInvoice click.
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
        // These containers are checked against LinearLayout. The layout must declare them as
        // LinearLayout even where the field name suggests otherwise.
        target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.submit_rl_red_packet, "field 'rlRedPacket'", LinearLayout.class);
        target.rlSubMoney = Utils.findRequiredViewAsType(source, R.id.submit_rl_sub_money, "field 'rlSubMoney'", LinearLayout.class);
        target.rlSend = Utils.findRequiredViewAsType(source, R.id.submit_rl_send, "field 'rlSend'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.submit_ll_self, "field 'llSelf' and method 'onViewClicked'");
        target.llSelf = Utils.castView(view, R.id.submit_ll_self, "field 'llSelf'", LinearLayout.class);
        llSelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.submit_sv_self, "field 'svSelf' and method 'onViewClicked'");
        target.svSelf = Utils.castView(view, R.id.submit_sv_self, "field 'svSelf'", SwitchView.class);
        svSelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        // rlTips is bound as a TextView.
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", TextView.class);

        target.getmyselfView = Utils.findRequiredViewAsType(source, R.id.getmyself_view, "field 'getmyselfView'", RelativeLayout.class);
        target.telphoneInfo = Utils.findRequiredViewAsType(source, R.id.telphone_info, "field 'telphoneInfo'", EditText.class);
        target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
        target.dikou = Utils.findRequiredViewAsType(source, R.id.di_kou, "field 'dikou'", TextView.class);

        target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);

        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);

        // Only a listener is attached at this id. The description mentions just the method, since
        // no activity field is filled.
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
        // The activity is copied to a local before this.target is cleared, so its fields can still
        // be reset below.
        EarnSubmitActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, and any later use of them in the
        // activity gets null.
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
        target.svSelf = null;

        target.rlTips = null;
        target.getmyselfView = null;
        target.telphoneInfo = null;
        target.useTime = null;
        target.dikou = null;
        target.llSendTime = null;
        target.tips = null;

        // Each anonymous listener holds a reference to the activity. Setting the listener to null
        // lets the views stop referring to it.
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

        svSelfView.setOnClickListener(null);
        svSelfView = null;
        itemChlidReduceView.setOnClickListener(null);
        itemChlidReduceView=null;
        itemChlidAddView.setOnClickListener(null);
        itemChlidAddView=null;
    }
}
