/*
 * Connects ReservationSubmitActivity's annotated fields to the views in its layout and sends four
 * clickable views to its onViewClicked. The constructor looks up each id under the given root,
 * casts the view to the field's type and attaches a click listener where a click is bound. unbind
 * is meant to run once afterwards; it nulls every field and detaches those listeners.
 */
package com.nortafen.user.shop.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.nortafen.user.R;

public class ReservationSubmitActivity_ViewBinding implements Unbinder {
    private ReservationSubmitActivity target;

    /**
     * Hold the clickable views so unbind can remove their listeners; the constructor sets each
     * one.
     */
    private View view2131298386;
    private View view2131298383;
    private View view2131298389;

    @UiThread
    public ReservationSubmitActivity_ViewBinding(ReservationSubmitActivity target) {
        // Without an explicit root, the window's decor view is searched, which contains the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReservationSubmitActivity_ViewBinding(final ReservationSubmitActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the exception raised when a required view is
        // missing or has the wrong type.
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.reservation_submit_et_remark, "field 'etRemarks'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.reservation_submit_tv_name, "field 'tvName'", TextView.class);
        target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.reservation_submit_tv_red_packet, "field 'tvRedPacket'", TextView.class);
        target.tvSubMoney = Utils.findRequiredViewAsType(source, R.id.reservation_submit_tv_sub, "field 'tvSubMoney'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.reservation_submit_rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.reservation_submit_tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.reservation_submit_tv_need_money, "field 'tvNeedMoney'", TextView.class);
        target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.reservation_submit_rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
        target.rlSubMoney = Utils.findRequiredViewAsType(source, R.id.reservation_submit_rl_sub, "field 'rlSubMoney'", RelativeLayout.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.reservation_submit_cb_agree, "field 'cbAgree'", CheckBox.class);
        // The switch is both a field and a click target, so it is found once, cast into
        // svRedPacket and then given a listener.
        view = Utils.findRequiredView(source, R.id.reservation_submit_sv_red_packet, "field 'svRedPacket' and method 'onViewClicked'");
        target.svRedPacket = Utils.castView(view, R.id.reservation_submit_sv_red_packet, "field 'svRedPacket'", SwitchView.class);
        view2131298383 = view;
        // The debouncing listener filters rapid repeat taps before calling onViewClicked, which
        // then chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
        target.telphoneInfo = Utils.findRequiredViewAsType(source, R.id.telphone_info, "field 'telphoneInfo'", EditText.class);
        // These views are only click targets, so they are kept in the listener-holding fields but
        // not stored on the activity.
        view = Utils.findRequiredView(source, R.id.reservation_submit_tv_protocol, "method 'onViewClicked'");
        view2131298386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reservation_submit_tv_submit, "method 'onViewClicked'");
        view2131298389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_rl_coupon, "method 'onViewClicked'");
        view2131298618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Declared after the constructor, but as an instance field it is set there like the other
     * three.
     */
    private View view2131298618;

    @CallSuper
    @Override
    public void unbind() {
        ReservationSubmitActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity holds no references to its views.
        target.etRemarks = null;
        target.tvName = null;
        target.tvRedPacket = null;
        target.tvSubMoney = null;
        target.rvList = null;
        target.tvTotalMoney = null;
        target.tvNeedMoney = null;
        target.rlRedPacket = null;
        target.rlSubMoney = null;
        target.cbAgree = null;
        target.svRedPacket = null;
        target.couponPrice = null;
        target.telphoneInfo = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        view2131298383.setOnClickListener(null);
        view2131298383 = null;
        view2131298386.setOnClickListener(null);
        view2131298386 = null;
        view2131298389.setOnClickListener(null);
        view2131298389 = null;
        view2131298618.setOnClickListener(null);
        view2131298618 = null;
    }
}
