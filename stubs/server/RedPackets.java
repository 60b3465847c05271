// Part of the stand-in backend (see StubServer): red packets that users grab, and sending one into the circle.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Table redPackets (type "1" a user's packet in the circle, "2" a shop's; state "1" paid and open,
 * "0" waiting for its payment; number/money the totals, remain/remainMoney what is left) and
 * redPacketGrabs (one row per user and packet: redId, userId, userMoney, userTime, isFirst,
 * isMax, the publisher's companyId / bussName / companyHeadPic; Wallet lists them). A grab
 * credits the user's redPacketMoney.
 */
class RedPackets extends Area {
    private final Random random = new Random();

    RedPackets(StubServer s) {
        super(s);
        // the open packets of the city, newest first; isHave tells whether this user grabbed it
        on("redPacket/findRedPacketList", r -> {
            List<Map<String, Object>> list = where("redPackets", "cityId", r.get("cityId"), "state", "1");
            Collections.reverse(list);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : page(list, r, 10)) {
                Map<String, Object> m = packetData(p);
                m.put("isHave", grab(p, r.get("userId")) == null ? "0" : "1");
                out.add(m);
            }
            return out;
        });
        on("redPacket/getRedPacketById", r -> detail(packet(r), r.get("userId")));
        // a packet can be grabbed once per user: a second grab answers the first one's amount
        on("redPacket/grabRedPacket", r -> {
            Map<String, Object> p = packet(r);
            String userId = need(r, "userId");
            int remain = num(p.get("remain"), 0);
            if (grab(p, userId) == null && remain > 0) {
                Map<String, Object> u = state.find("users", "userId", userId);
                if (u == null) throw fail("用户不存在");
                long left = Math.round(dbl(p.get("remainMoney")) * 100);
                // random share of what is left, at least one cent each for the others
                long cents = left;
                if (remain > 1) cents = 1 + random.nextInt((int) Math.max(1, Math.min(2 * left / remain, left - (remain - 1))));
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", state.nextId());
                g.put("redId", str(p, "id"));
                g.put("type", str(p, "type"));
                g.put("userId", userId);
                g.put("trendsUserId", r.get("trendsUserId", str(u, "trendsUserId")));
                g.put("userMoney", money(cents / 100.0));
                g.put("userTime", now());
                g.put("isFirst", where("redPacketGrabs", "redId", str(p, "id")).isEmpty() ? "1" : "0");
                Map<String, Object> pub = publisher(p);
                g.put("companyId", pub.get("companyId"));
                g.put("bussName", pub.get("companyName"));
                g.put("companyHeadPic", pub.get("companyHeadPic"));
                state.table("redPacketGrabs").add(g);
                // the largest share so far is marked
                Map<String, Object> max = g;
                for (Map<String, Object> o : where("redPacketGrabs", "redId", str(p, "id"))) {
                    if (dbl(o.get("userMoney")) > dbl(max.get("userMoney"))) max = o;
                }
                for (Map<String, Object> o : where("redPacketGrabs", "redId", str(p, "id"))) o.put("isMax", o == max ? "1" : "0");
                p.put("remain", String.valueOf(remain - 1));
                p.put("remainMoney", money((left - cents) / 100.0));
                if (remain == 1) p.put("finished", g.get("userTime"));
                u.put("redPacketMoney", money(dbl(u.get("redPacketMoney")) + cents / 100.0));
            }
            return detail(p, userId);
        });
        // who grabbed it, newest first, 10 a page
        on("redPacket/findAllHistory", r -> {
            Map<String, Object> p = packet(r);
            List<Map<String, Object>> grabs = where("redPacketGrabs", "redId", str(p, "id"));
            Collections.reverse(grabs);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : page(grabs, r, 10)) {
                Map<String, Object> m = new LinkedHashMap<>(g);
                Map<String, Object> u = state.find("users", "userId", str(g, "userId"));
                m.put("userName", u == null ? "" : u.get("userName"));
                m.put("userHeadPic", u == null ? "" : u.get("headPic"));
                rows.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("redPacketListHistory", rows);
            return d;
        });
        // a user's packet for the circle: stored unpaid, answered with what the payment SDK needs
        on("redPacket/addTrendRedPacket", r -> {
            String userId = need(r, "busId");
            double total = dbl(r.get("money"));
            int number = num(r.get("number"), 0);
            if (total <= 0) throw fail("请输入红包金额");
            if (number < 1) throw fail("请输入红包个数");
            if (Math.round(total * 100) < number) throw fail("单个红包金额不能少于0.01元");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", state.nextId());
            p.put("cityId", need(r, "cityId"));
            p.put("userId", userId);
            p.put("type", r.get("type", "1"));
            p.put("content", r.get("content", ""));
            p.put("money", money(total));
            p.put("number", String.valueOf(number));
            p.put("remain", String.valueOf(number));
            p.put("remainMoney", money(total));
            p.put("payType", r.get("payType", "1"));
            p.put("state", "0");
            p.put("created", now());
            state.table("redPackets").add(p);
            return payData("RP" + p.get("id"), total, "发红包", num(p.get("id"), 0));
        });
    }

    /** What the Alipay / WeChat Pay SDKs are handed for an order; the app's own keys included. */
    static Map<String, Object> payData(String tradeNo, double total, String subject, int redPacketId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("out_trade_no", tradeNo);
        // The payment fields here are fixed or unsigned strings: the Alipay string carries no app
        // id or signature, and appid, partnerid and sign are constants. WeChat Pay's app SDK
        // expects the merchant's real app id and partner id and a sign computed over the other
        // fields. Alipay's SDK expects an order string that includes the app id and a server-made
        // signature.
        m.put("pay", "out_trade_no=" + tradeNo + "&total_amount=" + money(total) + "&subject=" + subject);
        m.put("appid", "wx-stand-in");
        m.put("partnerid", "stand-in");
        m.put("prepayid", "prepay-" + tradeNo);
        m.put("noncestr", Long.toHexString(tradeNo.hashCode() & 0xffffffffL));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("package", "Sign=WXPay");
        m.put("sign", "stand-in");
        m.put("redPacketId", redPacketId);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Map<String, Object> packet(Req r) {
        Map<String, Object> p = state.find("redPackets", "id", need(r, "redPacketId"));
        if (p == null || !is(p, "state", "1")) throw fail("红包不存在");
        return p;
    }

    private Map<String, Object> grab(Map<String, Object> p, String userId) {
        List<Map<String, Object>> g = where("redPacketGrabs", "redId", str(p, "id"), "userId", userId == null ? "" : userId);
        return g.isEmpty() ? null : g.get(0);
    }

    /** The publisher's name and picture: the shop for a shop's packet, else the user. */
    private Map<String, Object> publisher(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> shop = is(p, "type", "1") ? null : state.find("shops", "id", str(p, "companyId"));
        Map<String, Object> u = state.find("users", "userId", str(p, "userId"));
        m.put("companyId", shop != null ? str(p, "companyId") : str(p, "userId"));
        m.put("companyName", shop != null ? shop.get("busName") : u == null ? "" : u.get("userName"));
        m.put("companyHeadPic", shop != null ? shop.get("bussLogo") : u == null ? "" : u.get("headPic"));
        return m;
    }

    private Map<String, Object> packetData(Map<String, Object> p) {
        Map<String, Object> m = pick(p, "id", "content", "created", "type", "payType");
        m.putAll(publisher(p));
        m.put("number", p.get("remain"));
        m.put("allNumber", p.get("number"));
        m.put("allMoney", p.get("money"));
        m.put("isComplete", num(p.get("remain"), 0) == 0 ? "1" : "0");
        m.put("status", p.get("state"));
        m.put("timeLength", timeLength(p));
        return m;
    }

    private Map<String, Object> detail(Map<String, Object> p, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> g = grab(p, userId);
        m.put("userGetMoney", g == null ? "0" : g.get("userMoney"));
        m.put("allNumber", p.get("number"));
        m.put("number", String.valueOf(num(p.get("number"), 0) - num(p.get("remain"), 0)));
        m.put("allMoney", p.get("money"));
        Map<String, Object> pub = publisher(p);
        m.put("companyId", pub.get("companyId"));
        m.put("bussName", pub.get("companyName"));
        m.put("companyHeadPic", pub.get("companyHeadPic"));
        m.put("content", p.get("content"));
        m.put("timeLength", timeLength(p));
        Map<String, Object> goods = state.find("goods", "id", str(p, "goodsId"));
        if (goods != null) {
            Map<String, Object> gb = pick(goods, "id", "price", "headPic", "discountNumber", "discountMoney", "unit", "tsdPrice", "isSpecial");
            gb.put("name", goods.get("goodsName"));
            gb.put("companyId", goods.get("busId"));
            m.put("goods", gb);
        }
        m.put("redPacketListHistory", new ArrayList<>());
        return m;
    }

    /** Minutes from sending to the last grab, "0" while some are left. */
    private static String timeLength(Map<String, Object> p) {
        if (p.get("finished") == null) return "0";
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long ms = f.parse(str(p, "finished")).getTime() - f.parse(str(p, "created")).getTime();
            return String.valueOf(Math.max(0, ms / 60000));
        } catch (ParseException e) {
            return "0";
        }
    }
}
