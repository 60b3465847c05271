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

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.common.AppDiskCache;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the shop and checkout tests share: a located user, waits with the clock moving, finding views. */
abstract class ShopSteps extends AppTestBase {

    /** The user's phone as located by the app in Taiyuan, between the seed shops. */
    @Before
    public void locateInTaiyuan() {
        locate("140", "太原市", "37.8600", "112.5620");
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

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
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
