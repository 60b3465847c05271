// Part of the stand-in backend (see StubServer): its in-memory state, seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Tables of records (a record is a map; seed scalars are strings), the SMS codes sent per phone,
 * the phones whose reset code was checked, and the stored files. Tests read it; only a test
 * marks an order paid (markOrderPaid).
 */
public class State {
    /** Seed tables (regions, shops, goods, …) and the ones jobs fill (users, carts, orders, …). */
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Seed "config": new-user red packet, coupon campaign, app versions. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Phones whose password-reset code was checked and that may now set a new password. */
    public final Set<String> verifiedPhones = new HashSet<>();
    /** Stored files by name (uploads and the seed's pictures), served under /images/. */
    public final Map<String, byte[]> files = new HashMap<>();

    private static String seedText;
    private int nextId;

    State() {
        reset();
    }

    void reset() {
        tables.clear();
        config.clear();
        smsCodes.clear();
        verifiedPhones.clear();
        files.clear();
        nextId = 10000;
        JsonObject seed = new JsonParser().parse(seed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("config")) {
                config.putAll((Map<String, Object>) plain(e.getValue()));
            } else if (e.getKey().equals("images")) {
                for (JsonElement n : e.getValue().getAsJsonArray()) files.put(n.getAsString(), placeholder(n.getAsString()));
            } else {
                tables.put(e.getKey(), (List<Map<String, Object>>) plain(e.getValue()));
            }
        }
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<Map<String, Object>> users() {
        return table("users");
    }

    public List<Map<String, Object>> carts() {
        return table("carts");
    }

    public List<Map<String, Object>> orders() {
        return table("orders");
    }

    public List<Map<String, Object>> addresses() {
        return table("addresses");
    }

    /** The user with this phone, or null. */
    public Map<String, Object> user(String phone) {
        return find("users", "phone", phone);
    }

    /** The first record of the table whose key equals value (as text), or null. */
    public Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> r : table(table)) {
            if (value != null && Objects.equals(String.valueOf(r.get(key)), value)) return r;
        }
        return null;
    }

    /** A new id, unique in this state. */
    public String nextId() {
        return String.valueOf(nextId++);
    }

    /**
     * For tests only: the payment of an unpaid order (orderState "1") went through, so it waits
     * for the shop to accept it (orderState "2"). The app never calls this: Alipay and WeChat Pay
     * answer unpaid here.
     */
    public boolean markOrderPaid(String orderNumber) {
        synchronized (this) {
            Map<String, Object> o = find("orders", "orderNumber", orderNumber);
            if (o == null || !"1".equals(String.valueOf(o.get("orderState")))) return false;
            Orders.step(this, o, "2");
            return true;
        }
    }

    /**
     * For tests only: the shop, its rider or the courier moves an order on (orderState "3"
     * accepted, "12" rider going to the shop, "4" on the way, "20" ready for pickup, "5" done);
     * the step shows in the order's status timeline. The app never calls this.
     */
    public boolean moveOrder(String orderNumber, String orderState) {
        synchronized (this) {
            Map<String, Object> o = find("orders", "orderNumber", orderNumber);
            if (o == null) return false;
            Orders.step(this, o, orderState);
            return true;
        }
    }

    /**
     * For tests only: the payment of an unpaid group-buy order (payState "0") went through, so it
     * joins or opens its group and its red packet part leaves the user's balance.
     */
    public boolean markTogetherPaid(String orderNumber) {
        synchronized (this) {
            Map<String, Object> o = find("togetherOrders", "orderNumber", orderNumber);
            if (o == null || !"0".equals(String.valueOf(o.get("payState")))) return false;
            o.put("payState", "1");
            Together.takeRedPacket(this, o);
            return true;
        }
    }

    /**
     * For tests only: the payment of an unpaid top-up or utility bill (Bills, state "0") went
     * through, so it shows in the recharge records.
     */
    public boolean markRechargePaid(String userRechargeId) {
        synchronized (this) {
            Map<String, Object> b = find("rechargeBills", "userRechargeId", userRechargeId);
            if (b == null || !"0".equals(String.valueOf(b.get("state")))) return false;
            b.put("state", "1");
            return true;
        }
    }

    /** JSON to maps, lists and strings (numbers keep their text). */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) m.put(en.getKey(), plain(en.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(plain(x));
            return l;
        }
        return e.isJsonNull() ? null : e.getAsString();
    }

    /** seed.json: system property "stub.seed", the class path, or stubs/server/ near the code or the working folder. */
    private static synchronized String seed() {
        if (seedText != null) return seedText;
        try {
            String prop = System.getProperty("stub.seed");
            if (prop != null) return seedText = read(new File(prop));
            for (String res : new String[]{"/server/seed.json", "/seed.json"}) {
                try (InputStream in = State.class.getResourceAsStream(res)) {
                    if (in != null) return seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            List<File> dirs = new ArrayList<>();
            dirs.add(new File("").getAbsoluteFile());
            CodeSource code = State.class.getProtectionDomain().getCodeSource();
            if (code != null && "file".equals(code.getLocation().getProtocol())) dirs.add(new File(code.getLocation().toURI()));
            for (File start : dirs) {
                for (File d = start; d != null; d = d.getParentFile()) {
                    File f = new File(d, "stubs/server/seed.json");
                    if (f.isFile()) return seedText = read(f);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server: can't read seed.json", e);
        }
        throw new IllegalStateException("stub server: seed.json not found (set -Dstub.seed=PATH)");
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** A plain one-colour 8x8 PNG for a seed picture name. */
    private static byte[] placeholder(String name) {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        byte[] raw = new byte[8 * (1 + 8 * 3)];
        for (int y = 0, i = 0; y < 8; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < 8; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[512];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + data.length);
        b.putInt((int) crc.getValue());
        out.writeBytes(b.array());
    }
}
