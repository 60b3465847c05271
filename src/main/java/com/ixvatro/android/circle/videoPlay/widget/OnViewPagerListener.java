package com.ixvatro.android.circle.videoPlay.widget;

import android.view.View;

/**
 * PagerLayoutManager 的翻页回调
 */
public interface OnViewPagerListener {

    /**
     * 第一页布局完成
     */
    void onInitComplete(View view);

    /**
     * 页面离开（isNext: 向下翻）
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选中页面（isBottom: 是最后一页）
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
