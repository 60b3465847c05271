package com.nortafen.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.nortafen.user.common.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command (README): starts the app as the launcher does (its MAIN/LAUNCHER intent) on a
 * fresh install, against the stub server on 127.0.0.1, follows the screens it opens and prints
 * each one with the texts it shows, ending on the home tab once its lists are filled. Not a *Test,
 * so "mvn test" leaves it out:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user allows location when asked
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // fewer frames per second of the main looper's clock: the location service answers after some 20 s of it
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250));
        System.out.println("stub server " + server().url());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null && !(activity instanceof MainActivity)) {
            System.out.println("\nstart " + intent);
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            Activity from = activity;
            // the next screen it opens, or (MainActivity) its home lists filled from the server
            waitFor(() -> from instanceof MainActivity ? rows(from.findViewById(R.id.home_shop_rv)) > 0
                    : shadowOf(from).peekNextStartedActivity() != null, 30000);
            print(activity);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static int rows(View v) {
        return v instanceof RecyclerView ? ((RecyclerView) v).getChildCount() : 0;
    }

    /** Idles the main looper, moving its clock on, until done or the timeout (real time). */
    private static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
    }

    /** The activity's texts, then those of the popups and dialogs open over it. */
    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        StringBuilder out = new StringBuilder();
        walk(a.getWindow().getDecorView(), out);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != a.getWindow().getDecorView() && root.isShown() && root.getContext() != null
                    && root.getRootView() == root && belongsTo(root, a)) {
                out.append("  -- window over it: ").append(root.getClass().getSimpleName()).append('\n');
                walk(root, out);
            }
        }
        System.out.print(out.length() == 0 ? "  (no texts)\n" : out);
    }

    private static boolean belongsTo(View root, Activity a) {
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper && c != a) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c == a;
    }

    private static void walk(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.append("  ").append(((TextView) v).getText().toString().trim().replace('\n', ' ')).append('\n');
        }
        if (v instanceof RecyclerView) {
            out.append("  [list ").append(v.getResources().getResourceEntryName(v.getId())).append(": ")
                    .append(((RecyclerView) v).getChildCount()).append(" rows]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
