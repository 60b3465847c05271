/*
 * Actions the shop detail screen sends to its presenter.
 */
package com.nortafen.user.shop.bizShopDetail.present;

import com.ixvatro.android.common.IBasePresent;

public interface BizShopDetailPresent extends IBasePresent
{
    void onCollect();
    void onShare();
    void onTell();
}
