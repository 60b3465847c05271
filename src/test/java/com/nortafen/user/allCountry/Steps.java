package com.nortafen.user.allCountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the group-buy, cash-back, one-yuan and platform-store tests do on screen. */
public abstract class Steps extends AppTestBase {
    protected static final String PHONE = "13812345678";

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleMainLooperUntil(done, 10000);
    }

    protected static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Starts a screen with this intent (null: none). */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen the last click started, checking its class. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = nextStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Clicks once the main looper has run what a previous click posted (ButterKnife's click gate). */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Clicks a second time after the screens' one-second guard (wall clock) against double clicks. */
    protected static void again(View v) throws InterruptedException {
        Thread.sleep(1100);
        tap(v);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p.getContentView();
    }

    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row view of an adapter position, bound as the list binds it. */
    protected static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(vh, position);
        return vh.itemView;
    }

    /** The row view the list itself shows at this position, after laying the list out. */
    protected static View shown(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or its nearest clickable parent. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Registers and logs in a user with this VIP flag and this many daren coins earned. */
    protected static LoginData logInAs(String isVip, int darenbi) throws Exception {
        LoginData login = logIn(PHONE, "secret1");
        Map<String, Object> u = server().state().user(PHONE);
        u.put("isVip", isVip);
        u.put("darenbi", String.valueOf(darenbi));
        login.isVip = isVip;
        AppDiskCache.setLogin(login);
        return login;
    }

    /** The user's saved default delivery address. */
    protected static void address(LoginData user) throws Exception {
        call("address/addAddress", "userId", String.valueOf(user.userId), "name", "李四", "telephone", "13812345678",
                "address", "长风街", "houseNumber", "9号", "area", "小店区", "areaId", "1401", "cityId", "140",
                "uLat", "37.8580", "uLng", "112.5640", "isDefault", "1");
    }

    /** The user's daren coins as the server counts them. */
    protected static int coins(LoginData user) throws Exception {
        return call("userRewardYes/queryDarenBiCount", "userId", String.valueOf(user.userId)).getAsInt();
    }

    /** A request to the stub server as another client sends it; the answer's data. */
    protected static JsonElement call(String path, String... keyValues) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) body.addProperty(keyValues[i], keyValues[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) throw new IOException(answer.get("msg").getAsString());
            return answer.get("data");
        }
    }
}
