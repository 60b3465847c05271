// Part of the stand-in backend (see StubServer): accounts — SMS codes, register, log in, reset.
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** msg/* (SMS codes) and user/register, user/login, user/loginWithMsgCode, user/foreignPwd. */
class Account extends Area {
    private final Random random = new Random();

    Account(StubServer s) {
        super(s);
        // register: code, check, then the account
        on("msg/getMobileCode", r -> {
            String phone = need(r, "phone");
            if (state.user(phone) != null) throw fail("该手机号已注册");
            return sendCode(phone);
        });
        on("msg/checkRegisterCode", r -> checkCode(need(r, "phone"), r.get("code")));
        on("user/register", r -> {
            String phone = need(r, "phone");
            if (state.user(phone) != null) throw fail("该手机号已注册");
            checkCode(phone, r.get("code"));
            String pwd = need(r, "pwd");
            state.smsCodes.remove(phone);
            return loginData(logIn(newUser(phone, pwd)));
        });
        // log in by password, or again by the token of the last login (type 1 = user app)
        on("user/login", r -> {
            Map<String, Object> u = state.user(need(r, "phone"));
            if (u == null) throw fail("该手机号未注册");
            String token = r.get("loginToken");
            if (token != null) {
                if (!token.equals(str(u, "loginToken"))) throw fail("密码不正确");
            } else if (!need(r, "password").equals(str(u, "pwd"))) {
                throw fail("密码不正确");
            }
            return loginData(logIn(u));
        });
        // log in by SMS code
        on("msg/getMobileLoginCode", r -> {
            String phone = need(r, "phone");
            if (state.user(phone) == null) throw fail("该手机号未注册");
            return sendCode(phone);
        });
        on("user/loginWithMsgCode", r -> {
            String phone = need(r, "phone");
            Map<String, Object> u = state.user(phone);
            if (u == null) throw fail("该手机号未注册");
            checkCode(phone, r.get("msgCode"));
            state.smsCodes.remove(phone);
            return loginData(logIn(u));
        });
        // a code to any phone: the bound one, or the new one when changing it
        on("msg/getCodeByPhone", r -> sendCode(need(r, "phone")));
        // reset a forgotten password: code, check (marks the phone), new password
        on("msg/getForeignPwdCode", r -> {
            String phone = need(r, "phone");
            if (state.user(phone) == null) throw fail("该手机号未注册");
            return sendCode(phone);
        });
        on("msg/checkForeignPwdCode", r -> {
            String phone = need(r, "phone");
            checkCode(phone, r.get("code"));
            state.smsCodes.remove(phone);
            state.verifiedPhones.add(phone);
            return true;
        });
        on("user/foreignPwd", r -> {
            String phone = need(r, "userName");
            Map<String, Object> u = state.user(phone);
            if (u == null) throw fail("该手机号未注册");
            if (!state.verifiedPhones.remove(phone)) throw fail("请先验证手机号");
            u.put("pwd", need(r, "pwd"));
            // the old login token no longer logs in
            u.put("loginToken", "");
            return true;
        });
    }

    /** No SMS gateway here: the code is kept per phone and printed on the server's output. */
    private boolean sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        state.smsCodes.put(phone, code);
        System.out.println("stub server: SMS code for " + phone + ": " + code);
        return true;
    }

    private boolean checkCode(String phone, String code) {
        String sent = state.smsCodes.get(phone);
        if (code == null || code.trim().isEmpty()) throw fail("请输入验证码");
        if (sent == null || !sent.equals(code.trim())) throw fail("验证码错误");
        return true;
    }

    private Map<String, Object> newUser(String phone, String pwd) {
        Map<String, Object> u = new LinkedHashMap<>();
        String id = state.nextId();
        u.put("userId", id);
        u.put("phone", phone);
        u.put("pwd", pwd);
        u.put("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("headPic", "");
        u.put("backgroundImage", "");
        u.put("cashPwd", "");
        u.put("cardName", "");
        u.put("isVip", "0");
        u.put("vipType", "0");
        u.put("vipLevel", "0");
        u.put("vipStartTime", "");
        u.put("vipEndTime", "");
        u.put("reminderTime", "10");
        u.put("RyUserId", "ry" + id);
        u.put("trendsUserId", id);
        u.put("isNew", "1");
        u.put("newRedPacket", String.valueOf(num(state.config.get("newRedPacket"), 0)));
        u.put("redPacketMoney", "0.00");
        u.put("score", "0");
        u.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        state.users().add(u);
        return u;
    }

    /** A new session: new tokens (the previous login token stops working). */
    private Map<String, Object> logIn(Map<String, Object> u) {
        String session = UUID.randomUUID().toString().replace("-", "");
        u.put("hander", session);
        u.put("token", session);
        u.put("loginToken", UUID.randomUUID().toString().replace("-", ""));
        u.put("RyToken", "ry-" + session);
        return u;
    }

    /** The user as LoginData (no password). */
    private static Map<String, Object> loginData(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("pwd");
        return m;
    }
}
