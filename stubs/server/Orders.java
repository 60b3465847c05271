// Part of the stand-in backend (see StubServer): the user's orders after the checkout.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders the checkout made ("orders"; orderType "2" = reservation, the others are listed as
 * orders): lists by filter, detail, cancel, refund, urge ("reminders"), pickup, receipt, delete
 * (hidden from the user), returns and exchanges per goods line ("backReasons": type "1" return,
 * "2" exchange), the status timeline ("orderStates", kept by step), the courier trace
 * ("expressTraces"), reviews (into Shopping's "comments") and the use of reservation lines.
 * orderState: 1 unpaid, 2 waiting for the shop, 3 accepted, 12 rider to the shop, 4 on the way,
 * 20 ready for pickup, 5 to review, 6 reviewed, 11 cancelled, 13 return asked, 17 exchange asked;
 * backOrderState "1" = refund asked.
 */
class Orders extends Area {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final List<String> ON_THE_WAY = Arrays.asList("2", "3", "4", "12", "20");
    private static final List<String> URGEABLE = Arrays.asList("3", "4", "12");
    private static final List<String> REFUNDABLE = Arrays.asList("2", "3", "4", "12");
    /** Done, or with a return or exchange of another line under way. */
    private static final List<String> RETURNABLE = Arrays.asList("5", "6", "13", "14", "15", "16", "17", "18", "19");

    Orders(StubServer s) {
        super(s);
        on("newOrder/getOrderList", r -> {
            boolean reservation = "2".equals(r.get("type"));
            String filter = r.get("orderState", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : where("orders", "userId", need(r, "userId"))) {
                if (is(o, "userDeleted", "1") || reservation != is(o, "orderType", "2") || !shows(o, filter, reservation)) continue;
                rows.add(row(o));
            }
            Collections.reverse(rows); // newest first
            return page(rows, r, 10);
        });
        on("order/getOrderDetialsByOrderNumber", r -> detail(order(r)));
        on("order/cancelOrder", r -> {
            Map<String, Object> o = mine(r);
            if (!is(o, "orderState", "1") && !(is(o, "orderState", "2") && !is(o, "orderType", "2"))) throw fail("当前订单不能取消");
            step(state, o, "11");
            return true;
        });
        on("order/planRefundment", r -> {
            Map<String, Object> o = mine(r);
            boolean can = is(o, "orderType", "2") ? is(o, "orderState", "2") : REFUNDABLE.contains(str(o, "orderState"));
            if (!can || !"0".equals(back(o))) throw fail("当前订单不能申请退款");
            o.put("backOrderState", "1");
            o.put("reasonRefund", r.get("reasonRefund", ""));
            o.put("reasonImg", r.get("reasonImg", ""));
            o.put("applyReturnTime", Shopping.now());
            log(state, o, "7");
            return true;
        });
        // one urge per order in the user's reminder time (minutes; 10 when the user has none)
        on("reminder/reminderOrder", r -> {
            Map<String, Object> o = state.find("orders", "id", need(r, "orderId"));
            if (o == null || !is(o, "userId", need(r, "userId"))) throw fail("订单不存在");
            if (!URGEABLE.contains(str(o, "orderState")) || !"0".equals(back(o))) throw fail("当前订单不能催单");
            int minutes = num(state.find("users", "userId", str(o, "userId")).get("reminderTime"), 10);
            long now = System.currentTimeMillis();
            for (Map<String, Object> last : where("reminders", "orderId", str(o, "id"))) {
                if (now - time(str(last, "created")) < minutes * 60000L) throw fail(minutes + "分钟之内只能催单一次");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", state.nextId());
            m.put("orderId", o.get("id"));
            m.put("userId", o.get("userId"));
            m.put("bussId", r.get("bussId"));
            m.put("deliveryId", r.get("deliveryId"));
            m.put("created", Shopping.now());
            state.table("reminders").add(m);
            return true;
        });
        on("order/sureGoodsSelfIntroduction", r -> {
            Map<String, Object> o = mine(r);
            if (!is(o, "orderState", "20")) throw fail("当前订单不能确认取货");
            step(state, o, "5");
            return true;
        });
        on("order/confirmationService", r -> {
            Map<String, Object> o = state.find("orders", "id", need(r, "id"));
            if (o == null) throw fail("订单不存在");
            if (!is(o, "orderState", "4")) throw fail("当前订单不能确认收货");
            step(state, o, "5");
            return true;
        });
        on("order/removeOrderUserStatus", r -> {
            order(r).put("userDeleted", "1");
            return true;
        });
        on("order/getOrderStateDetail", r -> {
            Map<String, Object> o = order(r);
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(kid(o, "1", str(o, "created")));
            for (Map<String, Object> e : where("orderStates", "orderNumber", str(o, "orderNumber"))) {
                out.add(kid(o, str(e, "orderState"), str(e, "created")));
            }
            Collections.reverse(out); // the current step first
            return out;
        });
        on("order/queryWuliu", r -> express(need(r, "wuliuno")));
        returns();
        reviews();
        reservations();
    }

    // ---- returns and exchanges ----

    private void returns() {
        on("order/applyReturnGoodsByOrderDetailId", r -> backGoods(r, "1", r.get("reasonRefund", ""), r.get("reasonImg", "")));
        on("order/applyBarter", r -> backGoods(r, "2", r.get("barterRefund", ""), r.get("barterImg", "")));
        on("order/findReasonByDetailsId", r -> {
            List<Map<String, Object>> list = where("backReasons", "orderDetailsId", need(r, "orderDetailId"));
            Collections.reverse(list);
            return page(list, r, 10);
        });
    }

    /** A return (type "1") or exchange ("2") of one goods line, or, when none is named, of every line not yet asked for. */
    private Object backGoods(Req r, String type, String reason, String images) {
        Map<String, Object> o = order(r);
        if (!RETURNABLE.contains(str(o, "orderState"))) throw fail("当前订单不能退换货");
        if (days(str(o, "created")) > 6) throw fail("已超过7天退换货时间");
        String id = r.get("orderDetailId", "");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : lines(o)) {
            if (id.isEmpty() ? line.get("backStatus") == null : is(line, "orderDetailId", id)) lines.add(line);
        }
        if (lines.isEmpty() || lines.get(0).get("backStatus") != null) throw fail("该商品已申请退换货");
        for (Map<String, Object> line : lines) {
            line.put("backStatus", "1".equals(type) ? "2" : "4");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", state.nextId());
            rec.put("orderDetailsId", line.get("orderDetailId"));
            rec.put("orderNumber", o.get("orderNumber"));
            rec.put("reasonRefund", reason);
            rec.put("reasonImg", images);
            rec.put("type", type);
            rec.put("created", Shopping.now());
            state.table("backReasons").add(rec);
        }
        o.put("1".equals(type) ? "reasonRefund" : "barterReason", reason);
        o.put("1".equals(type) ? "reasonImg" : "barterImg", images);
        o.put("applyReturnTime", Shopping.now());
        step(state, o, "1".equals(type) ? "13" : "17");
        return true;
    }

    // ---- reviews ----

    private void reviews() {
        on("order/getOrderGoodsList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> line : lines(order(r))) {
                Map<String, Object> m = pick(line, "companyId", "count", "goodsId", "goodsSpec", "goodsName", "isFree", "price", "headPic", "orderNumber");
                m.put("univalent", line.get("price"));
                out.add(m);
            }
            return out;
        });
        // one comment per goods line, stars as "score"; the order is then reviewed
        on("comment/addGoodsComment", r -> {
            Map<String, Object> o = mine(r);
            if (!is(o, "orderState", "5")) throw fail("当前订单不能评价");
            Map<String, Object> u = state.find("users", "userId", str(o, "userId"));
            JsonElement json = new JsonParser().parse(r.get("commentContent", "[]"));
            JsonArray items = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
            if (items.size() == 0) throw fail("请填写评价");
            for (JsonElement e : items) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", state.nextId());
                m.put("goodsId", text(c, "id"));
                m.put("bus_id", o.get("busId"));
                m.put("orderId", o.get("id"));
                m.put("userId", o.get("userId"));
                m.put("nickName", u == null ? "" : u.get("userName"));
                m.put("headPic", u == null ? "" : u.get("headPic"));
                m.put("content", text(c, "content"));
                m.put("starNum", text(c, "score"));
                m.put("specJson", text(c, "spec"));
                m.put("images", text(c, "picture"));
                m.put("created", Shopping.now());
                state.table("comments").add(m);
            }
            step(state, o, "6");
            return true;
        });
    }

    // ---- reservations ----

    private void reservations() {
        on("order/getReservationOrderDetails", r -> {
            Map<String, Object> o = order(r);
            Map<String, Object> info = state.find("shopInfo", "bussId", str(o, "busId"));
            Map<String, Object> m = pick(o, "userId", "created", "orderNumber", "orderState", "allMoney", "remark", "redPacketMoney", "returnMoney");
            m.put("companyId", o.get("busId"));
            m.put("companyName", o.get("busName"));
            m.put("address", o.get("busAddress"));
            m.put("bussPhone", info == null ? o.get("bussTel") : info.get("bussTel"));
            m.put("companyRyId", info == null ? "" : info.get("RyId"));
            m.put("subMoney", zero(o.get("subMoney")));
            m.put("backOrderState", back(o));
            m.put("startTime", info == null ? "00:00" : info.get("startTime"));
            m.put("endTime", info == null ? "23:59" : info.get("endTime"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> d = pick(line, "goodsId", "headPic", "goodsSpec", "companyId", "goodsName", "orderNumber", "userConsumeTime");
                d.put("id", line.get("orderDetailId"));
                d.put("goodsUnivalent", line.get("price"));
                d.put("companyConsumeTime", "");
                d.put("orderState", line.getOrDefault("consumeState", "0"));
                items.add(d);
            }
            m.put("orderDetailsList", items);
            return m;
        });
        // the user uses one reserved line; when all are used the order waits for a review
        on("order/userConsumeOrder", r -> {
            Map<String, Object> o = order(r);
            if (!is(o, "orderType", "2") || !is(o, "orderState", "2") || !"0".equals(back(o))) throw fail("当前订单不能消费");
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines(o)) {
                if (is(l, "orderDetailId", need(r, "id"))) line = l;
            }
            if (line == null) throw fail("商品不存在");
            if (!"0".equals(line.getOrDefault("consumeState", "0"))) throw fail("该商品已消费");
            line.put("consumeState", "1");
            line.put("userConsumeTime", Shopping.now());
            for (Map<String, Object> l : lines(o)) {
                if (!"1".equals(l.get("consumeState"))) return true;
            }
            step(state, o, "5");
            return true;
        });
    }

    // ---- steps and records ----

    /**
     * An order moves to a new state and the step is kept for the timeline. A rider takes a
     * delivery order when it goes to the shop or on the way, a courier number comes with an
     * express order on its way, a pickup code with an order ready for pickup.
     */
    static void step(State state, Map<String, Object> o, String orderState) {
        o.put("orderState", orderState);
        if (("12".equals(orderState) || "4".equals(orderState)) && is(o, "orderType", "1") && o.get("disId") == null
                && !state.table("riders").isEmpty()) {
            Map<String, Object> rider = state.table("riders").get(0);
            o.put("disId", rider.get("id"));
            for (String k : new String[]{"disName", "disPhone", "disHeadPic", "dislat", "dislng"}) o.put(k, rider.get(k));
        }
        if ("4".equals(orderState) && is(o, "orderType", "4") && o.get("wuliuno") == null && !state.table("expressTraces").isEmpty()) {
            Map<String, Object> trace = state.table("expressTraces").get(0);
            o.put("wuliuno", trace.get("wuliuno"));
            o.put("wuliuname", trace.get("expName"));
            o.put("wuliutime", Shopping.now());
        }
        if ("20".equals(orderState) && o.get("promoCode") == null) {
            o.put("promoCode", String.format("%012d", Long.parseLong(state.nextId()) * 7919L));
        }
        log(state, o, orderState);
    }

    private static void log(State state, Map<String, Object> o, String orderState) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("orderNumber", o.get("orderNumber"));
        e.put("orderState", orderState);
        e.put("created", Shopping.now());
        state.table("orderStates").add(e);
    }

    private Map<String, Object> order(Req r) {
        Map<String, Object> o = state.find("orders", "orderNumber", need(r, "orderNumber"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** The order, when it is the requesting user's. */
    private Map<String, Object> mine(Req r) {
        Map<String, Object> o = order(r);
        if (!is(o, "userId", need(r, "userId"))) throw fail("订单不存在");
        return o;
    }

    private static String back(Map<String, Object> o) {
        Object b = o.get("backOrderState");
        return b == null ? "0" : String.valueOf(b);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> o) {
        Object g = o.get("goods");
        return g instanceof List ? (List<Map<String, Object>>) g : new ArrayList<>();
    }

    /** Filters of the lists: 1 unpaid, 2 to ship (reservations: to use), 3 to review, 4 refunds, else all. */
    private static boolean shows(Map<String, Object> o, String filter, boolean reservation) {
        String s = str(o, "orderState");
        boolean normal = "0".equals(back(o));
        switch (filter) {
            case "1":
                return normal && "1".equals(s);
            case "2":
                return normal && (reservation ? "2".equals(s) : ON_THE_WAY.contains(s));
            case "3":
                return normal && "5".equals(s);
            case "4":
                return !normal || Arrays.asList(reservation ? new String[]{"9", "10"} : new String[]{"7", "13", "17"}).contains(s);
            default:
                return true;
        }
    }

    /** An order as a list row: the shop is its name and picture. */
    private Map<String, Object> row(Map<String, Object> o) {
        Map<String, Object> m = pick(o, "id", "orderNumber", "orderState", "returnMoney", "number", "created", "disId", "dispatching",
                "allMoney", "goodsAllMoney", "redPacketMoney", "promoCode", "refunds");
        m.put("backOrderState", back(o));
        m.put("orderName", o.get("busName"));
        m.put("headPic", o.get("busHeadPic"));
        m.put("sellerId", o.get("busId"));
        m.put("lat", o.get("buslat"));
        m.put("lng", o.get("buslng"));
        m.put("subMoney", dbl(o.get("subMoney")));
        m.put("orderType", num(o.get("orderType"), 1));
        Map<String, Object> info = state.find("shopInfo", "bussId", str(o, "busId"));
        m.put("ryToken", "{\"userId\":\"" + (info == null ? "" : info.get("RyId")) + "\"}");
        List<Map<String, Object>> goods = goods(o);
        m.put("isNoReasonReturn", goods.isEmpty() ? "1" : goods.get(0).get("isNoReasonReturn"));
        m.put("goods", goods);
        return m;
    }

    /** The goods lines as GoodsList: unit price, the order's goods count, coins per item, return state ("1" none yet). */
    private List<Map<String, Object>> goods(Map<String, Object> o) {
        int all = 0;
        for (Map<String, Object> line : lines(o)) all += num(line.get("count"), 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : lines(o)) {
            Map<String, Object> m = pick(line, "orderDetailId", "orderNumber", "companyId", "goodsId", "goodsName", "price", "count",
                    "goodsSpec", "headPic", "isNoReasonReturn", "isFree");
            Map<String, Object> g = state.find("goods", "id", str(line, "goodsId"));
            m.put("univalent", line.get("price"));
            m.put("allNumber", String.valueOf(all));
            m.put("darenbi", g == null ? "0" : g.getOrDefault("darenbi", "0"));
            m.put("status", line.getOrDefault("backStatus", "1"));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> detail(Map<String, Object> o) {
        Map<String, Object> m = pick(o, "orderNumber", "busId", "busName", "busHeadPic", "busAddress", "buslat", "buslng", "bussTel",
                "userName", "receiverPhone", "address", "allMoney", "returnMoney", "redPacketMoney", "dispatching", "remark", "invoiceHead",
                "invoiceNumber", "plannedDeliveryTime", "created", "promoCode", "disId", "disName", "disPhone", "disHeadPic", "dislat",
                "dislng", "wuliuname", "wuliuno", "wuliutime", "reasonRefund", "reasonImg", "barterReason", "barterImg", "applyReturnTime",
                "reason", "singleReason", "refunds");
        m.put("orderId", o.get("id"));
        m.put("state", o.get("orderState"));
        m.put("backOrderState", back(o));
        m.put("orderType", num(o.get("orderType"), 1));
        m.put("subMoney", zero(o.get("subMoney")));
        m.put("fee", String.valueOf((int) dbl(o.get("fee")))); // the tip in whole yuan
        Map<String, Object> info = state.find("shopInfo", "bussId", str(o, "busId"));
        m.put("companyRyId", info == null ? "" : info.get("RyId"));
        if (info != null) m.put("bussTel", info.get("bussTel"));
        m.put("orderDetails", goods(o));
        return m;
    }

    /** "0" for no money, else the amount as kept. */
    private static Object zero(Object money) {
        return dbl(money) == 0 ? "0" : money;
    }

    private Map<String, Object> kid(Map<String, Object> o, String orderState, String created) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNumber", o.get("orderNumber"));
        m.put("created", created);
        m.put("orderState", orderState);
        m.put("backOrderState", back(o));
        m.put("refunds", o.get("refunds"));
        m.put("deliveryName", o.get("disName"));
        m.put("deliveryPhone", o.get("disPhone"));
        m.put("bussTel", o.get("bussTel"));
        return m;
    }

    /** The courier's trace in the shape of the tracking service's answer (error_code 1000 = found; otherwise no result). */
    private Map<String, Object> express(String no) {
        Map<String, Object> trace = state.find("expressTraces", "wuliuno", no);
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("information", info);
        result.put("data", trace == null ? new ArrayList<>() : trace.get("traces"));
        result.put("state", trace == null ? 0 : num(trace.get("state"), 0));
        result.put("uptime", Shopping.now());
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("error_code", trace == null ? 1001 : 1000);
        outer.put("reason", trace == null ? "暂无物流信息" : "查询成功");
        outer.put("result", trace == null ? null : result);
        if (trace != null) {
            info.put("no", no);
            info.put("expName", trace.get("expName"));
            info.put("tel", trace.get("tel"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", outer);
        return m;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat(TIME).parse(t).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Whole days from the date (its day) to today. */
    private static int days(String t) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long today = day.parse(day.format(new java.util.Date())).getTime();
            return (int) ((today - day.parse(t).getTime()) / 86400000L);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
