// Part of the stand-in backend (see StubServer): bill payments — phone and fuel-card top-ups,
// water / electricity / gas bills, and the recharge records.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed: billMobileOperators (operator, code, number prefixes), billMobileAmounts (face value and
 * price), billGasCards, billUnits (the paying units: projectId c2670 water / c2680 electricity /
 * c2681 gas, city, unit and mode), billUtilityAccounts (account, owner, arrears payAmount,
 * balance). serviceLife/createdMobileBill makes an unpaid bill in rechargeBills (type 1 phone,
 * 2 fuel card, 3 utilities; state 0 unpaid, 1 paid, 2 recharged; only a test marks one paid,
 * State.markRechargePaid) and keeps a utility account in billAccounts; the calls after payment
 * refuse an unpaid bill. Records list paid bills, grouped by month.
 */
class Bills extends Area {
    private static final Map<String, String> LIFE_TYPE = Map.of("c2670", "1", "c2680", "2", "c2681", "3");

    Bills(StubServer s) {
        super(s);
        on("serviceLife/getMobileItemInfo", r -> mobileItem(need(r, "mobileNo"), need(r, "rechargeAmount")));
        on("serviceLife/gasCardList", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gasCardList", state.table("billGasCards"));
            return m;
        });
        on("serviceLife/waterCoalList", this::units);
        on("serviceLife/waterCoalItemPropsList", r -> props(unit(need(r, "itemId"))));
        on("serviceLife/getAccountInfo", r -> {
            Map<String, Object> u = unit(need(r, "itemId"));
            List<Map<String, Object>> bills = new ArrayList<>();
            Map<String, Object> a = account(str(u, "itemId"), r.get("account"));
            if (a != null && is(u, "unitId", r.get("unitId", "")) && is(u, "projectId", r.get("projectId", ""))) {
                Map<String, Object> b = pick(a, "customerName", "customerAddress", "payAmount", "balance");
                b.put("accountNo", a.get("account"));
                b.put("month", Shopping.now().substring(0, 7));
                bills.add(b);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("waterCoalBill", bills);
            return m;
        });
        on("serviceLife/createdMobileBill", this::createBill);
        on("serviceLife/payMobileBill", r -> recharge(r, "1"));
        on("serviceLife/gasCardPayBill", r -> {
            Map<String, Object> b = recharge(r, "2");
            Map<String, Object> bill = bill(need(r, "userRechargeId"));
            bill.put("gasCardName", r.get("gasCardName", ""));
            bill.put("gasCardTel", r.get("gasCardTel", ""));
            return b;
        });
        on("serviceLife/waterCoalPyBill", r -> {
            Map<String, Object> b = recharge(r, "3");
            Map<String, Object> bill = bill(need(r, "userRechargeId"));
            Map<String, Object> a = account(str(bill, "itemId"), str(bill, "account"));
            if (a != null) {
                double left = dbl(a.get("balance")) - dbl(a.get("payAmount")) + dbl(bill.get("amount"));
                a.put("payAmount", money(Math.max(0, -left)));
                a.put("balance", money(Math.max(0, left)));
            }
            return b;
        });
        on("serviceLife/getUserRechargeHistory", this::history);
    }

