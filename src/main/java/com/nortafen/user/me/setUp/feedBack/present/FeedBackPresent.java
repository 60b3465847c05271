/*
 * Presenter contract for sending user feedback, with uploaded images through feedBack or as text
 * only through feedBack2.
 */
package com.nortafen.user.me.setUp.feedBack.present;

import com.ixvatro.android.common.IBasePresent;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.util.List;

public interface FeedBackPresent extends IBasePresent {
    void feedBack(List<ImageItem> mPath);

    void feedBack2();
}
