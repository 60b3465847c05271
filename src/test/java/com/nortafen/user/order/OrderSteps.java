/*
 * Shared steps for Robolectric order tests. Before each test they log a user in, set a city
 * location and swap Glide's URL loader so pictures come from the stub server's stored files. order
 * and askedReturn post JSON straight to the stub server's API, while saved and moved read and
 * change its state directly. The screen helpers drive the app's activities; orders() keeps the
 * order screen's controller, which backToOrders() needs, so orders() must run first. Most waits go
 * through waitFor, which advances the main looper's clock in 20 ms steps for up to 10 s, so list
 * loads and toasts have time to land.
 */
package com.nortafen.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.home.OrderActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the order tests: a logged-in user in Taiyuan, orders made through the checkout's endpoints, screen helpers. */
public abstract class OrderSteps extends AppTestBase {
    /**
     * The logged-in user, set again before each test; order() sends its userId as a string.
     */
    protected LoginData me;

    /**
     * The Glide loader is replaced here, before any test builds a screen, so every picture load in
     * the test goes to the stub server.
     */
    @Before
    public void logInInTaiyuan() throws Exception {
        me = logIn("13812345678", "secret1");
        locate("140", "太原市", "37.8600", "112.5620");
        picturesFromTheStubServer();
    }

    /** An order of the shop's goods ("goodsId:count" each) through the checkout's submit endpoint; its number. */
    protected String order(String shopId, String orderType, String... goods) throws IOException {
        // Each goods argument is "id:count"; for example "7:2" gives a line for goods 7 with
        // goodsNumber 2, its name, picture, price and flags copied from the server's goods record.
        // An argument without a colon throws ArrayIndexOutOfBoundsException at split(":")[1], and
        // a non-numeric count throws NumberFormatException.
        JsonArray lines = new JsonArray();
        for (String g : goods) {
            // The record's values are cast to String, so the stub's goods fields must be stored as
            // strings or a ClassCastException follows.
            Map<String, Object> rec = server().state().find("goods", "id", g.split(":")[0]);
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", g.split(":")[0]);
            line.addProperty("goodsName", (String) rec.get("goodsName"));
            line.addProperty("goodsPic", (String) rec.get("headPic"));
            line.addProperty("goodsPrice", (String) rec.get("price"));
            line.addProperty("goodsNumber", Integer.parseInt(g.split(":")[1]));
            // No spec is chosen, so it is sent as an empty JSON array written as text.
            line.addProperty("goodsSpec", "[]");
            line.addProperty("isFree", (String) rec.get("isFree"));
            line.addProperty("isNoReasonReturn", (String) rec.get("isNoReasonReturn"));
            lines.add(line);
        }
        JsonObject body = new JsonObject();
        body.addProperty("userId", String.valueOf(me.userId));
        body.addProperty("bussId", shopId);
        body.addProperty("orderType", orderType);
        // The goods list is sent as a JSON string inside the body, not as a nested array.
        body.addProperty("goods", lines.toString());
        body.addProperty("userName", "张三");
        body.addProperty("phone", "13812340012");
        body.addProperty("goodsAddress", "迎泽区双塔街10号");
        // Order type "2" goes to the reservation endpoint; any other type goes to the plain submit
        // one.
        String path = "2".equals(orderType) ? "order/reservationOrder" : "order/submintOrder";
        // The answer's data.orderKid is returned as the order number that saved, moved and detail
        // look up.
        return post(path, body).getAsJsonObject("data").get("orderKid").getAsString();
    }

