/*
 * Contract for the circle publish screen: binds selected images, one at a time or as a list, to a
 * RecyclerView, and publishes a post from name, content, topic and city.
 */
package com.ixvatro.android.circle.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.ImageBean;
import com.ixvatro.android.common.IBasePresent;

import java.util.List;

/**
 * <p/>
 * 脉动动态圈子 发布,
 *
 */

public interface InteractionPublishPresent extends IBasePresent {

    void publish(String name, String content, String topic, String city);

    void attachView(RecyclerView mRecyclerView);

    void onBindImages(ImageBean imageBean);

    void onBindImages(List<ImageBean> imageBeans);

    void selectModel();
}
