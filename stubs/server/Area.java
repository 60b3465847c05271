// Part of the stand-in backend (see StubServer): base of the per-area handler classes.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An area registers its handlers by path in its constructor; shared helpers live here. */
abstract class Area {
    final StubServer server;
    final State state;

    Area(StubServer server) {
        this.server = server;
        this.state = server.state();
    }

    void on(String path, StubServer.Handler h) {
        server.on(path, h);
    }

    static StubServer.Fail fail(String msg) {
        return new StubServer.Fail(msg);
    }

    /** The key's value; a failure when it is missing or empty. */
    static String need(Req r, String key) {
        String v = r.get(key);
        if (v == null || v.trim().isEmpty()) throw fail("缺少参数 " + key);
        return v.trim();
    }

    /** One page of the list: nowPage (from 1) and pageSize (def when not sent). */
    static <T> List<T> page(List<T> all, Req r, int def) {
        int now = Math.max(1, num(r.get("nowPage"), 1));
        int size = Math.max(1, num(r.get("pageSize"), def));
        int from = (now - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** How many pages of this size the list fills (at least 1). */
    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    static int num(Object v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Map<String, Object> rec, String key) {
        Object v = rec.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static boolean is(Map<String, Object> rec, String key, String value) {
        return value.equals(str(rec, key));
    }

    /** Money as text with two decimals. */
    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** Distance in metres between two points (degrees); -1 when a point is missing. */
    static int distance(Object lat1, Object lng1, Object lat2, Object lng2) {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null
                || String.valueOf(lat1).isEmpty() || String.valueOf(lat2).isEmpty()) return -1;
        double a1 = Math.toRadians(dbl(lat1)), a2 = Math.toRadians(dbl(lat2));
        double da = a2 - a1, dl = Math.toRadians(dbl(lng2) - dbl(lng1));
        double h = Math.sin(da / 2) * Math.sin(da / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The records of a table for which every key/value pair matches (null values match all). */
    List<Map<String, Object>> where(String table, String... keyValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        next:
        for (Map<String, Object> r : state.table(table)) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null && !is(r, keyValues[i], keyValues[i + 1])) continue next;
            }
            out.add(r);
        }
        return out;
    }

    /** Sorts by a numeric key, ascending. */
    static void sortBy(List<Map<String, Object>> list, String key) {
        list.sort(Comparator.comparingDouble(m -> dbl(m.get(key))));
    }

    /** A copy of the record with only the given keys (missing ones left out). */
    static Map<String, Object> pick(Map<String, Object> rec, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            if (rec.containsKey(k)) m.put(k, rec.get(k));
        }
        return m;
    }
}
