// Stand-in for the DKPlayer video view (no decoding or rendering here): holds the URL, settings
// and the play state that start/pause/resume/release move between; one view plays at a time.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String mUrl;
    private boolean mLooping;
    private PlayerFactory mPlayerFactory;
    private int mScreenScaleType;
    private StandardVideoController mController;
    private int mState = STATE_IDLE;
    private boolean mFullScreen;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setPlayerFactory(PlayerFactory factory) {
        mPlayerFactory = factory;
    }

    public void setScreenScaleType(int type) {
        mScreenScaleType = type;
    }

    public void setVideoController(StandardVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            if (controller.getParent() != null) ((ViewGroup) controller.getParent()).removeView(controller);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * start jumps straight to STATE_PLAYING with no preparing step, and no media is loaded or
     * played; looping and scale type are never read.
     */
    public void start() {
        if (mUrl == null || mUrl.isEmpty()) return;
        if (mPlayerFactory == null && VideoViewManager.getConfig() != null)
            mPlayerFactory = VideoViewManager.getConfig().playerFactory;
        VideoViewManager.instance().setCurrentVideoPlayer(this);
        mState = STATE_PLAYING;
    }

    public void pause() {
        if (mState == STATE_PLAYING) mState = STATE_PAUSED;
    }

    public void resume() {
        if (mState == STATE_PAUSED) mState = STATE_PLAYING;
    }

    public void release() {
        mState = STATE_IDLE;
        VideoViewManager.instance().clearCurrent(this);
    }

    public void stopPlayback() {
        release();
    }

    /**
     * Always false here, since nothing ever sets the flag.
     */
    public boolean isFullScreen() {
        return mFullScreen;
    }

    public int getCurrentPlayState() {
        return mState;
    }
}
