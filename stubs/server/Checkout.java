// Part of the stand-in backend (see StubServer): checkout, orders, coupons, invoice headers, payment.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the checkout screens ask (the default address is Local's): the delivery fee and distance,
 * the shop's full-reduction, the red packet balance, the invoice headers ("invoices"), the user's
 * usable coupons ("coupons": money off, fullMoney needed, state "0" unused / "1" used). Submitting
 * turns the goods into an order ("orders", orderState "1" unpaid, "2" paid) with its totals
 * computed here, spends the coupon and red packet and takes the goods out of the cart. Paying
 * answers the Alipay order string or the WeChat request; the order stays unpaid (only a test marks
 * it paid, State.markOrderPaid).
 */
class Checkout extends Area {
    private final Shopping shopping;

    Checkout(StubServer s, Shopping shopping) {
        super(s);
        this.shopping = shopping;
        on("bussiness/getDispatching", r -> {
            Map<String, Object> shop = shopping.shop(need(r, "bussId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("distance", Math.max(0, distance(r.get("ulat"), r.get("ulng"), shop.get("lat"), shop.get("lng"))) / 1000.0);
            m.put("money", shop.get("sendPrice"));
            return m;
        });
        on("order/getDiscountAmount", r -> {
            Map<String, Object> u = user(r);
            double money = dbl(r.get("money"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("subMoney", money(shopping.promotion(need(r, "bussId"), money)));
            m.put("inviteAccount", u.get("phone"));
            m.put("userCouponCount", usableCoupons(u, r.get("bussId"), money).size());
            return m;
        });
        on("order/getUserRedPacket", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redPacket", money(dbl(user(r).get("redPacketMoney"))));
            return m;
        });
        on("user/queryPageUserCouponStatus", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : usableCoupons(user(r), r.get("bussId"), dbl(r.get("minMoney")))) {
                Map<String, Object> m = pick(c, "id", "userId", "name", "endTime", "startTime", "created", "type");
                m.put("subMoney", c.get("money"));
                m.put("minMoney", c.get("fullMoney"));
                m.put("status", c.get("state"));
                rows.add(m);
            }
            int size = num(r.get("pageSize"), 10);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rows", page(rows, r, size));
            m.put("pageNumber", pages(rows.size(), size));
            m.put("total", rows.size());
            return m;
        });
        invoices();
        on("order/submintOrder", r -> submit(r, false));
        on("order/reservationOrder", r -> submit(r, true));
        on("newOrder/newPayOrder", r -> {
            Map<String, Object> o = state.find("orders", "orderNumber", need(r, "orderNumber"));
            if (o == null || !is(o, "userId", need(r, "userId"))) throw fail("订单不存在");
            if (!is(o, "orderState", "1")) throw fail("订单已支付");
            String method = r.get("payMethod", "1");
            o.put("payMethod", method);
            return "2".equals(method) ? weChatRequest(o) : aliPayOrder(o);
        });
    }

    private void invoices() {
        on("invoice/findInvoiceList", r -> where("invoices", "userId", need(r, "userId")));
        // the header the user added or changed last
        on("invoice/getInvoiceInfo", r -> {
            List<Map<String, Object>> list = where("invoices", "userId", need(r, "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("invoiceInfo", list.isEmpty() ? null : list.get(list.size() - 1));
            return m;
        });
        on("invoice/addInvoice", r -> {
            Map<String, Object> inv = new LinkedHashMap<>();
            inv.put("id", state.nextId());
            inv.put("userId", str(user(r), "userId"));
            invoice(inv, r);
            state.table("invoices").add(inv);
            return true;
        });
        on("invoice/updateInvoiceInfo", r -> {
            Map<String, Object> inv = invoice(r);
            invoice(inv, r);
            state.table("invoices").remove(inv);
            state.table("invoices").add(inv);
            return true;
        });
        on("invoice/deleteInvoice", r -> state.table("invoices").remove(invoice(r)));
    }

    private Map<String, Object> invoice(Req r) {
        Map<String, Object> inv = state.find("invoices", "id", need(r, "invoiceId"));
        if (inv == null) throw fail("发票不存在");
        return inv;
    }

    /** Header and kind ("0" company, with its tax number; "1" person) from the request. */
    private static void invoice(Map<String, Object> inv, Req r) {
        String type = need(r, "invoiceType");
        if ("0".equals(type) && r.get("invoiceNumber", "").isEmpty()) throw fail("请填写税号或社会信用代码");
        inv.put("invoiceType", type);
        inv.put("invoiceHead", need(r, "invoiceHead"));
        inv.put("invoiceNumber", "0".equals(type) ? r.get("invoiceNumber") : "");
        inv.put("invoiceInfo", "");
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("请先登录");
        return u;
    }

    /** The user's unused, unexpired coupons that this amount reaches (for the shop, when bound to one). */
    private List<Map<String, Object>> usableCoupons(Map<String, Object> u, String shopId, double amount) {
        String today = Shopping.now().substring(0, 10);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : where("coupons", "userId", str(u, "userId"), "state", "0")) {
            if (String.valueOf(c.get("endTime")).compareTo(today) < 0 || amount < dbl(c.get("fullMoney"))) continue;
            if (c.get("bussId") != null && !is(c, "bussId", String.valueOf(shopId))) continue;
            out.add(c);
        }
        return out;
    }

    /**
     * An order from the checkout: goods total from the goods sent, less the shop's full-reduction,
     * plus delivery fee and tip for delivery; then the coupon and the red packet come off what is
     * left to pay.
     */
    private Object submit(Req r, boolean reservation) {
        Map<String, Object> u = user(r);
        String userId = str(u, "userId");
        Map<String, Object> shop = shopping.shop(need(r, "bussId"));
        JsonElement json = new JsonParser().parse(r.get("goods", "[]"));
        JsonArray goods = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        if (goods.size() == 0) throw fail("请选择商品");
        String orderType = reservation ? "2" : r.get("orderType", "1");
        String orderNumber = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + state.nextId();
        double total = 0;
        boolean free = false;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            int count = g.get("goodsNumber").getAsInt();
            total += dbl(text(g, "goodsPrice")) * count;
            free |= "1".equals(text(g, "isFree"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("orderDetailId", state.nextId());
            line.put("orderNumber", orderNumber);
            line.put("companyId", shop.get("id"));
            line.put("goodsId", text(g, "goodsId"));
            line.put("goodsName", text(g, "goodsName"));
            line.put("headPic", text(g, "goodsPic"));
            line.put("price", text(g, "goodsPrice"));
            line.put("count", String.valueOf(count));
            line.put("goodsSpec", text(g, "goodsSpec"));
            line.put("isNoReasonReturn", text(g, "isNoReasonReturn"));
            line.put("isFree", text(g, "isFree"));
            line.put("status", "0");
            lines.add(line);
        }
        double sub = shopping.promotion(str(shop, "id"), total);
        boolean delivery = !reservation && !"3".equals(orderType);
        double fee = delivery && !free ? dbl(shop.get("sendPrice")) : 0;
        double tip = delivery ? dbl(r.get("fee")) : 0;
        double all = total - sub + fee + tip;
        double coupon = 0;
        Map<String, Object> c = null;
        if (!r.get("userCouponId", "").isEmpty()) {
            c = state.find("coupons", "id", r.get("userCouponId"));
            if (c == null || !usableCoupons(u, str(shop, "id"), total).contains(c)) throw fail("优惠券不可用");
            coupon = dbl(c.get("money"));
        }
        double redPacket = Math.min(dbl(r.get("redPacketMoney")), Math.max(0, all - coupon));
        if (redPacket > dbl(u.get("redPacketMoney")) + 0.001) throw fail("红包余额不足");
        double pay = Math.max(0, all - coupon - redPacket);

        if (c != null) c.put("state", "1");
        u.put("redPacketMoney", money(dbl(u.get("redPacketMoney")) - redPacket));
        for (Map<String, Object> line : lines) {
            state.carts().removeAll(where("carts", "userId", userId, "bussId", str(shop, "id"),
                    "goodsId", str(line, "goodsId"), "goodsSpec", str(line, "goodsSpec")));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", state.nextId());
        o.put("orderNumber", orderNumber);
        o.put("orderState", pay > 0 ? "1" : "2");
        o.put("userId", userId);
        o.put("busId", shop.get("id"));
        o.put("sellerId", shop.get("id"));
        o.put("busName", shop.get("busName"));
        o.put("busHeadPic", shop.get("bussLogo"));
        o.put("busAddress", shop.get("address"));
        o.put("buslat", shop.get("lat"));
        o.put("buslng", shop.get("lng"));
        o.put("bussTel", shop.get("phone"));
        o.put("orderName", lines.get(0).get("goodsName"));
        o.put("headPic", lines.get(0).get("headPic"));
        o.put("number", String.valueOf(lines.size()));
        o.put("orderType", orderType);
        o.put("darenbi", r.get("darenbi", "0"));
        o.put("goodsAllMoney", money(total));
        o.put("subMoney", money(sub));
        o.put("dispatching", money(fee));
        o.put("fee", money(tip));
        o.put("allMoney", money(all));
        o.put("platSubMoney", money(coupon));
        o.put("userCouponId", c == null ? "" : c.get("id"));
        o.put("redPacketMoney", money(redPacket));
        o.put("returnMoney", money(pay));
        o.put("userName", r.get("userName", r.get("username", "")));
        o.put("receiverPhone", r.get("phone", ""));
        o.put("address", r.get("goodsAddress", ""));
        o.put("plannedDeliveryTime", r.get("deliveryTime", ""));
        o.put("remark", r.get("remak", r.get("remark", "")));
        o.put("invoiceHead", r.get("invoiceHead", ""));
        o.put("invoiceNumber", r.get("invoiceNumber", ""));
        o.put("ulat", r.get("ulat"));
        o.put("ulng", r.get("ulng"));
        o.put("created", Shopping.now());
        o.put("goods", lines);
        state.orders().add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderKid", orderNumber);
        m.put("payMoney", money(pay));
        return m;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The order string the Alipay SDK takes (this stand-in holds no merchant key, so no signature). */
    private static Map<String, Object> aliPayOrder(Map<String, Object> o) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(o, "orderNumber"));
        biz.addProperty("total_amount", str(o, "returnMoney"));
        biz.addProperty("subject", str(o, "orderName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, Object> m = new LinkedHashMap<>();
        // The string carries a fixed app_id of 0 and no sign or sign_type parameters, unlike a
        // real Alipay app pay order string, which the merchant's server signs with its private key
        // and which the Alipay SDK checks before any payment goes ahead.
        m.put("pay", "app_id=0&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + Shopping.now()
                + "&biz_content=" + biz);
        m.put("out_trade_no", o.get("orderNumber"));
        return m;
    }

    /** The WeChat pay request for the order, signed over its fields (MD5, as WeChat's v2 requests are). */
    private Map<String, Object> weChatRequest(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "wx0000000000000000");
        m.put("noncestr", state.nextId());
        m.put("package", "Sign=WXPay");
        m.put("partnerid", "1000000000");
        // The prepay id here is built from the order number, whereas WeChat Pay issues the prepay
        // id from a unified order call made with the merchant's credentials.
        m.put("prepayid", "wx" + o.get("orderNumber"));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        // The fields are joined in insertion order, which here is already the ascending key order
        // that WeChat v2 signing asks for. Unlike real WeChat v2 signing, no "&key=" with a
        // merchant API key is appended before hashing, so WeChat itself would not accept this
        // sign.
        for (Map.Entry<String, Object> e : m.entrySet()) text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            m.put("sign", hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        m.put("out_trade_no", o.get("orderNumber"));
        return m;
    }
}
