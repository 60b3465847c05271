/*
 * Shows a download screen whose download image opens a confirmation dialog. Confirming starts a
 * view intent for a fixed web address, so the system opens it in an app that handles it.
 * Cancelling closes the dialog and also finishes this activity.
 */
package com.nortafen.user.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

public class SendActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // The bind call attaches the onViewClicked handler to the download image.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_send_download)
    public void onViewClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getAty());
        builder.setTitle("提示")
                .setMessage("确认下载配送端吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://dibaqu.com/jQNz");
                        // ACTION_VIEW lets the system pick an app for the URI; startActivity
                        // throws ActivityNotFoundException if no app can handle it.
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish closes the whole screen, not just the dialog.
                        finish();
                    }
                });
        builder.create();
        builder.show();
    }
}
