/*
 * Daily sign-in screen. Each time it resumes, it fetches the user's score and sign-in state and
 * shows them. Tapping the sign-in button posts a sign-in request. If the server answers true, a
 * dialog reports the points earned, and closing that dialog fetches the score again. Both requests
 * send the userId of the cached login. addScore is the state the score fetch and the dialog share.
 */
package com.nortafen.user.home.signIn;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.integralShop.integralLv.IntegralLvActivity;
import com.nortafen.user.home.signIn.entity.SignInData;
import com.nortafen.user.login.entity.LoginData;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends CommonActivity {

    @BindView(R.id.sign_in_tv_integral)
    TextView signInTvIntegral;
    @BindView(R.id.sign_in_btn_sign_in)
    Button signInBtnSignIn;

    /**
     * Starts as an empty LoginData so the requests below never dereference null when no login is
     * cached.
     */
    private LoginData loginData= new LoginData();
    /**
     * Written by getScore and read by dialog(). It stays null until a score fetch succeeds, and
     * then the dialog falls back to the plain success text.
     */
    private String addScore;//签到

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Replaces the empty default only when a cached login exists.
        if (AppDiskCache.getLogin()!=null)
            loginData=AppDiskCache.getLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate refreshes the score whenever the user comes
        // back, for example from the points shop.
        getScore();
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    private void getScore() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getScore(map)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<SignInData>() {
                    @Override
                    public void success(SignInData data) {
                        signInTvIntegral.setText(data.score);
                        addScore=data.addScore;
                        // state must parse as an integer. For example, "1" marks the button
                        // selected (already signed in), while "0" leaves it as it was. Nothing
                        // here ever clears the selection.
                        if (Integer.valueOf(data.state)>0)
                            signInBtnSignIn.setSelected(true);
                    }
                }));
    }

    @OnClick({R.id.sign_in_btn_sign_in, R.id.sign_in_btn_integral_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_in_btn_sign_in:
                signIn();
                break;
            case R.id.sign_in_btn_integral_shop:
                startAct(this, IntegralLvActivity.class);
                break;
        }
    }

    private void signIn() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().addScore(map)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        // A true reply means the sign-in counted and opens the reward dialog. A
                        // false reply shows the "already signed in today" message.
                        if (data){
                            dialog();
                        }else
                            showMessage("今日已签到");
                    }
                }));
    }

    //签到dialog
    private void dialog() {
        // Built with the app's dialog style. The layout is attached after show() below.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).create();
        Window window = dialog.getWindow();
        View view = View.inflate(this, R.layout.dialog_qiandao, null);
        TextView tv = view.findViewById(R.id.tv);
        // With addScore "5", the text reads "签到成功，获取5积分！". With null, it reads only "签到成功！".
        tv.setText(addScore != null ? "签到成功，获取" + addScore + "积分！" : "签到成功！");
        Button btn = view.findViewById(R.id.dialog_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Refetches after the dialog closes, so the label shows the new total and the
                // button picks up the signed-in state.
                getScore();
            }
        });
        dialog.show();
        // The custom layout is installed on the window only after show(), because AlertDialog sets
        // up its own content when first shown and would otherwise replace this view.
        window.setContentView(view);
    }
}
