/*
 * Shows the user's invitation QR code over a background image loaded from the network, and lets a
 * long press save the whole card as an image. onCreate reads the cached login and starts Glide
 * loading the background into llBack. initView then draws a QR code for a share link containing
 * the user's id, using the launcher icon as the logo. A long press on llBack opens a dialog, and
 * its confirm button renders llBack into a bitmap. That bitmap is written as a PNG to an app-named
 * folder on external storage, passed to the media scanner, and reported in a toast.
 */
package com.nortafen.user.me.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.utils.BCDialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.QRUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRcodeActivity extends CommonActivity {

    @BindView(R.id.qr_img)
    ImageView qrImg;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    /**
     * Set only when a login is cached. initView reads its userId to build the share link.
     */
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        // The SimpleTarget sets the drawable as llBack's background once it is ready. A saved
        // image therefore includes the background only if loading finished before the long press.
        Glide.with(this).load("https://assets.example/user/invite_user_background.jpg").into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                llBack.setBackground(resource);
            }
        });

        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The link's id parameter is the cached user id. Width and height are both 120 dp
        // converted to pixels for this screen, and the logo ratio 0.2F is passed to QRUtils
        // unchanged.
        Bitmap bitmap = QRUtils.createQRCodeBitmap("http://www.shop.example:80/shopinter/webView/userShareAddUser?type=1&id=" +
                        loginData.userId, CommonUtils.dip2px(this, 120), CommonUtils.dip2px(this, 120),
                "UTF-8", "H", "0", Color.BLACK, Color.WHITE, logo, 0.2F);
        qrImg.setImageBitmap(bitmap);

        llBack.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BCDialogUtil.showDialog(QRcodeActivity.this, R.color.interaction_main_color,
                        "保存",
                        "保存图片",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Captures llBack together with its children, so the QR code and
                                // the background end up in one image.
                                saveBitmap(loadBitmapFromView(llBack));
                            }
                        },
                        null);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    /**
     * A null or empty path from saveImageToGallery means the write failed.
     */
    private void saveBitmap(Bitmap bitmap) {
        String photoUrl = saveImageToGallery(this, bitmap, getString(R.string.app_name));
        if (!TextUtils.isEmpty(photoUrl)) {
            Toast.makeText(this, "保存成功,请到相册查看 " + photoUrl, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap. The view must already be
     * laid out, because createBitmap throws when the width or height is 0.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    private String saveImageToGallery(Context context, Bitmap bmp, String albumName) {
        // The album folder sits directly under the external storage root, and mkdir creates only
        // that one level.
        File galleryPath = new File(Environment.getExternalStorageDirectory(), albumName);
        if (!galleryPath.exists()) {
            galleryPath.mkdir();
        }


        // Each file is named after the current time in milliseconds.
        String photoName = System.currentTimeMillis() + ".png";
        File outputFile = new File(galleryPath, photoName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure null is returned, and the finally block still closes the stream
            // first.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String photoPath = outputFile.getAbsolutePath();
        // The broadcast asks the media scanner to index the new file so that it appears in the
        // gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath)));

        return photoPath;
    }
}
