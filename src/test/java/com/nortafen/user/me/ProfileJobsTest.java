/*
 * Robolectric tests that drive the Me screens, from profile edits through password and phone
 * changes, backgrounds, the about page, the service call and log out, against a test server whose
 * state they read through server().state(). Each test logs in first. It then reaches screens by
 * clicking and following the started intent through open(), or by building the activity directly.
 * Work that finishes later is awaited with idleMainLooperUntil and a timeout before any assert.
 * Most changes are checked on the server and also in AppDiskCache or InteractionConfig, so a
 * change that reaches only one side fails.
 */
package com.nortafen.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.background.MeBackgroundActivity;
import com.nortafen.user.me.changePass.ChangePass1Activity;
import com.nortafen.user.me.changePass.ChangePass2Activity;
import com.nortafen.user.me.changePhone.ChangePhone1Activity;
import com.nortafen.user.me.changePhone.ChangePhone2Activity;
import com.nortafen.user.me.info.MeInfoActivity;
import com.nortafen.user.web.WebActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, password, phone, background, the Me tab's about us, service and log out. */
public class ProfileJobsTest extends AppTestBase {
    /**
     * The masked form 138****5678 and the default name 用户5678 that the tests wait for both come
     * from this number: the first three and last four digits stay, and 5678 is its last four.
     */
    private static final String PHONE = "13812345678";

    /**
     * The target class is checked before the activity is built, so a click that opens the wrong
     * screen fails with both class names shown rather than later on a wrong cast or a missing
     * view.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds the profile screen directly and returns it only once the masked phone is shown, so
     * callers know the profile has loaded before they click anything on it.
     */
    private static MeInfoActivity meInfo() throws InterruptedException {
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        idleMainLooperUntil(() -> "138****5678".equals(text(info, R.id.info_tv_phone)), 10000);
        return info;
    }

