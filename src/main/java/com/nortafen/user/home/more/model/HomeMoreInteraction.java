package com.nortafen.user.home.more.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.more.entity.HomeMoreData;

import java.util.List;

/**
 * 更多列表交互
 */

public interface HomeMoreInteraction extends IBaseInteraction {

    /**
     * 获取服务类型列表
     * @param id   传2
     * @param page 页码
     * @param listener 请求返回
     */
    void getWaiterType(String id, int page, BaseListener<List<HomeMoreData>> listener);
}
