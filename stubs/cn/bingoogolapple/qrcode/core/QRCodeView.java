// Stand-in for the BGA QR scanner view. The camera is a device that is not here: the camera,
// scan-rect, spotting and torch calls only keep state. A frame's decoded text is handed in with
// decodeFrame(String) and reaches the delegate while spotting is on.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private Delegate mDelegate;
    private boolean mCameraOn, mScanRectShown, mSpotting, mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        mCameraOn = false;
        mFlashlightOn = false;
    }

    public void showScanRect() {
        mScanRectShown = true;
    }

    public void startSpot() {
        mSpotting = mCameraOn;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** A camera frame whose code reads text: delivered once, then spotting stops. */
    public void decodeFrame(String text) {
        if (!mSpotting || text == null || text.isEmpty() || mDelegate == null) return;
        mSpotting = false;
        mDelegate.onScanQRCodeSuccess(text);
    }
}
