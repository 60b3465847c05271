/*
 * View contract for a fans or follows list: the owning user id, the host activity, and navigation
 * for a tapped entry.
 */
package com.ixvatro.android.circle.view;

import android.app.Activity;

import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.common.IBaseView;

/**
 * 粉丝 / 关注列表的视图
 */
public interface InteractionFansView extends IBaseView {

    String getUserId();

    Activity getCurrentActivity();

    void startAty(InteractionFansData data);
}
