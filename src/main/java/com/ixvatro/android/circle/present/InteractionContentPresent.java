/*
 * Contract for presenting circle interaction content in a RecyclerView: binding the list,
 * reloading it, and publishing an InteractionListData item.
 */
package com.ixvatro.android.circle.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.common.IBasePresent;

/**
 * <p/>
 * 脉动动态圈子,内容
 *
 */

public interface InteractionContentPresent extends IBasePresent {

    void attachRecyclerView(RecyclerView mRecyclerView);

    void refresh();

    void publishInteraction(InteractionListData listData);

}