    /** The carrier's item for this number and face value. */
    private Map<String, Object> mobileItem(String mobileNo, String amount) {
        if (!mobileNo.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        Map<String, Object> op = null;
        for (Map<String, Object> o : state.table("billMobileOperators")) {
            for (String p : str(o, "prefixes").split(" ")) {
                if (mobileNo.startsWith(p)) op = o;
            }
        }
        if (op == null) throw fail("暂不支持该号段充值");
        Map<String, Object> a = state.find("billMobileAmounts", "rechargeAmount", amount);
        if (a == null) throw fail("暂不支持该充值面额");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("itemId", str(op, "code") + amount);
        m.put("itemName", op.get("operator") + "话费" + amount + "元");
        m.put("operator", op.get("operator"));
        m.put("rechargeAmount", amount);
        m.put("advicePrice", amount);
        m.put("inPrice", a.get("inPrice"));
        m.put("mobileNo", mobileNo);
        return m;
    }

    /** The paying units of the city (by type and name when sent) and the user's kept accounts there. */
    private Object units(Req r) {
        String city = r.get("city", ""), project = r.get("projectId", ""), key = r.get("itemName", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> u : state.table("billUnits")) {
            if ((city.isEmpty() || is(u, "city", city)) && (project.isEmpty() || is(u, "projectId", project))
                    && str(u, "itemName").contains(key)) items.add(pick(u, "itemId", "itemName", "inPrice"));
        }
        int size = Math.max(1, num(r.get("pageSize"), 20));
        int from = (Math.max(1, num(r.get("pageNo"), 1)) - 1) * size;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size)));
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Map<String, Object> a : where("billAccounts", "userId", need(r, "userId"))) {
            if (city.isEmpty() || is(a, "city", city)) accounts.add(a);
        }
        m.put("account", accounts);
        return m;
    }

    private Map<String, Object> props(Map<String, Object> u) {
        List<Map<String, Object>> props = new ArrayList<>();
        props.add(prop("PRVCIN", "缴费省份", u.get("province"), u.get("provinceId")));
        props.add(prop("CITYIN", "缴费城市", u.get("city"), u.get("cityId")));
        props.add(prop("BRAND", "缴费单位", u.get("unitName"), u.get("unitId")));
        props.add(prop("SPECIAL", "充值模式", u.get("modeName"), u.get("modeId")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("itemId", u.get("itemId"));
        m.put("cid", u.get("projectId"));
        m.put("itemProps", props);
        return m;
    }

    private static Map<String, Object> prop(String type, String desc, Object name, Object id) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("typeDesc", desc);
        p.put("vname", name);
        p.put("vid", id);
        p.put("vkey", id);
        return p;
    }

    /** An unpaid bill for what the user tops up or pays; the Alipay order string or the WeChat request. */
    private Object createBill(Req r) {
        Map<String, Object> user = state.find("users", "userId", need(r, "userId"));
        if (user == null) throw fail("请先登录");
        String type = r.get("type", "");
        if (!type.matches("[123]")) throw fail("充值类型错误");
        String payMethod = r.get("payMethod", "");
        if (!payMethod.matches("[12]")) throw fail("请选择支付方式");
        String account = r.get("mobileNo", "").replaceAll("\\s", "");
        String itemId = r.get("itemId", "");
        String amount = r.get("rechargeAmount", "");
        Map<String, Object> bill = new LinkedHashMap<>();
        if (type.equals("1")) {
            Map<String, Object> item = mobileItem(account, amount);
            if (!is(item, "itemId", itemId)) throw fail("充值项目与号码不符");
            bill.put("itemName", item.get("itemName"));
            bill.put("payAmount", item.get("inPrice"));
            bill.put("accountType", item.get("operator"));
        } else if (type.equals("2")) {
            Map<String, Object> card = state.find("billGasCards", "itemId", itemId);
            if (card == null) throw fail("请选择充值项目");
            if (str(card, "inPrice").isEmpty()) throw fail("该充值项目暂不可用");
            if (!account.matches("\\d{16,19}")) throw fail("请输入正确的加油卡卡号");
            if (!str(card, "itemName").replaceAll("\\D", "").equals(amount)) throw fail("充值金额与充值项目不符");
            bill.put("itemName", card.get("itemName"));
            bill.put("payAmount", card.get("inPrice"));
            bill.put("accountType", str(card, "itemName").contains("中石化") ? "中石化" : "中石油");
        } else {
            Map<String, Object> u = state.find("billUnits", "itemId", itemId);
            if (u == null) throw fail("请选择缴费单位");
            if (account(itemId, account) == null) throw fail("未查询到该户号");
            if (dbl(amount) <= 0) throw fail("请输入缴费金额");
            amount = money(dbl(amount));
            bill.put("itemName", u.get("itemName"));
            bill.put("payAmount", amount);
            bill.put("accountType", LIFE_TYPE.get(str(u, "projectId")));
            bill.put("paymentUnit", u.get("unitName"));
            keepAccount(str(user, "userId"), u, account);
        }
        String id = state.nextId();
        bill.put("userRechargeId", id);
        bill.put("orderNumber", "R" + id);
        bill.put("userId", str(user, "userId"));
        bill.put("type", type);
        bill.put("account", account);
        bill.put("itemId", itemId);
        bill.put("amount", amount);
        bill.put("payMethod", payMethod);
        bill.put("state", "0");
        bill.put("created", Shopping.now());
        state.table("rechargeBills").add(bill);

        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("userRechargeId", id);
        pay.put("out_trade_no", bill.get("orderNumber"));
        if (payMethod.equals("2")) {
            // The WeChat Pay fields here are fixed placeholders and the sign is empty, unlike a
            // real request, which carries a signed prepay id from WeChat's servers; no payment is
            // made and the bill stays unpaid.
            pay.put("appid", "wx0000000000000000");
            pay.put("partnerid", "1000000000");
            pay.put("prepayid", "wx" + bill.get("orderNumber"));
            pay.put("noncestr", Long.toHexString(System.nanoTime()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            pay.put("sign", "");
        } else {
            // The Alipay order string has app_id 0 and no signature, so it starts no real Alipay
            // payment, unlike the signed string a real backend returns; only
            // State.markRechargePaid moves the bill on.
            pay.put("pay", "app_id=0&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + Shopping.now()
                    + "&biz_content={\"out_trade_no\":\"" + bill.get("orderNumber") + "\",\"total_amount\":\""
                    + bill.get("payAmount") + "\",\"subject\":\"" + bill.get("itemName") + "\"}");
        }
        return pay;
    }

    /** The user's utility account, kept once per unit and number. */
    private void keepAccount(String userId, Map<String, Object> u, String account) {
        if (!where("billAccounts", "userId", userId, "item_id", str(u, "itemId"), "account", account).isEmpty()) return;
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", state.nextId());
        a.put("userId", userId);
        a.put("account", account);
        a.put("userAccount", account);
        a.put("accountType", LIFE_TYPE.get(str(u, "projectId")));
        a.put("payment_unit", u.get("unitName"));
        a.put("recharge_type", "3");
        a.put("item_id", u.get("itemId"));
        a.put("city", u.get("city"));
        a.put("created", Shopping.now());
        state.table("billAccounts").add(a);
    }

    /** After the payment went through: the paid bill of this kind is recharged. */
    private Map<String, Object> recharge(Req r, String type) {
        Map<String, Object> bill = bill(need(r, "userRechargeId"));
        if (!is(bill, "type", type)) throw fail("账单类型不符");
        if (is(bill, "state", "0")) throw fail("订单未支付");
        bill.put("state", "2");
        return pick(bill, "itemName");
    }

    private Object history(Req r) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> b : where("rechargeBills", "userId", need(r, "userId"), "type", need(r, "type"))) {
            if (!is(b, "state", "0")) paid.add(0, b);
        }
        List<Map<String, Object>> months = new ArrayList<>();
        for (Map<String, Object> b : page(paid, r, 10)) {
            String month = str(b, "created").substring(0, 7);
            Map<String, Object> group = months.isEmpty() ? null : months.get(months.size() - 1);
            if (group == null || !month.equals(group.get("date"))) {
                group = new LinkedHashMap<>();
                group.put("date", month);
                group.put("list", new ArrayList<Map<String, Object>>());
                months.add(group);
            }
            Map<String, Object> row = pick(b, "account", "orderNumber", "accountType", "amount", "created", "paymentUnit");
            row.put("id", b.get("userRechargeId"));
            row.put("rechargeType", b.get("type"));
            ((List<Map<String, Object>>) group.get("list")).add(row);
        }
        return months;
    }

    private Map<String, Object> unit(String itemId) {
        Map<String, Object> u = state.find("billUnits", "itemId", itemId);
        if (u == null) throw fail("缴费单位不存在");
        return u;
    }

    private Map<String, Object> account(String itemId, String account) {
        List<Map<String, Object>> list = where("billUtilityAccounts", "itemId", itemId, "account", account == null ? "" : account.trim());
        return list.isEmpty() ? null : list.get(0);
    }

    private Map<String, Object> bill(String id) {
        Map<String, Object> b = state.find("rechargeBills", "userRechargeId", id);
        if (b == null) throw fail("账单不存在");
        return b;
    }
}
