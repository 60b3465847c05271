/*
 * Detail presenter contract; it adds nothing to IBasePresent.
 */
package com.nortafen.user.me.message.present;

import com.ixvatro.android.common.IBasePresent;

public interface MessageDetailPresent extends IBasePresent {

}
