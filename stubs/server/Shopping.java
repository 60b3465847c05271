// Part of the stand-in backend (see StubServer): shop pages, goods, carts, favourites, reviews.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop's detail (seed "shops" plus "shopInfo": hours, open flag, phones, licences; the
 * full-reduction offers "shopPromotions"), its goods types (the categories its goods use) and goods
 * pages, a goods item's detail ("goodsDetails" adds text and photos), recommendations and reviews
 * ("comments"); the cart ("carts", one line per user, goods and chosen spec) and favourites
 * ("favorites": userId, typeId 1 shop / 3 goods, bussId).
 */
class Shopping extends Area {

    Shopping(StubServer s) {
        super(s);
        on("bussiness/getBussinessDateial", r -> {
            Map<String, Object> shop = shop(need(r, "bussId"));
            Map<String, Object> info = info(shop);
            info.put("viewsCount", String.valueOf(num(info.get("viewsCount"), 0) + 1));
            return shopDetail(shop, info, r);
        });
        on("goods/goodsType", r -> {
            String shopId = need(r, "companyId");
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> c : where("categories", "isUse", "1")) {
                if (where("goods", "busId", shopId, "categoryId", str(c, "id")).isEmpty()) continue;
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("busId", shopId);
                t.put("id", c.get("id"));
                t.put("orderNum", c.get("orderNum"));
                t.put("state", "1");
                t.put("typeName", c.get("name"));
                types.add(t);
            }
            sortBy(types, "orderNum");
            return types;
        });
        // goodsTypeId "0" = all goods of the shop, "-1" = the discounted ones
        on("goods/goodsPageByTypeId", r -> {
            String type = r.get("goodsTypeId", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "busId", need(r, "companyId"),
                    "categoryId", "0".equals(type) || "-1".equals(type) ? null : type)) {
                if ("-1".equals(type) && discount(g) <= 0) continue;
                rows.add(goodsData(g, r.get("userId")));
            }
            int size = num(r.get("pageSize"), 10);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pageNumber", pages(rows.size(), size));
            m.put("rows", page(rows, r, size));
            return m;
        });
        on("goods/getGoodsById", this::goodsDetail);
        on("goods/getShopRecommendGoods", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "busId", need(r, "companyId"))) {
                if (is(g, "id", r.get("goodsId", ""))) continue;
                Map<String, Object> m = pick(g, "id", "headPic", "price", "tsdPrice", "unit", "discountMoney");
                m.put("name", g.get("goodsName"));
                m.put("monthSales", g.get("monthSales"));
                list.add(m);
            }
            list.sort((a, b) -> Double.compare(dbl(b.get("monthSales")), dbl(a.get("monthSales"))));
            return new ArrayList<>(list.subList(0, Math.min(6, list.size())));
        });
        on("bussiness/getCommentByBussId", r -> {
            List<Map<String, Object>> list = where("comments", "goodsId", need(r, "goodsId"));
            list.sort((a, b) -> String.valueOf(b.get("created")).compareTo(String.valueOf(a.get("created"))));
            double stars = 0;
            for (Map<String, Object> c : list) stars += dbl(c.get("starNum"));
            Map<String, Object> start = new LinkedHashMap<>();
            start.put("starNum", list.isEmpty() ? "0" : String.format(java.util.Locale.ROOT, "%.1f", stars / list.size()));
            start.put("people", String.valueOf(list.size()));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("startNumber", start);
            m.put("list", page(list, r, 10));
            return m;
        });
        // the same call adds and removes a favourite
        on("bussiness/favoriterBuss", r -> {
            String userId = str(user(r), "userId");
            String typeId = need(r, "typeId"), id = need(r, "bussId");
            List<Map<String, Object>> old = where("favorites", "userId", userId, "typeId", typeId, "bussId", id);
            if (old.isEmpty()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", state.nextId());
                f.put("userId", userId);
                f.put("typeId", typeId);
                f.put("bussId", id);
                f.put("created", now());
                state.table("favorites").add(f);
            } else {
                state.table("favorites").removeAll(old);
            }
            return true;
        });
        cart();
    }

    private void cart() {
        // operator "1" adds number (default 1) to the user's line of this goods and spec, "2" takes it off
        on("shopcar/addShopCar", r -> {
            String userId = str(user(r), "userId");
            Map<String, Object> g = state.find("goods", "id", need(r, "goodsId"));
            if (g == null) throw fail("商品不存在");
            String spec = r.get("goodsSpec", "[]");
            int n = Math.max(1, num(r.get("number"), 1));
            List<Map<String, Object>> lines = where("carts", "userId", userId, "goodsId", str(g, "id"), "goodsSpec", spec);
            Map<String, Object> line = lines.isEmpty() ? null : lines.get(0);
            if ("2".equals(r.get("operator"))) {
                if (line == null) throw fail("购物车中没有该商品");
                setNumber(line, num(line.get("goodsNumber"), 0) - n);
                return true;
            }
            if (line == null) {
                line = new LinkedHashMap<>();
                line.put("carId", state.nextId());
                line.put("userId", userId);
                line.put("goodsId", g.get("id"));
                line.put("bussId", g.get("busId"));
                line.put("goodsName", g.get("goodsName"));
                line.put("headPic", g.get("headPic"));
                line.put("unit", r.get("unit", str(g, "unit")));
                line.put("goodsSpec", spec);
                line.put("goodsNumber", "0");
                for (String k : new String[]{"isFree", "isBespeak", "isNoReasonReturn", "isHomeInstallation"}) {
                    line.put(k, r.get(k, str(g, k)));
                }
                state.carts().add(line);
            }
            line.put("goodsPrice", r.get("goodsPrice", str(line, "goodsPrice")));
            line.put("originPrice", r.get("originPrice", str(g, "price")));
            line.put("goodsNumber", String.valueOf(num(line.get("goodsNumber"), 0) + n));
            return true;
        });
        on("shopcar/findShopCar", r -> {
            List<Map<String, Object>> list = where("carts", "userId", r.get("userId", ""), "bussId", r.get("bussId"));
            double money = 0;
            int count = 0;
            for (Map<String, Object> l : list) {
                money += dbl(l.get("goodsPrice")) * num(l.get("goodsNumber"), 0);
                count += num(l.get("goodsNumber"), 0);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("allPayMoney", money(money));
            m.put("allNumber", count);
            return m;
        });
        on("shopcar/updateShopCar", r -> {
            Map<String, Object> line = state.find("carts", "carId", need(r, "carId"));
            if (line == null) throw fail("购物车中没有该商品");
            setNumber(line, num(r.get("number"), 0));
            return true;
        });
        on("shopcar/deleteShopCarById", r -> {
            state.carts().removeAll(where("carts", "userId", need(r, "userId"), "bussId", need(r, "bussId")));
            return true;
        });
        on("shopcar/removeAllCar", r -> {
            state.carts().removeAll(where("carts", "userId", need(r, "userId")));
            return true;
        });
    }

    private void setNumber(Map<String, Object> line, int n) {
        if (n <= 0) state.carts().remove(line);
        else line.put("goodsNumber", String.valueOf(n));
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = state.find("users", "userId", need(r, "userId"));
        if (u == null) throw fail("请先登录");
        return u;
    }

    Map<String, Object> shop(String id) {
        Map<String, Object> shop = state.find("shops", "id", id);
        if (shop == null) throw fail("商家不存在");
        return shop;
    }

    /** The shop's "shopInfo" record (made empty when the seed has none). */
    Map<String, Object> info(Map<String, Object> shop) {
        Map<String, Object> info = state.find("shopInfo", "bussId", str(shop, "id"));
        if (info == null) {
            info = new LinkedHashMap<>();
            info.put("bussId", shop.get("id"));
            state.table("shopInfo").add(info);
        }
        return info;
    }

    /** The full-reduction the shop gives on this amount (the best offer reached), 0 when none. */
    double promotion(String shopId, double amount) {
        double sub = 0;
        for (Map<String, Object> p : where("shopPromotions", "bussId", shopId)) {
            if (amount >= dbl(p.get("fullMoney"))) sub = Math.max(sub, dbl(p.get("subMoney")));
        }
        return sub;
    }

    private Map<String, Object> shopDetail(Map<String, Object> shop, Map<String, Object> info, Req r) {
        String id = str(shop, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("bussLogo", shop.get("bussLogo"));
        m.put("bussName", shop.get("busName"));
        m.put("goodsNumber", String.valueOf(where("goods", "busId", id).size()));
        m.put("orderCount", shop.get("orderCount"));
        m.put("isDispatching", is(shop, "dispatching", "1") ? "1" : "0");
        m.put("adress", shop.get("address"));
        m.put("bussTel", info.getOrDefault("bussTel", shop.get("phone")));
        m.put("dispatching", shop.get("sendPrice"));
        m.put("startTime", info.getOrDefault("startTime", "00:00"));
        m.put("endTime", info.getOrDefault("endTime", "23:59"));
        m.put("isOpen", info.getOrDefault("isOpen", "1"));
        m.put("isInvoice", info.getOrDefault("isInvoice", "0"));
        m.put("isFavorites", favorite(r.get("userId"), "1", id) ? "1" : "0");
        int km = distance(r.get("ulat"), r.get("ulng"), shop.get("lat"), shop.get("lng"));
        m.put("distace", String.valueOf(Math.max(0, km) / 1000.0));
        m.put("lat", shop.get("lat"));
        m.put("lng", shop.get("lng"));
        for (String k : new String[]{"RyId", "bussLicnese", "serviceLince", "otherLicenses", "otherLicensesTwo", "bannerImages"}) {
            m.put(k, info.getOrDefault(k, ""));
        }
        StringBuilder offers = new StringBuilder();
        for (Map<String, Object> p : where("shopPromotions", "bussId", id)) {
            offers.append(offers.length() == 0 ? "" : ",").append("满").append(p.get("fullMoney")).append("减").append(p.get("subMoney"));
        }
        m.put("promotionList", offers.toString());
        m.put("couponList", new ArrayList<>());
        m.put("fansNumber", where("favorites", "typeId", "1", "bussId", id).size());
        m.put("favoriteCount", where("favorites", "typeId", "1", "bussId", id).size());
        m.put("viewsCount", num(info.get("viewsCount"), 0));
        m.put("companyStatus", num(info.get("companyStatus"), 1));
        m.put("startDeliveryMoney", dbl(shop.get("startPrice")));
        int discounted = 0;
        for (Map<String, Object> g : where("goods", "busId", id)) {
            if (discount(g) > 0) discounted++;
        }
        m.put("isDiscount", discounted);
        return m;
    }

    private boolean favorite(String userId, String typeId, String id) {
        return userId != null && !where("favorites", "userId", userId, "typeId", typeId, "bussId", id).isEmpty();
    }

    /**
     * The share of the list price paid with the promotion price, 0 without one: the 折 to one
     * decimal over ten (9.90 of 12.00 is 8.3折, 0.83), which the screens' "× 10" shows as 8.3.
     */
    static double discount(Map<String, Object> g) {
        double price = dbl(g.get("price")), promo = dbl(g.get("discountMoney"));
        return promo > 0 && price > 0 ? Math.round(promo * 100 / price) / 10.0 / 10 : 0;
    }

    /** How many of this goods item the user has in the cart. */
    private int inCart(String userId, String goodsId) {
        int n = 0;
        for (Map<String, Object> l : where("carts", "userId", userId == null ? "" : userId, "goodsId", goodsId)) {
            n += num(l.get("goodsNumber"), 0);
        }
        return n;
    }

    /** A goods record as a shop page row (GoodsData). */
    private Map<String, Object> goodsData(Map<String, Object> g, String userId) {
        Map<String, Object> m = pick(g, "id", "goodsName", "headPic", "price", "tsdPrice", "discountMoney", "boxPrice", "unit", "monthSales",
                "saleNum", "params", "commercialActivities", "isBespeak", "isFree", "isHomeInstallation", "isNoReasonReturn");
        m.put("companyId", g.get("busId"));
        m.put("goodsType", g.get("categoryId"));
        m.put("images", g.get("headPic"));
        m.put("specValues", g.get("spec"));
        m.put("discountActivitys", new ArrayList<>());
        m.put("discount", discount(g));
        m.put("shopCarNum", inCart(userId, str(g, "id")));
        return m;
    }

    private Object goodsDetail(Req r) {
        Map<String, Object> g = state.find("goods", "id", need(r, "goodsId"));
        if (g == null) throw fail("商品不存在");
        Mine.footMark(state, r.get("userId"), str(g, "id")); // the viewer's footprint
        Map<String, Object> shop = shop(str(g, "busId"));
        Map<String, Object> info = info(shop);
        Map<String, Object> more = state.find("goodsDetails", "goodsId", str(g, "id"));
        Map<String, Object> m = pick(g, "id", "goodsName", "headPic", "price", "tsdPrice", "discountMoney", "unit", "saleNum", "isBespeak",
                "isFree", "isNoReasonReturn", "isHomeInstallation", "commercialActivities", "spec");
        m.put("goodsId", g.get("id"));
        m.put("name", g.get("goodsName"));
        m.put("typeId", g.get("categoryId"));
        m.put("bussId", shop.get("id"));
        m.put("cityId", shop.get("cityId"));
        m.put("bussName", shop.get("busName"));
        m.put("bussTel", info.getOrDefault("bussTel", shop.get("phone")));
        m.put("RyId", info.getOrDefault("RyId", ""));
        m.put("isOpen", info.getOrDefault("isOpen", "1"));
        m.put("isInvoice", info.getOrDefault("isInvoice", "0"));
        m.put("startTime", info.getOrDefault("startTime", "00:00"));
        m.put("endTime", info.getOrDefault("endTime", "23:59"));
        m.put("isDispatching", is(shop, "dispatching", "1") ? "1" : "0");
        m.put("dispathing", shop.get("sendPrice"));
        m.put("startDeliveryMoney", dbl(shop.get("startPrice")));
        m.put("companyStatus", num(info.get("companyStatus"), 1));
        m.put("isUpper", 1);
        m.put("status", 1);
        m.put("discount", discount(g));
        m.put("isFavorites", favorite(r.get("userId"), "3", str(g, "id")) ? "1" : "0");
        m.put("shopCarNum", String.valueOf(inCart(r.get("userId"), str(g, "id"))));
        m.put("goodsDetail", more == null ? "" : more.get("goodsDetail"));
        m.put("images", more == null ? g.get("headPic") : more.get("images"));
        m.put("bannerImages", more == null ? g.get("headPic") : more.get("bannerImages"));
        m.put("goodsVideo", more == null ? "" : more.getOrDefault("goodsVideo", ""));
        m.put("goodsVideoImg", more == null ? "" : more.getOrDefault("goodsVideoImg", ""));
        m.put("darenbi", g.getOrDefault("darenbi", "0"));
        m.put("yiyuan", g.getOrDefault("yiyuan", g.get("price")));
        return m;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
