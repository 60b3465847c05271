/*
 * Runs Retrofit interfaces built by HttpFactory against a local JDK HttpServer that answers with a
 * code/msg/data envelope. It checks that HttpSubscriber passes data to the success listener on
 * code 200, and passes msg as the error's message otherwise. The server records each request's
 * path and body, so the tests can see where a call really went. The second test sets "app.server"
 * and shows that a fixed base URL's host is swapped for the local server while its path is kept.
 */
package com.ixvatro.android.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MultipartBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/** The server envelope through HttpFactory and HttpSubscriber, and the "app.server" setting. */
@RunWith(RobolectricTestRunner.class)
public class HttpFactoryTest {
    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path, as the
     * recorded "/api/user/login" shows.
     */
    interface Api {
        @POST("user/login")
        Observable<Map<String, String>> login(@Body Map<String, String> params);

        @Multipart
        @POST("newFile/uploadImages")
        Observable<List<String>> uploads(@Part List<MultipartBody.Part> parts);
    }

    private HttpServer server;
    private String url;
    /**
     * These are written on the server's thread and read on the test thread, hence the atomic
     * references.
     */
    private final AtomicReference<String> lastPath = new AtomicReference<>();
    private final AtomicReference<String> lastBody = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the real port is read back into url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The property is cleared before and after each test, so a redirect set by one test never
        // leaks into another.
        System.clearProperty("app.server");
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop(0);
    }

    /** Login answers by the password; an upload answers the stored names. */
    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        lastPath.set(exchange.getRequestURI().getPath());
        lastBody.set(body);
        String json;
        // The path is checked first, so an upload answers with names whatever its body holds.
        if (exchange.getRequestURI().getPath().endsWith("uploadImages")) {
            json = "{\"code\":200,\"msg\":\"ok\",\"data\":[\"a.png\"]}";
        } else if (body.contains("\"pwd\":\"right\"")) {
            json = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":\"7\"}}";
        } else {
            // The failure still goes out with HTTP status 200 and only the envelope's code marks
            // it. So the error the test sees must come from HttpSubscriber reading that code.
            json = "{\"code\":500,\"msg\":\"密码不正确\",\"data\":null}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, which differs from the character count for the
        // non-ASCII message.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void idleUntil(AtomicReference<?> ref) throws InterruptedException {
        // Polls for up to 10 s and returns quietly on timeout. A failed wait therefore shows up as
        // a failing assertion or a NullPointerException right after it.
        long deadline = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void login(String pwd, AtomicReference<Map<String, String>> data, AtomicReference<Throwable> error) {
        HttpFactory.creatHttp(Api.class, url + "/api/")
                .login(Collections.singletonMap("pwd", pwd))
                .compose(HttpSubscriber.<Map<String, String>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Map<String, String>>() {
                    @Override
                    public void success(Map<String, String> d) {
                        data.set(d);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        error.set(throwable);
                    }
                }));
    }

    @Test
    public void successGivesThePayloadAndFailureTheServersMessage() throws Exception {
        AtomicReference<Map<String, String>> data = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        login("right", data, error);
        idleUntil(data);
        assertEquals("7", data.get().get("userId"));
        assertEquals("/api/user/login", lastPath.get());

        // data still holds the first result, so this call is awaited through error instead.
        login("wrong", data, error);
        idleUntil(error);
        assertEquals("密码不正确", error.get().getMessage());
    }

    @Test
    public void serverSettingRedirectsAFixedHostKeepingThePath() throws Exception {
        System.setProperty("app.server", url);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        AtomicReference<List<String>> names = new AtomicReference<>();
        // The base URL names a host the test never serves; with "app.server" set, the request must
        // land on the local server under "/fileupload/".
        HttpFactory.creatHttp(Api.class, "https://www.mall.example/fileupload/")
                .uploads(UploadUtils.getMultipartBodysForPath(Collections.singletonList(photo.getPath())))
                .compose(HttpSubscriber.<List<String>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<String>>() {
                    @Override
                    public void success(List<String> list) {
                        names.set(list);
                    }
                }));
        idleUntil(names);
        assertEquals(Collections.singletonList("a.png"), names.get());
        assertEquals("/fileupload/newFile/uploadImages", lastPath.get());
        // Each file part is expected under the form name "file", with the file's own name.
        assertTrue(lastBody.get().contains("name=\"file\"; filename=\"" + photo.getName() + "\""));
    }
}
