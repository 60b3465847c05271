/*
 * Assigns InviteWithCaseRecordActivity's list and refresh-layout fields from the view tree under
 * source, which defaults to the window's decor view. unbind clears both fields once and throws if
 * it is called again after the target was released.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InviteWithCaseRecordActivity_ViewBinding implements Unbinder {
    private InviteWithCaseRecordActivity target;

    @UiThread
    public InviteWithCaseRecordActivity_ViewBinding(InviteWithCaseRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteWithCaseRecordActivity_ViewBinding(InviteWithCaseRecordActivity target, View source) {
        this.target = target;

        target.walletLvRvList = Utils.findRequiredViewAsType(source, R.id.wallet_lv_rv_list, "field 'walletLvRvList'", RecyclerView.class);
        target.walletLvRefresh = Utils.findRequiredViewAsType(source, R.id.wallet_lv_refresh, "field 'walletLvRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteWithCaseRecordActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.walletLvRvList = null;
        target.walletLvRefresh = null;
    }
}
