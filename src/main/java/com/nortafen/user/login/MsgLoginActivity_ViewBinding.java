/*
 * Wires MsgLoginActivity to its layout with ButterKnife. The constructor looks up the phone and
 * password inputs and the code text view and stores them on the activity. It sends clicks from the
 * code view and four buttons to the one onViewClicked method, which tells them apart by the view
 * passed in. The five clicked views are also kept here so that unbind can detach their listeners.
 * unbind must follow construction and may run only once; it nulls everything, so the binding no
 * longer refers to the activity or its views.
 */
package com.nortafen.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MsgLoginActivity_ViewBinding implements Unbinder {
    private MsgLoginActivity target;
    private View cardCodeTvCodeView;
    private View loginBtnLoginView;
    private View loginBtnRegisterView;
    private View loginBtnMsgloginView;
    private View loginBtnForgetView;
    @UiThread
    public MsgLoginActivity_ViewBinding(MsgLoginActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have its
        // content view set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgLoginActivity_ViewBinding(final MsgLoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
        target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
        // The code view is both a field and a click source, so it is found untyped first, then
        // cast for the field and also kept as a plain View for unbinding.
        view = Utils.findRequiredView(source, R.id.card_code_tv_code, "field 'cardCodeTvCode' and method 'onViewClicked'");
        target.cardCodeTvCode = Utils.castView(view, R.id.card_code_tv_code, "field 'cardCodeTvCode'", TextView.class);
        cardCodeTvCodeView = view;
        // A click is handled only if no other debounced click has been handled since the last
        // main-loop turn, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'onViewClicked'");
        loginBtnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_register, "method 'onViewClicked'");
        loginBtnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_msglogin, "method 'onViewClicked'");
        loginBtnMsgloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_forget, "method 'onViewClicked'");
        loginBtnForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgLoginActivity target = this.target;
        // A second unbind fails here instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginEtPhone = null;
        target.loginEtPassword = null;
        target.cardCodeTvCode = null;

        cardCodeTvCodeView.setOnClickListener(null);
        cardCodeTvCodeView = null;
        loginBtnLoginView.setOnClickListener(null);
        loginBtnLoginView = null;
        loginBtnRegisterView.setOnClickListener(null);
        loginBtnRegisterView = null;
        loginBtnMsgloginView.setOnClickListener(null);
        loginBtnMsgloginView = null;
        loginBtnForgetView.setOnClickListener(null);
        loginBtnForgetView = null;
    }
}
