package com.nortafen.user.vipPartener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.gson.Gson;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the red-packet, VIP-partner and invitation tests do on screen. */
public abstract class VipSteps extends AppTestBase {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens that earlier tests left open get no events of this test. */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The code loads its pictures from fixed outside hosts; Glide's http fetcher would look them up.
     * Here every http(s) picture fails at once, so no test leaves 127.0.0.1.
     */
    @Before
    public void keepPicturesOffTheNetwork() {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                return new LoadData<>(url, new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                        callback.onLoadFailed(new IOException("no network in tests: " + url));
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @Override
                                    public DataSource getDataSource() {
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** The screens end (their windows go), so no late answer lays them out in the next test. */
    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    /** Starts a screen with this intent (null: none); it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** The intent of a screen opened with these extras. */
    protected static Intent intent(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClassName("com.nortafen.user", cls.getName());
        return intent;
    }

    /** Opens the screen an entry click started, checking its class. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = nextStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Caches a seeded user's login as a successful login does. */
    protected static LoginData logInAs(String userId) {
        Gson gson = new Gson();
        LoginData login = gson.fromJson(gson.toJson(user(userId)), LoginData.class);
        AppDiskCache.setLogin(login);
        return login;
    }

    /** The phone's location as the app caches it, in the seed's city. */
    protected static void locateIn(String cityId) {
        AMapLocationData location = new AMapLocationData();
        location.cityId = cityId;
        location.lat = "37.8570";
        location.log = "112.5650";
        AppDiskCache.setLocation(location);
    }

    /** The user record as the server keeps it. */
    protected static Map<String, Object> user(String userId) {
        return server().state().find("users", "userId", userId);
    }

    /** A click, then the main looper idled (ButterKnife takes one click per looper turn). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row at a position of a list, laid out. */
    protected static View row(Activity a, int id, int position) {
        RecyclerView list = a.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of the popup window shown last, or null when it is not showing. */
    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView();
    }
}
