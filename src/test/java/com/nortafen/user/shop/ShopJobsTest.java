/*
 * Drives the shop screens under Robolectric against the server reached through server(), checking
 * both what the views show and what lands in the server state's carts and favorites. Each test may
 * log in, then opens an activity with an Intent whose "Data" extra holds a shop id or a GoodsBean.
 * It taps views and uses waitFor to wait for results that arrive asynchronously before asserting.
 * Activities started by a tap are picked up with follow or nextStarted, so each step works on the
 * screen the step before it opened. The server state is read directly, and a test that edits or
 * holds it first synchronizes on it.
 */
package com.nortafen.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.nortafen.user.R;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.shop.bizShopDetail.BizPhotoActivity;
import com.nortafen.user.shop.bizShopDetail.BizShopDetailActivity;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopDetail.goodsDetail.goodsEvaluate.GoodsEvaluateActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The shop page and its cart, shop information, goods detail, navigation, reviews. */
public class ShopJobsTest extends ShopSteps {

    @Test
    public void browseByTypeFillChangeAndClearTheCart() throws Exception {
        // The user id is kept as a string because the cart lines on the server store userId as a
        // string, and the test compares the two at the end.
        String userId = String.valueOf(logIn("13812340001", "secret1").userId);
        // a shop list or banner opens the shop by its id
        ShopDetailActivity shop = open(ShopDetailActivity.class, new Intent().putExtra("Data", "2"));
        View root = shop.getWindow().getDecorView();
        RecyclerView types = shop.findViewById(R.id.rv_shop_goods_type);
        RecyclerView goods = shop.findViewById(R.id.rv_shop_goods);
        // Waiting for a known row here means the shop's goods have loaded before any type is
        // picked.
        row(goods, "老陈醋 500ml");

        // a type keeps its goods only; "+" adds a plain item at its price
        row(types, "零食").findViewById(R.id.tv_shop_goods_type).performClick();
        // Picking the snacks type leaves exactly one row in the goods list, so a count of 1 shows
        // the filter has been applied.
        waitFor(() -> goods.getChildCount() == 1, 10000);
        View snack = row(goods, "锅巴");
        // The discount label is the ratio of the two prices: 5.00 / 6.00 is about 0.833, shown as
        // 8.3.
        assertEquals("¥5.00", text(snack, R.id.tv_goods_price)); // the sale price of ¥6.00
        assertEquals("8.3折", text(snack, R.id.discount));
        snack.findViewById(R.id.iv_shop_goods_add).performClick();
        // The badge count is waited for after each tap, so the second add builds on a cart that
        // has already been updated.
        waitFor(() -> "1".equals(text(root, R.id.fl_shop_goods_car_num)), 10000);
        row(goods, "锅巴").findViewById(R.id.iv_shop_goods_add).performClick();
        waitFor(() -> "2".equals(text(root, R.id.fl_shop_goods_car_num)), 10000);
        // Two snacks at 5.00 each give 10.00.
        assertEquals("¥10.00", text(root, R.id.fl_shop_goods_car_price));

        // goods with a spec go through the spec dialog
        row(types, "日用").findViewById(R.id.tv_shop_goods_type).performClick();
        // This item has specs, so the add button opens the spec dialog instead of adding the item
        // straight away.
        row(goods, "老陈醋 500ml").findViewById(R.id.iv_shop_goods_add).performClick();
        View dialog = popup();
        dialog.findViewById(R.id.dialog_add_car_tv_add).performClick();
        // Pressing add before a spec is chosen only shows a toast, and the cart count stays at 2.
        assertEquals("请先选择规格", toast("请先选择规格"));
        tap(dialog, "1L");
        assertEquals("¥17.50", text(dialog, R.id.dialog_add_car_tv_price));
        dialog.findViewById(R.id.dialog_add_car_tv_add).performClick();
        // Adding one 1L bottle at 17.50 raises the count to 3 and the total to 10.00 + 17.50 =
        // 27.50.
        waitFor(() -> "3".equals(text(root, R.id.fl_shop_goods_car_num)), 10000);
        assertEquals("¥27.50", text(root, R.id.fl_shop_goods_car_price));

        // the cart panel: one more 锅巴, then clear
        press(root.findViewById(R.id.fl_shop_goods_buy_car_num));
        waitFor(() -> shop.findViewById(R.id.rl_shop_goods_buy_car).getVisibility() == View.VISIBLE, 10000);
        // The add button on the snack's row in the cart panel adds a third snack, so the total
        // becomes 27.50 + 5.00 = 32.50.
        row((ViewGroup) shop.findViewById(R.id.lv_shop_goods_buy_car), "锅巴").findViewById(R.id.tv_shop_goods_buy_car_add).performClick();
        waitFor(() -> "¥32.50".equals(text(root, R.id.fl_shop_goods_car_price)), 10000);
        List<Map<String, Object>> cart = server().state().carts();
        // The snacks share one line, which now holds 3, and the 1L bottle has its own line, which
        // is why there are two lines and the spec is found on the second.
        assertEquals(2, cart.size());
        assertEquals("3", cart.get(0).get("goodsNumber"));
        assertTrue(String.valueOf(cart.get(1).get("goodsSpec")).contains("1L"));
        assertEquals(userId, cart.get(1).get("userId"));

        press(root.findViewById(R.id.tv_clear_buy_car));
        assertEquals("清空购物车成功", toast("清空购物车成功"));
        // An empty cart hides the count badge rather than showing 0.
        waitFor(() -> shop.findViewById(R.id.fl_shop_goods_car_num).getVisibility() == View.GONE, 10000);
        assertEquals("¥0.00", text(root, R.id.fl_shop_goods_car_price));
        assertTrue(server().state().carts().isEmpty());
    }

