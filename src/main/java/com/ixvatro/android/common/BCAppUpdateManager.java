package com.ixvatro.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
                    }
                });
        if (!mForce) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (mForce) {
            // the button's own handler would dismiss the dialog: a forced update keeps it
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
                }
            });
        }
    }
}
