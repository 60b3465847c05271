/*
 * Declares the model call that fetches one page of a user's exchange records and reports either
 * the list or an error message through a BaseListener.
 */
package com.nortafen.user.home.integralShop.exchangeLv.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.integralShop.exchangeLv.entity.ExchangeLvData;

import java.util.List;

public interface ExchangeLvInteraction extends IBaseInteraction {

    void getExchangeLv(String userId, Activity view, int nowPage, BaseListener<List<ExchangeLvData>> listener);
}
