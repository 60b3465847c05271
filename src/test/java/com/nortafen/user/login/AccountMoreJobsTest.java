/*
 * Covers SMS-code login, password reset, the agreement links, and the input checks on the login,
 * SMS-login, register and reset screens. Most steps go through clickShows, which clears earlier
 * toasts, clicks, and then waits for one expected toast, so each assertion belongs to the click
 * just made. Screens are chained with open, which asserts that the started intent names the
 * expected activity before building it from that intent. SMS codes are read from the server state.
 * The check tests order their inputs so that each click fails on one rule at a time, and they add
 * a registered account only when a rule needs one.
 */
package com.nortafen.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.forget.ForgetStep1Activity;
import com.nortafen.user.forget.ForgetStep2Activity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.register.AgreeActivity;
import com.nortafen.user.register.RegisterStep1Activity;
import com.nortafen.user.register.RegisterStep2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SMS login, password reset, agreement pages, and the input checks of logging in, registering and resetting. */
public class AccountMoreJobsTest extends AppTestBase {
    private static final String PHONE = "13812345678";

    /**
     * The activity is built from the very intent that was started, so its extras (such as exit
     * mode or the phone) reach it.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks the view and waits for the toast it leads to. */
    private static void clickShows(Activity a, int id, String expected) throws InterruptedException {
        // Idling first lets toasts from earlier, still-queued work appear before the reset, so
        // they cannot be mistaken for this click's toast.
        shadowOf(Looper.getMainLooper()).idle();
        // Without the reset, a toast with the same text left over from an earlier click would
        // satisfy the wait at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        idleMainLooperUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the agreement link with this text on the register screen. */
    private static Intent clickLink(RegisterStep1Activity step1, String linkText) throws InterruptedException {
        TextView agree = step1.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        // Each clickable span whose covered text contains linkText is fired with the TextView, the
        // same way a tap on that part of the text would fire it.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(linkText)) span.onClick(agree);
        }
        return nextStarted(step1, 5000);
    }

    @Test
    public void logInWithSmsCodeAfterLoggingOut() throws Exception {
        LoginData account = registerUser(PHONE, "secret1");
        // the login screen as log-out opens it (exit mode), then "SMS login"
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("Data", "exit")).setup().get();
        login.findViewById(R.id.login_btn_msglogin).performClick();
        MsgLoginActivity msg = open(nextStarted(login, 5000), MsgLoginActivity.class);
        assertTrue("exit mode is handed on", msg.isExit);

        type(msg, R.id.login_et_phone, PHONE);
        clickShows(msg, R.id.card_code_tv_code, "获取成功，请注意查收");
        // After a code is sent, the resend button stays disabled while its countdown runs.
        assertFalse("the resend countdown runs", msg.findViewById(R.id.card_code_tv_code).isEnabled());
        // On the SMS screen, the field with the password id is the one that takes the code.
        type(msg, R.id.login_et_password, server().state().smsCodes.get(PHONE));
        msg.findViewById(R.id.login_btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(msg, 10000).getComponent().getClassName());
        assertEquals(account.userId, AppDiskCache.getLogin().userId);
        // The cached login carries the user row's "hander" value under the same name.
        assertEquals(server().state().user(PHONE).get("hander"), AppDiskCache.getLogin().hander);
        // The server removes a code once it has been used to log in.
        assertNull("the code is used up", server().state().smsCodes.get(PHONE));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        registerUser(PHONE, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn_forget).performClick();
        ForgetStep1Activity step1 = open(nextStarted(login, 5000), ForgetStep1Activity.class);
        type(step1, R.id.forget_et_phone, PHONE);
        clickShows(step1, R.id.forget_tv_code, "验证码已发送，请注意查收");
        type(step1, R.id.forget_et_code, server().state().smsCodes.get(PHONE));
        // Checking the code is a separate server step with its own toast, before the new password
        // screen opens.
        clickShows(step1, R.id.forget_btn_next, "验证成功，请设置新密码");
        ForgetStep2Activity step2 = open(nextStarted(step1, 5000), ForgetStep2Activity.class);

