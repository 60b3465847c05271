/*
 * Declares the two requests behind the item-detail screen: load one points-shop item by its id,
 * and fetch a share link by id. Results come back through BaseListener callbacks.
 */
package com.nortafen.user.home.integralShop.integralDetail.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.integralShop.integralDetail.entity.IntegralDetailData;
import com.nortafen.user.me.message.entity.MessageData;

public interface IntegralDetailInteraction extends IBaseInteraction {
     void getScoreGoodsById(String goodsId, Activity mActivity, BaseListener<IntegralDetailData> listener);

    /**
     * 根据不同id获取分享应用的连接
     */
    void getLinkUrlById(String id, BaseListener<MessageData> baseListener);


}
