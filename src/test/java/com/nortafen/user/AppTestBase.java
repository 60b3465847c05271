package com.nortafen.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.entity.LoginData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;
import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/**
 * Shared set-up of the screen tests: the stub server on a free 127.0.0.1 port (started once,
 * state back to the seed before each test, the app pointed at it through "app.server"),
 * ButterKnife's click flag, Glide, and waits that idle the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    protected static StubServer server() {
        return server;
    }

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("app.server", server.url());
        server.reset();
    }

    /**
     * ButterKnife 8's DebouncingOnClickListener ignores clicks while a static flag is false and
     * sets it back from a Runnable on the main looper, which a PAUSED looper runs only when idled.
     */
    @Before
    public void reenableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Screens of earlier tests stay registered on EventBus: give each test a new default bus. */
    @Before
    public void resetEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private final List<Activity> screens = new ArrayList<>();

    /** Keeps every screen a test opens, however it was started, so that it can be destroyed after. */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /**
     * Screens left alive would take later tests' events and lay out again after Glide's pools are
     * gone; Glide is a static singleton holding this test's Application. Drop both; as on a device,
     * a destroyed screen's window goes too, so no later layout pass binds its views.
     */
    @After
    public void tearDownScreensAndGlide() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i);
            try {
                if (!a.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
                View decor = a.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
            } catch (RuntimeException alreadyGone) {
                // a screen half torn down by the test itself
            }
        }
        Glide.tearDown();
    }

    /** Idles the main looper (answers from other threads land there) until done or the timeout. */
    protected static void idleMainLooperUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next activity the given one starts, waiting up to timeoutMs; null when none. */
    protected static Intent nextStarted(Activity activity, long timeoutMs) throws InterruptedException {
        idleMainLooperUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMs);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    protected static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity showing the given tab once viewId is there; what it started on its own (permission requests) is dropped. */
    protected static MainActivity mainTab(int tab, int viewId) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(tab);
        idleMainLooperUntil(() -> main.findViewById(viewId) != null, 5000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** The phone's location as the app caches it after a fix. */
    protected static void locate(String cityId, String cityName, String lat, String lng) {
        AMapLocationData l = new AMapLocationData();
        l.cityId = cityId;
        l.cityName = cityName;
        l.lat = lat;
        l.log = lng;
        AppDiskCache.setLocation(l);
    }

    /** The picture selector's answer: one picked picture file, its name ending in "_" + name. */
    protected static Intent picked(String name) throws IOException {
        File f = File.createTempFile("pick", "_" + name);
        f.deleteOnExit();
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(f.getPath(), f.getPath())));
    }

    /** Registers an account on the stub server the way the register screens do; nothing cached. */
    protected static LoginData registerUser(String phone, String pwd) throws IOException {
        post("msg/getMobileCode", "{\"phone\":\"" + phone + "\"}");
        String code = server.state().smsCodes.get(phone);
        JsonObject data = post("user/register", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\",\"pwd\":\"" + pwd + "\"}")
                .getAsJsonObject("data");
        LoginData login = new Gson().fromJson(data, LoginData.class);
        login.phone = phone;
        login.pwd = pwd;
        return login;
    }

    /** Registers an account and caches its login as a successful login does. */
    protected static LoginData logIn(String phone, String pwd) throws IOException {
        LoginData login = registerUser(phone, pwd);
        AppDiskCache.setLogin(login);
        App.setToken(login.hander);
        AppDiskCache.setToken(login.hander);
        return login;
    }

    private static JsonObject post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) throw new IOException(answer.get("msg").getAsString());
            return answer;
        }
    }
}
