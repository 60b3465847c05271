/*
 * View contract for a feed list: it supplies the list type name, its numeric id and an optional
 * user filter, and receives navigation calls and the empty-state visibility.
 */
package com.ixvatro.android.circle.view;

import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.common.IBaseView;

/**
 * 动态列表的视图
 */
public interface InteractionContentView extends IBaseView {

    /**
     * 列表类型名称（如 "好友圈"、"商家动态"）
     */
    String getType();

    int getTypeId();

    /**
     * 只看某个用户的动态时返回其 id，否则 null
     */
    String getUserId();

    void gotoDetail(InteractionListData data);

    void gotoInfo(boolean isOneself, String userId);

    void gotoShop(InteractionListData data);

    void setNodataVisibility(int visibility);
}
