package com.ixvatro.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Offers a new version: a dialog with the update notes whose button opens the download address.
 * A forced update has no way to dismiss it.
 */
public class BCAppUpdateManager {
    private final Activity mActivity;
    private final String mUrl;
    private final String mUpdateInfo;
    private final boolean mForce;

    public BCAppUpdateManager(Activity activity, String url, String updateInfo, boolean force) {
        mActivity = activity;
        mUrl = url;
        mUpdateInfo = updateInfo;
        mForce = force;
    }

    public void update() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage(mUpdateInfo)
                .setCancelable(!mForce)
                .setPositiveButton("立即更新", null);
        if (!mForce) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.show();
        // set on the button itself, so that a forced update keeps its dialog after the download is started
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
                if (!mForce) {
                    dialog.dismiss();
                }
            }
        });
    }
}
