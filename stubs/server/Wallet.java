// Part of the stand-in backend (see StubServer): the wallet — income, red packets, cash-back,
// withdrawals to Alipay / WeChat and to bank cards, bank cards, pension, real-name, coupons.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Balances are fields of the user record (money text), by the withdrawal's type key:
 * <ul>
 * <li>user/userApplyRedPacketCash applyType: 1 redPacketMoney (red packets), 2 rewardMoney (invite
 * reward), 4 cutProfitMoney (cash-back), 5 vipBonusMoney (VIP bonus), 6 rebateMoney (merchant rebate);</li>
 * <li>bankCard/cash type: 1 pensionMoney, 2 rebateMoney, 3 rewardMoney, 4 dividendMoney.</li>
 * </ul>
 * A withdrawal takes its amount off that field. Tables: aliWxAccounts, aliWxCashes (status 0
 * pending, 1 paid), banks, bankCards, bankCashes (state 1 applied), cutProfits, redPacketGrabs,
 * pensions, certifications, coupons. Limits: config "cashLimit" {onceValue, monthValue, cashTime}.
 */
class Wallet extends Area {
    static final Map<String, String> APPLY_BALANCE = Map.of("1", "redPacketMoney", "2", "rewardMoney",
            "4", "cutProfitMoney", "5", "vipBonusMoney", "6", "rebateMoney");
    static final Map<String, String> BANK_BALANCE = Map.of("1", "pensionMoney", "2", "rebateMoney",
            "3", "rewardMoney", "4", "dividendMoney");

