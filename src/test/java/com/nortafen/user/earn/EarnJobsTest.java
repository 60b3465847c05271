/*
 * Walks the cash-back goods screens against the test server: the list with its category filter,
 * the detail with favourite and buy, and the order screen with pick-up or delivery. After a
 * submit, the tests read the order the server stored. They compare its money fields with values
 * worked out from the unit price, the count and the per-item profit. submitScreen opens the order
 * screen for entry "1" and idles the main looper past the delay before its submit button reacts.
 */
package com.nortafen.user.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.Steps;
import com.nortafen.user.allCountry.bean.SubmitTogetherData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.pay.PayActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Browse cash-back goods, order them. */
public class EarnJobsTest extends Steps {

    /**
     * Category 0 holds the one seeded goods and category 1 holds none, so switching away and back
     * shows the list following the chosen category.
     */
    @Test
    public void browseByCategoryOpenTheGoodsAndBuy() throws Exception {
        logIn(PHONE, "secret1");
        EarnActivity earn = start(EarnActivity.class, null);
        RecyclerView categories = earn.findViewById(R.id.category_recycle);
        RecyclerView goods = earn.findViewById(R.id.recycle);
        waitFor(() -> rows(goods) == 1);
        View item = row(goods, 0);
        assertEquals("莜面栲栳栳", text(item, R.id.name));
        // The profit 2.60 is the goods' cutProfitMoney, which the buy button carries into the
        // order data together with the price 26.00.
        assertEquals("赚2.60元", text(item, R.id.earn));
        row(categories, 1).performClick();
        waitFor(() -> rows(goods) == 0);
        row(categories, 0).performClick();
        waitFor(() -> rows(goods) == 1);

        row(goods, 0).performClick();
        EarnDetailActivity detail = open(earn, EarnDetailActivity.class);
        waitFor(() -> "莜面栲栳栳".equals(text(detail, R.id.goods_detail_tv_name)));
        assertEquals("赚¥2.60", text(detail, R.id.earn_money));
        assertEquals("15人参与", text(detail, R.id.join_count));
        detail.findViewById(R.id.ll_shoucang).performClick();
        waitToast("收藏成功");
        assertEquals(1, server().state().table("favorites").size());
        // The favourite is stored under the goods' shop, bussId 103.
        assertEquals("103", server().state().table("favorites").get(0).get("bussId"));

        tap(detail.findViewById(R.id.ll_li_ji_buy));
        // The buy button passes a SubmitTogetherData under "Data", the type the group-buy screens
        // use too, with earnId set to the cash-back entry "1".
        SubmitTogetherData order = (SubmitTogetherData) open(detail, EarnSubmit1Activity.class).getIntent().getSerializableExtra("Data");
        assertEquals("1", order.earnId);
        assertEquals("26.00", order.goodsPrice);
        assertEquals("2.60", order.cutProfitMoney);
    }

