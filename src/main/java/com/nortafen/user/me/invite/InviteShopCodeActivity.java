/*
 * Shows a QR code that encodes a registration link carrying the logged-in user's id, and can save
 * a snapshot of the llBack layout as a PNG. onCreate binds the views, reads the cached login and
 * builds the QR in initView. The save button opens a confirm dialog. Its positive action renders
 * llBack to a bitmap, writes the bitmap under an app-named folder in external storage and asks the
 * media scanner to index the file. A toast then reports the result using the returned path, which
 * is null when writing fails.
 */
package com.nortafen.user.me.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.QRUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteShopCodeActivity extends CommonActivity{

    @BindView(R.id.qr_img)
    ImageView qrImg;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    /**
     * Filled from the disk cache in onCreate before initView reads its userId to build the link.
     */
    private LoginData loginData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shop_code);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin()!=null){
            loginData = AppDiskCache.getLogin();
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        String link="http://www.shopapp.example/shopinter/webview/register?userId="+loginData.userId;
        // The same dip2px(130) value is used for width and height, so the code is square at a
        // density-independent size, with the launcher icon handed over as the logo.
        qrImg.setImageBitmap(QRUtils.createQRCodeBitmap(link, CommonUtils.dip2px(this,130), CommonUtils.dip2px(this,130), "UTF-8", "H", "5", Color.BLACK, Color.WHITE, logo, 0.2F));
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only from the dialog's positive action; null is passed as the
                // last listener.
                BCDialogUtil.showDialog(InviteShopCodeActivity.this, R.color.interaction_main_color, "保存", "保存图片", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Captures llBack, not qrImg, so the saved image contains the whole
                        // surrounding layout at its current on-screen size.
                        saveBitmap(loadBitmapFromView(llBack));
                    }
                }, null);

            }
        });
    }
    //保存Bitmap
    private void saveBitmap(Bitmap bitmap){
        String path=saveImageToGallery(this,bitmap,getString(R.string.app_name));
        // saveImageToGallery returns null after an IOException, so a null or empty path selects
        // the failure toast.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(InviteShopCodeActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(InviteShopCodeActivity.this, "保存成功,请到相册查看 "+path, Toast.LENGTH_SHORT).show();
        }
    }
    //Bitmap转换
    private Bitmap loadBitmapFromView(View view) {
        // Uses the view's current laid-out size, so it must run after layout; a zero width or
        // height makes createBitmap throw IllegalArgumentException.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        // Lays the view out at the origin so draw() paints from (0,0) into the bitmap regardless
        // of its position in its parent.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    //保存文件到指定路径
    private String saveImageToGallery(Context context, Bitmap bmp,String folder) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),folder);
        // If the folder cannot be created, the FileOutputStream below throws and the method
        // returns null.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp gives each save its own file name.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // close runs on both paths; a failure to close is ignored because the data was already
            // flushed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // 最后通知图库更新
        String path=file.getAbsolutePath();
        // The scan request is sent only after the stream is closed, so the gallery indexes the
        // complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ path)));
        return path;
    }
}
