/*
 * Declares the list's one request, which fetches a page of score goods for a user and reports back
 * through a BaseListener tied to the given activity.
 */
package com.nortafen.user.home.integralShop.integralLv.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.integralShop.integralLv.entity.IntegralLvData;

public interface IntegralLvInteraction extends IBaseInteraction {
    void getScoreGoodsList(String userId, int nowPage, Activity activity, BaseListener<IntegralLvData> listener);
}
