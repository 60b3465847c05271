/*
 * Contract for the two card requests: loading a user's card list and unbinding one card. Each
 * request reports its result through a BaseListener.
 */
package com.nortafen.user.me.card.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.me.card.entity.MeCardLvData;

import java.util.List;

/**
 * @function 银行卡管理
 */
public interface MeCardLvInteraction extends IBaseInteraction {
    void getMeCardLv(String userId, Activity currentActivity, BaseListener<List<MeCardLvData>> listener);

    /**
     * bankId is the id of the card being removed; the listener receives true when the unbinding
     * succeeded.
     */
    void unBundling(String userId, String bankId, Activity currentActivity, BaseListener<Boolean> listener);
}
