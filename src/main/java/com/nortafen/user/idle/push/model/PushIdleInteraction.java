/*
 * Declares the data operations of the posting screen: loading areas under a parent id, submitting
 * the item's fields, and uploading local image paths. Each operation reports its result
 * asynchronously through a BaseListener.
 */
package com.nortafen.user.idle.push.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.idle.push.entity.AreaData;

import java.util.List;
import java.util.Map;

public interface PushIdleInteraction extends IBaseInteraction {

    void getCityByPid(Map<String, String> params, Activity activity, BaseListener<List<AreaData>> listener);

    void addIdleGoods(Map<String, String> params, Activity activity, BaseListener<Boolean> listener);

    void uploadIcon(List<String> path, Activity activity, BaseListener<List<String>> listener);
}
