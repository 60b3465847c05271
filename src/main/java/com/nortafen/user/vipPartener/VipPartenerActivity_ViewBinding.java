/*
 * Wires a VipPartenerActivity to its layout. The constructor looks up sixteen typed views by
 * resource id and stores them in the activity's fields. It then finds eleven clickable views and
 * gives each a debouncing listener that forwards the click to the activity's single onViewClicked
 * handler. Each clickable view is also kept in a field of this object so unbind can later detach
 * its listener. unbind undoes both steps and works only once per binding, because it clears target
 * and throws if target is already null.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipPartenerActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields receive the views. unbind sets it to null, which is how a repeated
     * unbind call is detected.
     */
    private VipPartenerActivity target;

    /**
     * Each of these fields holds one clickable view found in the constructor. It is kept only so
     * unbind can remove that view's listener and drop the reference.
     */
    private View view2131297684;
    private View view2131297625;
    private View view2131297677;
    private View view2131296572;
    private View view2131297802;
    private View view2131297655;
    private View view2131297678;
    private View view2131297609;
    private View view2131296799;
    private View view2131298525;
    private View view2131298420;

    @UiThread
    public VipPartenerActivity_ViewBinding(VipPartenerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipPartenerActivity_ViewBinding(final VipPartenerActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; its value is copied into its own field before the next
        // lookup overwrites it.
        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or the view has another type. A layout change therefore fails here at bind time
        // rather than as a null later.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.identify = Utils.findRequiredViewAsType(source, R.id.identify, "field 'identify'", TextView.class);
        target.teamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'teamCount'", TextView.class);
        target.countRecycle = Utils.findRequiredViewAsType(source, R.id.count_recycle, "field 'countRecycle'", RecyclerView.class);
        target.checkRadio = Utils.findRequiredViewAsType(source, R.id.check_radio, "field 'checkRadio'", CheckBox.class);
        target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goods_recycle, "field 'goodsRecycle'", RecyclerView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.moneyRecycle = Utils.findRequiredViewAsType(source, R.id.money_recycle, "field 'moneyRecycle'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.putongCount = Utils.findRequiredViewAsType(source, R.id.putong_count, "field 'putongCount'", TextView.class);
        target.vipCount = Utils.findRequiredViewAsType(source, R.id.vip_count, "field 'vipCount'", TextView.class);
        target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rank_txt, "field 'rankTxt'", TextView.class);
        target.customCount = Utils.findRequiredViewAsType(source, R.id.custom_count, "field 'customCount'", TextView.class);
        target.unuseCount = Utils.findRequiredViewAsType(source, R.id.unuse_count, "field 'unuseCount'", TextView.class);
        target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
        // Clickable views use findRequiredView with no type check, because only View's
        // setOnClickListener is needed. The string names the handler for the error message if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.ll_yiyuan, "method 'onViewClicked'");
        view2131297684 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All eleven views call the same handler and pass the clicked view, so the
                // activity tells them apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hongbao, "method 'onViewClicked'");
        view2131297625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_rank, "method 'onViewClicked'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.money_detail, "method 'onViewClicked'");
        view2131297802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_putong, "method 'onViewClicked'");
        view2131297655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
        view2131297678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
        view2131297609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unuse, "method 'onViewClicked'");
        // ll_unuse is stored in view2131297677, which is declared third among the fields. The only
        // thing that matters is that unbind clears this same field.
        view2131297677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.face_to_face, "method 'onViewClicked'");
        view2131296799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        view2131298525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rules, "method 'onViewClicked'");
        view2131298420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPartenerActivity target = this.target;
        // A second unbind call throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the binding counts as released even
        // if a later step fails.
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even if the activity
        // object is still referenced.
        target.header = null;
        target.name = null;
        target.identify = null;
        target.teamCount = null;
        target.countRecycle = null;
        target.checkRadio = null;
        target.goodsRecycle = null;
        target.llTop = null;
        target.moneyRecycle = null;
        target.scrollView = null;
        target.putongCount = null;
        target.vipCount = null;
        target.rankTxt = null;
        target.customCount = null;
        target.unuseCount = null;
        target.moneyTxt = null;

        // Each listener is removed before its field is cleared. The anonymous listener holds the
        // activity, so leaving it on the view would keep the activity reachable through that view.
        view2131297684.setOnClickListener(null);
        view2131297684 = null;
        view2131297625.setOnClickListener(null);
        view2131297625 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131297802.setOnClickListener(null);
        view2131297802 = null;
        view2131297655.setOnClickListener(null);
        view2131297655 = null;
        view2131297678.setOnClickListener(null);
        view2131297678 = null;
        view2131297609.setOnClickListener(null);
        view2131297609 = null;
        view2131297677.setOnClickListener(null);
        view2131297677 = null;
        view2131296799.setOnClickListener(null);
        view2131296799 = null;
        view2131298525.setOnClickListener(null);
        view2131298525 = null;
        view2131298420.setOnClickListener(null);
        view2131298420 = null;
    }
}
