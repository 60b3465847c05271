/*
 * Presenter actions the detail screen triggers: deleting the shown item and picking a phone number
 * to call.
 */
package com.nortafen.user.idle.detail.present;

import com.ixvatro.android.common.IBasePresent;

public interface IdleDetailPresent extends IBasePresent {

    void deleteIdle();

    void telephone();

}
