// Part of the stand-in backend (see StubServer): the VIP-partner program and buying a membership.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's fans are the users whose inviterId is theirs; the team adds the fans' fans. A VIP
 * partner is a member (user isVip "1"). Tables: vipPackets (login / birth / fans packets, each
 * received once), vipIncome (type "1" income, "0" spent; redPacket the amount), vipPrices,
 * vipPrivileges, vipOrders (paid plans, state "0" until paid). Balances kept on the user:
 * vipBonusMoney (the VIP bonus to withdraw, see Wallet).
 */
class Vip extends Area {

    Vip(StubServer s) {
        super(s);
        on("user/getVipPartnerInfo", r -> {
            Map<String, Object> u = user(state, r);
            String id = str(u, "userId");
            List<Map<String, Object>> fans = fans(state, id);
            int vip = 0, consumed = 0;
            for (Map<String, Object> f : fans) {
                if (is(f, "isVip", "1")) vip++;
                if (is(f, "isConsumed", "1")) consumed++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headPic", u.get("headPic"));
            m.put("nickName", u.get("userName"));
            m.put("isVipPrtner", is(u, "isVip", "1") ? "1" : "0");
            m.put("inviteNum", String.valueOf(team(state, id).size()));
            m.put("totalBonus", totalBonus(id));
            m.put("ableWithdrawBonus", dbl(u.get("vipBonusMoney")));
            m.put("commonNum", String.valueOf(fans.size() - vip));
            m.put("vipPartnerNum", String.valueOf(vip));
            m.put("myRank", String.valueOf(ranking().indexOf(u) + 1));
            m.put("consumedNum", String.valueOf(consumed));
            m.put("unConsumedNum", String.valueOf(fans.size() - consumed));
            return m;
        });
        // the login packet is received as soon as it is asked for
        on("user/getLoginRedPacket", r -> {
            Map<String, Object> u = user(state, r);
            Map<String, Object> p = pending(u, "login").stream().findFirst().orElse(null);
            if (p != null) receive(u, p);
            return birthInfo(p);
        });
        on("user/getBirthRedPacket", r -> birthInfo(pending(user(state, r), "birth").stream().findFirst().orElse(null)));
        on("user/getUnReceiveFansRedPacket", r -> {
            double total = 0;
            List<Map<String, Object>> list = pending(user(state, r), "fans");
            for (Map<String, Object> p : list) total += dbl(p.get("money"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hasFansRed", list.isEmpty() ? 0 : 1);
            m.put("totalMoney", money(total));
            return m;
        });
        // type 1: every waiting fans packet; type 2: the birthday packet fansRedPacketId
        on("redPacket/synchronizedGrabRedPacket", r -> {
            Map<String, Object> u = user(state, r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : pending(u, "2".equals(r.get("type")) ? "birth" : "fans")) {
                if (!"2".equals(r.get("type")) || is(p, "id", r.get("fansRedPacketId", ""))) list.add(p);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", list.isEmpty() ? "fail" : "success");
            m.put("msg", list.isEmpty() ? "红包已领取" : "领取成功");
            for (Map<String, Object> p : list) receive(u, p);
            return m;
        });
        // discounted goods of the city's shops, nearest first
        on("goods/getVipGoodsList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : state.table("goods")) {
                Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
                double price = dbl(g.get("price")), sale = dbl(g.get("tsdPrice"));
                if (shop == null || price <= 0 || sale >= price || (r.get("cityId") != null && !is(shop, "cityId", r.get("cityId")))) continue;
                Map<String, Object> m = pick(g, "headPic", "price", "tsdPrice", "discountMoney");
                m.put("buss_id", g.get("busId"));
                m.put("goods_id", g.get("id"));
                m.put("name", g.get("goodsName"));
                m.put("discount", (int) Math.round(sale * 10 / price));
                m.put("juli", Math.max(0, distance(r.get("lat"), r.get("lng"), shop.get("lat"), shop.get("lng"))));
                list.add(m);
            }
            sortBy(list, "juli");
            return rows(list, r, 10);
        });
        fans();
        income();
        member();
    }

    private void fans() {
        on("user/getFansListByIsVipPartner", r -> fanRows(r, "isVip", need(r, "isVipPartner")));
        on("user/getFansListByIsConsumed", r -> fanRows(r, "isConsumed", need(r, "isConsumed")));
        on("userRewardYes/wakeUpUser", r -> {
            Map<String, Object> u = user(state, r);
            if (is(u, "isWake", "1")) throw fail("该用户已唤醒");
            u.put("isWake", "1");
            u.put("wakeTime", RedPackets.now());
            return true;
        });
    }

    private void income() {
        on("user/getVipPartnerBalanceDetails", r -> {
            List<Map<String, Object>> list = where("vipIncome", "userId", str(user(state, r), "userId"));
            Collections.reverse(list);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : list) out.add(pick(i, "content", "created", "type", "redPacket"));
            return rows(out, r, 10);
        });
        on("user/getVipPartnerInviteInfo", r -> {
            Map<String, Object> u = user(state, r);
            String id = str(u, "userId");
            int today = 0;
            for (Map<String, Object> f : team(state, id)) {
                if (str(f, "created") != null && str(f, "created").startsWith(RedPackets.now().substring(0, 10))) today++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headPic", u.get("headPic"));
            m.put("totalInviteNum", String.valueOf(team(state, id).size()));
            m.put("myRank", String.valueOf(ranking().indexOf(u) + 1));
            m.put("todayInviteNum", String.valueOf(today));
            m.put("totalMoney", money(totalBonus(id)));
            return m;
        });
        // every user by team size, largest first
        on("user/getInviteNumRankList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : ranking()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("headPic", u.get("headPic"));
                m.put("nickName", u.get("userName"));
                m.put("inviteNumber", String.valueOf(team(state, str(u, "userId")).size()));
                m.put("totalBonus", money(totalBonus(str(u, "userId"))));
                out.add(m);
            }
            return rows(out, r, 10);
        });
    }

