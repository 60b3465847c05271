/*
 * A process-wide single instance holding a map from list position to preload URL. Adding again for
 * the same position replaces the URL but keeps its original place in insertion order.
 */
package com.ixvatro.android.circle.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 视频预加载任务表。没有视频缓存库，这里只记下每个位置要预加载的地址。
 */
public class PreloadManager {
    private static PreloadManager instance;
    private final Map<Integer, String> mTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager();
        }
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        mTasks.put(position, url);
    }
}
