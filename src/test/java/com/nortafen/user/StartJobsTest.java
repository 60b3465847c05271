/*
 * Tests drive the app's start-up screens under Robolectric against the stub server: the splash
 * start with a cached login or a deep link, the MainActivity tab shell logged out and logged in,
 * the version offer, the new-user popups and the routing of push payloads. Each test builds
 * activities with Robolectric and reads the intent they start through started. started polls with
 * waitFor, which moves the main looper's clock on in one-second steps until a start is queued or
 * the real-time timeout passes. window scans every window root for a shown popup or dialog
 * matching a predicate. allowLocation runs before each test, and server state is read and changed
 * directly through server().state().
 */
package com.nortafen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ixvatro.android.circle.InteractionDetailActivity;
import com.ixvatro.android.circle.InteractionFragment;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.circle.utils.AmapLocationUils;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.common.MipushActivity;
import com.nortafen.user.friend.FriendFragment;
import com.nortafen.user.home.VipFragment;
import com.nortafen.user.home.fragment.HomeFragment;
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.fragment.MeFragment;
import com.nortafen.user.me.message.MessageDetailActivity;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;
import com.nortafen.user.splash.SplashActivity;
import com.nortafen.user.vipPartener.VipRankActivity;
import com.nortafen.user.web.WebActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch and re-login, deep links, the main shell, the update check, new-user popups, push clicks. */
public class StartJobsTest extends AppTestBase {
    /**
     * The phone every test registers or logs in with; server().state().user finds the stored user
     * by it.
     */
    private static final String PHONE = "13812340001";

