/*
 * Connects VipFragment's view fields and click handling to a given root view, and later undoes it.
 * The constructor looks up sixteen typed fields. It then gives each id in CLICKS a debounced
 * listener that passes the clicked view to target.onViewClicked. unbind clears the same fields,
 * finds the CLICKS views again in the kept root to remove their listeners, and then drops both
 * references.
 */
package com.nortafen.user.home;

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

/**
 * Binds VipFragment's views and its onViewClicked entries, as ButterKnife's generated binding
 * does (the tree has no annotation processor).
 */
public class VipFragment_ViewBinding implements Unbinder {
    /**
     * Shared by the constructor and unbind, so both walk the same twelve ids. An id added here
     * gets a listener and has it removed, with no other change needed.
     */
    private static final int[] CLICKS = {R.id.invite_shop, R.id.share, R.id.ll_putong, R.id.ll_vip, R.id.ll_customer,
            R.id.ll_unuse, R.id.money_detail, R.id.face_to_face, R.id.ll_yiyuan, R.id.ll_hongbao, R.id.check_rank, R.id.rules};

    private VipFragment target;
    /**
     * Kept only so unbind can find the clicked views again, so the root must still contain every
     * CLICKS id at that point.
     */
    private View source;

    @UiThread
    public VipFragment_ViewBinding(final VipFragment target, View source) {
        this.target = target;
        this.source = source;
        // Each lookup throws if the id is absent or the view is not of the requested type, and the
        // field name goes into the message.
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.identify = Utils.findRequiredViewAsType(source, R.id.identify, "field 'identify'", TextView.class);
        target.teamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'teamCount'", TextView.class);
        target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rank_txt, "field 'rankTxt'", TextView.class);
        target.putongCount = Utils.findRequiredViewAsType(source, R.id.putong_count, "field 'putongCount'", TextView.class);
        target.vipCount = Utils.findRequiredViewAsType(source, R.id.vip_count, "field 'vipCount'", TextView.class);
        target.customCount = Utils.findRequiredViewAsType(source, R.id.custom_count, "field 'customCount'", TextView.class);
        target.unuseCount = Utils.findRequiredViewAsType(source, R.id.unuse_count, "field 'unuseCount'", TextView.class);
        target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goods_recycle, "field 'goodsRecycle'", RecyclerView.class);
        target.countRecycle = Utils.findRequiredViewAsType(source, R.id.count_recycle, "field 'countRecycle'", RecyclerView.class);
        target.checkRadio = Utils.findRequiredViewAsType(source, R.id.check_radio, "field 'checkRadio'", CheckBox.class);
        target.moneyRecycle = Utils.findRequiredViewAsType(source, R.id.money_recycle, "field 'moneyRecycle'", RecyclerView.class);
        for (int id : CLICKS) {
            // The listener holds target, so the fragment stays reachable from these views until
            // unbind removes it. DebouncingOnClickListener ignores clicks that arrive before the
            // main thread has processed the previous one.
            Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        VipFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.header = null;
        target.name = null;
        target.identify = null;
        target.teamCount = null;
        target.rankTxt = null;
        target.putongCount = null;
        target.vipCount = null;
        target.customCount = null;
        target.unuseCount = null;
        target.moneyTxt = null;
        target.scrollView = null;
        target.goodsRecycle = null;
        target.countRecycle = null;
        target.checkRadio = null;
        target.moneyRecycle = null;
        // Removes each listener so the views stop holding the fragment.
        for (int id : CLICKS) {
            source.findViewById(id).setOnClickListener(null);
        }
        // Dropped last, after the loop above has used it.
        source = null;
    }
}
