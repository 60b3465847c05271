/*
 * Declares the two network calls behind the shop detail screen: loading the details with the
 * user's position, and toggling a favorite. Both report their results asynchronously through a
 * BaseListener.
 */
package com.nortafen.user.shop.bizShopDetail.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;

public interface BizShopDetailInteraction extends IBaseInteraction
{
    void getBusinessDetail(String bussId,String ulat,String ulng,String userId, Activity activity,
                           BaseListener<BizShopDetailData> baseListener);
    void favoriteBuss(String typeId,String bussId,String userId,Activity activity,
                      BaseListener<Boolean> listener);
}
