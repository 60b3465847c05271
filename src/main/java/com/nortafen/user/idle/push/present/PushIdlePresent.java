/*
 * Declares the presenter actions of the posting screen: loading areas, given a text view and a
 * second view, and pushing the post with its selected images.
 */
package com.nortafen.user.idle.push.present;

import android.view.View;
import android.widget.TextView;

import com.ixvatro.android.common.IBasePresent;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.util.List;

public interface PushIdlePresent extends IBasePresent {
    void getArea(TextView view, View idPo);

    void push(List<ImageItem> data);
}