        type(step2, R.id.forget_et_pwd, "secret9");
        clickShows(step2, R.id.forget_btn_forget, "修改成功");
        // A successful reset leads back to the login screen, and the server holds the new
        // password.
        assertEquals(LoginActivity.class.getName(), nextStarted(step2, 5000).getComponent().getClassName());
        assertEquals("secret9", server().state().user(PHONE).get("pwd"));
    }

    @Test
    public void readUserAgreementAndPrivacyPolicy() throws Exception {
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();

        AgreeActivity agreement = open(clickLink(step1, "用户协议"), AgreeActivity.class);
        // The user agreement loads a fixed address as soon as the screen opens, so no wait is
        // needed.
        assertEquals("http://www.agreement-host.example/inter/webView/userAgreement",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        AgreeActivity privacy = open(clickLink(step1, "隐私政策"), AgreeActivity.class);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.title_bar_tv)).getText().toString());
        WebView web = privacy.findViewById(R.id.webView);
        // The privacy page's address comes from the server's links row with id "19", so it appears
        // only after a request and is polled for.
        idleMainLooperUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
        assertEquals(server().state().find("links", "id", "19").get("link"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loginChecks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 7-digit number fails the format check before the password is looked at.
        type(login, R.id.login_et_phone, "1381234");
        clickShows(login, R.id.login_btn_login, "手机号格式错误");
        type(login, R.id.login_et_phone, PHONE);
        clickShows(login, R.id.login_btn_login, "请输入密码");
        assertNull(nextStarted(login, 0));
    }

    @Test
    public void smsLoginChecks() throws Exception {
        MsgLoginActivity msg = Robolectric.buildActivity(MsgLoginActivity.class).setup().get();
        clickShows(msg, R.id.card_code_tv_code, "请输入手机号");
        type(msg, R.id.login_et_phone, "1381234");
        clickShows(msg, R.id.card_code_tv_code, "请输入正确的手机号");
        // The code checks run even though the phone is invalid: an empty code and then "1234" each
        // give their own message.
        clickShows(msg, R.id.login_btn_login, "请输入验证码");
        type(msg, R.id.login_et_password, "1234");
        clickShows(msg, R.id.login_btn_login, "请输入正确de验证码");

        registerUser(PHONE, "secret1");
        type(msg, R.id.login_et_phone, PHONE);
        clickShows(msg, R.id.card_code_tv_code, "获取成功，请注意查收");
        String code = server().state().smsCodes.get(PHONE);
        // Typing 000001 when the real code is 000000, and 000000 otherwise, always gives a wrong
        // code.
        type(msg, R.id.login_et_password, code.equals("000000") ? "000001" : "000000");
        clickShows(msg, R.id.login_btn_login, "验证码错误");
        // After a failed code, no login is cached.
        assertNull(AppDiskCache.getLogin());
    }

    @Test
    public void registerChecks() throws Exception {
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        clickShows(step1, R.id.register_tv_code, "请输入手机号");
        type(step1, R.id.register_et_phone, "1381234");
        clickShows(step1, R.id.register_tv_code, "请输入正确的手机号");
        // The agreement box is checked before the code, so it has to be ticked before the
        // missing-code message can appear.
        clickShows(step1, R.id.register_btn_next, "请先同意用户协议");
        ((CheckBox) step1.findViewById(R.id.checkbox)).setChecked(true);
        clickShows(step1, R.id.register_btn_next, "请输入短信验证码");
        // Registering the number first turns the code request into the "该手机号已注册" refusal.
        registerUser(PHONE, "secret1");
        type(step1, R.id.register_et_phone, PHONE);
        clickShows(step1, R.id.register_tv_code, "该手机号已注册");

        // Step 2 is built directly with a phone and code that no account uses, so only its
        // password rules are tested.
        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class,
                new Intent().putExtra("phone", "13900001111").putExtra("code", "123456")).setup().get();
        clickShows(step2, R.id.register_btn_register, "请输入密码");
        // Five characters is one short of the 6-character minimum.
        type(step2, R.id.register_et_password, "12345");
        clickShows(step2, R.id.register_btn_register, "密码不能少于6位");
        // Twenty-one characters is one over the 20-character maximum.
        type(step2, R.id.register_et_password, "123456789012345678901");
        clickShows(step2, R.id.register_btn_register, "密码不能超过20位");
        // None of the refused attempts created the account.
        assertNull(server().state().user("13900001111"));
    }

    @Test
    public void resetChecks() throws Exception {
        ForgetStep1Activity step1 = Robolectric.buildActivity(ForgetStep1Activity.class).setup().get();
        clickShows(step1, R.id.forget_tv_code, "请输入手机号");
        type(step1, R.id.forget_et_phone, "1381234");
        clickShows(step1, R.id.forget_tv_code, "请输入正确的手机号");
        clickShows(step1, R.id.forget_btn_next, "请输入短信验证码");
        type(step1, R.id.forget_et_phone, PHONE);
        // The same number that registration would refuse is refused here because no account has it
        // yet.
        clickShows(step1, R.id.forget_tv_code, "该手机号未注册");

        // Only the phone extra is needed to reach the password rules of the reset screen.
        ForgetStep2Activity step2 = Robolectric.buildActivity(ForgetStep2Activity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        clickShows(step2, R.id.forget_btn_forget, "请输入密码");
        type(step2, R.id.forget_et_pwd, "12345");
        clickShows(step2, R.id.forget_btn_forget, "密码不能少于6位");
    }
}