    @Test
    public void shopPageRefusesEmptyCartClosedShopMixedCartAndUnknownPlace() throws Exception {
        logIn("13812340004", "secret1");
        // The shop record is edited under the state's own monitor, the same lock the slow-refresh
        // test holds. Removing lat leaves shop 1 with no latitude, which is what makes the
        // navigation tap below fail with a toast.
        synchronized (server().state()) {
            server().state().find("shops", "id", "1").remove("lat");
        }
        ShopDetailActivity shop = open(ShopDetailActivity.class, new Intent().putExtra("Data", "1"));
        View root = shop.getWindow().getDecorView();
        RecyclerView goods = shop.findViewById(R.id.rv_shop_goods);
        row(goods, "过油肉");
        // With the cart still empty, submit only shows a toast.
        press(shop.findViewById(R.id.fl_shop_goods_tv_submit));
        assertEquals("请添加商品，快去买买买吧", toast("请添加商品，快去买买买吧"));
        press(shop.findViewById(R.id.car_navi));
        assertEquals("对不起，获取商家位置信息失败，请重新获取", toast("对不起，获取商家位置信息失败，请重新获取"));

        // a reservation item in the cart keeps ordinary goods out
        row(goods, "过油肉").findViewById(R.id.iv_shop_goods_add).performClick();
        waitFor(() -> "1".equals(text(root, R.id.fl_shop_goods_car_num)), 10000);
        row(goods, "莜面栲栳栳").findViewById(R.id.iv_shop_goods_add).performClick();
        // Adding an ordinary item while a reservation item is in the cart brings up an alert
        // dialog instead of adding it, so the server keeps a single cart line.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        assertEquals("预约商品不能与非预约商品同时购买", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, server().state().carts().size());

        // a closed shop takes no order
        ShopDetailActivity closed = open(ShopDetailActivity.class, new Intent().putExtra("Data", "3"));
        // Shop 3 is closed, so its submit button shows the closed text in place of the usual
        // label.
        waitFor(() -> "已打烊".equals(text(closed.getWindow().getDecorView(), R.id.fl_shop_goods_tv_submit)), 10000);
        press(closed.findViewById(R.id.fl_shop_goods_tv_submit));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("抱歉商家已停止营业"));
        // The closed-shop alert is the only result of submit, and no activity is started.
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void shopInformationLicencesCallAndDirections() throws Exception {
        String userId = String.valueOf(logIn("13812340002", "secret1").userId);
        ShopDetailActivity shop = open(ShopDetailActivity.class, new Intent().putExtra("Data", "2"));
        waitFor(() -> "邻里超市".equals(text(shop.getWindow().getDecorView(), R.id.shop_detail_tv_type)), 10000);
        press(shop.findViewById(R.id.shop_detail_tv_detail));
        // The detail link opens the business information page for the same shop 2.
        BizShopDetailActivity info = follow(shop, BizShopDetailActivity.class);
        View root = info.getWindow().getDecorView();
        waitFor(() -> "邻里超市".equals(text(root, R.id.shop_biz_tv_type)), 10000);
        assertEquals("03510000002", text(root, R.id.biz_shopDetail_tv_phone));
        assertEquals("营业时间：00:00-23:59", text(root, R.id.biz_shopDetail_tv_time));
        assertEquals("迎泽区迎泽大街8号", text(root, R.id.biz_shopDetail_tv_address));

        // favourite the shop
        press(root.findViewById(R.id.biz_shopDetail_iv_btn_collect));
        assertEquals("收藏成功", toast("收藏成功"));
        assertTrue(root.findViewById(R.id.biz_shopDetail_iv_btn_collect).isSelected());
        // The favourite is stored under the shop id with typeId "1". A goods favourite later in
        // this class uses typeId "3" with the goods id.
        Map<String, Object> fav = server().state().find("favorites", "bussId", "2");
        assertEquals(userId, fav.get("userId"));
        assertEquals("1", fav.get("typeId"));

        // the licence photos, one opened large
        press(root.findViewById(R.id.biz_shopDetail_tv_look));
        BizPhotoActivity photos = follow(info, BizPhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.rv_biz_photo);
        // Shop 2 has three licence photos, and the third cell's image opens the gallery.
        waitFor(() -> grid.getChildCount() == 3, 10000);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).findViewById(R.id.iv_biz_photo).performClick();
        Intent large = nextStarted(photos, 5000);
        assertEquals(PhotoGalleryActivity.class.getName(), large.getComponent().getClassName());

