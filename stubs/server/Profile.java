// Part of the stand-in backend (see StubServer): the user's own profile and the Me tab's settings.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * user/getUserInfo, user/updateUserInfo, user/checkUserPwd, user/updateUserPwd, user/changePhone,
 * backgroundImage/* (seed "backgroundImages" plus each user's own), WebView/aboutUs and
 * aboutUs/contactService (seed "aboutUs", "servicePhones").
 */
class Profile extends Area {

    Profile(StubServer s) {
        super(s);
        on("user/getUserInfo", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> m = pick(u, "headPic", "backgroundImage", "score", "isVip", "vipType", "vipLevel",
                    "vipStartTime", "vipEndTime");
            m.put("id", u.get("userId"));
            m.put("name", u.get("userName"));
            m.put("account", u.get("phone"));
            m.put("sex", u.getOrDefault("sex", ""));
            m.put("pension", u.getOrDefault("pension", "0.00"));
            m.put("isCertificate", u.getOrDefault("isCertificate", "0"));
            m.put("isCertification", u.getOrDefault("isCertification", "0"));
            return m;
        });
        // the keys sent replace the stored ones (name is the user name)
        on("user/updateUserInfo", r -> {
            Map<String, Object> u = user(r);
            if (r.get("name") != null) u.put("userName", r.get("name"));
            if (r.get("headPic") != null) u.put("headPic", r.get("headPic"));
            if (r.get("sex") != null) u.put("sex", r.get("sex"));
            return true;
        });
        on("user/checkUserPwd", r -> {
            if (!need(r, "pwd").equals(str(user(r), "pwd"))) throw fail("密码不正确");
            return true;
        });
        // a new password: the old login token no longer logs in
        on("user/updateUserPwd", r -> {
            Map<String, Object> u = user(r);
            u.put("pwd", need(r, "pwd"));
            u.put("loginToken", "");
            return true;
        });
        on("user/changePhone", r -> {
            Map<String, Object> u = user(r);
            String phone = need(r, "userName");
            if (state.user(phone) != null) throw fail("该手机号已注册");
            u.put("phone", phone);
            return true;
        });
        backgrounds();
        on("WebView/aboutUs", r -> first("aboutUs"));
        on("aboutUs/contactService", r -> first("servicePhones"));
    }

    /** The presets, then the user's own pictures; 12 a page. */
    private void backgrounds() {
        on("backgroundImage/findBackGroundImageList", r -> {
            String userId = str(user(r), "userId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> b : state.table("backgroundImages")) {
                if (b.get("userId") == null || userId.equals(str(b, "userId"))) all.add(pick(b, "id", "image", "userId"));
            }
            return page(all, r, 12);
        });
        // applies the picture; one the user uploaded joins the user's own list
        on("backgroundImage/installBackGroundImage", r -> {
            Map<String, Object> u = user(r);
            String image = r.get("backGroundImage", "");
            if (image.isEmpty()) throw fail("请选择背景图片");
            if (state.find("backgroundImages", "image", image) == null) {
                if (!state.files.containsKey(image)) throw fail("图片不存在");
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", state.nextId());
                b.put("image", image);
                b.put("userId", str(u, "userId"));
                state.table("backgroundImages").add(b);
            }
            u.put("backgroundImage", image);
            return true;
        });
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Map<String, Object> first(String table) {
        List<Map<String, Object>> list = state.table(table);
        if (list.isEmpty()) throw fail("暂无数据");
        return list.get(0);
    }
}
