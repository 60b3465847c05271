package com.ixvatro.android.circle.utils;

import java.io.Serializable;

/**
 * 发布时选中的一张图片（InteractionPublishPresent 的参数类型）
 */
public class ImageBean implements Serializable {
}
