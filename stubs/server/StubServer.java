// Stand-in for the app's own backend, which can't be had: a small working server on 127.0.0.1
// (JDK HttpServer + Gson), state in memory, seeded from seed.json beside this file.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers /api/&lt;path&gt;, /api/interact/&lt;path&gt;, /api/chat/&lt;path&gt;, /fileupload/&lt;path&gt; with
 * the envelope {"code":200,"msg":…,"data":…} and serves stored files under /images/&lt;name&gt;.
 * Handlers are registered per area (Account, Shell, Home, Uploads) under the path after "/api/"
 * ("user/login", "interact/mobile/hasNewMessage", "chat/groupchat/queryUsers") or
 * "fileupload/…".
 */
public class StubServer {

    /** A handler answers the payload of the envelope, or throws Fail for a failure message. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A failure: the envelope carries code and msg, and no data. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String msg) {
            this(500, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final State state = new State();
    private HttpServer http;

    public StubServer() {
        new Account(this);
        new Shell(this);
        new Home(this);
        new HomeMore(this);
        new Uploads(this);
        new RedPackets(this);
        new Vip(this);
        new Invites(this);
        new Profile(this);
        new Wallet(this);
        new Together(this);
        new Local(this);
        new Checkout(this, new Shopping(this));
        new Mine(this);
        new Friends(this);
        new Orders(this);
        new Bills(this);
        new Circle(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** State back to the seed. */
    public void reset() {
        synchronized (state) {
            state.reset();
        }
    }

    public State state() {
        return state;
    }

    void on(String path, Handler h) {
        handlers.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path.substring("/images/".length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), file);
                }
                return;
            }
            String key = path.startsWith("/api/") ? path.substring(5)
                    : path.startsWith("/fileupload/") ? path.substring(1) : null;
            Handler h = key == null ? null : handlers.get(key);
            if (h == null) {
                send(ex, 404, "application/json", envelope(404, "接口不存在: " + path, null));
                return;
            }
            Req req = Req.parse(ex);
            byte[] out;
            try {
                Object data;
                synchronized (state) {
                    data = h.handle(req);
                }
                out = envelope(200, "success", data);
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=UTF-8", out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", envelope(500, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** Standalone: java -cp … server.StubServer [port]; prints the url. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.url());
    }
}
