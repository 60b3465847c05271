/*
 * Full-screen player for one path or URL handed over in the "videoPath" extra. intentTo packs the
 * extra, and onCreate builds a black FrameLayout with a centred VideoView, attaches a
 * MediaController for the transport controls and starts playback at once. Playback pauses with the
 * activity and is stopped when the activity is destroyed.
 */
package com.ixvatro.android.circle.ijkplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixvatro.android.circle.common.InteractionCommonActivity;

/**
 * 播放一个视频地址（本地文件或网络地址）
 */
public class VideoActivity extends InteractionCommonActivity {
    private VideoView mVideoView;

    public static void intentTo(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        mVideoView = new VideoView(this);
        // WRAP_CONTENT height with CENTER gravity keeps the video at its own height in the middle
        // of the black background.
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoPath")));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback runs before super.onDestroy so the player is stopped while the view still
        // exists.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