    /**
     * The cast is to TextView, so this also reads EditText fields, because EditText extends
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The wait lets the toast arrive from work that finishes later. The assert after it still
     * runs, so a wait that ends without a match fails with the expected and actual texts side by
     * side.
     */
    private static void toastIs(String expected) throws InterruptedException {
        idleMainLooperUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The name dialog of the profile screen: type, then OK. */
    private static void rename(MeInfoActivity info, String name) {
        info.findViewById(R.id.info_tv_name).performClick();
        // Takes the dialog that the click on the name just opened; ShadowAlertDialog keeps the
        // most recent one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Opens the profile from the avatar on the fifth main tab (index 4), then changes name, gender
     * and avatar in that order, checking each against the server and the local caches.
     */
    @Test
    public void editAvatarNameAndGender() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = mainTab(4, R.id.me_iv_avatar);
        main.findViewById(R.id.me_iv_avatar).performClick();
        MeInfoActivity info = open(nextStarted(main, 5000), MeInfoActivity.class);
        idleMainLooperUntil(() -> "用户5678".equals(text(info, R.id.info_tv_name)), 10000);
        assertEquals("138****5678", text(info, R.id.info_tv_phone));
        // The test keeps this map and polls it after later edits, so it relies on the map showing
        // the server's updates as they happen.
        Map<String, Object> user = server().state().user(PHONE);

        rename(info, "小明");
        toastIs("修改成功");
        // A rename must reach the server, the disk cache of the login and InteractionConfig's
        // user; each assert covers one of the three.
        assertEquals("小明", user.get("userName"));
        assertEquals("小明", AppDiskCache.getLogin().userName);
        assertEquals("小明", InteractionConfig.getInstance().getUser().name);

        info.findViewById(R.id.info_tv_sex).performClick();
        // Item 1 is the second choice in the gender list, and the next lines expect it to be 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idleMainLooperUntil(() -> "女".equals(user.get("sex")), 10000);
        assertEquals("女", text(info, R.id.info_tv_sex));

        // the avatar: picked in the gallery, uploaded, then saved
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the avatar image starts the gallery picker; the intent it starts is captured so
        // the result can be sent back to it.
        info.findViewById(R.id.info_roundedImageView).performClick();
        Intent gallery = nextStarted(info, 10000);
        // Sends the picker's result, built by picked, back to the profile as if the user had
        // chosen head.png.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, picked("head.png"));
        // headPic starts as an empty string, so a non-empty value means the upload finished and
        // the new path was saved.
        idleMainLooperUntil(() -> !"".equals(user.get("headPic")), 10000);
        String head = String.valueOf(user.get("headPic"));
        assertNotNull("the upload is stored", server().state().files.get(head));
        idleMainLooperUntil(() -> head.equals(AppDiskCache.getLogin().headPic), 5000);
        assertEquals(head, AppDiskCache.getLogin().headPic);
        // The name is checked again to show that saving the avatar did not overwrite the earlier
        // rename.
        assertEquals("小明", user.get("userName"));
    }

    @Test
    public void nameRules() throws Exception {
        logIn(PHONE, "secret1");
        MeInfoActivity info = meInfo();
        // An empty name is refused with a toast.
        rename(info, "");
        toastIs("修改名称不能为空");
        info.findViewById(R.id.info_tv_name).performClick();
        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_name);
        // An emoji, written as a surrogate pair, is refused as it is typed: a toast appears and
        // the field is cleared, as the next assert checks.
        name.setText("名字\ud83d\ude00");
        toastIs("禁止输入表情");
        assertEquals("", name.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A 17-character name (ten, then seven more) is sent; the server ends up with only the
        // first 15, 一 through 十 and then 一 through 五.
        rename(info, "一二三四五六七八九十一二三四五六七");
        idleMainLooperUntil(() -> "一二三四五六七八九十一二三四五".equals(server().state().user(PHONE).get("userName")), 10000);
        assertEquals("at most 15 characters are kept", "一二三四五六七八九十一二三四五", server().state().user(PHONE).get("userName"));
    }

    @Test
    public void changePassword() throws Exception {
        logIn(PHONE, "secret1");
        MeInfoActivity info = meInfo();
        // Two steps: step one checks the current password, step two sets the new one. Success ends
        // on the login screen.
        info.findViewById(R.id.info_tv_change_pass).performClick();
        ChangePass1Activity step1 = open(nextStarted(info, 5000), ChangePass1Activity.class);
        type(step1, R.id.change_et_pwd, "secret1");
        step1.findViewById(R.id.change_btn_next).performClick();
        ChangePass2Activity step2 = open(nextStarted(step1, 10000), ChangePass2Activity.class);
        type(step2, R.id.change_et_new_pwd, "secret2");
        step2.findViewById(R.id.change_btn_next).performClick();
        Intent toLogin = nextStarted(step2, 10000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("修改成功，请重新登录！！！", ShadowToast.getTextOfLatestToast());
        // The new password is now stored on the server for this user.
        assertEquals("secret2", server().state().user(PHONE).get("pwd"));
    }

    @Test
    public void passwordRules() throws Exception {
        logIn(PHONE, "secret1");
        ChangePass1Activity step1 = Robolectric.buildActivity(ChangePass1Activity.class).setup().get();
        step1.findViewById(R.id.change_btn_next).performClick();
        toastIs("密码不能为空");
        ((CheckBox) step1.findViewById(R.id.change_checkbox)).setChecked(true);
        // Ticking the box changes the field's transformation to HideReturnsTransformationMethod,
        // which shows the characters in plain text.
        assertTrue("the box shows the password", ((EditText) step1.findViewById(R.id.change_et_pwd))
                .getTransformationMethod() instanceof HideReturnsTransformationMethod);
        type(step1, R.id.change_et_pwd, "wrong1");
        // The condition never holds, so this simply runs the main looper for the full 100 ms,
        // letting work queued by the typing run before the click.
        idleMainLooperUntil(() -> false, 100);
        step1.findViewById(R.id.change_btn_next).performClick();
        toastIs("密码不正确");
        // A timeout of 0 gives null here, meaning the wrong password started no next screen.
        assertNull(nextStarted(step1, 0));

        ChangePass2Activity step2 = Robolectric.buildActivity(ChangePass2Activity.class,
                new Intent().putExtra("Data", "secret1")).setup().get();
        ShadowToast.reset();
        step2.findViewById(R.id.change_btn_next).performClick();
        toastIs("密码不能为空");
        // An empty new password leaves the stored password unchanged.
        assertEquals("secret1", server().state().user(PHONE).get("pwd"));
    }

    @Test
    public void changeBoundPhone() throws Exception {
        logIn(PHONE, "secret1");
        MeInfoActivity info = meInfo();
        info.findViewById(R.id.info_tv_phone).performClick();
        ChangePhone1Activity step1 = open(nextStarted(info, 5000), ChangePhone1Activity.class);
        // Step one shows the current number masked and uses it for the code.
        assertEquals("138****5678", text(step1, R.id.change_phone_et_phone));
        press(step1.findViewById(R.id.change_phone_tv_code));
        idleMainLooperUntil(() -> server().state().smsCodes.containsKey(PHONE), 10000);
        // The SMS code is read from what the server recorded for this number, so no real message
        // is needed.
        type(step1, R.id.change_phone_et_code, server().state().smsCodes.get(PHONE));
        step1.findViewById(R.id.change_phone_btn_next).performClick();
        ChangePhone2Activity step2 = open(nextStarted(step1, 10000), ChangePhone2Activity.class);
        assertEquals("验证成功，请绑定新手机号", ShadowToast.getTextOfLatestToast());

        String newPhone = "13900001111";
        type(step2, R.id.change_phone2_et_phone, newPhone);
        press(step2.findViewById(R.id.change_phone2_tv_code));
        idleMainLooperUntil(() -> server().state().smsCodes.containsKey(newPhone), 10000);
        type(step2, R.id.change_phone2_et_code, server().state().smsCodes.get(newPhone));
        step2.findViewById(R.id.change_phone2_btn_ok).performClick();
        Intent toLogin = nextStarted(step2, 10000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The account now lives under the new number: the old key is gone and the userId matches
        // the one in the local login.
        assertNull(server().state().user(PHONE));
        assertEquals(String.valueOf(AppDiskCache.getLogin().userId), server().state().user(newPhone).get("userId"));
    }

    @Test
    public void phoneRules() throws Exception {
        logIn(PHONE, "secret1");
        ChangePhone1Activity step1 = Robolectric.buildActivity(ChangePhone1Activity.class).setup().get();
        step1.findViewById(R.id.change_phone_btn_next).performClick();
        toastIs("请输入短信验证码");

        // A second account is registered so that its number is already taken when step two tries
        // to bind it.
        registerUser("13900002222", "secret2");
        ChangePhone2Activity step2 = Robolectric.buildActivity(ChangePhone2Activity.class).setup().get();
        // Asking for a code with no number typed is refused with a toast.
        step2.findViewById(R.id.change_phone2_tv_code).performClick();
        toastIs("请输入手机号");
        // a wrong code, then a number another account holds
        type(step2, R.id.change_phone2_et_phone, "13900002222");
        idleMainLooperUntil(() -> false, 100);
        press(step2.findViewById(R.id.change_phone2_tv_code));
        idleMainLooperUntil(() -> server().state().smsCodes.containsKey("13900002222"), 10000);
        String code = server().state().smsCodes.get("13900002222");
        // Picks a code sure to differ from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        type(step2, R.id.change_phone2_et_code, code.equals("000000") ? "000001" : "000000");
        step2.findViewById(R.id.change_phone2_btn_ok).performClick();
        toastIs("验证码错误");
        type(step2, R.id.change_phone2_et_code, code);
        idleMainLooperUntil(() -> false, 100);
        step2.findViewById(R.id.change_phone2_btn_ok).performClick();
        // With the right code, binding still fails because another account holds the number, and
        // the original account stays.
        toastIs("该手机号已注册");
        assertNotNull(server().state().user(PHONE));
    }

    @Test
    public void chooseBackgroundFromTheDiscoverTab() throws Exception {
        LoginData login = logIn(PHONE, "secret1");
        // The shortcut is found by its label, not by position, on the third main tab (index 2).
        MainActivity main = mainTab(2, R.id.interaction_ll_shortcut);
        ViewGroup shortcuts = main.findViewById(R.id.interaction_ll_shortcut);
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            if ("换背景".equals(((TextView) shortcuts.getChildAt(i)).getText().toString())) shortcuts.getChildAt(i).performClick();
        }
        MeBackgroundActivity bg = open(nextStarted(main, 5000), MeBackgroundActivity.class);
        RecyclerView grid = bg.findViewById(R.id.background_rv);
        // The wait ends once four cells are laid out; the adapter count is then checked
        // separately.
        idleMainLooperUntil(() -> grid.getChildCount() == 4, 10000);
        assertEquals("the upload cell and the three presets", 4, grid.getAdapter().getItemCount());

        // Cell 0 is the upload cell, so index 2 is the second preset. Clicking iv_img_del inside
        // it and then submit is what the asserts below expect to save bg_2.png.
        grid.getChildAt(2).findViewById(R.id.iv_img_del).performClick();
        bg.findViewById(R.id.background_tv_submit).performClick();
        idleMainLooperUntil(bg::isFinishing, 10000);
        assertTrue(bg.isFinishing());
        assertEquals("bg_2.png", server().state().user(PHONE).get("backgroundImage"));
        assertEquals("bg_2.png", AppDiskCache.getBackground());
        assertEquals("bg_2.png", InteractionConfig.getInstance().getBackgroundImg());
        // Changing the background keeps the same userId in the cached login.
        assertEquals(login.userId, AppDiskCache.getLogin().userId);
    }

    @Test
    public void ownPictureIsUploadedAndApplied() throws Exception {
        logIn(PHONE, "secret1");
        MeBackgroundActivity bg = Robolectric.buildActivity(MeBackgroundActivity.class).setup().get();
        RecyclerView grid = bg.findViewById(R.id.background_rv);
        idleMainLooperUntil(() -> grid.getChildCount() == 4, 10000);
        // nothing chosen yet: the server refuses
        bg.findViewById(R.id.background_tv_submit).performClick();
        toastIs("请选择背景图片");

        // Cell 0, the upload cell, opens the gallery; the picked file is uploaded and applied, and
        // the screen then finishes.
        grid.getChildAt(0).performClick();
        Intent gallery = nextStarted(bg, 5000);
        shadowOf(bg).receiveResult(gallery, Activity.RESULT_OK, picked("sky.png"));
        idleMainLooperUntil(bg::isFinishing, 10000);
        String image = String.valueOf(server().state().user(PHONE).get("backgroundImage"));
        assertNotNull("the upload is stored", server().state().files.get(image));
        assertEquals(image, AppDiskCache.getBackground());
        // it joins the user's own pictures
        MeBackgroundActivity again = Robolectric.buildActivity(MeBackgroundActivity.class).setup().get();
        RecyclerView grid2 = again.findViewById(R.id.background_rv);
        // Five cells: the upload cell, three presets and the picture just uploaded.
        idleMainLooperUntil(() -> grid2.getAdapter().getItemCount() == 5, 10000);
        assertEquals(5, grid2.getAdapter().getItemCount());
    }

    @Test
    public void aboutUsServiceAndLogOut() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = mainTab(4, R.id.me_tv_logout);

        // about us: the server's page in the web screen
        main.findViewById(R.id.me_ll_about).performClick();
        // The about page opens in WebActivity, and its WebView loads the server's page.
        WebActivity page = open(nextStarted(main, 10000), WebActivity.class);
        assertEquals("https://www.app.example/h5/about.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // contact service: the service number in the dialer
        main.findViewById(R.id.me_ll_service).performClick();
        Intent dial = nextStarted(main, 10000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Contact service starts the dialer with the service number rather than placing the call.
        assertEquals("tel:4001234567", dial.getDataString());

        // log out: confirm, then the login screen in exit mode forgets the login; back leaves the app
        main.findViewById(R.id.me_tv_logout).performClick();
        // This confirm dialog is the support-library AlertDialog, so it is fetched with
        // ShadowDialog.getLatestDialog and cast rather than through ShadowAlertDialog.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = open(nextStarted(main, 5000), LoginActivity.class);
        assertNull(AppDiskCache.getLogin());
        // The login screen opened by log out is in exit mode, and the cached login has already
        // been cleared.
        assertTrue(login.isExit);
        // In exit mode, pressing back finishes the login screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
