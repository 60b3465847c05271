/*
 * Holds one image path and whether it is local; the single-argument constructor leaves isLocal
 * true.
 */
package com.nortafen.user.me.setUp.feedBack.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public boolean isLocal = true;//是否为本地上传
    public String path; // 图片的路径

    public ImageItem(String path) {
        this.path = path;
    }

    public ImageItem(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }
}
