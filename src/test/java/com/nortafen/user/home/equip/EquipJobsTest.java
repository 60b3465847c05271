/*
 * Drives the equipment store screens end to end against server(): each test logs in, starts
 * EquipActivity or EquipDetailActivity, clicks rows, the add-to-cart dialog and the submit button,
 * then checks both the screen text and the cart lines the server state holds. Checkout is checked
 * through the intent the screen starts, whose serialized "Data" extra is a SubmitOrderData: the
 * store's cart opens SubmitActivity, while the detail screens here open Submit1Activity. The
 * detail helper opens one goods directly, always under business 91.
 */
package com.nortafen.user.home.equip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.Steps;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.order.SubmitActivity;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The platform store and its cart, its goods detail with the VIP-only goods. */
public class EquipJobsTest extends Steps {

    @Test
    public void browseTheStoreFillItsCartAndSubmit() throws Exception {
        logIn(PHONE, "secret1");
        EquipActivity store = start(EquipActivity.class, null);
        RecyclerView goods = store.findViewById(R.id.equip_rv_list);
        // The list loads asynchronously, so the test waits for both rows before reading row 1, the
        // rope at 25.00.
        waitFor(() -> rows(goods) == 2);
        View rope = row(goods, 1);
        assertEquals("跳绳", text(rope, R.id.tv_goods_name));
        assertEquals("¥25.00", text(rope, R.id.tv_goods_price));

        // the goods detail adds it to the store's cart; the store's cart follows
        rope.findViewById(R.id.item_shop_goods_click).performClick();
        // The row click starts the detail screen from the store, so it is fetched as the activity
        // the store opened.
        EquipDetailActivity detail = open(store, EquipDetailActivity.class);
        waitFor(() -> "跳绳".equals(text(detail, R.id.equip_detail_tv_name)));
        detail.findViewById(R.id.equip_detail_tv_add_car).performClick();
        // The store's cart total only changes after the detail's add reaches the server, so this
        // wait proves the two screens share one cart.
        waitFor(() -> "¥25.00".equals(text(store, R.id.fl_shop_goods_car_price)));
        assertEquals("1", text(store, R.id.fl_shop_goods_car_num));
        List<Map<String, Object>> cart = server().state().carts();
        assertEquals(1, cart.size());
        // The cart line keeps the goods and business ids as strings, and they must match the rope
        // and business 91.
        assertEquals("912", cart.get(0).get("goodsId"));
        assertEquals("91", cart.get(0).get("bussId"));

        // Tapping the cart count opens the cart panel; submit is pressed only once that panel is
        // visible.
        store.findViewById(R.id.fl_shop_goods_buy_car_num).performClick();
        waitFor(() -> store.findViewById(R.id.rl_shop_goods_buy_car).getVisibility() == View.VISIBLE);
        store.findViewById(R.id.fl_shop_goods_tv_submit).performClick();
        // Waits up to 10000 for the next started activity; a single rope at 25.00 gives an
        // allPayMoney of "25.00".
        Intent submit = nextStarted(store, 10000);
        assertEquals(SubmitActivity.class.getName(), submit.getComponent().getClassName());
        SubmitOrderData order = (SubmitOrderData) submit.getSerializableExtra("Data");
        assertEquals("91", order.bussId);
        assertEquals("25.00", order.allPayMoney);
        assertEquals("912", order.shopCarDetails.get(0).goodsId);
    }

    @Test
    public void rowMinusAndClearingTheCartLeaveNothingToSubmit() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        // Seeds the cart on the server before the store opens, so the row starts with 2 ropes and
        // needs no clicks to fill.
        call("shopcar/addShopCar", "userId", String.valueOf(me.userId), "goodsId", "912", "bussId", "91", "operator", "1",
                "number", "2", "goodsPrice", "25.00", "goodsSpec", "[]");
        EquipActivity store = start(EquipActivity.class, null);
        RecyclerView goods = store.findViewById(R.id.equip_rv_list);
        waitFor(() -> rows(goods) == 2);
        // "-" on the row takes one off
        View rope = shown(goods, 1);
        assertEquals("2", text(rope, R.id.tv_shop_goods_num1));
        rope.findViewById(R.id.iv_shop_goods_sub).performClick();
        // The minus click first changes the server line from 2 to 1, then the row redraws with the
        // new count.
        waitFor(() -> "1".equals(server().state().carts().get(0).get("goodsNumber")));
        waitFor(() -> "1".equals(text(shown(goods, 1), R.id.tv_shop_goods_num1)));
        assertEquals("1", text(shown(goods, 1), R.id.tv_shop_goods_num1));

