// Part of the stand-in backend (see StubServer): what the main shell asks at start.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * City lookup, app version, the circle's "new posts" flag, the IM user/group lookups, and the
 * new-user red packet and coupon campaign.
 */
class Shell extends Area {

    Shell(StubServer s) {
        super(s);
        on("address/getCityIdByName", r -> {
            String name = need(r, "cityName");
            String level = r.get("level", null);
            for (Map<String, Object> c : where("regions", "level", level)) {
                String n = str(c, "name");
                if (n.equals(name) || n.equals(name + "市") || (n + "市").equals(name)) {
                    return pick(c, "id", "name", "level", "parentId");
                }
            }
            throw fail("该城市暂未开通");
        });
        on("city/getCity", r -> {
            String parent = r.get("parentId", "0");
            // parentId 0: every city
            List<Map<String, Object>> list = "0".equals(parent) ? where("regions", "level", "3")
                    : where("regions", "parentId", parent);
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> c : list) cities.add(pick(c, "id", "name"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", parent);
            m.put("cityList", cities);
            return m;
        });
        on("aboutUs/checkAppVersion", r -> {
            // the newest version of the platform, when it is newer than the one sent
            Map<String, Object> newest = null;
            for (Object o : (List<?>) state.config.getOrDefault("appVersions", new ArrayList<>())) {
                Map<String, Object> v = (Map<String, Object>) o;
                if (is(v, "platform", r.get("platform", "1"))
                        && (newest == null || newer(str(v, "version"), str(newest, "version")))) newest = v;
            }
            if (newest == null || !newer(str(newest, "version"), r.get("version"))) {
                throw fail("已是最新版本");
            }
            return newest;
        });
        // any circle post newer than lateTime ("yyyy-MM-dd HH:mm:ss", "0" = none seen yet)
        on("interact/mobile/hasNewMessage", r -> {
            String late = r.get("lateTime", "0");
            for (Map<String, Object> p : state.table("posts")) {
                if (String.valueOf(p.get("createTime")).compareTo(late) > 0) return true;
            }
            return false;
        });
        // IM: a user by IM id, seen by another user
        on("friendship/getUserInfoByUserId", r -> {
            Map<String, Object> u = state.find("users", "RyUserId", need(r, "userId"));
            if (u == null) throw fail("用户不存在");
            Map<String, Object> friend = null;
            for (Map<String, Object> f : where("friends", "userId", r.get("selfUserId"), "friendId", str(u, "RyUserId"), "friendShipStatus", "20")) {
                friend = f;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userName", u.get("userName"));
            m.put("displayName", friend == null ? "" : friend.get("displayName"));
            m.put("userPortrait", u.get("headPic"));
            m.put("sex", u.get("sex"));
            m.put("trendsUserId", u.get("trendsUserId"));
            m.put("isFriend", friend != null);
            return m;
        });
        on("chat/groupchat/getGroupChat", r -> pick(group(r), "id", "groupName", "groupImage"));
        on("chat/groupchat/queryUsers", r -> {
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object o : (List<?>) group(r).getOrDefault("members", new ArrayList<>())) {
                Map<String, Object> mem = (Map<String, Object>) o;
                Map<String, Object> u = state.find("users", "RyUserId", str(mem, "id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", mem.get("id"));
                m.put("nickName", u == null ? mem.get("nickName") : u.get("userName"));
                m.put("displayName", mem.get("displayName"));
                members.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userList", members);
            return m;
        });
        // the new user's red packet: once, credited to the user's red packet money
        on("user/receiveRedEnvelope", r -> {
            Map<String, Object> u = userById(r);
            if (!is(u, "isNew", "1")) throw fail("红包已领取");
            u.put("redPacketMoney", money(dbl(u.get("redPacketMoney")) + dbl(u.get("newRedPacket"))));
            u.put("isNew", "0");
            return true;
        });
        // coupon campaign: each user gets its coupons once
        on("user/isSendUserCoupon", r -> campaign() != null && !is(userById(r), "couponSent", "1"));
        on("user/insertUserCoupon", r -> {
            Map<String, Object> u = userById(r);
            Map<String, Object> c = campaign();
            if (c == null) throw fail("活动已结束");
            if (is(u, "couponSent", "1")) throw fail("优惠券已领取");
            for (Object o : (List<?>) c.getOrDefault("coupons", new ArrayList<>())) {
                Map<String, Object> coupon = new LinkedHashMap<>((Map<String, Object>) o);
                coupon.put("id", state.nextId());
                coupon.put("userId", str(u, "userId"));
                coupon.put("state", "0");
                state.table("coupons").add(coupon);
            }
            u.put("couponSent", "1");
            return true;
        });
        on("user/getUserCouponValues", r -> {
            Map<String, Object> c = campaign();
            if (c == null) throw fail("活动已结束");
            return pick(c, "value1", "value2", "value3");
        });
        links();
    }

    private void links() {
        // links by id (share page, agreements); points for a user's action (typeId), per config "scoreRules"
        on("link/getLinkUrlById", r -> {
            Map<String, Object> l = state.find("links", "id", need(r, "id"));
            if (l == null) throw fail("链接不存在");
            return l;
        });
        on("user/addScore", r -> {
            Map<String, Object> u = userById(r);
            String type = need(r, "typeId");
            int points = num(((Map<String, Object>) state.config.getOrDefault("scoreRules", new LinkedHashMap<>())).get(type), 0);
            u.put("score", String.valueOf(num(u.get("score"), 0) + points));
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", state.nextId());
            rec.put("userId", str(u, "userId"));
            rec.put("typeId", type);
            rec.put("score", String.valueOf(points));
            rec.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            state.table("scoreRecords").add(rec);
            return true;
        });
    }

    /** Whether version a ("1.2.10") is above b, part by part; a missing b is below any. */
    static boolean newer(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private Map<String, Object> userById(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Map<String, Object> campaign() {
        Map<String, Object> c = (Map<String, Object>) state.config.get("couponCampaign");
        return c != null && is(c, "active", "1") ? c : null;
    }

    private Map<String, Object> group(Req r) {
        Map<String, Object> g = state.find("groups", "id", need(r, "groupId"));
        if (g == null) throw fail("群组不存在");
        return g;
    }
}
