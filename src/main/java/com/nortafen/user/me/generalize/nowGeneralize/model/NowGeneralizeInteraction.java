/*
 * Declares the paged promotion-list request: user id and page go in, and the listener gets the
 * list or an error.
 */
package com.nortafen.user.me.generalize.nowGeneralize.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.me.generalize.nowGeneralize.entity.NowGeneralizeData;

import java.util.List;

public interface NowGeneralizeInteraction extends IBaseInteraction{
    void getNowGeneralizeList(String userId, int nowPage, BaseListener<List<NowGeneralizeData>> listener);
}
