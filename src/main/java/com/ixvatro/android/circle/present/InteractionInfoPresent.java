/*
 * Presenter contract for a user's home page. In InteractionInfoPresentImpl, setIsOneself must
 * precede attachView, since the tab set and the reply and collect adapters depend on it.
 */
package com.ixvatro.android.circle.present;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ixvatro.android.common.IBasePresent;

/**
 * 用户主页：资料、关注，以及动态 / 回复 / 收藏分页
 */
public interface InteractionInfoPresent extends IBasePresent {

    void setIsOneself(boolean isOneself, String userId);

    void attachView(ViewPager viewPager, TabLayout tabLayout);

    /**
     * isFollow: 当前是否已关注；点击后关注或取消关注
     */
    void onClickAdd(boolean isFollow);

    void jumpBusiness();
}
