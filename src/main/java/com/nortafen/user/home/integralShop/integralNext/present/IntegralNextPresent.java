/*
 * Presenter contract for the exchange screen; getBy submits the exchange.
 */
package com.nortafen.user.home.integralShop.integralNext.present;

import com.ixvatro.android.common.IBasePresent;

public interface IntegralNextPresent extends IBasePresent {

    void getBy();

}
