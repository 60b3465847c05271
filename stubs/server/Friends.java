// Part of the stand-in backend (see StubServer): friends and group chats.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * friendship/* and chat/groupchat/queryGroups. Ids are IM ids (RyUserId). A friendship is one
 * record per side in "friends" (userId, friendId, displayName, message, friendShipStatus):
 * 10 = I asked, 11 = I was asked, 20 = friends, 21 = I ignored the request, 30 = deleted.
 */
class Friends extends Area {

    Friends(StubServer s) {
        super(s);
        // my friends (20) or the requests waiting for my answer (11)
        on("friendship/inviteAllList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : where("friends", "userId", need(r, "userId"), "friendShipStatus", need(r, "friendShipStatus"))) {
                out.add(book(f));
            }
            return out;
        });
        // my friends whose name or remark holds the text
        on("friendship/findFriend", r -> {
            String name = r.get("name", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : where("friends", "userId", need(r, "userId"), "friendShipStatus", "20")) {
                Map<String, Object> b = book(f);
                if (String.valueOf(b.get("nickName")).contains(name) || String.valueOf(b.get("displayName")).contains(name)) out.add(b);
            }
            return out;
        });
        // users whose phone holds the number, with my friendship state toward each (0 = none)
        on("friendship/findFriendsByAccount", r -> {
            String me = need(r, "userId");
            String phone = need(r, "telPhone");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : state.users()) {
                if (!str(u, "phone").contains(phone)) continue;
                String status = status(me, str(u, "RyUserId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.get("userId"));
                m.put("friendId", u.get("RyUserId"));
                m.put("name", u.get("userName"));
                m.put("account", u.get("phone"));
                m.put("headPicpath", u.get("headPic"));
                m.put("status", "10".equals(status) || "20".equals(status) ? status : "0");
                m.put("isFriend", "20".equals(status));
                out.add(m);
            }
            return page(out, r, 10);
        });
        // a friend request: "Added" when sent, "None" when already asked or already friends
        on("friendship/invite", r -> {
            String me = need(r, "userId");
            String friend = need(r, "friendId");
            if (me.equals(friend)) throw fail("不能添加自己为好友");
            if (state.find("users", "RyUserId", friend) == null) throw fail("用户不存在");
            String status = status(me, friend);
            Map<String, Object> m = new LinkedHashMap<>();
            if ("10".equals(status) || "20".equals(status)) {
                m.put("action", "None");
                return m;
            }
            set(me, friend, "10").put("message", r.get("message", ""));
            set(friend, me, "11").put("message", r.get("message", ""));
            m.put("action", "Added");
            return m;
        });
        // the requests I sent or got, and the friends they made (ignored, deleted and cleared ones left out)
        on("friendship/all", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : where("friends", "userId", need(r, "userId"))) {
                String status = str(f, "friendShipStatus");
                if (is(f, "historyDeleted", "1") || !("10".equals(status) || "11".equals(status) || "20".equals(status))) continue;
                Map<String, Object> m = book(f);
                m.remove("displayName");
                m.put("message", f.get("message"));
                m.put("friendShipStatus", status);
                m.put("updated", f.get("updated"));
                out.add(m);
            }
            out.sort((a, b) -> String.valueOf(b.get("updated")).compareTo(String.valueOf(a.get("updated"))));
            return out;
        });
        on("friendship/agree", r -> {
            String me = need(r, "userId");
            String friend = need(r, "friendId");
            if (!"11".equals(status(me, friend))) throw fail("没有该好友申请");
            set(me, friend, "20");
            set(friend, me, "20");
            return true;
        });
        on("friendship/ignore", r -> {
            String me = need(r, "userId");
            String friend = need(r, "friendId");
            if (!"11".equals(status(me, friend))) throw fail("没有该好友申请");
            set(me, friend, "21");
            return true;
        });
        // the request leaves my list; a friendship it made stays
        on("friendship/deleteHistory", r -> {
            Map<String, Object> f = record(need(r, "userId"), need(r, "friendId"));
            if (f == null) return false;
            f.put("historyDeleted", "1");
            return true;
        });
        // both sides stop being friends; false when they were not
        on("friendship/delete", r -> {
            String me = need(r, "userId");
            String friend = need(r, "friendId");
            if (!"20".equals(status(me, friend))) return false;
            set(me, friend, "30").put("displayName", "");
            set(friend, me, "30").put("displayName", "");
            return true;
        });
        // my remark for a friend (empty clears it); false when not a friend
        on("friendship/setDisplayName", r -> {
            String me = need(r, "userId");
            String friend = need(r, "friendId");
            if (!"20".equals(status(me, friend))) return false;
            record(me, friend).put("displayName", r.get("displayName", ""));
            return true;
        });
        on("friendship/checkIsFriend", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isFriend", "20".equals(status(need(r, "userId"), need(r, "friendId"))));
            return m;
        });
        // the groups I am a member of
        on("chat/groupchat/queryGroups", r -> {
            String me = need(r, "userId");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : state.table("groups")) {
                for (Object o : (List<?>) g.getOrDefault("members", new ArrayList<>())) {
                    if (is((Map<String, Object>) o, "id", me)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("groupId", g.get("id"));
                        m.put("groupName", g.get("groupName"));
                        m.put("groupImage", g.get("groupImage"));
                        groups.add(m);
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groups", groups);
            return m;
        });
    }

    /** My record toward the other user, or null. */
    private Map<String, Object> record(String me, String other) {
        List<Map<String, Object>> l = where("friends", "userId", me, "friendId", other);
        return l.isEmpty() ? null : l.get(0);
    }

    /** My friendship status toward the other user; null when there is none. */
    private String status(String me, String other) {
        Map<String, Object> f = record(me, other);
        return f == null ? null : str(f, "friendShipStatus");
    }

    /** Sets my status toward the other user (a new record when there is none). */
    private Map<String, Object> set(String me, String other, String status) {
        Map<String, Object> f = record(me, other);
        if (f == null) {
            f = new LinkedHashMap<>();
            f.put("userId", me);
            f.put("friendId", other);
            f.put("displayName", "");
            f.put("message", "");
            state.table("friends").add(f);
        }
        f.put("friendShipStatus", status);
        f.remove("historyDeleted");
        f.put("updated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        return f;
    }

    /** A friendship record as BookData: the other user's id, name, my remark and picture. */
    private Map<String, Object> book(Map<String, Object> f) {
        Map<String, Object> u = state.find("users", "RyUserId", str(f, "friendId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("friendId", f.get("friendId"));
        m.put("nickName", u == null ? "" : u.get("userName"));
        m.put("displayName", f.get("displayName"));
        m.put("headPic", u == null ? "" : u.get("headPic"));
        return m;
    }
}
