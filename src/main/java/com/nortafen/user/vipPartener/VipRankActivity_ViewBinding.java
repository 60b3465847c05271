/*
 * Binds VipRankActivity's ten view fields by resource id from the given root, and clears them
 * again in unbind; it attaches no listeners. The single-argument constructor uses the window decor
 * view as root, so the content view must already be set. unbind works once: a second call finds
 * target null and throws.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipRankActivity_ViewBinding implements Unbinder {
    private VipRankActivity target;

    @UiThread
    public VipRankActivity_ViewBinding(VipRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipRankActivity_ViewBinding(VipRankActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the root or the view is not of the named
        // type, so a layout mismatch fails at bind time.
        target.myRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'myRank'", TextView.class);
        target.myInvite = Utils.findRequiredViewAsType(source, R.id.my_invite, "field 'myInvite'", TextView.class);
        target.myCount = Utils.findRequiredViewAsType(source, R.id.my_count, "field 'myCount'", TextView.class);
        target.myMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'myMoney'", TextView.class);
        target.championHeader = Utils.findRequiredViewAsType(source, R.id.champion_header, "field 'championHeader'", ImageView.class);
        target.championTxt = Utils.findRequiredViewAsType(source, R.id.champion_txt, "field 'championTxt'", TextView.class);
        target.championCount = Utils.findRequiredViewAsType(source, R.id.champion_count, "field 'championCount'", TextView.class);
        target.championMoney = Utils.findRequiredViewAsType(source, R.id.champion_money, "field 'championMoney'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first to mark the binding released. The activity's view fields are
        // then nulled so it no longer holds the views.
        this.target = null;

        target.myRank = null;
        target.myInvite = null;
        target.myCount = null;
        target.myMoney = null;
        target.championHeader = null;
        target.championTxt = null;
        target.championCount = null;
        target.championMoney = null;
        target.recycle = null;
        target.header = null;
    }
}