    private void member() {
        on("user/queryVipPriceList", r -> {
            List<Map<String, Object>> list = where("vipPrices");
            sortBy(list, "level");
            return list;
        });
        on("user/queryVipPrivilegeList", r -> where("vipPrivileges"));
        // a free plan: once per user
        on("user/userApplyVipByFree", r -> {
            Map<String, Object> u = user(state, r);
            Map<String, Object> plan = plan(r);
            if (dbl(plan.get("price")) > 0) throw fail("该套餐需要付费开通");
            if (is(u, "freeVipUsed", "1")) throw fail("免费会员只能开通一次");
            u.put("freeVipUsed", "1");
            u.put("isVip", "1");
            u.put("vipLevel", plan.get("level"));
            String start = RedPackets.now();
            u.put("vipStartTime", start);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, num(plan.get("months"), 1));
            u.put("vipEndTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
            return true;
        });
        // a paid plan: the order waits for its payment (Alipay / WeChat Pay answer unpaid here)
        on("user/userApplyVipByPayMoney", r -> {
            Map<String, Object> u = user(state, r);
            Map<String, Object> plan = plan(r);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", state.nextId());
            o.put("userId", str(u, "userId"));
            o.put("vipPriceId", plan.get("id"));
            o.put("money", plan.get("price"));
            o.put("payType", r.get("payType", "1"));
            o.put("state", "0");
            o.put("created", RedPackets.now());
            state.table("vipOrders").add(o);
            return RedPackets.payData("VIP" + o.get("id"), dbl(plan.get("price")), "开通会员", 0);
        });
    }

    static Map<String, Object> user(State state, Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** The users this user invited. */
    static List<Map<String, Object>> fans(State state, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : state.users()) {
            if (userId.equals(str(u, "inviterId"))) out.add(u);
        }
        return out;
    }

    /** The fans and the fans' fans. */
    static List<Map<String, Object>> team(State state, String userId) {
        List<Map<String, Object>> out = new ArrayList<>(fans(state, userId));
        for (Map<String, Object> f : fans(state, userId)) out.addAll(fans(state, str(f, "userId")));
        return out;
    }

    /** A page of the list as {rows, pageNumber}. */
    static Map<String, Object> rows(List<Map<String, Object>> list, Req r, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rows", page(list, r, size));
        m.put("pageNumber", pages(list.size(), num(r.get("pageSize"), size)));
        return m;
    }

    private List<Map<String, Object>> ranking() {
        List<Map<String, Object>> list = new ArrayList<>(state.users());
        list.sort((a, b) -> team(state, str(b, "userId")).size() - team(state, str(a, "userId")).size());
        return list;
    }

    private double totalBonus(String userId) {
        double total = 0;
        for (Map<String, Object> i : where("vipIncome", "userId", userId, "type", "1")) total += dbl(i.get("redPacket"));
        return Math.round(total * 100) / 100.0;
    }

    private Map<String, Object> fanRows(Req r, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : fans(state, str(user(state, r), "userId"))) {
            if (!value.equals(is(f, key, "1") ? "1" : "0")) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("apprenticeId", num(f.get("userId"), 0));
            m.put("headPic", f.get("headPic"));
            m.put("nickName", f.get("userName"));
            m.put("isVipPartner", is(f, "isVip", "1") ? "1" : "0");
            m.put("isWake", is(f, "isWake", "1") ? "1" : "0");
            String last = f.get("lastTime") != null ? str(f, "lastTime") : str(f, "created");
            m.put("lastTime", last);
            m.put("time_diff", daysSince(last) + "天未登录");
            out.add(m);
        }
        return rows(out, r, 10);
    }

    private static long daysSince(String time) {
        try {
            long ms = System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return Math.max(0, ms / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    private List<Map<String, Object>> pending(Map<String, Object> u, String kind) {
        return where("vipPackets", "userId", str(u, "userId"), "kind", kind, "received", "0");
    }

    private static Map<String, Object> birthInfo(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fansRedPacketId", p == null ? "" : p.get("id"));
        m.put("isReceived", p == null ? 1 : 0);
        m.put("redPacket", p == null ? "0" : p.get("money"));
        return m;
    }

    /** The packet's money goes to the user's VIP bonus, with a line in the income details. */
    private void receive(Map<String, Object> u, Map<String, Object> p) {
        p.put("received", "1");
        u.put("vipBonusMoney", money(dbl(u.get("vipBonusMoney")) + dbl(p.get("money"))));
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", state.nextId());
        i.put("userId", str(u, "userId"));
        i.put("content", is(p, "kind", "birth") ? "生日红包" : is(p, "kind", "login") ? "登录红包" : "粉丝红包");
        i.put("created", RedPackets.now());
        i.put("type", "1");
        i.put("redPacket", p.get("money"));
        state.table("vipIncome").add(i);
    }

    private Map<String, Object> plan(Req r) {
        Map<String, Object> p = state.find("vipPrices", "id", need(r, "vipPriceId"));
        if (p == null) throw fail("会员套餐不存在");
        return p;
    }
}
