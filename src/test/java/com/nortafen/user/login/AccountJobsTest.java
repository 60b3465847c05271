/*
 * Runs registration and password login end to end against the test server, reading each SMS code
 * from the server's state instead of from a phone. The first test chains register step 1, step 2
 * and the login screen, opening each activity from the intent the previous screen started. It then
 * compares the server's stored user with what AppDiskCache holds after each step. The second test
 * checks that a wrong password only shows the server's message and starts nothing.
 */
package com.nortafen.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.register.RegisterStep1Activity;
import com.nortafen.user.register.RegisterStep2Activity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Register, password login, and the refusal of a wrong password. */
public class AccountJobsTest extends AppTestBase {
    private static final String PHONE = "13812345678";

    @Test
    public void registerWithSmsCodeThenLogInWithThatPassword() throws Exception {
        // step 1: phone, SMS code, agreement
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.register_et_phone)).setText(PHONE);
        step1.findViewById(R.id.register_tv_code).performClick();
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for the phone before reading it.
        idleMainLooperUntil(() -> server().state().smsCodes.containsKey(PHONE), 10000);
        String code = server().state().smsCodes.get(PHONE);
        assertNotNull("the server sent a code", code);
        ((EditText) step1.findViewById(R.id.register_et_code)).setText(code);
        ((CheckBox) step1.findViewById(R.id.checkbox)).setChecked(true);
        step1.findViewById(R.id.register_btn_next).performClick();
        Intent toStep2 = nextStarted(step1, 10000);
        assertEquals(RegisterStep2Activity.class.getName(), toStep2.getComponent().getClassName());

        // step 2: password, register
        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class, toStep2).setup().get();
        ((EditText) step2.findViewById(R.id.register_et_password)).setText("secret1");
        step2.findViewById(R.id.register_btn_register).performClick();
        Intent toMain = nextStarted(step2, 10000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The server stores the password as given, under "pwd", so it can be compared directly.
        Map<String, Object> user = server().state().user(PHONE);
        assertNotNull("the server stored the account", user);
        assertEquals("secret1", user.get("pwd"));
        assertEquals(PHONE, AppDiskCache.getLogin().phone);

        // log out, then log in with that password
        AppDiskCache.setLogin(null);
        // With the cached login cleared, the values checked below can only come from this login's
        // reply.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_password)).setText("secret1");
        login.findViewById(R.id.login_btn_login).performClick();
        toMain = nextStarted(login, 10000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Both sides are turned into strings because the row's value and the LoginData field need
        // not have the same type.
        assertEquals(String.valueOf(user.get("userId")), String.valueOf(AppDiskCache.getLogin().userId));
        assertEquals(user.get("loginToken"), AppDiskCache.getLogin().loginToken);
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() throws Exception {
        // The account is created without the screens, so this test exercises only the login.
        registerUser(PHONE, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_password)).setText("secret2");
        login.findViewById(R.id.login_btn_login).performClick();
        idleMainLooperUntil(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()), 10000);

        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        // A timeout of 0 checks at once that MainActivity was not started.
        assertNull(nextStarted(login, 0));
    }
}
