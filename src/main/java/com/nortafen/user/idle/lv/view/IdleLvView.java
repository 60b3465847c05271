/*
 * View contract: supplies the hosting Activity, the search keyword and the query type, and opens a
 * listing's detail screen.
 */
package com.nortafen.user.idle.lv.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.idle.lv.entity.IdleLvData;

public interface IdleLvView extends IBaseView {
    void setDetailAty(IdleLvData data);

    Activity getCurrentActivity();

    String getKry();

    //type 为 1 时查询全部，否则只查询当前用户的
    String getType();
}
