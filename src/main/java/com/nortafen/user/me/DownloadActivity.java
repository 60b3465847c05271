/*
 * Shows a screen whose download image asks the user to confirm, then opens a fixed web address
 * with a view intent. Confirming leaves this activity open behind the viewer, while cancelling
 * closes it.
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

public class DownloadActivity extends CommonActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_send_download)
    public void onViewClicked() {
        // The dialog is built on each tap, so every tap after a dismissal shows a new one.
        new AlertDialog.Builder(getAty())
                .setTitle("提示")
                .setMessage("确认下载商家端吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://www.pgyer.com/co70");
                        // ACTION_VIEW hands the address to whatever app handles web links;
                        // startActivity throws ActivityNotFoundException if none is installed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button closes the screen. Dismissing the dialog in any
                        // other way leaves the screen open.
                        finish();
                    }
                }).show();

    }
}