    @Test
    public void launchRenewsTheCachedLogin() throws Exception {
        // The login cached here is kept so its token can be compared with the one left after the
        // splash start.
        LoginData cached = logIn(PHONE, "secret1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent next = started(splash, 10000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        LoginData renewed = AppDiskCache.getLogin();
        Map<String, Object> user = server().state().user(PHONE);
        // The splash start fetched a fresh login: its token differs from the cached one and equals
        // the server's stored loginToken, the server's "hander" value becomes the cached token,
        // and the password stays as typed.
        assertNotEquals(cached.loginToken, renewed.loginToken);
        assertEquals(user.get("loginToken"), renewed.loginToken);
        assertEquals(user.get("hander"), AppDiskCache.getToken());
        assertEquals("secret1", renewed.pwd);
    }

    @Test
    public void aLoginWhosePasswordChangedIsCleared() throws Exception {
        logIn(PHONE, "secret1");
        // the password is reset on another phone
        assertTrue(APIWrapper.getInstance().getForeignPwdCode(map("phone", PHONE)).toBlocking().single());
        // The server state holds the SMS code it sent, so the check step can be passed without a
        // phone.
        String code = server().state().smsCodes.get(PHONE);
        assertTrue(APIWrapper.getInstance().getCheckForeignPwdCode(map("phone", PHONE, "code", code)).toBlocking().single());
        assertTrue(APIWrapper.getInstance().getForeignPwd(map("userName", PHONE, "pwd", "secret2")).toBlocking().single());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent next = started(splash, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start still reaches MainActivity, but the cached login, whose password no longer
        // matches the server's, is gone.
        assertNull(AppDiskCache.getLogin());
    }

    @Test
    public void linksOpenTheIdleItemOrTheServiceDetail() throws Exception {
        // resolveActivity checks that the manifest routes a browsable nortafen link to
        // SplashActivity before the splash is started with it.
        Intent goods = new Intent(Intent.ACTION_VIEW, Uri.parse("nortafen://app?type=GOODS&id=1")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(goods, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, goods).setup().get();
        Intent toIdle = started(splash, 10000);
        assertEquals(IdleDetailActivity.class.getName(), toIdle.getComponent().getClassName());
        // The splash passes the link's id as the "id" extra and sets "state" to "1".
        assertEquals("1", toIdle.getStringExtra("id"));
        assertEquals("1", toIdle.getStringExtra("state"));
        assertTrue(splash.isFinishing());
        IdleDetailActivity idle = Robolectric.buildActivity(IdleDetailActivity.class, toIdle).setup().get();
        TextView title = idle.findViewById(R.id.idle_detail_tv_name);
        // The detail fills its title from the server after setup, so the test polls until the stub
        // item's name appears.
        waitFor(() -> "九成新自行车".contentEquals(title.getText()), 10000);
        assertEquals("九成新自行车", title.getText().toString());

        // any other type opens the hotel / service detail (which needs the location an earlier start cached)
        AMapLocationData here = new AMapLocationData();
        here.lat = "37.8570";
        here.log = "112.5650";
        here.cityId = "140";
        AppDiskCache.setLocation(here);
        // This link is started directly rather than resolved, so it carries no BROWSABLE category.
        splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("nortafen://app?type=HOTEL&id=1"))).setup().get();
        Intent toHotel = started(splash, 10000);
        assertEquals(HotelDetailActivity.class.getName(), toHotel.getComponent().getClassName());
        // For this type the id travels as the serializable "Data" extra, here the string "1".
        assertEquals("1", toHotel.getSerializableExtra("Data"));
        HotelDetailActivity hotel = Robolectric.buildActivity(HotelDetailActivity.class, toHotel).setup().get();
        TextView name = hotel.findViewById(R.id.hotel_detail_tv_name);
        waitFor(() -> "迎泽宾馆".contentEquals(name.getText()), 10000);
        assertEquals("迎泽宾馆", name.getText().toString());
    }

    @Test
    public void loggedOutShellNoticeTabsAndCity() throws Exception {
        // With location denied, the first thing MainActivity starts is the system permission
        // request, not a screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // first run: the notice with its agreement links, shown once
        View notice = window(v -> v.findViewById(R.id.contract_txt) != null, 5000);
        // Showing the notice stores the first-open flag "1"; the other tests set it beforehand so
        // the notice stays away.
        assertEquals("1", AppDiskCache.getFirstOpen());
        TextView contract = notice.findViewById(R.id.contract_txt);
        ClickableSpan[] links = ((Spanned) contract.getText()).getSpans(0, contract.length(), ClickableSpan.class);
        // links[1] is the second clickable span of the agreement text; clicking it starts
        // WebActivity with the privacy page's URL as "Data".
        links[1].onClick(contract);
        Intent toPrivacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toPrivacy.getComponent().getClassName());
        assertEquals("https://www.app.example/appinter/webView/privatePrivacy", toPrivacy.getStringExtra("Data"));
        notice.findViewById(R.id.invite).performClick();
        assertFalse(notice.isShown());

        // 首页 and 发现 are open; 分红, 好友, 我的 ask for a login and fall back to 首页
        for (String tab : new String[]{"分红", "好友", "我的"}) {
            // Tab tags are their labels; choosing a guarded tab while logged out starts
            // LoginActivity and the shell switches back to 首页.
            main.mTabHost.setCurrentTabByTag(tab);
            // A condition that is never true turns waitFor into a pause: 300 ms of real time while
            // the looper's clock runs on, so the tab's login check completes.
            waitFor(() -> false, 300);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals("首页", main.mTabHost.getCurrentTabTag());
        }
        main.mTabHost.setCurrentTabByTag("发现");
        // The tab's fragment must exist and be resumed before its class is checked; no login
        // screen is started for it.
        waitFor(() -> fragment(main, "发现") != null && fragment(main, "发现").isResumed(), 5000);
        assertTrue(fragment(main, "发现") instanceof InteractionFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.mTabHost.setCurrentTabByTag("首页");

        // the location's city is looked up; a city the server doesn't serve falls back to 140
        waitFor(() -> AppDiskCache.getLocation() != null && "140".equals(AppDiskCache.getLocation().cityId), 25000);
        // The cached location keeps the looked-up city name while its id is the fallback; waitFor
        // allows 25 s of real time because the location answers only after some 20 s of the slowed
        // clock.
        AMapLocationData location = AppDiskCache.getLocation();
        assertEquals("德州市", location.cityName);
        assertEquals("140", location.cityId);

        // one back press only warns
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A single KEYCODE_BACK down event shows the toast and leaves the activity running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loggedInEveryTabOpens() throws Exception {
        logIn(PHONE, "secret1");
        // Setting the first-open flag keeps the first-run notice window from showing.
        AppDiskCache.setFirstOpen("1");
        MainActivity main = main();
        Class<?>[] kinds = {HomeFragment.class, VipFragment.class, InteractionFragment.class, FriendFragment.class, MeFragment.class};
        String[] tabs = {"首页", "分红", "发现", "好友", "我的"};
        for (int i = tabs.length - 1; i >= 0; i--) { // 首页 last: it was open already
            String tab = tabs[i];
            main.mTabHost.setCurrentTabByTag(tab);
            // Each tab's fragment is looked up by its tag and must be resumed before its class is
            // checked.
            waitFor(() -> fragment(main, tab) != null && fragment(main, tab).isResumed(), 5000);
            assertEquals(tab, main.mTabHost.getCurrentTabTag());
            // kinds and tabs are parallel arrays: kinds[i] is the fragment class expected under
            // tabs[i].
            assertTrue(tab, kinds[i].isInstance(fragment(main, tab)));
            if (tab.equals("我的")) {
                // Only the 我的 tab's content is checked: the name field shows the stub user's name.
                assertEquals("用户0001", ((TextView) main.findViewById(R.id.me_tv_name)).getText().toString());
            }
        }
        // Logged in, none of the five tabs started an activity, so nothing is queued.
        assertNull("no tab asked for a login", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        // The flag skips the first-run notice so that any dialog seen can only be the version
        // offer.
        AppDiskCache.setFirstOpen("1");
        // the app (1.0) is the newest the server knows: nothing is offered
        main();
        // One second of real time with the clock running lets the version check finish; no dialog
        // means nothing was offered.
        waitFor(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog());

        // A release with a higher version is appended to the server's appVersions config; isForce
        // "1" marks it forced, which the dialog checks below rely on.
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("id", "2");
        release.put("platform", "1");
        release.put("version", "1.1");
        release.put("url", "https://www.app.example/download/app-1.1.apk");
        release.put("updateInfo", "修复已知问题");
        release.put("isForce", "1");
        ((List<Object>) server().state().config.get("appVersions")).add(release);
        // A fresh MainActivity runs the version check again, this time against the changed config.
        MainActivity main = main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        assertFalse("a forced update can't be dismissed", shadowOf(offer).isCancelable());
        // A forced offer hides its negative button, so the user can only download.
        assertFalse(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        // The positive button starts an ACTION_VIEW intent for the release's url.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = started(main, 5000);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.app.example/download/app-1.1.apk", download.getDataString());
        // Running what the click posted shows that the dialog is still up afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a forced update keeps its dialog", offer.isShowing());
    }

    @Test
    public void newUserRedPacketAndCoupons() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        AppDiskCache.setFirstOpen("1");
        MainActivity main = main();
        // The red-packet window is told apart from the coupon window by holding R.id.img but no
        // R.id.check_rank.
        View packet = window(v -> v.findViewById(R.id.img) != null && v.findViewById(R.id.check_rank) == null, 5000);
        packet.findViewById(R.id.img).performClick();
        // Claiming the packet calls the server: the user gets 5.00, isNew turns "0" on the server
        // and 0 in the cached login, and the window closes.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(packet.isShown());
        Map<String, Object> user = server().state().user(PHONE);
        assertEquals("5.00", user.get("redPacketMoney"));
        assertEquals("0", user.get("isNew"));
        assertEquals(0, AppDiskCache.getLogin().isNew);

        // the coupon campaign: the coupons are given and the popup tells of them
        View coupons = window(v -> v.findViewById(R.id.check_rank) != null, 10000);
        assertEquals("新用户专享：满30减5、满50减10", ((TextView) coupons.findViewById(R.id.content)).getText().toString());
        // The money field shows 15, the sum of the 5 and 10 off named in the content.
        assertEquals("15", ((TextView) coupons.findViewById(R.id.money)).getText().toString());
        // Exactly two coupon rows on the server carry this user's id.
        assertEquals(2, server().state().table("coupons").stream().filter(c -> c.get("userId").equals(String.valueOf(me.userId))).count());
        // check_rank starts VipRankActivity and closes the coupon popup.
        coupons.findViewById(R.id.check_rank).performClick();
        assertEquals(VipRankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(coupons.isShown());

        // both once only: the next start shows neither
        main();
        waitFor(() -> false, 2000);
        // With timeout 0 the wait loop body never runs, so the condition is evaluated once and the
        // window list is scanned once without moving the clock; nothing matches, so null.
        assertNull(window(v -> v.findViewById(R.id.img) != null, 0));
    }

    @Test
    public void aPushClickOpensItsScreen() throws Exception {
        // Each case holds the payload JSON, the expected activity class, the extra key to read and
        // its expected value; a notice opens MainActivity with no "Data" extra, so null is
        // expected.
        String[][] cases = {
                {"{\"pushType\":\"message\",\"msgid\":\"7\"}", MessageDetailActivity.class.getName(), "Data", "7"},
                {"{\"pushType\":\"order\",\"orderNumber\":\"202405011200\"}", OrderDetailActivity.class.getName(), "Data", "202405011200"},
                {"{\"pushType\":\"trends\",\"trendsId\":\"3\"}", InteractionDetailActivity.class.getName(), "action_interaction_id", "3"},
                {"{\"pushType\":\"notice\"}", MainActivity.class.getName(), "Data", null}};
        for (String[] c : cases) {
            // push wraps each payload in the message body MipushActivity reads.
            MipushActivity push = push(c[0]);
            Intent next = started(push, 5000);
            assertEquals(c[1], next.getComponent().getClassName());
            assertEquals(c[3], next.getStringExtra(c[2]));
            assertTrue(push.isFinishing());
        }

        // a body without a payload opens nothing and leaves no empty screen
        MipushActivity bad = Robolectric.buildActivity(MipushActivity.class, new Intent().putExtra("body", "{}")).setup().get();
        // With "{}" there is no payload; started then returns null after 500 ms, and the activity
        // still finishes itself.
        assertNull(started(bad, 500));
        assertTrue(bad.isFinishing());

        // the app was not running (no circle user yet): the post still opens
        InteractionConfig.getInstance().setUser(null);
        // The intent the trends push started is fed straight into InteractionDetailActivity.
        InteractionDetailActivity detail = Robolectric.buildActivity(InteractionDetailActivity.class, started(push(cases[2][0]), 5000)).setup().get();
        TextView count = detail.findViewById(R.id.message_count);
        // The comment count comes from the server after setup, so the test waits for the stub
        // post's two comments.
        waitFor(() -> count.getText().toString().equals("共2条评论"), 10000);
        assertEquals("共2条评论", count.getText().toString());
    }

    /**
     * The user allowed location on an earlier start; a new location client (the shared one may
     * be left from another test's MainActivity). Fewer frames per second of the main looper's
     * clock: the location service answers after some 20 s of it.
     */
    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapLocationUils.destroyLocation();
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250));
    }

    /**
     * Builds MainActivity with no intent and runs it through Robolectric's setup, so it is resumed
     * and visible.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MipushActivity push(String payload) throws Exception {
        // The payload is nested as a string, not an object: {"extra":{"payload":"<payload>"}}.
        String body = new JSONObject().put("extra", new JSONObject().put("payload", payload)).toString();
        return Robolectric.buildActivity(MipushActivity.class, new Intent().putExtra("body", body)).setup().get();
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent the launcher sends, resolved from the manifest's MAIN/LAUNCHER entry.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static int rows(MainActivity main) {
        RecyclerView goods = main.findViewById(R.id.home_shop_rv);
        return goods == null ? 0 : goods.getChildCount();
    }

    private static android.support.v4.app.Fragment fragment(MainActivity main, String tab) {
        // Returns the tab's fragment by its tag, or null if none is attached under it yet.
        return main.getSupportFragmentManager().findFragmentByTag(tab);
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments are taken in key, value pairs: map("phone", p, "code", c) gives {phone=p,
        // code=c}; a trailing key without a value is dropped because i + 1 must be below the
        // length.
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Like nextStarted, but the main looper's clock moves on (the screens post delayed messages). */
    private static Intent started(Activity activity, long timeoutMs) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued while polling; getNextStartedActivity
        // then takes it, and returns null if the timeout passed with nothing started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMs);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before every round, so one already true costs no clock time;
        // each round moves the looper's clock 1000 ms and sleeps 10 ms, and the timeout counts
        // real time, not looper time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Thread.sleep(10);
        }
    }

    /** The content of a shown popup or dialog window that matches, waiting up to timeoutMs. */
    private static View window(Predicate<View> match, long timeoutMs) throws InterruptedException {
        // A one-element array lets the lambda record its match; if several roots match, the last
        // in the list wins.
        View[] found = new View[1];
        waitFor(() -> {
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                // TYPE_BASE_APPLICATION is an activity's own window, so only popups and dialogs
                // over it are considered.
                boolean overActivity = ((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                if (overActivity && root.isShown() && match.test(root)) found[0] = root;
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }
}
