// Part of the stand-in backend (see StubServer): the Me tab's lists: delivery addresses,
// favourites, footprints, the user's reviews, messages and feedback.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: addresses (one default per user; "province" is the name of the city's province),
 * favorites (typeId 1 shop / 2 service / 3 goods, written by Shopping's bussiness/favoriterBuss)
 * and idleCollections (Local's), footMarks (a logged-in user's goods views, newest first; written
 * by Shopping's goods/getGoodsById through footMark), comments (a review and its follow-up:
 * review, reviewImg, reviewTime), messages (notices: "users" empty = every user, else their ids
 * comma-separated), feedbacks.
 */
class Mine extends Area {

    Mine(StubServer s) {
        super(s);
        addresses();
        favourites();
        footMarks();
        reviews();
        on("push/findPushList", r -> {
            String userId = need(r, "userId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : state.table("messages")) {
                String users = str(m, "users");
                if (users == null || users.isEmpty() || Arrays.asList(users.split(",")).contains(userId)) list.add(0, m);
            }
            return page(list, r, 10);
        });
        on("feedback/feedBack", r -> {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", state.nextId());
            f.put("userId", str(user(r), "userId"));
            f.put("content", need(r, "content"));
            f.put("picPath", r.get("picPath", ""));
            f.put("created", Shopping.now());
            state.table("feedbacks").add(f);
            return true;
        });
    }

    // ---- delivery addresses (the list itself is HomeMore's address/getAddressList) ----

    private void addresses() {
        on("address/addAddress", r -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", state.nextId());
            a.put("userId", str(user(r), "userId"));
            state.addresses().add(a);
            return fill(a, r);
        });
        on("address/updateAddress", r -> fill(address(r), r));
        on("address/deleteDeliveryAddressById", r -> state.addresses().remove(address(r)));
        on("address/updateDefaultAddress", r -> {
            makeDefault(address(r));
            return true;
        });
    }

    private Map<String, Object> address(Req r) {
        List<Map<String, Object>> list = where("addresses", "id", need(r, "id"), "userId", need(r, "userId"));
        if (list.isEmpty()) throw fail("地址不存在");
        return list.get(0);
    }

    private boolean fill(Map<String, Object> a, Req r) {
        for (String k : new String[]{"name", "telephone", "address", "houseNumber", "area", "areaId", "cityId"}) a.put(k, r.get(k, ""));
        a.put("ulat", r.get("uLat", ""));
        a.put("ulng", r.get("uLng", ""));
        Map<String, Object> city = state.find("regions", "id", r.get("cityId"));
        Map<String, Object> province = city == null ? null : state.find("regions", "id", str(city, "parentId"));
        a.put("province", province == null ? "" : province.get("name"));
        a.put("isDefault", "0");
        if ("1".equals(r.get("isDefault"))) makeDefault(a);
        return true;
    }

    private void makeDefault(Map<String, Object> a) {
        for (Map<String, Object> other : where("addresses", "userId", str(a, "userId"))) other.put("isDefault", "0");
        a.put("isDefault", "1");
    }

    // ---- favourites ----

    private void favourites() {
        on("favoites/myFavoites", r -> {
            String type = need(r, "typeId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : where("favorites", "userId", str(user(r), "userId"), "typeId", type)) {
                Map<String, Object> m = "1".equals(type) ? shop(f, r) : "2".equals(type) ? service(f, r) : goods(str(f, "bussId"));
                if (m != null) list.add(0, m);
            }
            return page(list, r, 10);
        });
        on("idleGoods/findIdleCollection", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : where("idleCollections", "userId", str(user(r), "userId"))) {
                Map<String, Object> g = state.find("idleGoods", "id", str(c, "idleId"));
                if (g != null) list.add(0, g);
            }
            return page(list, r, 10);
        });
    }

    /** A favourite shop as CollectData. */
    private Map<String, Object> shop(Map<String, Object> f, Req r) {
        Map<String, Object> shop = state.find("shops", "id", str(f, "bussId"));
        if (shop == null) return null;
        String id = str(shop, "id");
        Map<String, Object> info = state.find("shopInfo", "bussId", id);
        Map<String, Object> m = pick(shop, "id", "bussLogo");
        m.put("bussName", shop.get("busName"));
        m.put("dispatching", shop.get("sendPrice"));
        m.put("startTime", info == null ? "00:00" : info.get("startTime"));
        m.put("isOpen", info == null ? "1" : info.getOrDefault("isOpen", "1"));
        m.put("isInvoice", info == null ? "0" : info.getOrDefault("isInvoice", "0"));
        m.put("isRecord", shop.getOrDefault("isRecord", "0"));
        m.put("distance", Math.max(0, distance(r.get("ulat"), r.get("ulng"), shop.get("lat"), shop.get("lng"))) / 1000.0);
        m.put("goodsCount", String.valueOf(where("goods", "busId", id).size()));
        m.put("monthCount", shop.getOrDefault("orderCount", "0"));
        StringBuilder offers = new StringBuilder();
        for (Map<String, Object> p : where("shopPromotions", "bussId", id)) {
            offers.append(offers.length() == 0 ? "" : ",").append("满").append(p.get("fullMoney")).append("减").append(p.get("subMoney"));
        }
        m.put("promotionList", offers.toString());
        m.put("couponList", new ArrayList<>());
        return m;
    }

    /** A favourite local service as HotelLvData. */
    private Map<String, Object> service(Map<String, Object> f, Req r) {
        Map<String, Object> h = state.find("hotels", "id", str(f, "bussId"));
        if (h == null) return null;
        Map<String, Object> m = new LinkedHashMap<>(h);
        m.put("distance", String.valueOf(Math.max(0, distance(r.get("ulat"), r.get("ulng"), h.get("lat"), h.get("lng")))));
        m.put("isFavorites", "1");
        return m;
    }

    /** A goods item as ShopData (the favourites' and the footprints' rows). */
    private Map<String, Object> goods(String goodsId) {
        Map<String, Object> g = state.find("goods", "id", goodsId);
        if (g == null) return null;
        Map<String, Object> m = pick(g, "id", "goodsName", "headPic", "price", "tsdPrice", "discountMoney", "unit", "saleNum", "monthSales",
                "params", "commercialActivities", "isBespeak", "isHomeInstallation", "isNoReasonReturn");
        m.put("goodsId", g.get("id"));
        m.put("name", g.get("goodsName"));
        m.put("busId", g.get("busId"));
        m.put("companyId", g.get("busId"));
        return m;
    }

    // ---- footprints ----

    /** A logged-in user looked at a goods item: it moves to the front of the footprints. */
    static void footMark(State state, String userId, String goodsId) {
        if (userId == null || userId.isEmpty() || state.find("users", "userId", userId) == null) return;
        state.table("footMarks").removeIf(f -> userId.equals(f.get("userId")) && goodsId.equals(f.get("goodsId")));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", state.nextId());
        f.put("userId", userId);
        f.put("goodsId", goodsId);
        f.put("created", Shopping.now());
        state.table("footMarks").add(f);
    }

    private void footMarks() {
        on("footMark/findFootMark", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : where("footMarks", "userId", str(user(r), "userId"))) {
                Map<String, Object> m = goods(str(f, "goodsId"));
                if (m == null) continue;
                m.put("id", f.get("id"));
                list.add(0, m);
            }
            return page(list, r, 10);
        });
        on("footMark/deleteSelectedFootMark", r -> {
            String userId = str(user(r), "userId");
            List<String> ids = Arrays.asList(need(r, "footMarkId").split(","));
            return state.table("footMarks").removeIf(f -> is(f, "userId", userId) && ids.contains(str(f, "id")));
        });
        on("footMark/deleteAllFootMark", r -> {
            String userId = str(user(r), "userId");
            state.table("footMarks").removeIf(f -> is(f, "userId", userId));
            return true;
        });
    }

    // ---- my reviews ----

    private void reviews() {
        on("comment/findCommentByUserId", r -> {
            List<Map<String, Object>> list = where("comments", "userId", str(user(r), "userId"));
            list.sort((a, b) -> String.valueOf(b.get("created")).compareTo(String.valueOf(a.get("created"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : page(list, r, 10)) {
                Map<String, Object> m = pick(c, "created", "specJson", "content", "contentReply", "images", "review", "reviewImg",
                        "reviewTime", "reviewReply");
                m.put("id", num(c.get("id"), 0));
                m.put("userId", num(c.get("userId"), 0));
                m.put("busId", num(c.get("bus_id"), 0));
                m.put("goodsId", num(c.get("goodsId"), 0));
                m.put("starNum", num(c.get("starNum"), 0));
                Map<String, Object> g = state.find("goods", "id", str(c, "goodsId"));
                m.put("goodsName", g == null ? "" : g.get("goodsName"));
                m.put("goodsPic", g == null ? "" : g.get("headPic"));
                m.put("unit", g == null ? "" : g.get("unit"));
                Map<String, Object> o = state.find("orders", "id", str(c, "orderId"));
                m.put("orderNumber", o == null ? "" : o.get("orderNumber"));
                out.add(m);
            }
            return out;
        });
        on("comment/deleteCommentById", r -> state.table("comments").remove(comment(r)));
        on("comment/review", r -> {
            Map<String, Object> c = comment(r);
            c.put("review", r.get("review", ""));
            c.put("reviewImg", r.get("reviewImg", ""));
            c.put("reviewTime", Shopping.now());
            return true;
        });
    }

    private Map<String, Object> comment(Req r) {
        Map<String, Object> c = state.find("comments", "id", need(r, "commentId"));
        if (c == null) throw fail("评价不存在");
        return c;
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("请先登录");
        return u;
    }
}
