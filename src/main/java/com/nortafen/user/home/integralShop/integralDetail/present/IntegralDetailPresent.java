/*
 * Presenter actions for the item-detail screen: dialling a hotline and sharing the item.
 */
package com.nortafen.user.home.integralShop.integralDetail.present;

import com.ixvatro.android.common.IBasePresent;

public interface IntegralDetailPresent extends IBasePresent {


    void tell();

    void share();
}
