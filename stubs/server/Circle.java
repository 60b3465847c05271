// Part of the stand-in backend (see StubServer): the circle (posts, comments, replies, praises,
// collections, reports, follows) under /api/interact/.
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: posts (hostUserId = the author's trendsUserId; praiseCount / remarkCount kept as they
 * change; checkPrivileges who sees it: "0" or none everyone, "1" the author's followers, "2" the
 * author alone), circleComments, circleReplies, circlePraises, circleCollects, circleReports,
 * circleFollows (userId follows followId, with both names and pictures), circleMerchants (a user
 * whose posts are "商家动态", and the shop they lead to).
 */
class Circle extends Area {

    Circle(StubServer s) {
        super(s);
        feeds();
        comments();
        people();
    }

    // ---- posts ----

    private void feeds() {
        // "商家动态" = posts of merchants, "好友圈" = everyone else's; newest first, those the user may see
        on("interact/mobile/findByType", r -> {
            String type = r.get("trendTypeName", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : newest(state.table("posts"))) {
                boolean merchant = merchant(str(p, "hostUserId")) != null;
                if ("商家动态".equals(type) && !merchant || "好友圈".equals(type) && merchant) continue;
                if (visible(p, r.get("userId"))) list.add(p);
            }
            return posts(page(list, r, 20), r.get("userId"));
        });
        on("interact/mobile/findRedPacketList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : newest(state.table("posts"))) {
                if (is(p, "isRP", "1") && visible(p, r.get("userId"))) list.add(p);
            }
            return posts(page(list, r, 20), r.get("userId"));
        });
        // the trend's video first, then the other videos, newest first
        on("interact/mobile/findVideoListByTrendId", r -> {
            String first = need(r, "trendId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : newest(state.table("posts"))) {
                if (video(p)) {
                    if (is(p, "id", first)) list.add(0, p);
                    else list.add(p);
                }
            }
            return posts(page(list, r, 5), r.get("userId"));
        });
        on("interact/personal/findDynamicsByUserId", r -> {
            List<Map<String, Object>> list = newest(where("posts", "hostUserId", need(r, "userId")));
            list.removeIf(p -> !visible(p, r.get("currentId")));
            return posts(page(list, r, 20), r.get("currentId"));
        });
        on("interact/personal/findCollections", r -> {
            String userId = need(r, "userId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : newest(state.table("posts"))) {
                if (!where("circleCollects", "trendId", str(p, "id"), "userId", userId).isEmpty()) list.add(p);
            }
            return posts(page(list, r, 20), userId);
        });
        // the post and its comments, each with its replies
        on("interact/mobile/findReply", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            Map<String, Object> m = post(p, r.get("userId"));
            m.put("commentList", commentList(where("circleComments", "trendId", str(p, "id"))));
            return m;
        });
        // a user's post (pictures are uploaded names); a red packet must be the user's own and paid
        on("interact/mobile/publish", r -> {
            Map<String, Object> u = state.find("users", "trendsUserId", need(r, "userId"));
            if (u == null) throw fail("用户不存在");
            String redPacketId = r.get("redPackageId");
            if (redPacketId != null) {
                Map<String, Object> rp = state.find("redPackets", "id", redPacketId);
                if (rp == null || !is(rp, "userId", str(u, "userId")) || !is(rp, "state", "1")) throw fail("红包未支付");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", state.nextId());
            p.put("hostUserId", str(u, "trendsUserId"));
            p.put("nickName", r.get("nickName", str(u, "userName")));
            p.put("headPicture", r.get("headPicture", ""));
            p.put("content", r.get("content", ""));
            p.put("createTime", RedPackets.now());
            p.put("praiseCount", 0);
            p.put("remarkCount", 0);
            p.put("isGoods", "0");
            p.put("isRP", redPacketId == null ? "0" : "1");
            p.put("redPackageId", redPacketId);
            p.put("moduleName", r.get("moduleName"));
            p.put("location", r.get("location"));
            p.put("checkPrivileges", r.get("checkPrivileges", "0"));
            String enc = r.get("enclosures");
            p.put("enclosures", enc == null ? new ArrayList<>()
                    : StubServer.GSON.fromJson(enc, new TypeToken<List<Map<String, Object>>>() { }.getType()));
            state.table("posts").add(p);
            return str(p, "id");
        });
        on("interact/mobile/getBusinessId", r -> {
            Map<String, Object> m = merchant(need(r, "userId"));
            return m == null ? "" : str(m, "businessId");
        });
        // praise and collect toggle
        on("interact/mobile/praise", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            String userId = need(r, "praiseUserId");
            boolean had = remove("circlePraises", str(p, "id"), userId);
            if (!had) state.table("circlePraises").add(link(str(p, "id"), userId));
            p.put("praiseCount", Math.max(0, num(p.get("praiseCount"), 0) + (had ? -1 : 1)));
            return true;
        });
        on("interact/mobile/collect", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            String userId = need(r, "userId");
            if (!remove("circleCollects", str(p, "id"), userId)) state.table("circleCollects").add(link(str(p, "id"), userId));
            return true;
        });
        on("interact/mobile/report", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            Map<String, Object> rep = link(str(p, "id"), need(r, "userId"));
            rep.put("content", need(r, "content"));
            state.table("circleReports").add(rep);
            return true;
        });
        // the post goes with its comments, replies, praises and collections
        on("interact/personal/deleteDynamic", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            String id = str(p, "id");
            state.table("posts").remove(p);
            for (String t : new String[]{"circleComments", "circleReplies", "circlePraises", "circleCollects"}) {
                state.table(t).removeIf(x -> is(x, "trendId", id));
            }
            return true;
        });
    }

    // ---- comments and replies ----

    private void comments() {
        on("interact/mobile/findCommentList", r -> {
            List<Map<String, Object>> list = where("circleComments", "trendId", str(post(need(r, "trendId")), "id"));
            return commentList(page(list, r, 20));
        });
        on("interact/mobile/pushComment", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commentId", state.nextId());
            c.put("trendId", str(p, "id"));
            c.put("userId", need(r, "userId"));
            c.put("nickName", r.get("nickName", ""));
            c.put("headPicture", r.get("headPicture", ""));
            c.put("comment", need(r, "comment"));
            c.put("createTime", RedPackets.now());
            state.table("circleComments").add(c);
            remarks(p, 1);
            return true;
        });
        on("interact/mobile/reply", r -> {
            Map<String, Object> p = post(need(r, "trendId"));
            Map<String, Object> c = comment(need(r, "commentId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("replyId", state.nextId());
            reply.put("commentId", str(c, "commentId"));
            reply.put("trendId", str(p, "id"));
            reply.put("commentUserId", r.get("commentUserId", str(c, "userId")));
            reply.put("commentHeadPicture", r.get("commentHeadPicture", ""));
            reply.put("receiveName", r.get("receiveName", ""));
            reply.put("replayUserId", need(r, "replayUserId"));
            reply.put("replayName", r.get("replayName", ""));
            reply.put("replayContent", need(r, "replayContent"));
            reply.put("created", RedPackets.now());
            state.table("circleReplies").add(reply);
            remarks(p, 1);
            return true;
        });
        on("interact/web/deleteComment", r -> {
            Map<String, Object> c = comment(need(r, "commentId"));
            state.table("circleComments").remove(c);
            int replies = where("circleReplies", "commentId", str(c, "commentId")).size();
            state.table("circleReplies").removeIf(x -> is(x, "commentId", str(c, "commentId")));
            Map<String, Object> p = state.find("posts", "id", str(c, "trendId"));
            if (p != null) remarks(p, -1 - replies);
            return true;
        });
        on("interact/personal/deleteReply", r -> {
            Map<String, Object> reply = state.find("circleReplies", "replyId", need(r, "replyId"));
            if (reply == null) throw fail("回复不存在");
            state.table("circleReplies").remove(reply);
            Map<String, Object> p = state.find("posts", "id", str(reply, "trendId"));
            if (p != null) remarks(p, -1);
            return true;
        });
        // the replies the user sent, newest first
        on("interact/personal/findReplyByUserId", r -> {
            List<Map<String, Object>> list = where("circleReplies", "replayUserId", need(r, "userId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                out.add(pick(list.get(i), "replyId", "commentId", "trendId", "receiveName", "replayContent", "created"));
            }
            return page(out, r, 20);
        });
    }

    // ---- people ----

    private void people() {
        on("interact/personal/stat4User", r -> {
            String id = need(r, "userId");
            Map<String, Object> u = state.find("users", "trendsUserId", id);
            if (u == null) throw fail("用户不存在");
            int praises = 0;
            for (Map<String, Object> p : where("posts", "hostUserId", id)) praises += num(p.get("praiseCount"), 0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", id);
            m.put("nickName", u.get("userName"));
            m.put("headPicture", u.get("headPic"));
            m.put("sex", u.get("sex"));
            m.put("fansCount", String.valueOf(where("circleFollows", "followId", id).size()));
            m.put("followCount", String.valueOf(where("circleFollows", "userId", id).size()));
            m.put("praiseCount", String.valueOf(praises));
            m.put("isFollow", following(r.get("currentId"), id) ? "1" : "0");
            return m;
        });
        // follows, or unfollows when already following
        on("interact/personal/follow", r -> {
            String userId = need(r, "userId");
            String followId = need(r, "followId");
            if (state.find("users", "trendsUserId", followId) == null) throw fail("用户不存在");
            if (!state.table("circleFollows").removeIf(f -> is(f, "userId", userId) && is(f, "followId", followId))) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userId", userId);
                f.put("nickName", r.get("nickName", ""));
                f.put("headPicture", r.get("headPicture", ""));
                f.put("followId", followId);
                f.put("followName", r.get("followName", ""));
                f.put("followPicture", r.get("followPicture", ""));
                f.put("created", RedPackets.now());
                state.table("circleFollows").add(f);
            }
            return true;
        });
        on("interact/personal/findFollows", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : where("circleFollows", "userId", need(r, "userId"))) {
                out.add(person(str(f, "followId"), str(f, "followName"), str(f, "followPicture")));
            }
            return page(out, r, 20);
        });
        on("interact/personal/findFans", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : where("circleFollows", "followId", need(r, "userId"))) {
                out.add(person(str(f, "userId"), str(f, "nickName"), str(f, "headPicture")));
            }
            return page(out, r, 20);
        });
    }

    // ---- helpers ----

    private Map<String, Object> post(String id) {
        Map<String, Object> p = state.find("posts", "id", id);
        if (p == null) throw fail("动态不存在");
        return p;
    }

    private Map<String, Object> comment(String id) {
        Map<String, Object> c = state.find("circleComments", "commentId", id);
        if (c == null) throw fail("评论不存在");
        return c;
    }

    private Map<String, Object> merchant(String userId) {
        return state.find("circleMerchants", "userId", userId);
    }

    private boolean following(String userId, String followId) {
        return userId != null && !where("circleFollows", "userId", userId, "followId", followId).isEmpty();
    }

    /** Whether viewer may see the post (see checkPrivileges above); its author always does. */
    private boolean visible(Map<String, Object> p, String viewer) {
        String host = str(p, "hostUserId");
        String who = p.get("checkPrivileges") == null ? "0" : str(p, "checkPrivileges");
        return "0".equals(who) || host.equals(viewer) || "1".equals(who) && following(viewer, host);
    }

    private static boolean video(Map<String, Object> p) {
        for (Map<String, Object> e : enclosures(p)) {
            if ("VIDEO".equals(e.get("enclosureType"))) return true;
        }
        return false;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> posts) {
        List<Map<String, Object>> list = new ArrayList<>(posts);
        list.sort((a, b) -> {
            int c = String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime")));
            return c != 0 ? c : Integer.compare(num(b.get("id"), 0), num(a.get("id"), 0));
        });
        return list;
    }

    private List<Map<String, Object>> posts(List<Map<String, Object>> list, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list) out.add(post(p, viewer));
        return out;
    }

    /** A post as the app reads it (InteractionListData), seen by viewer. */
    private Map<String, Object> post(Map<String, Object> p, String viewer) {
        String id = str(p, "id");
        String host = str(p, "hostUserId");
        Map<String, Object> m = pick(p, "isGoods", "isRP", "goodsId", "shareLink", "shareSource", "content", "createTime",
                "headPicture", "nickName", "oldPrice", "nowPrice", "location", "address", "synopsis", "lifeTypeId",
                "redPackageId", "businessId");
        m.put("trendId", id);
        m.put("userId", host);
        m.put("shareTypeEnum", p.get("shareTypeEnum") == null ? "NONE" : p.get("shareTypeEnum"));
        m.put("praiseCount", num(p.get("praiseCount"), 0));
        m.put("remarkCount", num(p.get("remarkCount"), 0));
        m.put("like", viewer != null && !where("circlePraises", "trendId", id, "userId", viewer).isEmpty());
        m.put("isFollow", following(viewer, host) ? "1" : "0");
        m.put("fansNumber", String.valueOf(where("circleFollows", "followId", host).size()));
        if (m.get("businessId") == null && merchant(host) != null) m.put("businessId", str(merchant(host), "businessId"));
        m.put("enclosures", enclosures(p));
        return m;
    }

    /** Enclosures as {enclosureType, url}; seed ones may give a type number instead (1 image, 2 video, 3 cover). */
    private static List<Map<String, Object>> enclosures(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object list = p.get("enclosures");
        if (!(list instanceof List)) return out;
        for (Object o : (List<?>) list) {
            Map<String, Object> e = (Map<String, Object>) o;
            Object type = e.get("enclosureType");
            if (type == null) type = "2".equals(str(e, "type")) ? "VIDEO" : "3".equals(str(e, "type")) ? "CAPTURE" : "IMAGE";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("enclosureType", type);
            m.put("url", e.get("url"));
            out.add(m);
        }
        return out;
    }

    private List<Map<String, Object>> commentList(List<Map<String, Object>> comments) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            Map<String, Object> m = pick(c, "commentId", "userId", "nickName", "headPicture", "comment", "createTime");
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> rep : where("circleReplies", "commentId", str(c, "commentId"))) {
                replies.add(pick(rep, "replyId", "commentId", "commentUserId", "commentHeadPicture", "receiveName",
                        "replayUserId", "replayName", "replayContent", "created"));
            }
            m.put("replyList", replies);
            out.add(m);
        }
        return out;
    }

    private void remarks(Map<String, Object> p, int change) {
        p.put("remarkCount", Math.max(0, num(p.get("remarkCount"), 0) + change));
    }

    private Map<String, Object> person(String id, String name, String picture) {
        Map<String, Object> u = state.find("users", "trendsUserId", id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hostUserId", id);
        m.put("name", name);
        m.put("headPicpath", picture);
        m.put("sex", u == null ? null : u.get("sex"));
        return m;
    }

    private static Map<String, Object> link(String trendId, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("trendId", trendId);
        m.put("userId", userId);
        m.put("created", RedPackets.now());
        return m;
    }

    /** Removes the user's row for the post; whether there was one. */
    private boolean remove(String table, String trendId, String userId) {
        for (Iterator<Map<String, Object>> it = state.table(table).iterator(); it.hasNext(); ) {
            Map<String, Object> x = it.next();
            if (is(x, "trendId", trendId) && is(x, "userId", userId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