        tap(store.findViewById(R.id.tv_clear_buy_car));
        waitToast("清空购物车成功");
        // Clearing empties the server cart, and the count badge hides only after that reply.
        assertTrue(server().state().carts().isEmpty());
        waitFor(() -> store.findViewById(R.id.fl_shop_goods_car_num).getVisibility() == View.GONE);
        idleMainLooperUntil(() -> false, 100); // lets ButterKnife take the next click
        tap(store.findViewById(R.id.fl_shop_goods_tv_submit));
        waitToast("请添加商品，快去买买买吧");
        // A zero wait returns null here, showing the empty-cart submit only toasts and starts
        // nothing.
        assertNull(nextStarted(store, 0));
    }

    @Test
    public void specGoodsGoToCheckoutWithTheChosenSpec() throws Exception {
        logIn(PHONE, "secret1");
        // Opens the water bottle, goods 911, with no order type and no coins, as a plain store
        // goods.
        EquipDetailActivity detail = detail("911", null, 0);
        waitFor(() -> "运动水壶".equals(text(detail, R.id.equip_detail_tv_name)));
        detail.findViewById(R.id.equip_detail_tv_add_car).performClick();
        // Adding spec goods opens a dialog instead of adding straight away; adding with no spec
        // picked only toasts.
        View dialog = popup();
        dialog.findViewById(R.id.dialog_add_car_tv_add).performClick();
        waitToast("请先选择规格");

        // Picking the 1L spec sets the unit price to 49.00; the plus then raises the count to 2,
        // so the cart total is 2 × 49.00 = 98.00.
        click(row(dialog.findViewById(R.id.dialog_add_car_rv), 0), "1L");
        assertEquals("¥49.00", text(dialog, R.id.dialog_add_car_tv_price));
        dialog.findViewById(R.id.dialog_add_car_iv_add).performClick();
        dialog.findViewById(R.id.dialog_add_car_tv_add).performClick();
        waitFor(() -> "¥98.00".equals(text(detail, R.id.fl_shop_goods_car_price)));
        Map<String, Object> line = server().state().carts().get(0);
        assertEquals("2", line.get("goodsNumber"));
        // The spec is stored as a string on the cart line, so the test only checks that it
        // contains the picked 1L.
        assertTrue(String.valueOf(line.get("goodsSpec")).contains("1L"));

        detail.findViewById(R.id.fl_shop_goods_tv_submit).performClick();
        Intent checkout = nextStarted(detail, 10000);
        assertEquals(Submit1Activity.class.getName(), checkout.getComponent().getClassName());
        SubmitOrderData order = (SubmitOrderData) checkout.getSerializableExtra("Data");
        assertEquals("98.00", order.allPayMoney);
        assertEquals("49.00", order.shopCarDetails.get(0).goodsPrice);
    }

    @Test
    public void vipGoodsNeedVipAndEnoughDarenCoins() throws Exception {
        // Starts as a non-member; the later popup shows this user holds 1 coin.
        LoginData me = logInAs("0", 1);
        // Goods 913 opens with order type "5" and the coins from coins(me).
        EquipDetailActivity detail = detail("913", "5", coins(me));
        waitFor(() -> "保温杯".equals(text(detail, R.id.equip_detail_tv_name)));
        assertEquals("¥1.00/个", text(detail, R.id.equip_detail_tv_price));
        detail.findViewById(R.id.equip_detail_tv_add_car).performClick();
        // Adding to the cart works for anyone; the membership and coin checks only run at submit.
        waitFor(() -> "1".equals(text(detail, R.id.fl_shop_goods_car_num)));

        // not a member: the membership popup
        detail.findViewById(R.id.fl_shop_goods_tv_submit).performClick();
        assertEquals("本商品只有会员才能购买哦~快去开通会员吧，还有更多会员特权等你哦！", text(popup(), R.id.content));
        // a member with 1 coin where the goods needs 2: the shortfall popup
        me.isVip = "1";
        // Changing me alone is not enough; the detail screen reads membership from the cached
        // login, so it must be saved again.
        AppDiskCache.setLogin(me);
        tap(detail.findViewById(R.id.fl_shop_goods_tv_submit));
        assertEquals("本商品需要2个达人币，您已有1个达人币，赶快去获取更多达人币吧!邀请一人得一达人币", text(popup(), R.id.content));
        // The shortfall popup also blocks checkout: no activity is started.
        assertNull(nextStarted(detail, 0));

        // with a second coin earned, the order goes to checkout with its coins
        server().state().user(PHONE).put("darenbi", "2");
        EquipDetailActivity again = detail("913", "5", coins(me));
        waitFor(() -> "保温杯".equals(text(again, R.id.equip_detail_tv_name)));
        again.findViewById(R.id.equip_detail_tv_add_car).performClick();
        waitFor(() -> "1".equals(text(again, R.id.fl_shop_goods_car_num)));
        tap(again.findViewById(R.id.fl_shop_goods_tv_submit));
        SubmitOrderData order = (SubmitOrderData) open(again, Submit1Activity.class).getIntent().getSerializableExtra("Data");
        // The order keeps order type "5" from the intent and a darenbi of 2, the coins the goods
        // needs.
        assertEquals("5", order.orderType);
        assertEquals("2", order.darenbi);
    }

    /** The goods detail as the store (and, for one-yuan goods, the one-yuan zone) opens it. */
    private static EquipDetailActivity detail(String goodsId, String orderType, int darenbi) {
        // The business is fixed at 91, the same business the store's cart lines carry.
        GoodsBean goods = new GoodsBean();
        goods.bussId = "91";
        goods.goodsId = goodsId;
        goods.orderType = orderType;
        goods.darenbi = darenbi;
        // The goods travel as the serialized "Data" extra, with "isAdd" set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipDetailActivity.class)
                .putExtra("Data", goods).putExtra("isAdd", false);
        return start(EquipDetailActivity.class, intent);
    }

}
