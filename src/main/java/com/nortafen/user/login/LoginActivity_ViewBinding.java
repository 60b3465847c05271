/*
 * Wires LoginActivity's views: finds the two text fields and the checkbox by id, and routes clicks
 * on the four buttons to onViewClicked through debouncing listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.nortafen.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Button views are kept so unbind can remove their listeners.
     */
    private View loginBtnLogin;
    private View loginBtnRegister;
    private View loginBtnForget;
    private View loginBtnMsglogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Required lookups: a missing id or wrong view type fails at bind time, with the given
        // field name in the message.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPassword'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'checkBox'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'onViewClicked'");
        loginBtnLogin = view;
        // DebouncingOnClickListener ignores a second click until the first has been handled, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_register, "method 'onViewClicked'");
        loginBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_forget, "method 'onViewClicked'");
        loginBtnForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_msglogin, "method 'onViewClicked'");
        loginBtnMsglogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etPhone = null;
        target.checkBox = null;

        // Removing the listeners stops these views from holding the activity.
        loginBtnLogin.setOnClickListener(null);
        loginBtnLogin = null;
        loginBtnRegister.setOnClickListener(null);
        loginBtnRegister = null;
        loginBtnForget.setOnClickListener(null);
        loginBtnForget = null;
        loginBtnMsglogin.setOnClickListener(null);
        loginBtnMsglogin = null;
    }
}
