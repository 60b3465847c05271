/*
 * Shows one message's detail page in a WebView. The id arrives as intent data and is passed,
 * together with this activity, to MessageDetailPresentImpl. The activity's onStart calls the
 * presenter's onStart, and the page address comes back through showWebView. The back key steps
 * back through the WebView history before it leaves the screen.
 */
package com.nortafen.user.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.message.present.Impl.MessageDetailPresentImpl;
import com.nortafen.user.me.message.present.MessageDetailPresent;
import com.nortafen.user.me.message.view.MessageDetailView;

public class MessageDetailActivity extends CommonActivity implements MessageDetailView {

    @BindView(R.id.message_detail_web)
    WebView mWebView;

    private String id = "";
    private MessageDetailPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Without intent data, id stays the empty string and the presenter is still created with
        // it.
        if (getIntentData() != null) {
            id = (String) getIntentData();
        }
        mPresent = new MessageDetailPresentImpl(id, this);
    }

    /**
     * web 显示
     */
    @Override
    public void showWebView(String url) {
        Log.d("AAAA", "showWebView: >>>>"+url);
        // loadUrl runs on the mWebView bound in onCreate, so showWebView works only after
        // onCreate.
        mWebView.loadUrl(url);
    }

    /**
     * The progress callbacks do nothing here, so the page loads without any loading indicator.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
            showMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy frees the WebView's resources after the activity's own teardown has run.
        if (mWebView != null) mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, a back key press steps back one page and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
