/*
 * Tests cover the one-yuan zone (FreeActivity), its goods detail and its order screen through the
 * Steps helpers and the stub server. Each test first sets the user's VIP flag and coin count with
 * logInAs, then builds screens with start and open and polls with waitFor until server data shows.
 * Refusals appear as popups or toasts, read with popup() and waitToast. A successful redeem opens
 * PayActivity and creates an order in the server state, and the user's coins are taken only once
 * markOrderPaid runs.
 */
package com.nortafen.user.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.Steps;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;

/** Browse the one-yuan goods, redeem one with daren coins. */
public class FreeJobsTest extends Steps {

    @Test
    public void browseTheZoneWithMyCoinsAndOpenAGoods() throws Exception {
        // A VIP with 3 coins, the count the zone's header must show.
        logInAs("1", 3);
        FreeActivity zone = start(FreeActivity.class, null);
        RecyclerView goods = zone.findViewById(R.id.recycle);
        // The list fills from the server, so the test waits for both goods and the coin count.
        waitFor(() -> rows(goods) == 2 && "3".equals(text(zone, R.id.darenbi)));
        // row binds position 0 into a fresh holder, so its texts can be read without laying the
        // list out.
        View cup = row(goods, 0);
        assertEquals("保温杯", text(cup, R.id.goods_txt));
        assertEquals("¥ 1.00", text(cup, R.id.goods_price));
        assertEquals("本商品需要2个达人币兑换", text(cup, R.id.darenbi));

        cup.performClick();
        // The clicked goods travels as a GoodsBean in "Data"; its darenbi is 3, the user's count,
        // while the row says the goods needs 2.
        GoodsBean bean = (GoodsBean) open(zone, FreeGoodsDetailActivity.class).getIntent().getSerializableExtra("Data");
        assertEquals("913", bean.goodsId);
        assertEquals("5", bean.orderType);
        assertEquals(3, bean.darenbi);
    }

    @Test
    public void buyingNeedsVipAndEnoughCoins() throws Exception {
        // A non-VIP with 3 coins: the first click must fail on the VIP rule, before coins are
        // counted.
        LoginData me = logInAs("0", 3);
        FreeActivity zone = start(FreeActivity.class, null);
        RecyclerView goods = zone.findViewById(R.id.recycle);
        waitFor(() -> rows(goods) == 2 && "3".equals(text(zone, R.id.darenbi)));
        row(goods, 1).findViewById(R.id.buy_now).performClick();
        assertEquals("本商品只有会员才能购买呦~快去开通会员吧，还有更多会员特权等你呦！", text(popup(), R.id.content));
        // Making the cached login VIP lets the second click pass the VIP check and reach the coin
        // check: 5 needed, 3 held.
        me.isVip = "1";
        AppDiskCache.setLogin(me);
        row(goods, 1).findViewById(R.id.buy_now).performClick();
        assertEquals("本商品需要5个达人币，您已有3个达人币，赶快去获取更多达人币吧!邀请一人得一达人币", text(popup(), R.id.content));
        // With timeout 0, nextStarted checks once; neither refusal started a screen.
        assertNull(nextStarted(zone, 0));
    }

    @Test
    public void redeemWithCoinsThenPay() throws Exception {
        // A VIP with exactly 2 coins, the price of one cup, and a default address, so the order
        // can go through.
        LoginData me = logInAs("1", 2);
        address(me);
        FreeSubmitActivity submit = submitScreen(2);
        waitFor(() -> "李四".equals(text(submit, R.id.submit_tv_user_name)));
        assertEquals("2个达人币", text(submit, R.id.submit_tv_need_darenbi));
        assertEquals("1.00", text(submit, R.id.submit_tv_need_money));
        submit.findViewById(R.id.submit_tv_submit).performClick();
        Intent pay = nextStarted(submit, 10000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // PayActivity gets the amount to pay as "state" and the new order's number as "id", by
        // which the order is found on the server.
        assertEquals("1.00", pay.getStringExtra("state"));
        Map<String, Object> order = server().state().find("orders", "orderNumber", pay.getStringExtra("id"));
        assertEquals("5", order.get("orderType"));
        assertEquals("2", order.get("darenbi"));
        assertEquals("1.00", order.get("returnMoney"));
        // the coins go once the order is paid
        assertEquals(2, coins(me));
        server().state().markOrderPaid(pay.getStringExtra("id"));
        assertEquals(0, coins(me));
    }

    @Test
    public void noAddressOrTooFewCoinsIsRefused() throws Exception {
        // No address is saved yet, so the order screen refuses before any coin check.
        LoginData me = logInAs("1", 2);
        FreeSubmitActivity submit = submitScreen(2);
        waitToast("请先添加地址");
        submit.findViewById(R.id.submit_tv_submit).performClick();
        waitToast("请选择地址");

        address(me);
        FreeSubmitActivity two = submitScreen(2);
        waitFor(() -> "李四".equals(text(two, R.id.submit_tv_user_name)));
        // item_chlid_add raises the quantity to 2, so the coins needed double: 2 × 2 = 4, more
        // than the 2 held.
        two.findViewById(R.id.item_chlid_add).performClick();
        assertEquals("4个达人币", text(two, R.id.submit_tv_need_darenbi));
        tap(two.findViewById(R.id.submit_tv_submit));
        assertEquals("本商品需要4个达人币，您已有2个达人币，赶快去获取更多达人币吧!邀请一人得一达人币", text(popup(), R.id.content));
        // Neither refusal reached the server: no order was created.
        assertEquals(0, server().state().orders().size());
    }

    /** The detail as the zone opens it, its redeem button, then the order screen (live after 1.5 s). */
    private static FreeSubmitActivity submitScreen(int coins) throws Exception {
        // The bean holds what the zone sends; darenbi is set from the argument, as the zone passes
        // the user's count.
        GoodsBean bean = new GoodsBean();
        bean.bussId = "91";
        bean.goodsId = "913";
        bean.orderType = "5";
        bean.darenbi = coins;
        FreeGoodsDetailActivity detail = start(FreeGoodsDetailActivity.class, new Intent().putExtra("Data", bean).putExtra("isAdd", false));
        waitFor(() -> "保温杯".equals(text(detail, R.id.equip_detail_tv_name)));
        assertEquals("另需达人币2个", text(detail, R.id.fl_shop_goods_send_price));
        detail.findViewById(R.id.fl_shop_goods_tv_submit).performClick();
        FreeSubmitActivity submit = open(detail, FreeSubmitActivity.class);
        // 1600 ms of looper clock passes the 1.5 s after which the order screen becomes live.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return submit;
    }

}
