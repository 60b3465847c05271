/*
 * A screen for adding a payment account. It checks that the name and account are filled in,
 * inserts the account, then marks the new id as the user's default. It returns the account to the
 * caller only after both requests succeed, so the two calls must run in this order. Any failure
 * shows the error message and keeps the screen open.
 */
package com.nortafen.user.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.withdraw.bean.AliAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加支付宝账号 (user/insertUserAliWx, type 1, then user/setUserDefaultAliWx). Returns result code
 * 10011 with the new AliAccount under "data" to WithCashActivity (request 10010).
 */
public class AddAccountActivity extends CommonActivity {

    /**
     * Holds the real name, which is sent as realName.
     */
    private EditText aliName;
    private EditText aliAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        aliName = (EditText) findViewById(R.id.ali_name);
        aliAccount = (EditText) findViewById(R.id.ali_account);
        findViewById(R.id.add_account_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Both fields are trimmed, so whitespace-only input counts as empty and is rejected before any
     * request is made.
     */
    private void save() {
        final String name = aliName.getText().toString().trim();
        final String account = aliAccount.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showMessage("请输入支付宝账号");
            return;
        }
        // The request body for the insert; userId comes from the cached login.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        params.put("payAccount", account);
        params.put("realName", name);
        params.put("type", "1");
        APIWrapper.getInstance().insertUserAliWx(params)
                .compose(HttpSubscriber.<Integer>applySchedulers())
                .subscribe(new HttpSubscriber<Integer>(new HttpSuccessListener<Integer>() {
                    @Override
                    public void success(Integer id) {
                        // A positive result is the new account's id.
                        if (id != null && id > 0) {
                            // Built locally from the entered values and the returned id, because
                            // the insert returns only the id.
                            final AliAccount data = new AliAccount();
                            data.id = id;
                            data.type = 1;
                            data.realName = name;
                            data.payAccount = account;
                            // made the default first: WithCashActivity reloads its list and takes
                            // the default account
                            Map<String, String> def = new HashMap<>();
                            // The default call identifies the account by the new id alone.
                            def.put("id", String.valueOf(id));
                            APIWrapper.getInstance().setUserDefaultAliWx(def)
                                    .compose(HttpSubscriber.<Boolean>applySchedulers())
                                    .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                                        @Override
                                        public void success(Boolean t) {
                                            // The result code and data are set only after the
                                            // default call succeeds, and finish follows so that
                                            // the caller receives them.
                                            setResult(10011, new Intent().putExtra("data", data));
                                            finish();
                                        }
                                    }, new HttpErrorListener() {
                                        @Override
                                        public void error(Throwable e) {
                                            showMessage(e.getMessage());
                                        }
                                    }));
                        } else {
                            // A null, zero or negative id counts as a failed binding.
                            showMessage("绑定账号失败");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }
}
