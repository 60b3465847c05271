// Part of the stand-in backend (see StubServer): group buying, cash-back goods, the one-yuan zone
// and the platform store (business "91").
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group buying: types (togetherTypes), goods (togetherGoods, joined with goods and shops), one
 * record per user's group-buy order (togetherOrders: payState "0" unpaid / "1" paid; groupId = the
 * id of the order that opened the group). A group is complete once its paid orders reach the
 * goods' peopleNumber, and fails when GROUP_HOURS pass first. The platform store: shop STORE and
 * its goods. Cash-back goods: earnCategories, earnGoods (joined with goods); their orders go to
 * "orders" as the checkout's do. One-yuan goods: goods with a "yiyuan" price and the "darenbi"
 * they cost; a user's daren coins are the record's "darenbi" less those of the user's paid
 * one-yuan orders.
 */
class Together extends Area {
    static final int GROUP_HOURS = 48;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** The platform store's business id. */
    static final String STORE = "91";

    Together(StubServer s) {
        super(s);
        // ---- group buying
        on("goods/queryTogetherBuyType", r -> {
            List<Map<String, Object>> list = where("togetherTypes");
            sortBy(list, "orderNum");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : list) out.add(pick(t, "id", "name", "headPic"));
            return out;
        });
        on("newGoods/getTogetherGoodsByKey", r -> {
            String key = r.get("key", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("togetherGoods")) {
                if (str(g, "goodsName").contains(key)) list.add(Home.together(g));
            }
            return page(list, r, 10);
        });
        on("goods/getTogetherBuyGoodsById", r -> {
            Map<String, Object> t = state.find("togetherGoods", "id", need(r, "togetherBuyId"));
            if (t == null) throw fail("商品不存在");
            Map<String, Object> g = state.find("goods", "id", str(t, "goodsId"));
            Map<String, Object> shop = state.find("shops", "id", str(t, "bussId"));
            Map<String, Object> m = goodsDetail(g, shop, r.get("userId"));
            m.put("id", t.get("goodsId"));
            m.put("name", t.get("goodsName"));
            m.put("headPic", t.get("headPic"));
            m.put("moneyOld", t.get("moneyOld"));
            m.put("moneyNew", t.get("moneyNew"));
            m.put("typeId", t.get("typeId"));
            m.put("peopleCount", t.get("peopleNumber"));
            // bought alone at the goods' sale price
            m.remove("discountMoney");
            m.put("specTogetherBuy", new ArrayList<>());
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> o : where("togetherOrders", "togetherBuyId", str(t, "id"), "payState", "1")) {
                if (!is(o, "id", str(o, "groupId")) || !"0".equals(groupState(o))) continue;
                Map<String, Object> u = state.find("users", "userId", str(o, "userId"));
                Map<String, Object> gr = new LinkedHashMap<>();
                gr.put("id", o.get("groupId"));
                gr.put("user_id", o.get("userId"));
                gr.put("nick_name", u == null ? "" : u.get("userName"));
                gr.put("headPic", u == null ? "" : u.get("headPic"));
                gr.put("endtime", endTime(o));
                gr.put("chajiren", String.valueOf(missing(o)));
                groups.add(gr);
            }
            m.put("groups", groups);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : where("comments", "goodsId", str(t, "goodsId"))) {
                Map<String, Object> cm = pick(c, "headPic", "content", "images", "created");
                cm.put("nick_name", c.get("nickName"));
                cm.put("star_num", c.get("starNum"));
                cm.put("star_num2", c.get("starNum"));
                comments.add(cm);
            }
            m.put("comments", comments);
            return m;
        });
        // a group-buy order waiting for its payment: Alipay's order text or WeChat's prepay fields
        on("goods/newTogetherBuyGoodsPay", r -> {
            Map<String, Object> o = togetherOrder(r, "0");
            Map<String, Object> pay = new LinkedHashMap<>();
            String no = str(o, "orderNumber");
            pay.put("out_trade_no", no);
            if ("2".equals(r.get("payType"))) {
                // These WeChat Pay fields are fixed or built from the order number, so they carry
                // no prepay id or signature issued by WeChat Pay, unlike a backend that places the
                // order with WeChat Pay; a payment started with them can't go through, and only
                // State.markTogetherPaid marks the order paid.
                pay.put("appid", "wx-stand-in");
                pay.put("partnerid", "stand-in");
                pay.put("prepayid", "prepay-" + no);
                pay.put("noncestr", no);
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("package", "Sign=WXPay");
                pay.put("sign", "stand-in");
            } else {
                // Unlike an order string that a backend signs for Alipay's SDK, this one has no
                // app_id, method or sign, only the trade number, the amount and the subject.
                pay.put("pay", "out_trade_no=" + no + "&total_amount=" + r.get("returnMoney") + "&subject=" + o.get("goodsName"));
            }
            return pay;
        });
        // nothing left to pay (the red packet covers the price, out of the user's balance): the order counts at once
        on("goods/togetherBuyGoodsPaySuccess", r -> {
            Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
            if (u == null) throw fail("请先登录");
            double redPacket = dbl(r.get("redpackage"));
            if (redPacket + 0.001 < dbl(r.get("price")) || redPacket > dbl(u.get("redPacketMoney")) + 0.001) throw fail("红包余额不足");
            Map<String, Object> o = togetherOrder(r, "1");
            takeRedPacket(state, o);
            return true;
        });
        on("goods/getGroupsByUserId", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : where("togetherOrders", "userId", need(r, "userId"), "payState", "1")) {
                if (!is(o, "deleted", "1")) list.add(orderView(o));
            }
            Collections.reverse(list);
            return page(list, r, 10);
        });
        on("goods/deleteGroupMemberById", r -> {
            Map<String, Object> o = state.find("togetherOrders", "id", need(r, "id"));
            if (o == null) return false;
            o.put("deleted", "1");
            return true;
        });
        on("goods/getGroupMemberById", r -> {
            Map<String, Object> o = state.find("togetherOrders", "orderNumber", need(r, "orderNum"));
            if (o == null) throw fail("订单不存在");
            return orderView(o);
        });

        // ---- platform store
        on("goods/findEquipmentInfo", r -> {
            Map<String, Object> shop = state.find("shops", "id", STORE);
            Map<String, Object> info = info(shop);
            Map<String, Object> m = pick(shop, "id", "bussLogo", "orderCount", "lat", "lng");
            m.put("bussName", shop.get("busName"));
            m.put("adress", shop.get("address"));
            m.put("bussTel", info.getOrDefault("bussTel", shop.get("phone")));
            m.put("RyId", info.getOrDefault("RyId", ""));
            m.put("isDispatching", is(shop, "dispatching", "1") ? "1" : "0");
            m.put("dispatching", shop.get("sendPrice"));
            m.put("isInvoice", info.getOrDefault("isInvoice", "0"));
            m.put("isOpen", info.getOrDefault("isOpen", "1"));
            m.put("startTime", info.getOrDefault("startTime", "00:00"));
            m.put("endTime", info.getOrDefault("endTime", "23:59"));
            m.put("startDeliveryMoney", dbl(shop.get("startPrice")));
            m.put("favoriteCount", where("favorites", "typeId", "1", "bussId", STORE).size());
            m.put("isFavorites", favorite(r.get("userId"), "1", STORE) ? "1" : "0");
            return m;
        });
        // the store's goods of a type (one-yuan goods are sold in their zone only)
        on("goods/goodsListByTypeId", r -> {
            String userId = r.get("userId", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "busId", need(r, "companyId"), "categoryId", need(r, "goodsTypeId"))) {
                if (g.get("yiyuan") != null) continue;
                Map<String, Object> m = pick(g, "id", "goodsName", "headPic", "price", "tsdPrice", "discountMoney", "boxPrice", "unit",
                        "monthSales", "saleNum", "params", "commercialActivities", "isBespeak", "isFree", "isHomeInstallation", "isNoReasonReturn");
                m.put("companyId", g.get("busId"));
                m.put("goodsType", g.get("categoryId"));
                m.put("specValues", g.get("spec"));
                int n = 0;
                for (Map<String, Object> l : where("carts", "userId", userId, "goodsId", str(g, "id"))) n += num(l.get("goodsNumber"), 0);
                m.put("shopCarNum", n);
                list.add(m);
            }
            return page(list, r, 10);
        });

        // ---- cash-back goods
        on("earnCategory/queryEarnCategory", r -> {
            List<Map<String, Object>> list = where("earnCategories");
            sortBy(list, "orderNum");
            return list;
        });
        on("earnCategory/queryEarnCategoryGoods", r -> {
            String key = r.get("key", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : where("earnGoods", "categoryId", r.get("categoryId"))) {
                Map<String, Object> g = state.find("goods", "id", str(e, "goodsId"));
                if (g == null || !str(g, "goodsName").contains(key)) continue;
                Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
                Map<String, Object> m = pick(g, "goodsName", "price", "tsdPrice", "headPic");
                m.put("earnId", e.get("id"));
                m.put("goodsId", g.get("id"));
                m.put("bussId", g.get("busId"));
                m.put("saleNums", e.get("saleNums"));
                m.put("cutProfitMoney", e.get("cutProfitMoney"));
                m.put("cityId", shop == null ? null : shop.get("cityId"));
                list.add(m);
            }
            return page(list, r, 20);
        });
        on("earnCategory/getEarnGoodsById", r -> {
            Map<String, Object> e = state.find("earnGoods", "id", need(r, "earnId"));
            if (e == null) throw fail("商品不存在");
            Map<String, Object> g = state.find("goods", "id", str(e, "goodsId"));
            Map<String, Object> m = goodsDetail(g, state.find("shops", "id", str(g, "busId")), r.get("userId"));
            m.put("id", e.get("id"));
            m.put("saleNums", e.get("saleNums"));
            m.put("cutProfitMoney", e.get("cutProfitMoney"));
            return m;
        });

        // an order of cash-back goods, delivered / picked up or booked; paid through newOrder/newPayOrder
        on("earnCategory/submintEarnOrder", r -> earnOrder(r, r.get("orderType", "1")));
        on("earnCategory/earnReservationOrder", r -> earnOrder(r, "2"));

        // ---- one-yuan zone
        on("userRewardYes/queryDarenBiCount", r -> darenbi(need(r, "userId")));
        on("goods/getYiYuanAreaGoods", r -> {
            String key = r.get("key", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "busId", r.get("bussId"))) {
                if (str(g, "yiyuan") == null || !str(g, "goodsName").contains(key)) continue;
                Map<String, Object> m = pick(g, "id", "goodsName", "yiyuan", "headPic", "monthSales", "price", "darenbi", "discountNumber");
                m.put("companyId", g.get("busId"));
                m.put("specValues", new ArrayList<>());
                list.add(m);
            }
            return page(list, r, 10);
        });
    }

    /**
     * An order ("orders", as the checkout makes them: orderState "1" unpaid) for the cash-back goods:
     * the line's price (the chosen size's, as at the checkout) times the number, the delivery fee
     * unless picked up or booked, less the coupon and the red packet; the cash-back is the goods'
     * cutProfitMoney per piece.
     */
    Map<String, Object> earnOrder(Req r, String orderType) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("请先登录");
        Map<String, Object> e = state.find("earnGoods", "id", need(r, "earnId"));
        if (e == null) throw fail("商品不存在");
        Map<String, Object> g = state.find("goods", "id", str(e, "goodsId"));
        Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
        JsonObject line = new JsonParser().parse(need(r, "goods")).getAsJsonObject();
        int count = Math.max(1, line.get("goodsNumber").getAsInt());
        String price = line.get("goodsPrice").getAsString();
        double total = dbl(price) * count;
        boolean delivery = "1".equals(orderType) || "4".equals(orderType);
        double fee = delivery && !is(g, "isFree", "1") ? dbl(shop.get("sendPrice")) : 0;
        double coupon = 0;
        Map<String, Object> c = r.get("userCouponId", "").isEmpty() ? null : state.find("coupons", "id", r.get("userCouponId"));
        if (c != null) {
            if (!is(c, "userId", str(u, "userId")) || !is(c, "state", "0") || total < dbl(c.get("fullMoney"))) throw fail("优惠券不可用");
            coupon = dbl(c.get("money"));
        }
        double redPacket = Math.min(dbl(r.get("redPacketMoney")), Math.max(0, total + fee - coupon));
        if (redPacket > dbl(u.get("redPacketMoney")) + 0.001) throw fail("红包余额不足");
        double pay = Math.max(0, total + fee - coupon - redPacket);
        if (c != null) c.put("state", "1");
        u.put("redPacketMoney", money(dbl(u.get("redPacketMoney")) - redPacket));

        String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + state.nextId();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderDetailId", state.nextId());
        d.put("orderNumber", number);
        d.put("companyId", shop.get("id"));
        d.put("goodsId", g.get("id"));
        d.put("goodsName", g.get("goodsName"));
        d.put("headPic", g.get("headPic"));
        d.put("price", price);
        d.put("count", String.valueOf(count));
        d.put("goodsSpec", line.has("goodsSpec") ? line.get("goodsSpec").getAsString() : "[]");
        d.put("isNoReasonReturn", g.get("isNoReasonReturn"));
        d.put("isFree", g.get("isFree"));
        d.put("status", "0");
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(d);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", state.nextId());
        o.put("orderNumber", number);
        o.put("orderState", pay > 0 ? "1" : "2");
        o.put("userId", u.get("userId"));
        o.put("busId", shop.get("id"));
        o.put("sellerId", shop.get("id"));
        o.put("busName", shop.get("busName"));
        o.put("busHeadPic", shop.get("bussLogo"));
        o.put("busAddress", shop.get("address"));
        o.put("buslat", shop.get("lat"));
        o.put("buslng", shop.get("lng"));
        o.put("bussTel", shop.get("phone"));
        o.put("orderName", g.get("goodsName"));
        o.put("headPic", g.get("headPic"));
        o.put("number", "1");
        o.put("orderType", orderType);
        o.put("earnId", e.get("id"));
        o.put("cutProfitMoney", money(dbl(e.get("cutProfitMoney")) * count));
        o.put("goodsAllMoney", money(total));
        o.put("subMoney", "0.00");
        o.put("dispatching", money(fee));
        o.put("fee", "0.00");
        o.put("allMoney", money(total + fee));
        o.put("platSubMoney", money(coupon));
        o.put("userCouponId", c == null ? "" : c.get("id"));
        o.put("redPacketMoney", money(redPacket));
        o.put("returnMoney", money(pay));
        o.put("userName", r.get("userName", ""));
        o.put("receiverPhone", r.get("phone", ""));
        o.put("address", r.get("goodsAddress", ""));
        o.put("plannedDeliveryTime", r.get("deliveryTime", ""));
        o.put("remark", r.get("remak", ""));
        o.put("invoiceHead", r.get("invoiceHead", ""));
        o.put("invoiceNumber", r.get("invoiceNumber", ""));
        o.put("ulat", r.get("ulat"));
        o.put("ulng", r.get("ulng"));
        o.put("created", new SimpleDateFormat(TIME).format(new Date()));
        o.put("goods", lines);
        state.orders().add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderKid", number);
        m.put("payMoney", money(pay));
        return m;
    }

    /** The user's daren coins: earned ones less those of paid one-yuan orders. */
    int darenbi(String userId) {
        Map<String, Object> u = state.find("users", "userId", userId);
        if (u == null) throw fail("用户不存在");
        int coins = num(u.get("darenbi"), 0);
        for (Map<String, Object> o : where("orders", "userId", userId, "orderType", "5")) {
            if (!is(o, "orderState", "1")) coins -= num(o.get("darenbi"), 0);
        }
        return coins;
    }

    /** A goods record with its shop's fields, as the detail screens read them. */
    Map<String, Object> goodsDetail(Map<String, Object> g, Map<String, Object> shop, String userId) {
        if (g == null) throw fail("商品不存在");
        Map<String, Object> m = pick(g, "headPic", "price", "tsdPrice", "discountMoney", "unit", "isBespeak", "isFree",
                "isHomeInstallation", "isNoReasonReturn", "commercialActivities", "spec", "yiyuan", "darenbi");
        m.put("goodsId", g.get("id"));
        m.put("name", g.get("goodsName"));
        m.put("saleNum", g.get("saleNum"));
        m.put("typeId", g.get("categoryId"));
        m.put("bannerImages", g.get("headPic"));
        m.put("images", g.get("headPic"));
        m.put("goodsDetail", g.getOrDefault("goodsDetail", g.get("goodsName")));
        m.put("goodsVideo", "");
        m.put("goodsVideoImg", "");
        m.put("bagging", "");
        m.put("shopCarNum", "0");
        m.put("status", 1);
        m.put("isUpper", 1);
        m.put("companyStatus", 1);
        m.put("isFavorites", favorite(userId, "3", str(g, "id")) ? "1" : "0");
        if (shop != null) {
            Map<String, Object> info = info(shop);
            m.put("bussId", shop.get("id"));
            m.put("bussName", shop.get("busName"));
            m.put("bussTel", info.getOrDefault("bussTel", shop.get("phone")));
            m.put("RyId", info.getOrDefault("RyId", ""));
            m.put("cityId", shop.get("cityId"));
            m.put("bussExplain", shop.get("address"));
            m.put("dispatching", shop.get("sendPrice"));
            m.put("dispathing", shop.get("sendPrice"));
            m.put("isDispatching", is(shop, "dispatching", "1") ? "1" : "0");
            m.put("startDeliveryMoney", dbl(shop.get("startPrice")));
            m.put("isInvoice", info.getOrDefault("isInvoice", "0"));
            m.put("isOpen", info.getOrDefault("isOpen", "1"));
            m.put("startTime", info.getOrDefault("startTime", "00:00"));
            m.put("endTime", info.getOrDefault("endTime", "23:59"));
        }
        return m;
    }

    /** The shop's hours, open flag, phones and chat id ("shopInfo"), empty when it has none. */
    Map<String, Object> info(Map<String, Object> shop) {
        Map<String, Object> info = state.find("shopInfo", "bussId", str(shop, "id"));
        return info == null ? new LinkedHashMap<>() : info;
    }

    /** Whether the user keeps this among the favourites (typeId 1 shop, 3 goods). */
    boolean favorite(String userId, String typeId, String id) {
        return userId != null && !where("favorites", "userId", userId, "typeId", typeId, "bussId", id).isEmpty();
    }

    /** A group-buy order from the request's keys; joining a group keeps its id, else it opens one. */
    Map<String, Object> togetherOrder(Req r, String payState) {
        Map<String, Object> t = state.find("togetherGoods", "id", need(r, "togetherBuyId"));
        if (t == null) throw fail("商品不存在");
        String userId = need(r, "userId");
        String groupId = r.get("groupId", "0");
        if (!"0".equals(groupId)) {
            Map<String, Object> leader = state.find("togetherOrders", "id", groupId);
            if (leader == null || !"0".equals(groupState(leader))) throw fail("该团已结束");
            if (!where("togetherOrders", "groupId", groupId, "userId", userId, "payState", "1").isEmpty()) throw fail("不能重复参团");
        }
        Map<String, Object> o = new LinkedHashMap<>();
        String id = state.nextId();
        o.put("id", id);
        o.put("orderNumber", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("userId", userId);
        o.put("togetherBuyId", t.get("id"));
        o.put("groupId", "0".equals(groupId) ? id : groupId);
        o.put("goodsName", t.get("goodsName"));
        for (String k : new String[]{"goodsId", "bussId", "price", "payType", "redpackage", "returnMoney", "goods", "userName",
                "phone", "goodsAddress", "remak", "ulat", "ulng", "dispatching", "invoiceHead", "invoiceNumber"}) {
            o.put(k, r.get(k, ""));
        }
        o.put("payState", payState);
        o.put("created", new SimpleDateFormat(TIME).format(new Date()));
        state.table("togetherOrders").add(o);
        return o;
    }

    /** Takes the red packet part of an order off the user's red packet balance. */
    static void takeRedPacket(State state, Map<String, Object> o) {
        Map<String, Object> u = state.find("users", "userId", str(o, "userId"));
        if (u != null) u.put("redPacketMoney", money(Math.max(0, dbl(u.get("redPacketMoney")) - dbl(o.get("redpackage")))));
    }

    /** The paid orders of the order's group. */
    List<Map<String, Object>> members(Map<String, Object> o) {
        return where("togetherOrders", "groupId", str(o, "groupId"), "payState", "1");
    }

    /** How many more people the order's group needs. */
    int missing(Map<String, Object> o) {
        Map<String, Object> t = state.find("togetherGoods", "id", str(o, "togetherBuyId"));
        return Math.max(0, num(t == null ? null : t.get("peopleNumber"), 1) - members(o).size());
    }

    /** When the group of the order closes: GROUP_HOURS after it was opened. */
    String endTime(Map<String, Object> o) {
        Map<String, Object> leader = state.find("togetherOrders", "id", str(o, "groupId"));
        try {
            Date opened = new SimpleDateFormat(TIME).parse(str(leader == null ? o : leader, "created"));
            return new SimpleDateFormat(TIME).format(new Date(opened.getTime() + GROUP_HOURS * 3600_000L));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "0" still open, "1" complete, "2" failed. */
    String groupState(Map<String, Object> o) {
        if (missing(o) == 0) return "1";
        return endTime(o).compareTo(new SimpleDateFormat(TIME).format(new Date())) <= 0 ? "2" : "0";
    }

    /** A group-buy order as TogetherOrder, with its group's members. */
    Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> shop = state.find("shops", "id", str(o, "bussId"));
        Map<String, Object> t = state.find("togetherGoods", "id", str(o, "togetherBuyId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.get("id"));
        m.put("order_number", o.get("orderNumber"));
        m.put("user_id", o.get("userId"));
        m.put("group_id", o.get("groupId"));
        m.put("is_complete", groupState(o));
        m.put("chajiren", String.valueOf(missing(o)));
        m.put("goods", o.get("goods"));
        m.put("goods_name", o.get("goodsName"));
        m.put("goods_head_pic", t == null ? "" : t.get("headPic"));
        m.put("money_new", t == null ? "" : t.get("moneyNew"));
        m.put("all_money", o.get("price"));
        m.put("return_money", o.get("returnMoney"));
        m.put("redpacket_money", o.get("redpackage"));
        m.put("dispatching", o.get("dispatching"));
        m.put("pay_type", o.get("payType"));
        m.put("buss_id", o.get("bussId"));
        m.put("buss_name", shop == null ? "" : shop.get("busName"));
        m.put("buss_head_pic", shop == null ? "" : shop.get("bussLogo"));
        m.put("user_name", o.get("userName"));
        m.put("phone", o.get("phone"));
        m.put("goods_address", o.get("goodsAddress"));
        m.put("remark", o.get("remak"));
        m.put("invoice_head", o.get("invoiceHead"));
        m.put("invoice_number", o.get("invoiceNumber"));
        m.put("ulat", o.get("ulat"));
        m.put("ulng", o.get("ulng"));
        m.put("created", o.get("created"));
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> p : members(o)) {
            Map<String, Object> u = state.find("users", "userId", str(p, "userId"));
            Map<String, Object> mm = new LinkedHashMap<>();
            mm.put("user_nick_name", u == null ? "" : u.get("userName"));
            mm.put("user_head_pic", u == null ? "" : u.get("headPic"));
            members.add(mm);
        }
        m.put("members", members);
        return m;
    }
}
