/*
 * Supplies the Activity used as Context and opens the detail screen by row id.
 */
package com.nortafen.user.home.more.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

/**
 * 更多列表视图
 */

public interface HomeMoreView extends IBaseView {

    Activity getCurrentActivity();

    void startToDetailActivity(String id);
}
