package com.ixvatro.android.circle.view;

import android.app.Activity;

import com.ixvatro.android.circle.entity.InteractionRedPacket;
import com.ixvatro.android.common.IBaseView;

/**
 * 发布动态的视图
 */
public interface InteractionPublishView extends IBaseView {

    Activity getContext();

    /**
     * 谁可以看：0 全部，1 关注，2 自己（InteractionShowTypeActivity 的结果）
     */
    int getShowType();

    /**
     * 用户加的红包，没有时 null
     */
    InteractionRedPacket getRedPacket();

    /**
     * 红包支付成功后的红包 id，之前 null
     */
    String getRedPacketId();
}
