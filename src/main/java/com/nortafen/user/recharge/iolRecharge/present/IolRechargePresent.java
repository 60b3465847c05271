/*
 * Presenter contract for the recharge screen, adding a hook that attaches the list view showing
 * the options.
 */
package com.nortafen.user.recharge.iolRecharge.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface IolRechargePresent extends IBasePresent {

    void attachRecyclerView(RecyclerView rv);
}
