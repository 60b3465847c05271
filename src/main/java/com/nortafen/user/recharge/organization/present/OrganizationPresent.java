/*
 * Presenter contract: attach the list adapter to a RecyclerView and rerun the organization search.
 */
package com.nortafen.user.recharge.organization.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface OrganizationPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView view);
    void search();
}
