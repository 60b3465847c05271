// Part of the stand-in backend (see StubServer): searching goods and shops, the shop lists of a
// shop type, the best-sellers, and the user's saved addresses for the city picker.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the seed tables shops and goods, the carts (items per shop of the user) and addresses.
 * Distances are from the coordinates the app sends; shops without a type, city or key filter
 * match all.
 */
class HomeMore extends Area {

    HomeMore(StubServer s) {
        super(s);
        // goods whose name holds the key, in one shop (companyId) or all the city's ("0");
        // sortType 0 综合 (as stored), 1 nearest shop, 2 best-selling
        on("goods/getGoodsByKey", r -> {
            String key = r.get("key", "").trim();
            String company = r.get("companyId", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "busId", "0".equals(company) ? null : company)) {
                Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
                if (shop == null || !str(g, "goodsName").contains(key) || !inCity(shop, r)) continue;
                Map<String, Object> m = pick(g, "busId", "headPic", "price", "tsdPrice", "discountMoney", "saleNum", "monthSales",
                        "goodsName", "params", "unit", "isHomeInstallation", "isNoReasonReturn", "isBespeak", "commercialActivities", "spec");
                m.put("id", g.get("id"));
                m.put("goodsId", g.get("id"));
                m.put("name", g.get("goodsName"));
                m.put("companyId", g.get("busId"));
                m.put("cityId", shop.get("cityId"));
                m.put("flag", is(g, "isEarn", "1") ? "1" : "0");
                m.put("juli", km(r.get("ulat"), r.get("ulng"), shop));
                list.add(m);
            }
            sort(list, r.get("sortType", "0"), "1", "2", "monthSales");
            return page(list, r, 10);
        });
        // shops whose name, or one of whose goods' names, holds the key; sortType (search) or typeId (shop list);
        // pages of 10 when nowPage is sent (shop list), all at once otherwise (search)
        on("bussiness/newGetBusinessByKey", r -> {
            String key = r.get("key", "").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : shops(r)) {
                boolean hit = str(shop, "busName").contains(key);
                for (Map<String, Object> g : where("goods", "busId", str(shop, "id"))) hit |= str(g, "goodsName").contains(key);
                if (hit) list.add(shopLv(shop, r));
            }
            sort(list, r.get("sortType", "0"), "1", "2", "monthCount");
            return r.get("nowPage") == null ? list : page(list, r, 10);
        });
        // the shops of a type in the city; typeId 1 综合, 2 销量, 3 距离
        on("bussiness/newGetBussinessList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : shops(r)) list.add(shopLv(shop, r));
            sort(list, r.get("typeId", "1"), "3", "2", "monthCount");
            return page(list, r, 10);
        });
        // best-sellers of the city (of one shop type when bussTypeId is sent): all-time sales, with their shops
        on("goods/getGoodsThroughSales", r -> {
            List<Map<String, Object>> goods = hotGoods(r, "saleNum");
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                Map<String, Object> shop = state.find("shops", "id", str(g, "buss_id"));
                if (shops.stream().anyMatch(b -> is(b, "companyId", str(shop, "id")))) continue;
                Map<String, Object> b = pick(shop, "id", "cityId", "areaId", "lat", "lng");
                b.put("companyId", shop.get("id"));
                b.put("picPath", shop.get("bussLogo"));
                b.put("juli", g.get("juli"));
                shops.add(b);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hotGoods", goods);
            m.put("hotBuss", shops);
            return m;
        });
        // today's hot goods: the month's sales
        on("goods/getTodayHotGoods", r -> hotGoods(r, "monthSales"));
        // the user's delivery addresses, the default one first
        on("address/getAddressList", r -> {
            List<Map<String, Object>> list = where("addresses", "userId", need(r, "userId"));
            list.sort(Comparator.comparing(a -> !is(a, "isDefault", "1")));
            return list;
        });
    }

    /** The shops of the city sent (and of bussTypeId when sent). */
    private List<Map<String, Object>> shops(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shop : where("shops", "bussTypeId", r.get("bussTypeId", null))) {
            if (inCity(shop, r)) list.add(shop);
        }
        return list;
    }

    private static boolean inCity(Map<String, Object> shop, Req r) {
        String city = r.get("cityId", null);
        return city == null || is(shop, "cityId", city);
    }

    /** A shop as ShopLvData: distance in km, goods and month orders, the user's items in its cart. */
    private Map<String, Object> shopLv(Map<String, Object> shop, Req r) {
        Map<String, Object> m = pick(shop, "id", "bussLogo", "lat", "lng", "dispatching", "startTime", "endTime", "promotionList");
        m.put("bussName", shop.get("busName"));
        m.put("isOpen", shop.getOrDefault("isOpen", "1"));
        m.put("isRecord", shop.getOrDefault("isRecord", "0"));
        m.put("isInvoice", shop.getOrDefault("isInvoice", "0"));
        m.put("isLove", num(shop.get("isLove"), 0));
        m.put("distance", km(r.get("ulat"), r.get("ulng"), shop));
        m.put("goodsCount", String.valueOf(where("goods", "busId", str(shop, "id")).size()));
        m.put("monthCount", shop.getOrDefault("orderCount", "0"));
        int inCart = 0;
        String user = r.get("userId", null);
        if (user != null) {
            for (Map<String, Object> l : where("carts", "userId", user, "bussId", str(shop, "id"))) inCart += num(l.get("goodsNumber"), 0);
        }
        m.put("shopNumber", String.valueOf(inCart));
        return m;
    }

    /** The city's goods (of bussTypeId's shops when sent) as HotGoods, most sold first by the count key, paged. */
    private List<Map<String, Object>> hotGoods(Req r, String count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shop : shops(r)) {
            for (Map<String, Object> g : where("goods", "busId", str(shop, "id"))) {
                Map<String, Object> m = pick(g, "headPic", "price", "discountMoney", "tsdPrice");
                m.put("goods_id", g.get("id"));
                m.put("buss_id", g.get("busId"));
                m.put("name", g.get("goodsName"));
                m.put("monthSales", num(g.get("monthSales"), 0));
                m.put("sales", num(g.get(count), 0));
                double price = dbl(g.get("price")), sale = dbl(g.get("tsdPrice"));
                m.put("discount", price > sale && sale > 0 ? Math.round(sale * 100 / price) / 10.0 : 0);
                m.put("juli", String.valueOf(km(r.get("lat"), r.get("lng"), shop)));
                m.put("flag", is(g, "isEarn", "1") ? "1" : "0");
                list.add(m);
            }
        }
        list.sort(Comparator.comparingInt(m -> -num(m.get("sales"), 0)));
        List<Map<String, Object>> out = page(list, r, 10);
        for (Map<String, Object> m : out) m.remove("sales");
        return out;
    }

    /** Kilometres from the point sent to the shop, two decimals; 0 when either point is missing. */
    private static double km(Object lat, Object lng, Map<String, Object> shop) {
        int metres = distance(lat, lng, shop.get("lat"), shop.get("lng"));
        return metres < 0 ? 0 : Math.round(metres / 10.0) / 100.0;
    }

    /** Sorts by the order asked: near = nearest first, sales = the sales key, most first; else as stored. */
    private static void sort(List<Map<String, Object>> list, String order, String near, String sales, String salesKey) {
        if (order.equals(near)) {
            list.sort(Comparator.comparingDouble(m -> dbl(m.get(m.containsKey("distance") ? "distance" : "juli"))));
        } else if (order.equals(sales)) {
            list.sort(Comparator.comparingDouble(m -> -dbl(m.get(salesKey))));
        }
    }
}
