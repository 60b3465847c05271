/*
 * Contract for fetching one page of listings, filtered by city, name keyword and user, with the
 * result delivered through a listener.
 */
package com.nortafen.user.idle.lv.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.idle.lv.entity.IdleLvData;

import java.util.List;

public interface IdleLvInteraction extends IBaseInteraction {

    void getIdleLv(String cityId, String name, String userId, int page, BaseListener<List<IdleLvData>> listener);
}