    /**
     * The detail opens logged out and the login happens afterwards, yet the favourite succeeds, so
     * the login is read at click time rather than when the screen starts.
     */
    @Test
    public void logInWhileOnTheGoodsThenCollectIt() throws Exception {
        EarnDetailActivity detail = start(EarnDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnDetailActivity.class).putExtra("Data", "1"));
        waitFor(() -> "莜面栲栳栳".equals(text(detail, R.id.goods_detail_tv_name)));
        logIn(PHONE, "secret1");
        detail.findViewById(R.id.ll_shoucang).performClick();
        waitToast("收藏成功");
        assertEquals(1, server().state().table("favorites").size());
    }

    @Test
    public void pickUpTheCashBackGoodsAndGoToPay() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        EarnSubmit1Activity submit = submitScreen();
        // ziti selects pick-up, which needs a phone number in place of an address.
        submit.findViewById(R.id.ziti).performClick();
        type(submit, R.id.telphone_info, "13812345678");
        // item_chlid_add raises the count from 1 to 2, so the profit doubles: 2 × 2.60 = 5.20.
        submit.findViewById(R.id.item_chlid_add).performClick();
        assertEquals("赚¥5.20", text(submit, R.id.item_order_detail_num));
        submit.findViewById(R.id.submit_tv_submit).performClick();
        Intent pay = nextStarted(submit, 10000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the total in the state extra and the order number in id: 2 × 26.00 =
        // 52.00.
        assertEquals("52.00", pay.getStringExtra("state"));
        Map<String, Object> order = server().state().find("orders", "orderNumber", pay.getStringExtra("id"));
        assertEquals(String.valueOf(me.userId), order.get("userId"));
        // orderType "3" and orderState "1" are the values the server stores for this order; the
        // count is stored as the string "2".
        assertEquals("3", order.get("orderType"));
        assertEquals("5.20", order.get("cutProfitMoney"));
        assertEquals("1", order.get("orderState"));
        assertEquals("2", ((List<Map<String, Object>>) order.get("goods")).get(0).get("count"));

        // goods with sizes are charged the size's price: 大份 ¥22.00 × 3
        server().state().table("earnGoods").add(new LinkedHashMap<>(Map.of("id", "2", "goodsId", "101", "categoryId", "1",
                "cutProfitMoney", "1.80", "saleNums", "0")));
        EarnDetailActivity noodles = start(EarnDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnDetailActivity.class).putExtra("Data", "2"));
        waitFor(() -> "刀削面".equals(text(noodles, R.id.goods_detail_tv_name)));
        tap(noodles.findViewById(R.id.ll_li_ji_buy));
        View spec = popup();
        click(row(spec.findViewById(R.id.dialog_add_car_rv), 0), "大份");
        // Two taps on the plus raise the popup's count from 1 to 3 before tv_add confirms.
        spec.findViewById(R.id.dialog_add_car_iv_add).performClick();
        spec.findViewById(R.id.dialog_add_car_iv_add).performClick();
        spec.findViewById(R.id.dialog_add_car_tv_add).performClick();
        EarnSubmit1Activity sized = open(noodles, EarnSubmit1Activity.class);
        // Idles past the 1.5 s delay before the submit button reacts, as submitScreen does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        sized.findViewById(R.id.ziti).performClick();
        type(sized, R.id.telphone_info, "13812345678");
        sized.findViewById(R.id.submit_tv_submit).performClick();
        Intent paySized = nextStarted(sized, 10000);
        assertEquals("66.00", paySized.getStringExtra("state"));
        order = server().state().find("orders", "orderNumber", paySized.getStringExtra("id"));
        assertEquals("66.00", order.get("goodsAllMoney"));
        assertEquals("22.00", ((List<Map<String, Object>>) order.get("goods")).get(0).get("price"));
    }

    /**
     * Each submit is refused in turn: delivery without an address, then pick-up with no phone,
     * then pick-up with a 7-digit number. None of them reaches the pay screen or the server.
     */
    @Test
    public void pickUpNeedsAPhoneAndDeliveryAnAddress() throws Exception {
        logIn(PHONE, "secret1");
        EarnSubmit1Activity submit = submitScreen();
        waitToast("请先添加地址");
        submit.findViewById(R.id.zipeisong).performClick();
        submit.findViewById(R.id.submit_tv_submit).performClick();
        waitToast("请选择地址");
        submit.findViewById(R.id.ziti).performClick();
        again(submit.findViewById(R.id.submit_tv_submit));
        waitToast("请输入您的联系方式");
        type(submit, R.id.telphone_info, "1381234");
        again(submit.findViewById(R.id.submit_tv_submit));
        waitToast("请输入正确的手机号，方便商家与您取得联系");
        assertNull(nextStarted(submit, 0));
        assertEquals(0, server().state().orders().size());
    }

    /** The order screen as the detail's buy button opens it; its submit button is live after 1.5 s. */
    private static EarnSubmit1Activity submitScreen() throws Exception {
        EarnDetailActivity detail = start(EarnDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnDetailActivity.class).putExtra("Data", "1"));
        waitFor(() -> "莜面栲栳栳".equals(text(detail, R.id.goods_detail_tv_name)));
        tap(detail.findViewById(R.id.ll_li_ji_buy));
        EarnSubmit1Activity submit = open(detail, EarnSubmit1Activity.class);
        // 1600 ms leaves a 100 ms margin past the 1.5 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return submit;
    }
}
