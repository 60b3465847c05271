// Stand-in for the DKPlayer manager: holds the global config and the one VideoView now playing.
package com.dueeeke.videoplayer.player;

/**
 * setConfig overwrites on each call here, while DKPlayer keeps the first config and builds a
 * default when none is given.
 */
public class VideoViewManager {
    private static final VideoViewManager sInstance = new VideoViewManager();
    private static VideoViewConfig sConfig;

    private VideoView mCurrent;

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    static VideoViewConfig getConfig() {
        return sConfig;
    }

    public static VideoViewManager instance() {
        return sInstance;
    }

    void setCurrentVideoPlayer(VideoView view) {
        if (mCurrent != null && mCurrent != view) mCurrent.release();
        mCurrent = view;
    }

    void clearCurrent(VideoView view) {
        if (mCurrent == view) mCurrent = null;
    }

    public void releaseVideoPlayer() {
        if (mCurrent != null) mCurrent.release();
        mCurrent = null;
    }
}
