/*
 * Upgrade prompt driven by Bugly's Beta API. On create it shows the version, size, publish time
 * and feature text of the pending upgrade, and labels the start button from the current strategy
 * task. It then registers a download listener that relabels the button on every progress update,
 * completion or failure, and removes that listener in onDestroy. Start launches the download and
 * closes the screen once the task is downloading. Cancel aborts the download and closes. The close
 * icon only finishes the activity.
 */
package com.nortafen.user.home.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.utils.CommonUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * 升级
 */

public class UpgradeActivity extends Activity {
    /**
     * Assigned in onCreate before any listener can fire, so updateBtn can safely use start.
     */
    private TextView version, size, time, content, cancel, start;
    private ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);

        close=(ImageView)getView(R.id.close);
        version = (TextView) getView(R.id.version);
        size = (TextView) getView(R.id.size);
        time = (TextView) getView(R.id.time);
        content = (TextView) getView(R.id.content);
        cancel = (TextView) getView(R.id.cancel);
        start = (TextView) getView(R.id.start);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeActivity.this.finish();
            }
        });

        // Sets the button label from the existing strategy task before any user action, so a
        // download already in progress shows its real state.
        updateBtn(Beta.getStrategyTask());

        // Appends to the label text already in the layout. For example, a layout text "版本：" plus
        // versionName "2.1" gives "版本：2.1".
        version.setText(version.getText().toString() + Beta.getUpgradeInfo().versionName);
        // The "" + concatenation turns the formatted size into a String for setText.
        size.setText("" + CommonUtils.getPrintSize(Beta.getUpgradeInfo().fileSize));
        time.setText("" + CommonUtils.stampToDate(Beta.getUpgradeInfo().publishTime));
        content.setText(Beta.getUpgradeInfo().newFeature);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask task = Beta.startDownload();
                // Relabels from the task's status right away, without waiting for a listener
                // callback.
                UpgradeActivity.this.updateBtn(task);
                // close once the download is running
                if (task.getStatus() == DownloadTask.DOWNLOADING) {
                    UpgradeActivity.this.finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling before finishing stops the transfer rather than leaving it running
                // with no screen.
                Beta.cancelDownload();
                UpgradeActivity.this.finish();
            }
        });

        // Each callback only relabels the button, so progress, completion and failure all go
        // through updateBtn's status mapping.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                UpgradeActivity.this.updateBtn(task);
            }

            @Override
            public void onCompleted(DownloadTask task) {
                UpgradeActivity.this.updateBtn(task);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                UpgradeActivity.this.updateBtn(task);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps Beta from calling updateBtn on a destroyed activity.
        Beta.unregisterDownloadListener();
    }


    /**
     * Maps a download status to the button label. INIT, DELETED and FAILED share the start label.
     * Any status not listed leaves the text unchanged.
     */
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED: {
                start.setText("开始下载");
            }
            break;
            case DownloadTask.COMPLETE: {
                start.setText("安装");
            }
            break;
            // A running download offers "暂停" (pause), and a paused one offers "继续下载" (continue
            // download). The button therefore acts as a toggle whose label shows the next action.
            case DownloadTask.DOWNLOADING: {
                start.setText("暂停");
            }
            break;
            case DownloadTask.PAUSED: {
                start.setText("继续下载");
            }
        }
    }

    /**
     * The cast is unchecked, so a wrong type surfaces as a ClassCastException at the caller's
     * assignment. The explicit casts in onCreate make the target type visible.
     */
    public <T extends View> T getView(int viewId) {
        return (T) this.findViewById(viewId);
    }
}