        // call: the number list, then the dialer
        press(root.findViewById(R.id.biz_shopDetail_tv_phone));
        // The phone press shows a list of numbers, and picking the first one hands the number to
        // the dialer as a tel: URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent dial = nextStarted(info, 5000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03510000002", dial.getDataString());

        // directions to the shop's place
        press(root.findViewById(R.id.biz_shopDetail_tv_address));
        Intent agreement = nextStarted(info, 5000);
        assertEquals(MapAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The navigation target is passed to the agreement page as a GPSNavData in "Data",
        // carrying shop 2's coordinates.
        GPSNavData to = (GPSNavData) agreement.getSerializableExtra("Data");
        assertEquals(37.8650, to.endLat, 1e-9);
        assertEquals(112.5600, to.endLng, 1e-9);
    }

    @Test
    public void licencePhotosFromTheSecondLookButton() throws Exception {
        BizShopDetailActivity info = open(BizShopDetailActivity.class, new Intent().putExtra("Data", "2"));
        View root = info.getWindow().getDecorView();
        waitFor(() -> "邻里超市".equals(text(root, R.id.shop_biz_tv_type)), 10000);
        // The second look button leads to the same three-photo page as the first.
        press(root.findViewById(R.id.biz_shopDetail_tv_look2));
        BizPhotoActivity photos = follow(info, BizPhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.rv_biz_photo);
        waitFor(() -> grid.getChildCount() == 3, 10000);
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void goodsDetailFavouriteShareSpecCartAndBuyNow() throws Exception {
        String userId = String.valueOf(logIn("13812340003", "secret1").userId);
        ShopDetailActivity shop = open(ShopDetailActivity.class, new Intent().putExtra("Data", "2"));
        // The row's click area, not its add button, opens the goods detail page.
        row((RecyclerView) shop.findViewById(R.id.rv_shop_goods), "老陈醋 500ml").findViewById(R.id.item_shop_goods_click).performClick();
        GoodsDetailActivity goods = follow(shop, GoodsDetailActivity.class);
        View root = goods.getWindow().getDecorView();
        waitFor(() -> "老陈醋 500ml".equals(text(root, R.id.goods_detail_tv_name)), 10000);
        assertEquals("¥9.90/瓶", text(root, R.id.goods_detail_tv_price));
        assertEquals("8.3折", text(root, R.id.discount));
        assertEquals("粮食酿造，陈酿三年", text(root, R.id.goods_detail_tv_content));

        press(root.findViewById(R.id.goods_detail_iv_btn_collect));
        assertEquals("收藏成功", toast("收藏成功"));
        // The goods favourite uses the goods id 201 as bussId and typeId "3".
        Map<String, Object> fav = server().state().find("favorites", "bussId", "201");
        assertEquals("3", fav.get("typeId"));
        assertEquals(userId, fav.get("userId"));

        // share: the link, then the share board
        press(root.findViewById(R.id.goods_detail_iv_share));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        // The share press offers a list, and picking the first entry ends in a success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享成功", toast("分享成功"));

        // add to the cart: a spec and a quantity; the page stays open
        press(root.findViewById(R.id.goods_detail_tv_add_car));
        View dialog = popup();
        tap(dialog, "500ml");
        // The plus button raises the quantity to 2, while the dialog's price stays at the unit
        // price of 9.90.
        dialog.findViewById(R.id.dialog_add_car_iv_add).performClick();
        assertEquals("¥9.90", text(dialog, R.id.dialog_add_car_tv_price));
        dialog.findViewById(R.id.dialog_add_car_tv_add).performClick();
        waitFor(() -> "2".equals(text(root, R.id.fl_shop_goods_car_num)), 10000);
        Map<String, Object> line = server().state().carts().get(0);
        assertEquals("201", line.get("goodsId"));
        assertEquals("9.90", line.get("goodsPrice"));
        assertEquals("2", line.get("goodsNumber"));
        // The condition never holds, so waitFor spends its whole 1100 ms window. This lets any
        // delayed navigation happen before the check that the detail page started nothing.
        waitFor(() -> false, 1100);
        assertNull(shadowOf(goods).getNextStartedActivity());

        // buy now: one more of the same spec, straight to the checkout
        root.findViewById(R.id.fl_shop_goods_tv_submit).performClick();
        dialog = popup();
        tap(dialog, "500ml");
        dialog.findViewById(R.id.dialog_add_car_tv_add).performClick();
        Submit1Activity checkout = follow(goods, Submit1Activity.class);
        SubmitOrderData order = (SubmitOrderData) checkout.getIntent().getSerializableExtra("Data");
        assertEquals("2", order.bussId);
        // The server line already held 2, so one more makes 3, and 3 × 9.90 = 29.70.
        assertEquals(3, order.shopCarDetails.get(0).goodsNumber);
        assertEquals("29.70", order.allPayMoney);
    }

    @Test
    public void buyNowOrdersTheCartEvenWhenItsRefreshIsSlow() throws Exception {
        logIn("13812340005", "secret1");
        GoodsBean bean = new GoodsBean();
        bean.goodsId = "202";
        // Only the ids are set, and the detail page loads the name and price itself.
        bean.bussId = "2";
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, new Intent().putExtra("Data", bean));
        waitFor(() -> "锅巴".equals(text(goods.getWindow().getDecorView(), R.id.goods_detail_tv_name)), 10000);
        goods.findViewById(R.id.fl_shop_goods_tv_submit).performClick();
        // the item is in the server's cart; the cart refresh after it is answered 600 ms later
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper until the add request has reached the server's cart, or 10 s pass.
        while (server().state().carts().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        // While the test holds the state's monitor, it waits until the main looper has work queued
        // again and then advances its clock by 600 ms, so the delayed cart refresh is handled
        // inside that window. Checkout must still get the item, 锅巴 at 5.00, for a quantity of one.
        synchronized (server().state()) {
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        Submit1Activity checkout = follow(goods, Submit1Activity.class);
        SubmitOrderData order = (SubmitOrderData) checkout.getIntent().getSerializableExtra("Data");
        assertEquals("锅巴", order.shopCarDetails.get(0).goodsName);
        assertEquals("5.00", order.allPayMoney);
    }

    @Test
    public void navigateToTheShopInsideTheApp() throws Exception {
        ShopDetailActivity shop = open(ShopDetailActivity.class, new Intent().putExtra("Data", "1"));
        waitFor(() -> "晋味小厨".equals(text(shop.getWindow().getDecorView(), R.id.shop_detail_tv_type)), 10000);
        press(shop.findViewById(R.id.car_navi));
        // the first time, the navigation notice; agreeing opens the navigation
        MapAgreementActivity notice = follow(shop, MapAgreementActivity.class);
        notice.findViewById(R.id.map_agreement_tv_agree).performClick();
        NaviActivity navi = follow(notice, NaviActivity.class);
        assertFalse(notice.getSharedPreferences("jike", 0).getBoolean("isFirstIn", true));
        // The latest dialog after NaviActivity starts is taken as the route-planning dialog.
        Dialog planning = ShadowDialog.getLatestDialog();
        // the navigator's route listener closes "正在规划路线..." once the route is planned
        waitFor(() -> !planning.isShowing(), 10000);
        assertFalse(planning.isShowing());

        // another way of travel plans again
        navi.findViewById(R.id.rb_cal_walk).performClick();
        Dialog walking = ShadowDialog.getLatestDialog();
        // Choosing walking shows a new dialog object, not the one that was just closed.
        assertTrue(walking != planning && walking.isShowing());
        waitFor(() -> !walking.isShowing(), 10000);
        assertFalse(walking.isShowing());

        // later taps go straight to the navigation
        press(shop.findViewById(R.id.car_navi));
        // Since isFirstIn is now false, the same button skips the notice and opens NaviActivity
        // directly.
        assertEquals(NaviActivity.class.getName(), nextStarted(shop, 5000).getComponent().getClassName());
    }

    @Test
    public void readAGoodsItemsReviews() throws Exception {
        // Five reviews of goods 201, with ids 3 to 7. A larger i gives a later created time, so
        // review 7 is the newest.
        for (int i = 3; i <= 7; i++) {
            record("comments", "id", String.valueOf(i), "goodsId", "201", "bus_id", "2", "userId", "1", "nickName", "买家" + i,
                    "headPic", "", "content", "第" + i + "条评价", "starNum", "3", "specJson", "[]", "images", "",
                    "created", "2024-06-0" + i + " 09:00:00");
        }
        GoodsBean bean = new GoodsBean();
        bean.goodsId = "201";
        bean.bussId = "2";
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, new Intent().putExtra("Data", bean));
        View more = goods.findViewById(R.id.goods_detail_tv_evaluate);
        // The more-reviews link only becomes visible once the goods detail has loaded.
        waitFor(() -> more.getVisibility() == View.VISIBLE, 10000);
        press(more);
        GoodsEvaluateActivity reviews = follow(goods, GoodsEvaluateActivity.class);
        RecyclerView list = reviews.findViewById(R.id.goods_evaluate_lv_rv_list);
        // The list holds seven reviews, which is two more than the five recorded here, so the
        // state already held two reviews of this item.
        waitFor(() -> list.getAdapter().getItemCount() == 7, 10000);
        assertEquals(7, list.getAdapter().getItemCount());
        View newest = row(list, "第7条评价");
        assertEquals("第7条评价", text(newest, R.id.comment_content));
        // The score group has five children even though starNum is 3.
        assertEquals(5, ((ViewGroup) newest.findViewById(R.id.comment_score)).getChildCount());

        // the oldest review has a photo, which opens large
        list.scrollToPosition(6);
        View oldest = row(list, "醋味醇厚，包装结实");
        // The first photo of that review opens the gallery.
        oldest.findViewById(R.id.comment_iv_1).performClick();
        Intent large = nextStarted(reviews, 5000);
        assertEquals(PhotoGalleryActivity.class.getName(), large.getComponent().getClassName());
    }
}
