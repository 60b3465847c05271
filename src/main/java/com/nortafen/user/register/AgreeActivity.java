/*
 * Shows an agreement page in a WebView, chosen by the type string passed in when the activity is
 * started. Type 1 loads a fixed URL at once; types 2, 3 and 4 set a title, ask the server for a
 * link through APIWrapper.getLinkUrlById with a per-type id, and load the returned link when the
 * call succeeds. Each branch enables JavaScript and installs a plain WebViewClient on the same
 * WebView, and long presses on the page are swallowed.
 */
package com.nortafen.user.register;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.message.entity.MessageData;

import java.util.HashMap;
import java.util.Map;

public class AgreeActivity extends CommonActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    /**
     * Agreement selector read from the intent data in initView; only "1" to "4" lead to a page
     * load.
     */
    private String type;
    /**
     * Loaded directly for type "1"; the other types get their address from the server instead.
     */
    private String url = "http://www.agreement-host.example/inter/webView/userAgreement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        ButterKnife.bind(this);
        initView();
        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Runs once from onCreate, after ButterKnife has bound webView and titleBarTv, which the
     * branches use. For type "2" the flow is: build a map with id 19, send the request, and on
     * success load data.link into the WebView; types 3 and 4 do the same with 21 and 22. A type
     * outside 1 to 4 leaves the WebView empty and the title unchanged.
     */
    private void initView() {
        if (getIntentData() != null) {
            type = (String) getIntentData();
        }
        if (type.equals("1")) {
            webView.loadUrl(url);
            // 启用支持javascript
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // 点击链接不跳转到浏览器
            webView.setWebViewClient(new WebViewClient() {
            });
        } else if (type.equals("2")) {
            titleBarTv.setText("隐私协议");
            Map<String, String> params = new HashMap<>();
            params.put("id", "19");
            // The request is composed with applySchedulers for this activity and this listener
            // reacts only to success, so the page stays blank until a MessageData arrives.
            APIWrapper.getInstance().getLinkUrlById(params)
                    .compose(HttpSubscriber.applySchedulers(AgreeActivity.this))
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MessageData>() {
                        @Override
                        public void success(MessageData data) {
                            webView.loadUrl(data.link);
                            // 启用支持javascript
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            // 点击链接不跳转到浏览器
                            webView.setWebViewClient(new WebViewClient() {
                            });
                        }
                    }));
        } else if (type.equals("3")) {
            titleBarTv.setText("淘瞬达在线购买服务用户协议");
            Map<String, String> params = new HashMap<>();
            params.put("id", "21");
            APIWrapper.getInstance().getLinkUrlById(params)
                    .compose(HttpSubscriber.applySchedulers(AgreeActivity.this))
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MessageData>() {
                        @Override
                        public void success(MessageData data) {
                            webView.loadUrl(data.link);
                            // 启用支持javascript
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            // 点击链接不跳转到浏览器
                            webView.setWebViewClient(new WebViewClient() {
                            });
                        }
                    }));
        } else if (type.equals("4")) {
            titleBarTv.setText("水电煤用户缴费协议");
            Map<String, String> params = new HashMap<>();
            params.put("id", "22");
            APIWrapper.getInstance().getLinkUrlById(params)
                    .compose(HttpSubscriber.applySchedulers(AgreeActivity.this))
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MessageData>() {
                        @Override
                        public void success(MessageData data) {
                            webView.loadUrl(data.link);
                            // 启用支持javascript
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            // 点击链接不跳转到浏览器
                            webView.setWebViewClient(new WebViewClient() {
                            });
                        }
                    }));
        }
    }
}