    /** The user asked to return every goods line of the order, through the return endpoint. */
    protected void askedReturn(String orderNumber, String reason) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("orderNumber", orderNumber);
        body.addProperty("reasonRefund", reason);
        // reasonImg is sent empty, so no picture goes with the request.
        body.addProperty("reasonImg", "");
        body.addProperty("params", "1");
        post("order/applyReturnGoodsByOrderDetailId", body);
    }

    /** The order's detail screen, opened as its list row opens it. */
    protected static ActivityController<OrderDetailActivity> detail(String orderNumber) {
        // The number goes under the "Data" extra; setup() runs create, start and resume before the
        // controller is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("Data", orderNumber);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
    }

    /** The order's record on the server. */
    protected static Map<String, Object> saved(String orderNumber) {
        return server().state().find("orders", "orderNumber", orderNumber);
    }

    /** The order is paid ("2", only a test can) and the shop or its rider moves it on (server side). */
    protected static void moved(String orderNumber, String... states) {
        // States are applied in the order given. For example, moved(n, "2", "3") first marks the
        // order paid, asserting that the mark succeeded, and then moves it to "3".
        for (String s : states) {
            if ("2".equals(s)) assertTrue(server().state().markOrderPaid(orderNumber));
            else server().state().moveOrder(orderNumber, s);
        }
    }

    /**
     * Posts the JSON body to the stub server's /api/ path and returns the whole answer. An HTTP
     * error status makes getInputStream throw, and a body code other than 200 becomes an
     * IOException carrying the answer's msg, so a refused step fails the test at once.
     */
    private static JsonObject post(String path, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // Closing the output stream sends the body before the answer is read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            if (answer.get("code").getAsInt() != 200) throw new IOException(answer.get("msg").getAsString());
            return answer;
        }
    }

    // ---- screens ----

    private ActivityController<OrderActivity> ordersScreen;

    /** MainActivity's Me tab → 我的订单: the order screen; what MainActivity started on its own is dropped. */
    protected OrderActivity orders() throws InterruptedException {
        MainActivity main = mainTab(4, R.id.me_ll_order);
        press(main.findViewById(R.id.me_ll_order));
        // The controller is kept for backToOrders. open asserts that the started intent names
        // OrderActivity.
        ordersScreen = open(main, OrderActivity.class);
        return ordersScreen.get();
    }

    /** Back on the order screen from a screen it opened: its order list loads again. */
    protected void backToOrders() throws InterruptedException {
        // Pausing and resuming the kept controller acts as the return to the screen that reloads
        // its list. The helper then waits until the refresh spinner stops and idles 50 ms more so
        // the rows can bind.
        ordersScreen.pause().resume();
        SwipeRefreshLayout loading = ordersScreen.get().findViewById(R.id.order_fragment_refresh);
        waitFor(() -> !loading.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list of a tab of the order screen (0 orders, 1 reservations), once its fragment shows it. */
    protected static RecyclerView tab(OrderActivity screen, int index, int listId) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.order_vp);
        pager.setCurrentItem(index);
        View[] list = new View[1];
        // The one-element array carries the found view out of the lambda, which may only capture
        // effectively final locals. The view must exist and also be shown.
        waitFor(() -> (list[0] = screen.findViewById(listId)) != null && list[0].isShown());
        // This only catches a list that never appeared. A list that was found but never shown is
        // still returned after the timeout.
        assertNotNull("no list on tab " + index, list[0]);
        return (RecyclerView) list[0];
    }

    /**
     * Like open, but returns the built activity itself instead of its controller.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        return open(from, cls).get();
    }

    /** The screen the given one started, set up. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = nextStarted(from, 5000);
        // Fails when nothing was started or when another activity class was started. Only then is
        // the named class built from that same intent, so its extras reach the new screen.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The gallery the screen opened answers with one picked picture file. */
    protected static void pick(Activity screen, String name) throws Exception {
        Intent gallery = nextStarted(screen, 5000);
        assertNotNull("no gallery opened", gallery);
        // receiveResult hands RESULT_OK and the data from picked(name) to the screen's
        // onActivityResult for the gallery intent it started. Idling then lets the resulting work
        // run before the test goes on.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, picked(name));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the n-th star (from 1) of a rating bar. */
    protected static void star(View bar, int n) {
        // Stars are taken as squares as wide as the bar's inner height, and the tap lands in the
        // middle of star n. For example, a 60 px inner height with 10 px left padding puts star 3
        // at x = 10 + 60 × 2.5 = 160 and y = 30.
        int size = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        float x = bar.getPaddingLeft() + size * (n - 0.5f);
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, size / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, size / 2f, 0));
    }

    /** The item dialog on screen picks an item. */
    protected static void choose(int item) throws InterruptedException {
        // Waits for the latest platform AlertDialog to show, then clicks the item at that index
        // and idles so its listener's work runs.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The positive button of the confirm dialog on screen (the app's own or the support library's). */
    protected static void confirm(String message) throws InterruptedException {
        // Handles two dialog kinds. The support AlertDialog's message is read from its
        // android.R.id.message view, and the platform one's through its shadow; in both cases the
        // text must equal message before the positive button is clicked. Any other Dialog class
        // fails here with a ClassCastException.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            android.app.AlertDialog a = (android.app.AlertDialog) d;
            assertEquals(message, shadowOf(a).getMessage().toString());
            a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper with its clock moving until done, 10 s at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 10 s limit is wall-clock time. Each round advances the looper's clock by 20 ms and
        // sleeps 10 ms, so background threads such as HTTP calls get real time to answer. On
        // timeout it returns without failing, so callers must assert the condition themselves.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * On timeout this returns whatever toast came last, so a caller's assertEquals shows the
     * difference.
     */
    protected static String toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** How many rows the list holds. */
    protected static int count(RecyclerView list) {
        // A list with no adapter yet counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Waits until the list holds n rows and stays so while answers still under way land (the
     * lists also ask for a next page whenever they are empty).
     */
    protected static void rows(RecyclerView list, int n) throws InterruptedException {
        waitFor(() -> count(list) == n);
        // After the count first reaches n, the helper idles for 150 ms of wall time so late
        // answers, such as a next-page load, can change it. It then waits for n again and asserts.
        long settle = System.currentTimeMillis() + 150;
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        waitFor(() -> count(list) == n);
        assertEquals(n, count(list));
    }

    /** The row of a list that shows this text, once it is there (scrolled to). */
    protected static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        // Each poll rescans the whole list through rowOrNull.
        waitFor(() -> (found[0] = rowOrNull(list, text)) != null);
        // On timeout the error lists every attached row's texts, with hidden ones marked, to show
        // what the list actually held.
        if (found[0] == null) {
            StringBuilder b = new StringBuilder("no row " + text + " in " + count(list) + " rows, shown " + list.isShown() + ", h " + list.getHeight() + ":");
            for (int i = 0; i < list.getChildCount(); i++) b.append(" [").append(texts(list.getChildAt(i))).append("]");
            throw new AssertionError(b.toString());
        }
        return found[0];
    }

    protected static View rowOrNull(RecyclerView list, String text) {
        // Scrolls to each adapter position in turn and idles 20 ms so that row is laid out, then
        // checks every attached child. A match at any position is found, not only one already on
        // screen, and the first matching child is returned; null means no match.
        for (int p = 0; p < count(list); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String texts(View v) {
        // A TextView gives its text plus "(hidden)" when not shown, and groups join their
        // children's texts depth first. Other views give nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + (v.isShown() ? "" : "(hidden)") + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static boolean shows(View v, String text) {
        // Only shown TextViews count, and the whole text must be equal, so a partial match is not
        // enough.
        if (v instanceof TextView && v.isShown()) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The screens load pictures from fixed outside hosts: here they come from the stub server's stored files, by name. */
    private static void picturesFromTheStubServer() {
        // Replaces Glide's GlideUrl-to-InputStream loaders for the application with this one.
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
                                        // The file name is the URL's last path segment with any
                                        // query removed; for example …/a/b/pic.jpg?x=1 gives
                                        // pic.jpg.
                                        String name = url.toStringUrl().replaceAll("\\?.*", "").replaceAll(".*/", "");
                                        byte[] file;
                                        // loadData runs on one of Glide's worker threads, so the
                                        // files map is read under the state's lock.
                                        synchronized (server().state()) {
                                            file = server().state().files.get(name);
                                        }
                                        // A name with no stored file fails the load instead of
                                        // leaving it pending.
                                        if (file == null) callback.onLoadFailed(new IOException("no stored picture " + url));
                                        else callback.onDataReady(new ByteArrayInputStream(file));
                                    }

                                    // Nothing needs releasing, since the stream only wraps an
                                    // in-memory array.
                                    @Override
                                    public void cleanup() {
                                    }

                                    // loadData answers at once, so there is nothing to stop.
                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @Override
                                    public DataSource getDataSource() {
                                        // Reported as REMOTE, as a network fetch would be.
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Every GlideUrl is taken, so no picture load reaches a real host.
                                return true;
                            }
                        };
                    }

                    // The factory holds no state to release.
                    @Override
                    public void teardown() {
                    }
                });
    }
}
