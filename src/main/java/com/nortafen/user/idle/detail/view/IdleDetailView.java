/*
 * View contract the detail presenter uses to get the host activity and the item id, and to show
 * the loaded detail.
 */
package com.nortafen.user.idle.detail.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.idle.detail.entity.IdleDetailData;

public interface IdleDetailView extends IBaseView {

    Activity getCurrentActivity();

    String getId();

    void setData(IdleDetailData data);

}
