// Part of the stand-in backend (see StubServer): the home feed.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Banners, shop types, goods categories, recommended shops, special and category goods, service
 * types, group-buy goods. Tables: banners, bussTypes, categories, shops, goods, waiterTypes,
 * togetherGoods.
 */
class Home extends Area {

    Home(StubServer s) {
        super(s);
        on("homopage/getCarouselByCity", r -> {
            List<Map<String, Object>> list = where("banners", "cityId", r.get("cityId"), "type", r.get("type", "1"), "status", "1");
            sortBy(list, "orderNum");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : page(list, r, 10)) {
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("juli", String.valueOf(distance(r.get("lat"), r.get("lng"), b.get("lat"), b.get("lng"))));
                out.add(m);
            }
            return out;
        });
        StubServer.Handler types = r -> {
            List<Map<String, Object>> list = where("bussTypes");
            sortBy(list, "orderNum");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : list) out.add(pick(t, "id", "typeName", "typePic"));
            return out;
        };
        on("homopage/getHomePageType", types);
        on("homopage/newGetHomePageType", types);
        on("category/queryCategory", r -> {
            List<Map<String, Object>> list = where("categories", "isUse", "1");
            sortBy(list, "orderNum");
            return list;
        });
        on("homopage/getRecommendBussiness", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : where("shops", "cityId", r.get("cityId"), "isRecommend", "1")) {
                Map<String, Object> m = pick(shop, "id", "bussLogo", "busName", "cityId", "areaId", "dispatching", "orderCount", "lat", "lng");
                m.put("juli", Math.max(0, distance(r.get("lat"), r.get("lng"), shop.get("lat"), shop.get("lng"))));
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> g : where("goods", "busId", str(shop, "id"))) goods.add(goodsBean(g));
                m.put("goods", goods);
                m.put("goodsNumber", String.valueOf(goods.size()));
                list.add(m);
            }
            sortBy(list, "juli");
            return page(list, r, 10);
        });
        // special offers of the city's shops, page by page; past the last page it starts again
        on("goods/getSpecialGoods", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "isSpecial", "1")) {
                Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
                String city = r.get("cityId");
                if (city == null || (shop != null && is(shop, "cityId", city))) list.add(shopData(g));
            }
            int size = num(r.get("pageSize"), 6);
            int now = Math.max(1, num(r.get("nowPage"), 1));
            if (now > pages(list.size(), size)) now = 1;
            int from = (now - 1) * size;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("specialGoods", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + size))));
            m.put("nowPage", now);
            return m;
        });
        // goods of a category ("0" = all), nearest shop first; cash-back goods carry flag "1"
        on("category/newQueryCategoryGoodsAndEarn", r -> {
            String id = r.get("id", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "categoryId", "0".equals(id) ? null : id)) {
                Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
                Map<String, Object> m = shopData(g);
                m.put("juli", shop == null ? 0 : Math.max(0, distance(r.get("uLat"), r.get("uLng"), shop.get("lat"), shop.get("lng"))));
                list.add(m);
            }
            sortBy(list, "juli");
            return page(list, r, 30);
        });
        on("category/queryCategoryGoods", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("goods", "categoryId", "0".equals(r.get("id", "0")) ? null : r.get("id"))) list.add(shopData(g));
            return page(list, r, 30);
        });
        StubServer.Handler waiterTypes = r -> {
            List<Map<String, Object>> list = where("waiterTypes", "isHome", "1".equals(r.get("isHome")) ? "1" : null, "state", "1");
            sortBy(list, "sorting");
            return page(list, r, 10);
        };
        on("local/getwaiterType", waiterTypes);
        // group buying: by type ("0" = all) with the page count; the hot ones
        on("newGoods/newPageGetTogetherBuyGoodsByBussAndTypeId", r -> {
            String type = r.get("typeId", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("togetherGoods", "typeId", "0".equals(type) ? null : type, "bussId", r.get("bussId"))) {
                list.add(together(g));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rows", page(list, r, 10));
            m.put("pageNumber", pages(list.size(), num(r.get("pageSize"), 10)));
            return m;
        });
        on("newGoods/newGetIshotTogetherBuyGoods", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : where("togetherGoods", "isHot", "1")) list.add(together(g));
            return page(list, r, 6);
        });
    }

    /** A goods record as the lists' ShopData. */
    Map<String, Object> shopData(Map<String, Object> g) {
        Map<String, Object> m = pick(g, "busId", "headPic", "price", "tsdPrice", "discountMoney", "saleNum", "monthSales",
                "goodsName", "params", "unit", "isHomeInstallation", "isNoReasonReturn", "isBespeak", "commercialActivities", "spec");
        m.put("id", g.get("id"));
        m.put("goodsId", g.get("id"));
        m.put("name", g.get("goodsName"));
        m.put("companyId", g.get("busId"));
        Map<String, Object> shop = state.find("shops", "id", str(g, "busId"));
        m.put("cityId", shop == null ? null : shop.get("cityId"));
        m.put("flag", is(g, "isEarn", "1") ? "1" : "0");
        m.put("discount", Shopping.discount(g));
        return m;
    }

    /** A goods record as a shop card's GoodsBean. */
    static Map<String, Object> goodsBean(Map<String, Object> g) {
        Map<String, Object> m = pick(g, "id", "goodsName", "headPic", "price", "tsdPrice", "discountMoney", "discountNumber", "stock",
                "boxPrice", "monthSales", "unit", "isHomeInstallation", "isNoReasonReturn", "isBespeak", "isFree", "commercialActivities");
        m.put("companyId", g.get("busId"));
        m.put("shopCarNum", "0");
        return m;
    }

    static Map<String, Object> together(Map<String, Object> g) {
        return pick(g, "id", "goodsId", "bussId", "goodsName", "headPic", "userHeadPic", "moneyOld", "moneyNew", "typeId", "typeName");
    }
}
