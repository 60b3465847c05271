// Part of the stand-in backend (see StubServer): local services and their promotions, the
// second-hand market, daily sign-in and the points mall.
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: hotels (local services; a promotion a user publishes is one too), waiterTypes, regions,
 * favorites (written by Shopping's bussiness/favoriterBuss, typeId 2), waiterPayments, idleGoods,
 * idleCollections, posts (shares into the circle), scoreGoods, scoreRecords, scoreOrders;
 * addresses (read for the default one).
 * A promotion's state: "1" under review, "2" shown, "3" refused, "4" waiting for its fee.
 */
class Local extends Area {

    Local(StubServer s) {
        super(s);
        services();
        promotions();
        idle();
        points();
    }

    // ---- local services ----

    private void services() {
        on("city/getCityByParentId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : where("regions", "parentId", need(r, "parentId"))) out.add(pick(c, "id", "name"));
            return out;
        });
        // shown services of the city, by type, area ("0" = all) and name key, nearest first
        on("local/getwaiterList", r -> {
            String area = r.get("areaId", "0");
            String key = r.get("key", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : where("hotels", "status", "1", "state", "2", "cityId", r.get("cityId", null),
                    "waiterType", r.get("typeId", null), "regionId", "0".equals(area) ? null : area)) {
                if (!str(h, "waiterName").contains(key)) continue;
                Map<String, Object> m = new LinkedHashMap<>(h);
                m.put("distance", Math.max(0, distance(r.get("ulat"), r.get("ulng"), h.get("lat"), h.get("lng"))));
                m.put("isFavorites", favorite(r.get("userId"), "2", str(h, "id")) ? "1" : "0");
                list.add(m);
            }
            sortBy(list, "distance");
            return page(list, r, 10);
        });
        on("local/getWaiterDetail", r -> {
            Map<String, Object> h = hotel(need(r, "id"));
            Map<String, Object> m = detail(h);
            int metres = distance(r.get("ulat"), r.get("ulng"), h.get("lat"), h.get("lng"));
            m.put("distace", metres < 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", metres / 1000.0));
            m.put("isFavorites", favorite(r.get("userId"), "2", str(h, "id")) ? "1" : "0");
            Map<String, Object> owner = state.find("users", "userId", str(h, "userId"));
            m.put("ryUserId", owner == null ? "" : owner.get("RyUserId"));
            m.put("userName", owner == null ? "" : owner.get("userName"));
            return m;
        });
        // a service or second-hand item shared into the circle as a post of the user
        on("interact/mobile/publishShare", r -> {
            Map<String, Object> u = state.find("users", "trendsUserId", need(r, "userId"));
            if (u == null) throw fail("用户不存在");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", state.nextId());
            p.put("hostUserId", str(u, "userId"));
            p.put("nickName", r.get("nickName"));
            p.put("headPicture", r.get("headPicture"));
            p.put("content", r.get("comment"));
            p.put("createTime", now());
            p.put("praiseCount", 0);
            p.put("remarkCount", 0);
            p.put("isGoods", "GOODS".equals(r.get("shareTypeEnum")) ? "1" : "0");
            p.put("isRP", r.get("isRP", "0"));
            for (String k : new String[]{"shareTypeEnum", "shareLink", "shareSource", "synopsis", "nowPrice", "oldPrice",
                    "lifeTypeId", "location", "address", "moduleName"}) p.put(k, r.get(k));
            String enc = r.get("enclosures");
            p.put("enclosures", enc == null ? new ArrayList<>()
                    : StubServer.GSON.fromJson(enc, new TypeToken<List<Map<String, Object>>>() { }.getType()));
            state.table("posts").add(p);
            return true;
        });
    }

    // ---- promotions (a user's own local services) ----

    private void promotions() {
        on("waiter/queryWaiterType", r -> {
            List<Map<String, Object>> list = where("waiterTypes", "state", "1");
            sortBy(list, "sorting");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : list) out.add(pick(t, "id", "waiterName", "price"));
            return out;
        });
        // the area tree; parentId 1 is the country, whose children are the provinces (parentId 0)
        on("waiter/getCityByParentId", r -> {
            String parent = need(r, "parentId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : where("regions", "parentId", "1".equals(parent) ? "0" : parent)) {
                Map<String, Object> m = pick(c, "id", "name", "parentId");
                m.put("deptPath", c.get("level"));
                m.put("isOpen", "1");
                out.add(m);
            }
            return out;
        });
        // free ones are shown at once; a paid one waits for its fee
        on("waiter/addWaiterBusiness", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("id", state.nextId());
            h.put("userId", str(u, "userId"));
            fill(h, r);
            boolean paid = "1".equals(h.get("ifPayment"));
            h.put("price", paid ? money(dbl(type(str(h, "waiterType")).get("price"))) : "0");
            h.put("state", paid ? "4" : "2");
            h.put("status", "1");
            h.put("star", "5");
            h.put("score", "5.0");
            h.put("created", now());
            state.table("hotels").add(h);
            return detail(h);
        });
        on("waiter/queryWaiterBusinessList", r -> {
            List<Map<String, Object>> list = where("hotels", "userId", str(user(r), "userId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
            return page(out, r, 10);
        });
        on("waiter/queryWaiterDetails", r -> detail(hotel(need(r, "id"))));
        // an edit goes back to review unless the fee is still unpaid
        on("waiter/updateWaiterService", r -> {
            Map<String, Object> h = hotel(need(r, "id"));
            fill(h, r);
            if (!is(h, "state", "4") && !is(h, "ifPayment", "0")) h.put("state", "1");
            return true;
        });
        on("waiter/deleteWaiter", r -> state.table("hotels").removeIf(h -> is(h, "id", need(r, "id"))));
        // the fee's payment order; the money is the promotion's own price
        on("waiter/paymentMoney", r -> {
            Map<String, Object> h = hotel(need(r, "id"));
            if (!is(h, "state", "4")) throw fail("该推广无需支付");
            Map<String, Object> p = new LinkedHashMap<>();
            String no = "W" + state.nextId();
            p.put("out_trade_no", no);
            p.put("waiterId", str(h, "id"));
            p.put("userId", str(user(r), "userId"));
            p.put("payType", r.get("payType", "1"));
            p.put("money", h.get("price"));
            p.put("state", "0");
            p.put("created", now());
            state.table("waiterPayments").add(p);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("out_trade_no", no);
            // For payType 2 the fields take the shape of a WeChat Pay app payment request, but
            // prepayid is this stub's own trade number and sign is empty, whereas WeChat Pay
            // issues the prepayid itself and its app SDK expects a signed request; no payment
            // service is contacted here.
            if ("2".equals(p.get("payType"))) {
                pay.put("appid", "wx-stub");
                pay.put("partnerid", "stub");
                pay.put("prepayid", no);
                pay.put("noncestr", Long.toHexString(System.nanoTime()));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("package", "Sign=WXPay");
                pay.put("sign", "");
            } else {
                // Alipay's app payment takes a signed order string that also carries the app id;
                // this string holds only the trade number, amount and subject, and it is not
                // signed.
                pay.put("pay", "out_trade_no=" + no + "&total_amount=" + h.get("price") + "&subject=" + h.get("waiterName"));
            }
            return pay;
        });
        // after the payment went through: the promotion goes to review
        on("waiter/updatePaymentMoney", r -> {
            Map<String, Object> h = hotel(need(r, "id"));
            if (!is(h, "state", "4")) throw fail("该推广无需支付");
            for (Map<String, Object> p : where("waiterPayments", "waiterId", str(h, "id"), "state", "0")) p.put("state", "1");
            h.put("state", "1");
            return true;
        });
        on("waiter/failPaymentMoney", r -> {
            for (Map<String, Object> p : where("waiterPayments", "waiterId", need(r, "id"), "state", "0")) p.put("state", "2");
            return true;
        });
    }

    /** The promotion keys a publish or an edit sends. */
    private void fill(Map<String, Object> h, Req r) {
        for (String k : new String[]{"waiterName", "waiterType", "listPic", "picture", "remark", "cityId", "regionId",
                "lat", "lng", "personalPic", "businessPic", "ifPayment", "phone", "phoneName"}) {
            if (r.params.containsKey(k)) h.put(k, r.get(k));
        }
        if (r.params.containsKey("waiterAddress")) h.put("waiterAdress", r.get("waiterAddress"));
    }

    /** A service with its type, province, city and area names. */
    private Map<String, Object> detail(Map<String, Object> h) {
        Map<String, Object> m = new LinkedHashMap<>(h);
        m.put("typeName", type(str(h, "waiterType")).get("waiterName"));
        Map<String, Object> city = state.find("regions", "id", str(h, "cityId"));
        Map<String, Object> province = city == null ? null : state.find("regions", "id", str(city, "parentId"));
        Map<String, Object> area = state.find("regions", "id", str(h, "regionId"));
        m.put("provincesId", province == null ? "" : province.get("id"));
        m.put("provincesName", province == null ? "" : province.get("name"));
        m.put("cityName", city == null ? "" : city.get("name"));
        m.put("areaName", area == null ? "" : area.get("name"));
        return m;
    }

    private Map<String, Object> hotel(String id) {
        Map<String, Object> h = state.find("hotels", "id", id);
        if (h == null) throw fail("服务不存在");
        return h;
    }

    private Map<String, Object> type(String id) {
        Map<String, Object> t = state.find("waiterTypes", "id", id);
        return t == null ? new LinkedHashMap<>() : t;
    }

    private boolean favorite(String userId, String type, String bussId) {
        return !where("favorites", "userId", userId == null ? "" : userId, "typeId", type, "bussId", bussId).isEmpty();
    }

    // ---- second-hand market ----

    private void idle() {
        // everyone's items on sale in the city (userId ""), or all of one user's; newest first
        on("idleGoods/queryIdleGoods", r -> {
            String user = r.get("userId", null);
            String name = r.get("name", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("idleGoods", "userId", user, "status", user == null ? "1" : null,
                    "cityId", user == null ? r.get("cityId", null) : null)) {
                if (str(g, "name").contains(name)) list.add(0, g);
            }
            return page(list, r, 10);
        });
        on("idleGoods/queryIdleGoodsDetails", r -> {
            Map<String, Object> g = idleItem(need(r, "id"));
            Map<String, Object> m = new LinkedHashMap<>(g);
            Map<String, Object> owner = state.find("users", "userId", str(g, "userId"));
            m.put("ryUserId", owner == null ? "" : owner.get("RyUserId"));
            m.put("userName", owner == null ? "" : owner.get("userName"));
            m.put("collection", where("idleCollections", "idleId", str(g, "id"), "userId", r.get("userId", "")).isEmpty() ? "0" : "1");
            return m;
        });
        on("idleGoods/idleCollection", r -> {
            String user = str(user(r), "userId"), id = str(idleItem(need(r, "idleId")), "id");
            if (!state.table("idleCollections").removeIf(c -> is(c, "idleId", id) && is(c, "userId", user))) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", state.nextId());
                c.put("idleId", id);
                c.put("userId", user);
                c.put("created", now());
                state.table("idleCollections").add(c);
            }
            return true;
        });
        // a new item, or (with its id) the owner's edit
        on("idleGoods/addIdleGoods", r -> {
            String user = str(user(r), "userId");
            String id = r.get("id", null);
            Map<String, Object> g;
            if (id == null) {
                g = new LinkedHashMap<>();
                id = state.nextId();
                g.put("id", id);
                g.put("goodsId", id);
                g.put("userId", user);
                g.put("status", "1");
                g.put("createdTime", now());
                state.table("idleGoods").add(g);
            } else {
                g = idleItem(id);
                if (!is(g, "userId", user)) throw fail("只能编辑自己发布的闲置");
            }
            g.put("name", need(r, "name"));
            g.put("sunmmary", need(r, "summary"));
            g.put("phone", need(r, "phone"));
            g.put("newPrice", need(r, "newPrice"));
            g.put("oldPrice", need(r, "oldPrice"));
            g.put("idlePic", need(r, "picture"));
            g.put("cityId", r.get("cityId"));
            g.put("areaId", r.get("areaId"));
            Map<String, Object> area = state.find("regions", "id", r.get("areaId"));
            g.put("address", area == null ? "" : area.get("name"));
            return true;
        });
        on("idleGoods/deleteIdle", r -> {
            Map<String, Object> g = idleItem(need(r, "idleId"));
            if (!is(g, "userId", str(user(r), "userId"))) throw fail("只能删除自己发布的闲置");
            state.table("idleGoods").remove(g);
            state.table("idleCollections").removeIf(c -> is(c, "idleId", str(g, "id")));
            return true;
        });
    }

    private Map<String, Object> idleItem(String id) {
        Map<String, Object> g = state.find("idleGoods", "id", id);
        if (g == null) throw fail("闲置不存在");
        return g;
    }

    // ---- sign-in and the points mall ----

    private void points() {
        on("score/getStateAndScore", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("score", String.valueOf(num(u.get("score"), 0)));
            m.put("state", signedToday(str(u, "userId")) ? "1" : "0");
            m.put("addScore", String.valueOf(rule("1")));
            return m;
        });
        // points for an action: typeId 1 (the default) is the daily sign-in, false once done today
        on("score/addScore", r -> {
            Map<String, Object> u = user(r);
            String type = r.get("typeId", "1");
            if ("1".equals(type) && signedToday(str(u, "userId"))) return false;
            int points = rule(type);
            u.put("score", String.valueOf(num(u.get("score"), 0) + points));
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", state.nextId());
            rec.put("userId", str(u, "userId"));
            rec.put("typeId", type);
            rec.put("score", String.valueOf(points));
            rec.put("created", now());
            state.table("scoreRecords").add(rec);
            return true;
        });
        on("homopage/getScoreGoodsList", r -> {
            Map<String, Object> u = state.find("users", "userId", r.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("score", String.valueOf(u == null ? 0 : num(u.get("score"), 0)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : page(where("scoreGoods"), r, 10)) {
                Map<String, Object> item = pick(g, "id", "scoreGoodsName", "needScore", "listPic", "goodsPic");
                item.put("id", num(g.get("id"), 0));
                item.put("stock", num(g.get("stock"), 0));
                list.add(item);
            }
            m.put("mapList", list);
            return m;
        });
        on("scoreGoods/getScoreGoodsById", r -> scoreGoods(need(r, "goodsId")));
        // redeem: stock and points checked, points deducted, stock taken, the redemption kept
        on("scoreGoods/convertScoreGoods", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> g = scoreGoods(need(r, "goodsId"));
            int number = Math.max(1, num(r.get("number"), 1));
            int cost = num(g.get("needScore"), 0) * number;
            if (num(g.get("stock"), 0) < number) throw fail("商品已售罄，无法兑换");
            if (num(u.get("score"), 0) < cost) throw fail("积分不足不能兑换");
            u.put("score", String.valueOf(num(u.get("score"), 0) - cost));
            g.put("stock", String.valueOf(num(g.get("stock"), 0) - number));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", state.nextId());
            o.put("userId", str(u, "userId"));
            o.put("goodsId", str(g, "id"));
            o.put("count", String.valueOf(number));
            o.put("score", String.valueOf(cost));
            o.put("addressId", r.get("address"));
            o.put("addressName", r.get("addressName"));
            o.put("addressUserName", r.get("addressUserName"));
            o.put("addressUserPhone", r.get("addressUserPhone"));
            o.put("created", now());
            state.table("scoreOrders").add(o);
            return true;
        });
        on("scoreGoods/convertList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : where("scoreOrders", "userId", str(user(r), "userId"))) {
                Map<String, Object> g = state.find("scoreGoods", "id", str(o, "goodsId"));
                Map<String, Object> m = pick(o, "count", "score", "created");
                if (g != null) m.putAll(pick(g, "scoreGoodsName", "marketPrice", "goodsPic", "listPic"));
                list.add(0, m);
            }
            return page(list, r, 10);
        });
        // the user's default address; the checkout screens look for "请先添加地址" when there is none
        on("address/getDefaultAddress", r -> {
            List<Map<String, Object>> list = where("addresses", "userId", str(user(r), "userId"), "isDefault", "1");
            if (list.isEmpty()) throw fail("请先添加地址");
            return list.get(0);
        });
    }

    private Map<String, Object> scoreGoods(String id) {
        Map<String, Object> g = state.find("scoreGoods", "id", id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    private int rule(String type) {
        Object rules = state.config.get("scoreRules");
        return rules instanceof Map ? num(((Map<?, ?>) rules).get(type), 0) : 0;
    }

    private boolean signedToday(String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Map<String, Object> rec : where("scoreRecords", "userId", userId, "typeId", "1")) {
            if (str(rec, "created").startsWith(today)) return true;
        }
        return false;
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
