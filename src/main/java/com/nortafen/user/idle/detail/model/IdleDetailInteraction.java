/*
 * Model contract for the detail screen. It fetches one item's detail or deletes an item, and each
 * call reports back later to a BaseListener, using the given activity.
 */
package com.nortafen.user.idle.detail.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.idle.detail.entity.IdleDetailData;

public interface IdleDetailInteraction extends IBaseInteraction {

    void getIdleDetail(String id, String userId, Activity activity, BaseListener<IdleDetailData> listener);

    void deleteIdle(String idleId, String userId, Activity activity, BaseListener<Boolean> listener);

}
