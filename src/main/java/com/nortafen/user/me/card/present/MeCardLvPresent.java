/*
 * Presenter contract for the card list screen, with a hook that hands the presenter's adapter to
 * the screen's RecyclerView.
 */
package com.nortafen.user.me.card.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface MeCardLvPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView recyclerView);
}
