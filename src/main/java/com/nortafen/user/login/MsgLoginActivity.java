/*
 * SMS code login: the user asks for a code for an 11-character phone, a countdown disables the
 * code button, and the phone with a 6-character code goes to the server. On success the phone
 * becomes a push alias, the returned login is cached with an empty pwd, its hander value becomes
 * the token in memory and on disk, and MainActivity opens. Intent data puts the screen in exit
 * mode as in LoginActivity, clearing the cached login and making back exit the app.
 */
package com.nortafen.user.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.common.BCAppManager;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCTimeCount;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.forget.ForgetStep1Activity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.register.RegisterStep1Activity;
import com.nortafen.user.utils.EditUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MsgLoginActivity extends CommonActivity implements BCTimeCount.TimeCountListener {
	@BindView(R.id.login_et_phone)
	EditText loginEtPhone;
	@BindView(R.id.login_et_password)
	EditText loginEtPassword;

	private PushAgent mPushAgent;
	private BCTimeCount mTimeCount;
	@BindView(R.id.card_code_tv_code)
	TextView cardCodeTvCode;

	/**
	 * Same request code as LoginActivity, passed when switching back in exit mode.
	 */
	private static final int LOGIN_REQUEST = 0x00000180;

	public boolean isExit = false;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_login);
		ButterKnife.bind(this);
		mPushAgent = PushAgent.getInstance(this);
		initView();
		// Both fields get the EditUtils filter, replacing any filters set in the layout.
		loginEtPassword.setFilters(new InputFilter[]{new EditUtils(this)});
		loginEtPhone.setFilters(new InputFilter[]{new EditUtils(this)});
	}

	private void initView() {
		if (getIntentData() != null) {
			isExit = true;
			AppDiskCache.getLogin();
			AppDiskCache.setLogin(null);
		}
		// Countdown of 59 * 1000 with a step of 1000; onTick and onFinish drive the code button.
		mTimeCount = BCTimeCount.create(59 * 1000, 1000).setListener(this);
	}

	@OnClick({R.id.card_code_tv_code, R.id.login_btn_forget, R.id.login_btn_login, R.id.login_btn_msglogin, R.id.login_btn_register})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.card_code_tv_code:
				getCode();
				break;
			case R.id.login_btn_forget:
				startAct(this, ForgetStep1Activity.class);
				break;
			case R.id.login_btn_login:
				login();
				break;
			case R.id.login_btn_msglogin:
				if (isExit)
					startAct(this, LoginActivity.class, LOGIN_REQUEST);
				else
					startAct(this, LoginActivity.class);
				finish();
				break;
			case R.id.login_btn_register:
				startAct(this, RegisterStep1Activity.class);
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in order: empty phone, empty code, then a code not exactly 6 characters long;
	 * each stops with a message before any request.
	 */
	private void login() {
		if (loginEtPhone.getText().toString().trim().isEmpty()) {
			showMessage(R.string.tips_please_input_phone);
			return;
		}
		if (loginEtPassword.getText().toString().trim().isEmpty()) {
			showMessage("请输入验证码");
			return;
		}
		if (loginEtPassword.getText().toString().trim().length() != 6) {
			showMessage("请输入正确de验证码");
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("phone", loginEtPhone.getText().toString().trim());
		map.put("msgCode", loginEtPassword.getText().toString().trim());
		// Schedulers come from HttpSubscriber bound to this activity; only success moves on, and
		// an error shows the throwable's message.
		APIWrapper.getInstance()
				.mobileMsgLogin(map)
				.compose(HttpSubscriber.applySchedulers(this))
				.subscribe(new HttpSubscriber<>(new HttpSuccessListener<LoginData>() {
					@Override
					public void success(LoginData result) {

						// The alias is the trimmed phone with type "account"; the callback only
						// logs, so an alias failure does not stop the login.
						mPushAgent.addAlias(loginEtPhone.getText().toString().trim(), "account", new UTrack.ICallBack() {
							@Override
							public void onMessage(boolean isSuccess, String message) {
								Log.e("tag", "onMessage: ============" + message);
							}
						});
						result.phone = loginEtPhone.getText().toString().trim();
						// pwd is blanked before caching, as this login used a code, not a
						// password.
						result.pwd = "";
						AppDiskCache.setLogin(result);
						// The hander field of the response serves as the token.
						App.setToken(result.hander);
						AppDiskCache.setToken(result.hander);
						Set set = new HashSet();
						set.add("user");
						startAct(MsgLoginActivity.this, MainActivity.class);
						finish();
					}
				}, new HttpErrorListener() {
					@Override
					public void error(Throwable e) {
						showMessage(e.getMessage());
					}
				}));

	}

	private void getCode() {

		if (loginEtPhone.getText().toString().trim().isEmpty()) {
			showMessage("请输入手机号");
			return;
		}
		// A code request needs a non-empty phone of exactly 11 characters after trimming.
		if (loginEtPhone.getText().toString().trim().length() != 11) {
			showMessage("请输入正确的手机号");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("phone", loginEtPhone.getText().toString().trim());
		APIWrapper.getInstance()
				.getMobileLoginCode(map)
				.compose(HttpSubscriber.applySchedulers(getAty()))
				.subscribe(
						new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
							@Override
							public void success(Boolean aBoolean) {
								// The countdown starts only when the server answers true, so a
								// failed request leaves the button usable.
								if (aBoolean) {
									mTimeCount.start();
									showMessage("获取成功，请注意查收");
								} else {
									showMessage("获取失败");
								}
							}
						}));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			if (isExit)
				BCAppManager.getAppManager().AppExit(getAty());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, so onTick does not touch the button after the screen is
		// destroyed.
		if (mTimeCount != null) {
			mTimeCount.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onTick(long l) {
		// Disabled on every tick, so no new code can be requested until onFinish.
		cardCodeTvCode.setEnabled(false);
		cardCodeTvCode.setText(getString(R.string.time_count, l));
	}

	@Override
	public void onFinish() {
		// Re-enables the button and restores its original label.
		cardCodeTvCode.setEnabled(true);
		cardCodeTvCode.setText(getString(R.string.btn_get_verify));
	}
}