    Wallet(StubServer s) {
        super(s);
        income();
        aliWx();
        bankCards();
        pension();
        on("user/queryPageUserCoupon", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : where("coupons", "userId", need(r, "userId"))) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                // the campaign's coupons carry money / fullMoney / state
                m.putIfAbsent("subMoney", c.get("money"));
                m.putIfAbsent("minMoney", c.get("fullMoney"));
                String status = c.containsKey("status") ? str(c, "status") : str(c, "state");
                String end = str(c, "endTime");
                if ("0".equals(status) && end != null && end.compareTo(today) < 0) status = "2";
                m.put("status", status);
                list.add(m);
            }
            int size = num(r.get("pageSize"), 10);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rows", page(list, r, 10));
            m.put("pageNumber", pages(list.size(), size));
            m.put("total", list.size());
            return m;
        });
    }

    private void income() {
        on("user/getUserMoney", r -> {
            Map<String, Object> u = user(r);
            double cut = dbl(u.get("cutProfitMoney")), red = dbl(u.get("redPacketMoney")), reward = dbl(u.get("rewardMoney"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalMoney", money(cut + red + reward));
            m.put("cutProfit", money(cut));
            m.put("redPacket", money(red));
            m.put("reward", money(reward));
            return m;
        });
        on("earnCategory/queryUserCutProgitList", r -> {
            List<Map<String, Object>> list = where("cutProfits", "userId", str(user(r), "userId"));
            Collections.reverse(list);
            return page(list, r, 20);
        });
        // red packets the user grabbed: totals and the balance, then the history (newest first)
        on("redPacket/getRedPacketByUserId", r -> {
            Map<String, Object> u = user(r);
            List<Map<String, Object>> grabs = where("redPacketGrabs", "userId", str(u, "userId"));
            double all = 0;
            int first = 0, max = 0;
            for (Map<String, Object> g : grabs) {
                all += dbl(g.get("userMoney"));
                if (is(g, "isFirst", "1")) first++;
                if (is(g, "isMax", "1")) max++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("allMoney", money(all));
            m.put("allNumber", String.valueOf(grabs.size()));
            m.put("firstNumber", String.valueOf(first));
            m.put("maxNumber", String.valueOf(max));
            m.put("money", money(all));
            m.put("userHeadPic", u.get("headPic"));
            m.put("userName", u.get("userName"));
            m.put("userRedPacket", money(dbl(u.get("redPacketMoney"))));
            return m;
        });
        on("redPacket/findHistoryByUserId", r -> {
            List<Map<String, Object>> list = where("redPacketGrabs", "userId", str(user(r), "userId"));
            Collections.reverse(list);
            return page(list, r, 10);
        });
    }

    /** Alipay / WeChat accounts and the withdrawals to them. */
    private void aliWx() {
        on("user/queryAliWxListByUserId", r -> where("aliWxAccounts", "userId", str(user(r), "userId")));
        on("user/insertUserAliWx", r -> {
            Map<String, Object> u = user(r);
            String type = need(r, "type");
            String account = need(r, "payAccount");
            if ("1".equals(type)) need(r, "realName");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", state.nextId());
            a.put("userId", str(u, "userId"));
            a.put("type", type);
            a.put("realName", r.get("realName", ""));
            a.put("payAccount", account);
            a.put("isDefault", "0");
            state.table("aliWxAccounts").add(a);
            return num(a.get("id"), 0);
        });
        on("user/setUserDefaultAliWx", r -> {
            Map<String, Object> a = state.find("aliWxAccounts", "id", need(r, "id"));
            if (a == null) throw fail("账号不存在");
            for (Map<String, Object> o : where("aliWxAccounts", "userId", str(a, "userId"), "type", str(a, "type"))) {
                o.put("isDefault", o == a ? "1" : "0");
            }
            return true;
        });
        on("user/deleteUserAliWx", r -> state.table("aliWxAccounts").removeIf(a -> is(a, "id", need(r, "id"))) ? 1 : 0);
        on("user/queryUserCashLimitMoney", r -> {
            Map<String, Object> limit = limits();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("onceValue", limit.get("onceValue"));
            m.put("monthValue", limit.get("monthValue"));
            m.put("cashedMoney", money(cashedThisMonth(str(user(r), "userId"))));
            return m;
        });
        on("user/userApplyRedPacketCash", r -> {
            Map<String, Object> u = user(r);
            String userId = str(u, "userId");
            Map<String, Object> account = state.find("aliWxAccounts", "id", need(r, "userAliWxId"));
            if (account == null || !is(account, "userId", userId)) throw fail("请选择提现账号");
            double amount = dbl(need(r, "amount"));
            if (amount <= 0) throw fail("请输入提现金额");
            Map<String, Object> limit = limits();
            if (amount > dbl(limit.get("onceValue"))) throw fail("提现金额不得大于" + limit.get("onceValue") + "元");
            if (amount + cashedThisMonth(userId) > dbl(limit.get("monthValue"))) {
                throw fail("本月提现金额不得大于" + limit.get("monthValue") + "元");
            }
            String applyType = need(r, "applyType");
            take(u, APPLY_BALANCE.get(applyType), amount);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", state.nextId());
            c.put("userId", userId);
            c.put("applyType", applyType);
            c.put("amount", money(amount));
            c.put("payType", account.get("type"));
            c.put("payeeRealName", account.get("realName"));
            c.put("payeeAccount", account.get("payAccount"));
            c.put("payerShowName", "");
            c.put("status", "0");
            c.put("outBizNo", "W" + c.get("id"));
            c.put("orderId", "");
            c.put("remark", "");
            c.put("dealCreated", "");
            c.put("created", now());
            state.table("aliWxCashes").add(c);
            return true;
        });
        on("user/queryUserRedPacketCashHistory", r -> {
            List<Map<String, Object>> list = where("aliWxCashes", "userId", str(user(r), "userId"),
                    "applyType", r.get("applyType"), "status", r.get("status"));
            Collections.reverse(list);
            int size = num(r.get("pageSize"), 10);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nowPage", Math.max(1, num(r.get("nowPage"), 1)));
            m.put("pageNumber", pages(list.size(), size));
            m.put("pageSize", size);
            m.put("rows", page(list, r, 10));
            return m;
        });
    }

    /** Bank cards (bound after an SMS code to the login phone) and withdrawals to them. */
    private void bankCards() {
        on("bankCard/findBankList", r -> where("banks"));
        on("bankCard/findUserBankCard", r -> cards(str(user(r), "userId")));
        // false: the card is bound already
        on("bankCard/checkBundling", r -> {
            user(r);
            need(r, "cardTypeId");
            need(r, "userName");
            return state.find("bankCards", "cardNumber", need(r, "cardNumber")) == null;
        });
        // after msg/checkForeignPwdCode checked the code sent to the login phone
        on("bankCard/addUserBankCard", r -> {
            Map<String, Object> u = user(r);
            if (!state.verifiedPhones.remove(str(u, "phone"))) throw fail("请先验证手机号");
            String number = need(r, "cardNumber");
            if (state.find("bankCards", "cardNumber", number) != null) throw fail("此银行卡已经绑定");
            Map<String, Object> bank = state.find("banks", "id", need(r, "cardTypeId"));
            if (bank == null) throw fail("请选择开户行");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", state.nextId());
            c.put("userId", str(u, "userId"));
            c.put("cardTypeId", bank.get("id"));
            c.put("bankTypeName", bank.get("cardName"));
            c.put("bank_type", bank.get("id"));
            c.put("bank_logo", bank.get("image"));
            c.put("cardNumber", number);
            c.put("cardholder", need(r, "name"));
            c.put("userName", need(r, "name"));
            c.put("state", "1");
            c.put("created", now());
            state.table("bankCards").add(c);
            return true;
        });
        on("bankCard/unBundling", r -> {
            String userId = str(user(r), "userId");
            String id = need(r, "bankId");
            return state.table("bankCards").removeIf(c -> is(c, "id", id) && is(c, "userId", userId));
        });
        // the first card bound is the default; an empty card when there is none
        on("bankCard/findUserDefaultBankCard", r -> {
            List<Map<String, Object>> cards = cards(str(user(r), "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cashTime", limits().get("cashTime"));
            m.put("bankCard", cards.isEmpty() ? new LinkedHashMap<>()
                    : pick(cards.get(0), "id", "cardNumber", "created", "userName", "state", "bankTypeName"));
            return m;
        });
        on("bankCard/cash", r -> {
            Map<String, Object> u = user(r);
            String userId = str(u, "userId");
            Map<String, Object> card = state.find("bankCards", "id", r.get("bankCardId"));
            if (card == null || !is(card, "userId", userId)) throw fail("请选择提现银行卡");
            double amount = dbl(need(r, "money"));
            if (amount <= 0) throw fail("提现金额不能为空");
            String type = need(r, "type");
            String refusal = "1".equals(type) ? pensionRefusal(u) : null;
            if (refusal != null) throw fail(refusal);
            take(u, BANK_BALANCE.get(type), amount);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", state.nextId());
            c.put("userId", userId);
            c.put("type", type);
            c.put("money", money(amount));
            c.put("bankCardId", card.get("id"));
            c.put("bankName", card.get("bankTypeName"));
            c.put("bankCard", card.get("cardNumber"));
            c.put("state", "1");
            c.put("created", now());
            state.table("bankCashes").add(c);
            return true;
        });
        on("bankCard/findUserCash", r -> {
            List<Map<String, Object>> list = where("bankCashes", "userId", str(user(r), "userId"), "type", r.get("type"));
            Collections.reverse(list);
            return page(list, r, 10);
        });
    }

    /** The pension subsidy (real-name users, withdrawn once retired) and the real-name verification. */
    private void pension() {
        on("pension/getUserPensionByUserId", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> cert = state.find("certifications", "userId", str(u, "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardName", cert == null ? "" : cert.get("name"));
            m.put("headPic", u.get("headPic"));
            m.put("userName", u.get("userName"));
            m.put("sex", u.get("sex"));
            // age from the ID number's birth date: years, or months under one year
            int[] age = cert == null ? new int[]{0, 0} : age(str(cert, "identityCardNum"));
            m.put("year", age[0]);
            m.put("month", age[1]);
            m.put("pension", money(dbl(u.get("pensionMoney"))));
            m.put("isCanSubmitMoney", pensionRefusal(u) == null ? 1 : 0);
            return m;
        });
        on("pension/findPensionList", r -> {
            List<Map<String, Object>> list = where("pensions", "userId", str(user(r), "userId"));
            Collections.reverse(list);
            return page(list, r, 10);
        });
        // photos are names the upload answered; the review leaves isCertificate at 0 until passed
        on("user/certification", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("userId", str(u, "userId"));
            c.put("name", need(r, "name"));
            c.put("identityCardNum", need(r, "identityCardNum"));
            for (String k : new String[]{"handheldPhotos", "fontCard", "reverseCrad"}) {
                if (!state.files.containsKey(need(r, k))) throw fail("请上传身份证照片");
                c.put(k, r.get(k));
            }
            c.put("created", now());
            state.table("certifications").removeIf(o -> is(o, "userId", str(u, "userId")));
            state.table("certifications").add(c);
            u.put("isCertification", "1");
            u.put("isCertificate", "0");
            return true;
        });
    }

    /**
     * Why the user may not withdraw the pension, null when they may: the rules the withdrawal
     * screen states, a passed real-name verification and the statutory retirement age (60 for
     * men, 55 for women; sex and birth date from the ID number).
     */
    private String pensionRefusal(Map<String, Object> u) {
        Map<String, Object> cert = state.find("certifications", "userId", str(u, "userId"));
        if (cert == null || !is(u, "isCertificate", "1")) return "请先完成实名认证";
        String id = str(cert, "identityCardNum");
        boolean man = id.charAt(Math.min(16, id.length() - 1)) % 2 == 1;
        return age(id)[0] < (man ? 60 : 55) ? "未达国家法定退休年龄，养老补贴金不予提现" : null;
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private List<Map<String, Object>> cards(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : where("bankCards", "userId", userId)) {
            out.add(pick(c, "id", "bankTypeName", "cardNumber", "cardholder", "bank_type", "bank_logo"));
        }
        return out;
    }

    /** Takes the amount off the balance field; a failure when the type is unknown or it is short. */
    private static void take(Map<String, Object> u, String field, double amount) {
        if (field == null) throw fail("提现类型错误");
        double balance = dbl(u.get(field));
        if (amount > balance) throw fail("可提现金额不足");
        u.put(field, money(balance - amount));
    }

    private Map<String, Object> limits() {
        return (Map<String, Object>) state.config.getOrDefault("cashLimit", new LinkedHashMap<>());
    }

    private double cashedThisMonth(String userId) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        double sum = 0;
        for (Map<String, Object> c : where("aliWxCashes", "userId", userId)) {
            if (str(c, "created").startsWith(month)) sum += dbl(c.get("amount"));
        }
        return sum;
    }

    private static int[] age(String id) {
        try {
            String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyyMMdd").parse(birth));
            Calendar now = Calendar.getInstance();
            int months = (now.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - b.get(Calendar.MONTH);
            if (now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) months--;
            months = Math.max(0, months);
            return new int[]{months / 12, months % 12};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
