/*
 * Serializable wrapper for one local image path that the publish presenter holds and uploads.
 */
package com.ixvatro.android.circle.utils;

import java.io.Serializable;

/**
 * 发布时选中的一张图片（InteractionPublishPresent 的参数类型）：本地文件路径
 */
public class ImageBean implements Serializable {
    public String path;

    public ImageBean(String path) {
        this.path = path;
    }
}
