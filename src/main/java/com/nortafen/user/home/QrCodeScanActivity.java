/*
 * Camera QR scanner that opens whatever a decoded code points to with an ACTION_VIEW intent. The
 * camera, scan frame and recognition start only with the CAMERA permission on API 19 and up: right
 * away if granted, after the grant result otherwise, and again in onRestart; onStop and onDestroy
 * stop them. Codes can also be read from a picked photo, which comes back through onActivityResult
 * and is decoded from a bitmap. The flashlight button uses its own label to track whether the
 * light is on.
 */
package com.nortafen.user.home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.utils.QRCodeDecoder;
import com.nortafen.user.utils.SpotQrCodeUtils;

import java.net.URL;

public class QrCodeScanActivity extends CommonActivity implements QRCodeView.Delegate {
    @BindView(R.id.qr_btn_open_light)
    TextView button;

    private QRCodeView mQRCodeView;
    URL url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        ButterKnife.bind(this);
        mQRCodeView = (ZBarView) findViewById(R.id.zBarView);
        mQRCodeView.setDelegate(this);
        checkPermission();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Any failure to start the view intent, such as no app accepting the URI, is caught and
        // logged; the phone vibrates only when the launch succeeded.
        Log.d("扫描结果", "<>>>>>>>>>>>><>>>>>>>>>>" + result);
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(result));
            startActivity(intent);
            vibrate();
        } catch (Exception e) {
            url = null;
            Log.d("AAA", "onScanQRCodeSuccess: >>>>>>不可用");
        }
    }

    /**
     * Asks for CAMERA with request code 100 when it is missing, leaving the start to
     * onRequestPermissionsResult; below API 19 the camera starts without a check.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        100
                );
            } else {
                // Same start sequence as in onRestart and onRequestPermissionsResult: open the
                // camera, draw the scan frame, begin recognition.
                mQRCodeView.startCamera();
                mQRCodeView.showScanRect();
                mQRCodeView.startSpot();
            }
        } else {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Buzzes for 200 ms after a code has been opened.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recognition was stopped in onStop, so it is restarted on return when the permission is
        // held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onStop() {
        // Releases the camera while the screen is hidden; onRestart reopens it.
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();
        super.onStop();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked since only CAMERA is requested; a denial leaves the
        // camera off.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onDestroy() {
        // The scanner view's own onDestroy runs after camera and recognition stop and before the
        // superclass teardown.
        mQRCodeView.stopCamera();
        mQRCodeView.stopSpot();
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a picked image: request code 100 with a URI in the returned data.
        if (requestCode == 100 && data != null && data.getData() != null) {
            Bitmap bitmap = SpotQrCodeUtils.getDecodeAbleBitmap(this, data.getData());
            String result = new QRCodeDecoder.Builder().build().decode(bitmap);
            // A null or empty decode result shows 未识别到二维码 instead of launching anything.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(result));
                // no app may handle the decoded content, e.g. plain text
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("AAA", "onActivityResult: >>>>>>不可用");
                }
            }
        }
    }

    @OnClick({R.id.qr_tv_photo, R.id.qr_btn_open_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qr_tv_photo:
                SpotQrCodeUtils.selectPhoto(this);
                break;
            case R.id.qr_btn_open_light:
                // The label doubles as the flashlight state: 开启手电筒 means off, so a tap turns it on
                // and relabels the button, and any other text turns it off.
                if (button.getText().equals("开启手电筒")) {
                    mQRCodeView.openFlashlight();
                    button.setText("关闭手电筒");
                } else {
                    mQRCodeView.closeFlashlight();
                    button.setText("开启手电筒");
                }
                break;

        }
    }
}
