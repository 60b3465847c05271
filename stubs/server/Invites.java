// Part of the stand-in backend (see StubServer): inviting merchants (rebates) and users (rewards, dividends).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: shopInvites (userId, shopId once the shop has settled, valid "1"/"0"), rebates (a
 * rebate per settled shop order: userId, bussName, money, created, opened "1" once its packet was
 * opened), dividends (userId earns bonus on the orderMoney of fromUserId). Users invited by a
 * user are the users with that inviterId (see Vip); each earns the inviter config "inviteReward"
 * by level. Balances kept on the user: rebateMoney (opened rebates to withdraw), rewardMoney
 * (invitation rewards to withdraw), dividendMoney (dividends to withdraw); Wallet takes withdrawals off them.
 */
class Invites extends Area {

    Invites(StubServer s) {
        super(s);
        shops();
        users();
    }

    private void shops() {
        on("rebate/newRebateCount", r -> {
            Map<String, Object> u = Vip.user(state, r);
            String id = str(u, "userId");
            double total = 0, today = 0;
            for (Map<String, Object> b : where("rebates", "userId", id)) {
                total += dbl(b.get("money"));
                if (isToday(b)) today += dbl(b.get("money"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalMoney", round(total));
            m.put("todayMoney", round(today));
            m.put("companyCount", where("shopInvites", "userId", id).size());
            m.put("validCompanyCount", where("shopInvites", "userId", id, "valid", "1").size());
            m.put("ableWithdrawMoney", dbl(u.get("rebateMoney")));
            return m;
        });
        // isValid 1: the shops that settled; otherwise every shop invited
        on("bussiness/newGetBussinessListByUserId", r -> {
            String valid = "1".equals(r.get("isValid")) ? "1" : null;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> i : where("shopInvites", "userId", str(Vip.user(state, r), "userId"), "valid", valid)) {
                Map<String, Object> shop = state.find("shops", "id", str(i, "shopId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", shop == null ? "" : shop.get("id"));
                m.put("bussName", shop == null ? i.get("bussName") : shop.get("busName"));
                m.put("bussLogo", shop == null ? "" : shop.get("bussLogo"));
                m.put("state", i.get("valid"));
                int goods = 0, sold = 0;
                if (shop != null) {
                    for (Map<String, Object> g : where("goods", "busId", str(shop, "id"))) {
                        goods++;
                        sold += num(g.get("monthSales"), 0);
                    }
                    m.put("lat", shop.get("lat"));
                    m.put("lng", shop.get("lng"));
                    m.put("distance", Math.max(0, distance(r.get("ulat"), r.get("ulng"), shop.get("lat"), shop.get("lng"))));
                }
                m.put("goodsCount", String.valueOf(goods));
                m.put("monthCount", String.valueOf(sold));
                list.add(m);
            }
            return page(list, r, 10);
        });
        // type 1: today's rebates; otherwise all, newest first
        on("rebate/getRebateList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : where("rebates", "userId", str(Vip.user(state, r), "userId"))) {
                if (!"1".equals(r.get("type")) || isToday(b)) list.add(0, pick(b, "bussName", "money", "created"));
            }
            return page(list, r, 20);
        });
        // the rebates not opened yet, as packets; rebateAmount: what the opened ones brought
        on("rebate/findRebateList", r -> {
            double opened = 0;
            List<Map<String, Object>> packets = new ArrayList<>();
            for (Map<String, Object> b : where("rebates", "userId", str(Vip.user(state, r), "userId"))) {
                if (is(b, "opened", "1")) {
                    opened += dbl(b.get("money"));
                } else {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("id", num(b.get("id"), 0));
                    p.put("rebateAmount", dbl(b.get("money")));
                    packets.add(p);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rebateAmount", round(opened));
            m.put("count", packets.size());
            m.put("list", packets);
            return m;
        });
        // opening a packet makes its rebate withdrawable
        on("rebate/cancelRebate", r -> {
            Map<String, Object> u = Vip.user(state, r);
            Map<String, Object> b = state.find("rebates", "id", need(r, "rebateId"));
            if (b == null || !is(b, "userId", str(u, "userId"))) throw fail("红包不存在");
            if (is(b, "opened", "1")) throw fail("红包已领取");
            b.put("opened", "1");
            u.put("rebateMoney", money(dbl(u.get("rebateMoney")) + dbl(b.get("money"))));
            return true;
        });
    }

    private void users() {
        on("user/findApprenticeInfo", r -> {
            Map<String, Object> u = Vip.user(state, r);
            String id = str(u, "userId");
            int son = Vip.fans(state, id).size();
            int grandson = Vip.team(state, id).size() - son;
            double sonMoney = round(son * reward(1)), grandsonMoney = round(grandson * reward(2));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("allNumber", son + grandson);
            m.put("money", dbl(u.get("rewardMoney")));
            m.put("son", son);
            m.put("grandson", grandson);
            m.put("allMoney", round(sonMoney + grandsonMoney));
            m.put("sonMoney", sonMoney);
            m.put("grandsonMoney", grandsonMoney);
            return m;
        });
        // level 1: the users I invited; 2: the users they invited; 0: both
        on("user/findApprenticeList", r -> {
            String id = str(Vip.user(state, r), "userId");
            int level = num(r.get("level"), 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> son : Vip.fans(state, id)) {
                if (level != 2) list.add(apprentice(son, id, 1));
                if (level != 1) {
                    for (Map<String, Object> g : Vip.fans(state, str(son, "userId"))) list.add(apprentice(g, id, 2));
                }
            }
            return page(list, r, 10);
        });
        on("userRewardYes/getUserRewardData", r -> {
            Map<String, Object> u = Vip.user(state, r);
            double bonus = 0, cast = 0;
            Set<String> users = new HashSet<>();
            List<Map<String, Object>> list = where("dividends", "userId", str(u, "userId"));
            for (Map<String, Object> d : list) {
                bonus += dbl(d.get("bonus"));
                cast += dbl(d.get("orderMoney"));
                users.add(str(d, "fromUserId"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalBonus", round(bonus));
            m.put("bonus", dbl(u.get("dividendMoney")));
            m.put("totalRewardCount", String.valueOf(users.size()));
            m.put("totalRewardCastCount", String.valueOf(list.size()));
            m.put("totalCast", money(cast));
            return m;
        });
        on("userRewardYes/getUserRewardBonusYesData", r -> {
            List<Map<String, Object>> list = where("dividends", "userId", str(Vip.user(state, r), "userId"));
            Collections.reverse(list);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : page(list, r, 10)) {
                Map<String, Object> from = state.find("users", "userId", str(d, "fromUserId"));
                Map<String, Object> m = pick(d, "orderMoney", "bonus");
                m.put("trends_user_id", from == null ? "" : from.get("trendsUserId"));
                m.put("nick_name", from == null ? "" : from.get("userName"));
                m.put("head_pic", from == null ? "" : from.get("headPic"));
                out.add(m);
            }
            return out;
        });
    }

    private Map<String, Object> apprentice(Map<String, Object> u, String inviter, int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", num(u.get("userId"), 0));
        m.put("trendsUserId", u.get("trendsUserId"));
        m.put("userId", num(inviter, 0));
        m.put("apprenticeId", num(u.get("userId"), 0));
        m.put("level", level);
        m.put("reward", reward(level));
        m.put("userName", u.get("userName"));
        m.put("userHeadPic", u.get("headPic"));
        m.put("isWake", is(u, "isWake", "1") ? 1 : 0);
        m.put("created", u.get("created"));
        return m;
    }

    private double reward(int level) {
        return dbl(((Map<String, Object>) state.config.getOrDefault("inviteReward", new LinkedHashMap<>())).get(String.valueOf(level)));
    }

    private static boolean isToday(Map<String, Object> rec) {
        return str(rec, "created") != null && str(rec, "created").startsWith(RedPackets.now().substring(0, 10));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
