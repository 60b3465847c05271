// Stand-in for the Amap navigation view (the real one draws with the native engine): a FrameLayout
// with a child standing for the map surface, holding its options, mode and listener.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewOptions mOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener mListener;
    private int mNaviMode;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNaviMode(int mode) {
        mNaviMode = mode;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return mOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        mOptions = options;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
