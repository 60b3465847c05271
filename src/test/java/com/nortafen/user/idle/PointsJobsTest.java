/*
 * Drives the daily sign-in screen and the points mall through Robolectric against the test server,
 * checking both what the screens show and what the server's in-memory tables hold afterwards. Each
 * test logs a user in and seeds server state (score, stock, addresses, sign-in records) straight
 * through server().state(). It then opens each following activity by hand from the intent the
 * previous screen started, since Robolectric only records a started activity and does not launch
 * it. The two private helpers at the end write rows directly into the server tables, so a test can
 * begin with "already signed in today" or "has a default address". Refusal cases check the toast
 * text, check that no next screen was started, and check that the score and order tables are
 * unchanged.
 */
package com.nortafen.user.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.home.integralShop.exchangeLv.ExchangeLvActivity;
import com.nortafen.user.home.integralShop.integralDetail.IntegralDetailActivity;
import com.nortafen.user.home.integralShop.integralLv.IntegralLvActivity;
import com.nortafen.user.home.integralShop.integralNext.IntegralNextActivity;
import com.nortafen.user.home.signIn.SignInActivity;
import com.nortafen.user.login.entity.LoginData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in and the points mall. */
public class PointsJobsTest extends LocalSteps {

    /**
     * A first sign-in of the day grants 10 points: the count goes from 0 to 10 on screen and in
     * the user's server row, and the sign-in button turns selected.
     */
    @Test
    public void signInOnceADayForPoints() throws Exception {
        LoginData me = logIn("13812340050", "secret1");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView points = signIn.findViewById(R.id.sign_in_tv_integral);
        // Waiting for the first load to show 0 before tapping means the later change to 10 can
        // only come from the sign-in itself.
        idleMainLooperUntil(() -> "0".contentEquals(points.getText()), 10000);
        assertFalse(signIn.findViewById(R.id.sign_in_btn_sign_in).isSelected());

        tap(signIn, R.id.sign_in_btn_sign_in);
        // The success dialog only appears after the server replies, so it is polled for rather
        // than read right after the tap.
        idleMainLooperUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("签到成功，获取10积分！", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
        dialog.findViewById(R.id.dialog_close).performClick();
        // The points text changes after the reply, not at the click, so it is awaited before being
        // asserted.
        idleMainLooperUntil(() -> "10".contentEquals(points.getText()), 10000);
        assertEquals("10", points.getText().toString());
        assertTrue(signIn.findViewById(R.id.sign_in_btn_sign_in).isSelected());
        // The server keeps the score as a string, so the expected value is "10" and not the number
        // 10.
        assertEquals("10", server().state().find("users", "userId", String.valueOf(me.userId)).get("score"));
    }

    /**
     * A sign-in record dated today, seeded by signedInToday, makes the button start selected; a
     * second tap then only shows the "今日已签到" toast, with no dialog and no extra points.
     */
    @Test
    public void secondSignInTheSameDayIsRefused() throws Exception {
        LoginData me = logIn("13812340051", "secret1");
        signedInToday(me);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The button turns selected only once the screen has loaded today's record; tapping before
        // that would exercise a fresh day instead of a repeat.
        idleMainLooperUntil(() -> signIn.findViewById(R.id.sign_in_btn_sign_in).isSelected(), 10000);
        tap(signIn, R.id.sign_in_btn_sign_in);
        idleMainLooperUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The score stays at the 10 that signedInToday seeded.
        assertEquals("10", server().state().find("users", "userId", String.valueOf(me.userId)).get("score"));
    }

    /**
     * With 150 points and a default address, the user redeems the 100-point bag: the score ends at
     * 50 (150 − 100), its stock drops from 100 to 99, and the history shows one bag for 100
     * points.
     */
    @Test
    public void redeemGoodsWithPointsThenSeeHistory() throws Exception {
        LoginData me = logIn("13812340052", "secret1");
        // Holding the live row map means the later user.get("score") reads the value the server
        // writes during the redemption.
        Map<String, Object> user = server().state().find("users", "userId", String.valueOf(me.userId));
        user.put("score", "150");
        defaultAddress(me);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        tap(signIn, R.id.sign_in_btn_integral_shop);
        IntegralLvActivity mall = Robolectric.buildActivity(IntegralLvActivity.class, nextStarted(signIn, 1000)).setup().get();
        RecyclerView goods = mall.findViewById(R.id.integral_lv_rv);
        // The seeded mall has two goods, listed in this order: the cup, then the bag.
        idleMainLooperUntil(() -> goods.getChildCount() == 2, 10000);
        assertEquals("当前积分：150", text(mall, R.id.integral_tv_seal));
        assertEquals(List.of("保温杯", "购物袋"), texts(goods, R.id.item_integral_lv_tv_name));

        click(goods, "购物袋", R.id.item_integral_lv_ll);
        Intent toDetail = nextStarted(mall, 1000);
        // The mall hands the current score on as a string extra, so the detail screen can compare
        // the price with it without asking the server again.
        assertEquals("150", toDetail.getStringExtra("score"));
        IntegralDetailActivity detail = Robolectric.buildActivity(IntegralDetailActivity.class, toDetail).setup().get();
        // The price arrives with the detail request, so the screen is polled until it shows
        // "100积分".
        idleMainLooperUntil(() -> "100积分".contentEquals(((TextView) detail.findViewById(R.id.integral_detail_tv_sale)).getText()), 10000);
        assertEquals("购物袋", text(detail, R.id.integral_detail_tv_shop_name));
        assertEquals("剩余100件", text(detail, R.id.integral_detail_tv_repertory));
        tap(detail, R.id.integral_detail_btn_buy);
        Intent toNext = nextStarted(detail, 1000);
        assertEquals(IntegralNextActivity.class.getName(), toNext.getComponent().getClassName());

        // the default address is filled in; redeem
        IntegralNextActivity next = Robolectric.buildActivity(IntegralNextActivity.class, toNext).setup().get();
        // The default address loads after the screen opens; the text shown joins the row's
        // address, area and houseNumber: "太原市" + "小店区" + "长风街1号".
        idleMainLooperUntil(() -> text(next, R.id.IntegralNext_tv_address).length() > 0, 10000);
        assertEquals("太原市小店区长风街1号", text(next, R.id.IntegralNext_tv_address));
        assertEquals("100积分", text(next, R.id.IntegralNext_tv_all_price));
        tap(next, R.id.IntegralNext_btn_pay);
        idleMainLooperUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A successful redemption closes the order screen.
        assertTrue(next.isFinishing());
        assertEquals("50", user.get("score"));
        assertEquals("99", server().state().find("scoreGoods", "id", "2").get("stock"));

        // the redemption history
        tap(mall, R.id.integral_tv_exchange);
        // The mall activity built earlier is still live, so its history link can be tapped after
        // the order screen finishes.
        ExchangeLvActivity history = Robolectric.buildActivity(ExchangeLvActivity.class, nextStarted(mall, 1000)).setup().get();
        RecyclerView rows = history.findViewById(R.id.exchange_lv_rv);
        idleMainLooperUntil(() -> rows.getChildCount() == 1, 10000);
        assertEquals("购物袋", texts(rows, R.id.item_exchange_lv_tv_name).get(0));
        assertEquals("1件", texts(rows, R.id.item_exchange_lv_tv_num).get(0));
        // This column holds the points spent on the order, 100, and not the number of items.
        assertEquals("100", texts(rows, R.id.item_exchange_lv_num).get(0));
    }

    /**
     * Three refusals on one account with 150 points: a sold-out item, an item priced above the
     * balance, and an order with no address; none of them changes the score or writes an order.
     */
    @Test
    public void soldOutTooFewPointsOrNoAddressIsRefused() throws Exception {
        LoginData me = logIn("13812340053", "secret1");
        server().state().find("users", "userId", String.valueOf(me.userId)).put("score", "150");
        server().state().find("scoreGoods", "id", "2").put("stock", "0");
        // The detail screen is built directly with the extras the mall would pass: the goods id
        // and the current score.
        IntegralDetailActivity bag = Robolectric.buildActivity(IntegralDetailActivity.class,
                new Intent().putExtra("id", "2").putExtra("score", "150")).setup().get();
        idleMainLooperUntil(() -> "剩余0件".contentEquals(((TextView) bag.findViewById(R.id.integral_detail_tv_repertory)).getText()), 10000);
        tap(bag, R.id.integral_detail_btn_buy);
        // The toast is asserted straight after the tap with no wait, so this refusal is decided on
        // the device from the loaded stock of 0.
        assertEquals("商品已售罄，无法兑换", ShadowToast.getTextOfLatestToast());
        // A timeout of 0 checks at once that no screen was started.
        assertNull(nextStarted(bag, 0));

        // 保温杯 needs 500 points
        IntegralDetailActivity cup = Robolectric.buildActivity(IntegralDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("score", "150")).setup().get();
        // Waiting for the 500-point price makes sure the detail has loaded before the tap, so the
        // refusal compares 500 with 150.
        idleMainLooperUntil(() -> "500积分".contentEquals(((TextView) cup.findViewById(R.id.integral_detail_tv_sale)).getText()), 10000);
        tap(cup, R.id.integral_detail_btn_buy);
        assertEquals("积分不足不能兑换", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(cup, 0));

        // no address yet
        IntegralNextActivity next = Robolectric.buildActivity(IntegralNextActivity.class, new Intent()
                .putExtra("id", "2").putExtra("typeName", "购物袋").putExtra("sale", "100").putExtra("number", "1")).setup().get();
        // With no saved address, the order screen shows its toast as soon as it loads, before any
        // tap.
        idleMainLooperUntil(() -> "请先添加地址".equals(ShadowToast.getTextOfLatestToast()), 10000);
        tap(next, R.id.IntegralNext_btn_pay);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertEquals("150", server().state().find("users", "userId", String.valueOf(me.userId)).get("score"));
        // The order table is still empty, so none of the three refusals reached the server.
        assertTrue(server().state().table("scoreOrders").isEmpty());
    }

    /**
     * With nobody logged in, the history request is refused with "用户不存在"; the spinner must stop on
     * this error path as it does on success.
     */
    @Test
    public void aRefusedHistoryStopsTheSpinner() throws Exception {
        // nobody logged in: the server refuses the redemption history
        ExchangeLvActivity history = Robolectric.buildActivity(ExchangeLvActivity.class).setup().get();
        SwipeRefreshLayout spinner = history.findViewById(R.id.exchange_lv_refresh);
        // onRefresh is called directly to start a load in the same way a pull-to-refresh would.
        history.onRefresh();
        idleMainLooperUntil(() -> !spinner.isRefreshing(), 10000);
        assertFalse(spinner.isRefreshing());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableMallStopsTheSpinner() throws Exception {
        // The server address is set to a port where nothing listens, so the only check is that the
        // spinner ends.
        System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        IntegralLvActivity mall = Robolectric.buildActivity(IntegralLvActivity.class).setup().get();
        SwipeRefreshLayout spinner = mall.findViewById(R.id.integral_lv_refresh);
        idleMainLooperUntil(() -> !spinner.isRefreshing(), 10000);
        assertFalse(spinner.isRefreshing());
    }

    /** The user signed in earlier today (10 points). */
    private static void signedInToday(LoginData me) {
        // Rows are insertion-ordered maps, in the same shape as the server's own table rows.
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("userId", String.valueOf(me.userId));
        rec.put("typeId", "1");
        rec.put("score", "10");
        // The record is stamped with the current time, so "today" matches the day the test runs.
        rec.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server().state().table("scoreRecords").add(rec);
        // The user's balance is set to match the 10 points the record grants.
        server().state().find("users", "userId", String.valueOf(me.userId)).put("score", "10");
    }

    /** The user's saved default delivery address. */
    private static void defaultAddress(LoginData me) {
        // The address row has the fields whose values the order screen joins into "太原市小店区长风街1号".
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", server().state().nextId());
        a.put("userId", String.valueOf(me.userId));
        a.put("name", "张三");
        a.put("telephone", "13812340052");
        a.put("address", "太原市");
        a.put("area", "小店区");
        a.put("houseNumber", "长风街1号");
        a.put("cityId", "140");
        // isDefault "1" marks this address as the one the order screen fills in without the user
        // choosing it.
        a.put("isDefault", "1");
        server().state().addresses().add(a);
    }
}
