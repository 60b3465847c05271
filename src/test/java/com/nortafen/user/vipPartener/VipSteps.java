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

import com.google.gson.Gson;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the red-packet, VIP-partner and invitation tests do on screen. */
public abstract class VipSteps extends AppTestBase {
    /** Starts a screen with this intent (null: none). */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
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
        locate(cityId, null, "37.8570", "112.5650");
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
