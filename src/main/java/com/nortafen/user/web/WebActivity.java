/*
 * Displays the URL passed as intent data in a WebView with JavaScript enabled and keeps link
 * navigation inside the view. Each page title is copied into the title bar, and the back key walks
 * the WebView history before it leaves the screen.
 */
package com.nortafen.user.web;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;

/**
 * Shows a web page in the app: Data = its URL (banners, notices, agreements, rules). The title
 * bar takes the page's title.
 */
public class WebActivity extends CommonActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        webView = (WebView) findViewById(R.id.webView);
        // Declared final so the chrome client below can update it whenever a page reports its
        // title.
        final TextView titleBarTv = (TextView) findViewById(R.id.title_bar_tv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 点击链接不跳转到浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBarTv.setText(title);
            }
        });
        // With no intent data the view stays blank; non-null data must be a String.
        if (getIntentData() != null) {
            webView.loadUrl((String) getIntentData());
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through visited pages first and only closes the activity when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
