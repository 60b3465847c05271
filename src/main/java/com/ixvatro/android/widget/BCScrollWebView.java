package com.ixvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that takes the height of its whole page, for use inside a ScrollView.
 */
public class BCScrollWebView extends WebView {

    public BCScrollWebView(Context context) {
        super(context);
    }

    public BCScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
