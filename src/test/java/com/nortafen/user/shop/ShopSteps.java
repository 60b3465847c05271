package com.nortafen.user.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.common.AppDiskCache;

import java.io.IOException;
import java.io.InputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the shop and checkout tests share: a located user, waits with the clock moving, finding views. */
abstract class ShopSteps extends AppTestBase {

    /** The user's phone as located by the app in Taiyuan, between the seed shops. */
    @Before
    public void locateInTaiyuan() {
        AMapLocationData l = new AMapLocationData();
        l.cityId = "140";
        l.cityName = "太原市";
        l.lat = "37.8600";
        l.log = "112.5620";
        AppDiskCache.setLocation(l);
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
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options o) {
                                return new LoadData<>(url, new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(Priority p, DataCallback<? super InputStream> callback) {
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

    /** A tap on a view bound with ButterKnife, which takes the next tap only after the main looper ran. */
    static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Outside code that looks up or connects to a host other than the loopback is refused while
     * this runs (the served Alipay SDK asks its own servers before it answers).
     */
    @SuppressWarnings("removal")
    static void offline(Step step) throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkConnect(String host, int port) {
                if (!host.equals("127.0.0.1") && !host.equals("localhost")) throw new SecurityException("no network in tests: " + host);
            }

            @Override
            public void checkConnect(String host, int port, Object context) {
                checkConnect(host, port);
            }
        });
        try {
            step.run();
        } finally {
            System.setSecurityManager(before);
        }
    }

    interface Step {
        void run() throws Exception;
    }

    /** Idles the main looper with its clock moving (layout passes and delayed posts run) until done or the timeout. */
    static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Waits until this text is the latest toast. */
    static String toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    /**
     * The screens a test opened are closed after it, so that answers still on their way reach
     * closed screens and not the next test's pictures and layout passes.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException | Error e) {
                // already finished or never resumed
            }
        }
        opened.clear();
    }

    /** The screen the activity started next, opened as Android would open it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started; last toast: " + ShadowToast.getTextOfLatestToast(), next);
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + " instead of " + cls.getName());
        }
        return open(cls, next);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing exactly this text (or its nearest clickable parent), or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root.getRootView()) v = (View) v.getParent();
            return v.hasOnClickListeners() ? v : root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the view showing this text under root (laid out), then clicks it. */
    static void tap(View root, String text) throws InterruptedException {
        waitFor(() -> withText(root, text) != null, 10000);
        View v = withText(root, text);
        assertNotNull("nothing shows " + text, v);
        v.performClick();
    }

    /** The row of a list that shows this text, waiting for it. */
    static View row(ViewGroup list, String text) throws InterruptedException {
        waitFor(() -> rowOrNull(list, text) != null, 10000);
        View row = rowOrNull(list, text);
        if (row == null) {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) shown.append(texts(list.getChildAt(i))).append(" | ");
            throw new AssertionError("no row shows " + text + "; rows: " + shown);
        }
        return row;
    }

    private static View rowOrNull(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p.getContentView();
    }

    /** Puts a record into a server table, as an earlier visit to another screen would have. */
    static Map<String, Object> record(String table, String... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        synchronized (server().state()) {
            server().state().table(table).add(m);
        }
        return m;
    }
}
