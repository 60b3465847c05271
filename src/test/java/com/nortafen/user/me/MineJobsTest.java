/*
 * Exercises the Me tab's address, favourites, footprint, review, message and feedback screens
 * against the test server. A @Before method logs in and sets a location before each test. Data is
 * seeded with record, which stamps each row with a fresh id and this user's id and returns the map
 * it adds to the server table, so later edits the server makes can be read straight from that map.
 * Screens are reached through entry and follow, which rebuild the next started intent as a real
 * activity, or built directly with the extras a caller would pass. waitFor idles the main looper
 * with its clock moving until a condition holds, for at most ten seconds, so network answers,
 * layouts and delayed posts land before each assertion.
 */
package com.nortafen.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.AddressEventData;
import com.nortafen.user.map.selectMap.SelectMapActivity;
import com.nortafen.user.me.address.AddressAddActivity;
import com.nortafen.user.me.address.MeAddressActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.collect.MeCollectActivity;
import com.nortafen.user.me.foot.FootActivity;
import com.nortafen.user.me.meEvaluate.AddEvaluateActivity;
import com.nortafen.user.me.meEvaluate.MeEvaluateActivity;
import com.nortafen.user.me.message.MessageActivity;
import com.nortafen.user.me.message.MessageDetailActivity;
import com.nortafen.user.me.setUp.feedBack.FeedbackActivity;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses, favourites, footprints, reviews, messages, feedback, and their checks. */
public class MineJobsTest extends AppTestBase {
    private static final String PHONE = "13812345678";
    /**
     * The login result; its userId is stamped into every seeded record and compared with the rows
     * the server writes.
     */
    private LoginData me;

    @Before
    public void logInInTaiyuan() throws Exception {
        me = logIn(PHONE, "secret1");
        // Every test starts logged in with city id "140" and these coordinates set, before any
        // screen opens.
        locate("140", "太原市", "37.8600", "112.5620");
    }

    // ---- delivery addresses ----

    @Test
    public void addEditSetDefaultDeleteAndPickDeliveryAddresses() throws Exception {
        // A default address for this user. The list shows area and house number joined, so "长风街"
        // and "1号" read "长风街1号".
        Map<String, Object> li = record("addresses", "name", "李四", "telephone", "13900002222", "isDefault", "1", "province", "山西省",
                "address", "山西省太原市小店区长风街", "area", "长风街", "houseNumber", "1号", "cityId", "140", "areaId", "1401",
                "ulat", "37.8570", "ulng", "112.5650");
        MeAddressActivity list = entry(R.id.me_ll_address, MeAddressActivity.class);
        ListView rows = list.findViewById(R.id.lv_address);
        assertEquals("长风街1号", text(row(rows, "李四"), R.id.address_tv_address));
        assertEquals(View.GONE, list.findViewById(R.id.address_tv_no_address).getVisibility());

        // add: the map picker's search needs Amap's servers, which don't answer here, so it closes without a place
        press(list.findViewById(R.id.address_btn_add));
        AddressAddActivity add = follow(list, AddressAddActivity.class);
        press(add.findViewById(R.id.ll_address));
        SelectMapActivity map = follow(add, SelectMapActivity.class);
        RecyclerView cities = map.findViewById(R.id.recycler_view);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2);
        type(map, R.id.tv_auto_select_map, "迎泽公园");
        // Gives the typed search 500 ms of looper time before confirming, so any delayed search
        // step has run.
        idle(500);
        press(map.findViewById(R.id.ensure));
        assertTrue(map.isFinishing());
        assertEquals(0, ((ListView) map.findViewById(R.id.lv_map_poi)).getCount());
        type(add, R.id.address_et_name, "张三");
        type(add, R.id.address_et_phone, PHONE);
        type(add, R.id.address_et_door_number, "8号");
        press(add.findViewById(R.id.address_tv_save));
        assertEquals("请填写详细地址", toast("请填写详细地址"));
        // The refused save leaves only the seeded address on the server.
        assertEquals(1, server().state().addresses().size());

        // with a place the picker hands back (as it does when Amap answers), the address is saved
        AddressEventData place = new AddressEventData();
        place.cityName = "太原市";
        place.title = "迎泽公园";
        place.content = "山西省太原市迎泽区迎泽大街";
        place.lat = "37.8620";
        place.lng = "112.5480";
        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SELECT_ADDRESS, place));
        // The form takes the place in asynchronously; its city id reads "140" once the event has
        // been handled, which is when saving can succeed.
        waitFor(() -> "140".equals(add.getCityId()));
        press(add.findViewById(R.id.address_tv_save));
        assertEquals("保存地址成功", toast("保存地址成功"));
        assertTrue(add.isFinishing());
        Map<String, Object> zhang = server().state().find("addresses", "name", "张三");
        // The server stores the place title as area and its content as address, keeps the typed
        // house number, and stamps the user id.
        assertEquals(String.valueOf(me.userId), zhang.get("userId"));
        assertEquals("迎泽公园", zhang.get("area"));
        assertEquals("山西省太原市迎泽区迎泽大街", zhang.get("address"));
        assertEquals("8号", zhang.get("houseNumber"));
        assertEquals("140", zhang.get("cityId"));
        assertEquals("山西省", zhang.get("province"));
        assertEquals("37.8620", zhang.get("ulat"));
        assertEquals("0", zhang.get("isDefault"));
        // The row text is the new area plus the house number: "迎泽公园" + "8号".
        assertEquals("迎泽公园8号", text(row(rows, "张三"), R.id.address_tv_address));

        // the default one can't be deleted; another becomes the default
        press(row(rows, "李四").findViewById(R.id.address_tv_delete));
        assertEquals("默认地址不能删除", toast("默认地址不能删除"));
        // Setting another default flips both rows on the server: the new one gets "1" and the old
        // one gets "0". The seeded maps show this because record returned the live rows.
        press(row(rows, "张三").findViewById(R.id.address_ll_isDefault));
        assertEquals("设置默认地址成功", toast("设置默认地址成功"));
        assertEquals("1", zhang.get("isDefault"));
        assertEquals("0", li.get("isDefault"));
        // Waits for the list to redraw so that the old row no longer shows the default label.
        waitFor(() -> !shows(rowOrNull(rows, "李四"), "默认"));
        assertTrue(shows(row(rows, "张三"), "默认"));

        // edit
        press(row(rows, "李四").findViewById(R.id.address_tv_edit));
        AddressAddActivity edit = follow(list, AddressAddActivity.class);
        assertEquals("编辑地址", text(edit.getWindow().getDecorView(), R.id.address_tv_tittle));
        assertEquals("长风街", text(edit.getWindow().getDecorView(), R.id.address_tv_area));
        type(edit, R.id.address_et_phone, "13900003333");
        // The latest toast is cleared so the wait below needs a fresh save toast and cannot be
        // satisfied by an earlier one.
        ShadowToast.reset();
        press(edit.findViewById(R.id.address_tv_save));
        assertEquals("保存地址成功", toast("保存地址成功"));
        // Only the phone changed; the area loaded into the form is saved back unchanged.
        assertEquals("13900003333", li.get("telephone"));
        assertEquals("长风街", li.get("area"));
        assertNotNull(row(rows, "13900003333"));

        // pick one for an order: the checkout opens the list in "select" mode
        record("carts", "carId", "9001", "bussId", "1", "goodsId", "101", "goodsName", "刀削面", "goodsSpec", "[]", "goodsNumber", "1",
                "goodsPrice", "15.00", "originPrice", "18.00", "isFree", "0");
        SubmitOrderData order = new SubmitOrderData();
        order.bussId = "1";
        order.bussName = "晋味小厨";
        order.allPayMoney = "15.00";
        order.allNumber = "1";
        order.isDispatching = "1";
        order.isFree = "0";
        order.isInvoice = "0";
        order.startTime = "00:00";
        order.endTime = "23:59";
        Submit1Activity checkout = Robolectric.buildActivity(Submit1Activity.class, new Intent().putExtra("Data", order)).setup().get();
        View root = checkout.getWindow().getDecorView();
        // The checkout first fills in the current default address, which is the one just made
        // default.
        waitFor(() -> "张三".equals(text(root, R.id.submit_tv_user_name)));
        press(checkout.findViewById(R.id.submit_ll_self));
        // The checkout starts the address list with the extra "select", which makes a row tap
        // return the address instead of editing it.
        Intent select = nextStarted(checkout, 5000);
        assertEquals("select", select.getStringExtra("Data"));
        MeAddressActivity picker = Robolectric.buildActivity(MeAddressActivity.class, select).setup().get();
        // In select mode the tap finishes the list and hands the address back, and the checkout
        // then shows its name, new phone and area plus house number.
        press(row(picker.findViewById(R.id.lv_address), "李四").findViewById(R.id.address_ll_click));
        assertTrue(picker.isFinishing());
        waitFor(() -> "李四".equals(text(root, R.id.submit_tv_user_name)));
        assertEquals("13900003333", text(root, R.id.submit_tv_user_phone));
        assertEquals("长风街1号", text(root, R.id.submit_tv_user_address));

        // delete
        press(row(rows, "李四").findViewById(R.id.address_tv_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除地址吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("删除地址成功", toast("删除地址成功"));
        // Only the address added in this test remains, the same map record returned.
        assertEquals(Collections.singletonList(zhang), server().state().addresses());
        waitFor(() -> rows.getCount() == 1);
    }

    @Test
    public void addressFormRefusesAMissingNameOrPhoneABadPhoneAndNoDoorNumber() throws Exception {
        Map<String, Object> saved = record("addresses", "name", "李四", "telephone", "13900002222", "isDefault", "1", "province", "山西省",
                "address", "山西省太原市小店区长风街", "area", "长风街", "houseNumber", "1号", "cityId", "140", "areaId", "1401",
                "ulat", "37.8570", "ulng", "112.5650");
        AddressData data = new AddressData();
        // Each public field of AddressData is set to String.valueOf of the seeded row's value
        // under the same name. A name missing from the row becomes the text "null".
        for (Field f : AddressData.class.getFields()) f.set(data, String.valueOf(saved.get(f.getName())));
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, new Intent().putExtra("Data", data)).setup().get();

        // The checks run in order: name, empty phone, phone format with a 7-digit number, empty
        // door number. Each save reports the first failure, so the fields are fixed one at a time.
        type(edit, R.id.address_et_name, "");
        press(edit.findViewById(R.id.address_tv_save));
        assertEquals("请输入收货人姓名", toast("请输入收货人姓名"));
        type(edit, R.id.address_et_name, "李四");
        type(edit, R.id.address_et_phone, "");
        press(edit.findViewById(R.id.address_tv_save));
        assertEquals("请输入收货人手机号", toast("请输入收货人手机号"));
        type(edit, R.id.address_et_phone, "1390000");
        press(edit.findViewById(R.id.address_tv_save));
        assertEquals("请填写正确的手机号", toast("请填写正确的手机号"));
        type(edit, R.id.address_et_phone, "13900002222");
        type(edit, R.id.address_et_door_number, "");
        press(edit.findViewById(R.id.address_tv_save));
        assertEquals("门牌号不能为空", toast("门牌号不能为空"));

        // No check passes, so the form stays open and the server row keeps its house number.
        assertFalse(edit.isFinishing());
        assertEquals("1号", saved.get("houseNumber"));
    }

    // ---- favourites ----

    @Test
    public void favouritesListEachKindAndAGoodsItemIsRemovedOnItsPage() throws Exception {
        // Three favourites with different typeIds plus one second-hand collection, which together
        // fill the four favourites tabs.
        record("favorites", "typeId", "3", "bussId", "101");
        record("favorites", "typeId", "1", "bussId", "1");
        record("favorites", "typeId", "2", "bussId", "1");
        record("idleCollections", "idleId", "1");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        press(main.findViewById(R.id.me_ll_collect));
        Intent intent = nextStarted(main, 5000);
        assertEquals(MeCollectActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the list can be stopped while the goods page is open and
        // restarted afterwards.
        ActivityController<MeCollectActivity> controller = Robolectric.buildActivity(MeCollectActivity.class, intent).setup();
        MeCollectActivity collect = controller.get();
        ViewPager pager = collect.findViewById(R.id.collect_me_vp);

        // goods
        View goods = row(page(pager, 0), "刀削面");
        press(goods.findViewById(R.id.item_home_shop_ll));
        Intent toGoods = nextStarted(collect, 5000);
        // The goods row opens its page with a GoodsBean carrying both the goods id and its shop
        // id.
        GoodsBean bean = (GoodsBean) toGoods.getSerializableExtra("Data");
        assertEquals("101", bean.goodsId);
        assertEquals("1", bean.bussId);

        // second-hand, shops, services
        press(row(page(pager, 1), "九成新自行车").findViewById(R.id.item_idle_lv_all));
        assertEquals(IdleDetailActivity.class.getName(), nextStarted(collect, 5000).getComponent().getClassName());
        View shop = row(page(pager, 2), "晋味小厨");
        // The shop row shows the delivery fee line with the shop's fee.
        assertEquals("配送 ¥3", text(shop, R.id.item_shop_lv_tv_price));
        press(shop.findViewById(R.id.item_shop_lv_all));
        Intent toShop = nextStarted(collect, 5000);
        assertEquals(ShopDetailActivity.class.getName(), toShop.getComponent().getClassName());
        // The shop page gets the shop id as a plain string extra.
        assertEquals("1", toShop.getStringExtra("Data"));
        press(row(page(pager, 3), "迎泽宾馆").findViewById(R.id.item_now_generalize_lv_all));
        assertEquals(HotelDetailActivity.class.getName(), nextStarted(collect, 5000).getComponent().getClassName());

        // the goods page takes it out of the favourites; back on the list it is gone
        RecyclerView goodsList = page(pager, 0);
        controller.pause().stop();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, toGoods).setup().get();
        View collectButton = detail.findViewById(R.id.goods_detail_iv_btn_collect);
        // The collect button turns selected once the goods page learns the item is a favourite.
        // Pressing it earlier could add the favourite instead of removing it.
        waitFor(collectButton::isSelected);
        press(collectButton);
        assertEquals("取消收藏成功", toast("取消收藏成功"));
        assertTrue(server().state().table("favorites").stream().noneMatch(f -> "3".equals(f.get("typeId"))));
        // Restarting the favourites screen reloads the goods tab, which is then empty.
        controller.restart().start().resume();
        waitFor(() -> goodsList.getAdapter().getItemCount() == 0);
        assertEquals(0, goodsList.getAdapter().getItemCount());
    }

    // ---- footprints ----

    @Test
    public void viewedGoodsShowAsFootprintsThatCanBeDeleted() throws Exception {
        // Opening a goods page records a footprint. Waiting for the name makes each page's load
        // finish before the next opens, so the server gets all three footprints.
        for (String id : new String[]{"101", "201", "102"}) {
            GoodsBean bean = new GoodsBean();
            bean.goodsId = id;
            GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("Data", bean)).setup().get();
            TextView name = goods.findViewById(R.id.goods_detail_tv_name);
            waitFor(() -> name.getText().length() > 0);
        }
        assertEquals(3, server().state().table("footMarks").size());
        FootActivity foot = entry(R.id.me_ll_foot, FootActivity.class);
        RecyclerView list = foot.findViewById(R.id.foot_rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The second laid-out row is goods 201, the one deleted in edit mode below.
        assertEquals("老陈醋 500ml", text(list.getChildAt(1), R.id.item_home_shop_tv_name));

        // edit mode: delete one, then all
        press(foot.findViewById(R.id.foot_tv_save));
        assertEquals("完成", text(foot.getWindow().getDecorView(), R.id.foot_tv_save));
        // In edit mode a row tap selects the footprint for deletion.
        press(row(list, "老陈醋 500ml").findViewById(R.id.item_home_shop_ll));
        press(foot.findViewById(R.id.foot_btn_delete));
        assertEquals("删除成功", toast("删除成功"));
        assertEquals(2, server().state().table("footMarks").size());
        assertTrue(server().state().table("footMarks").stream().noneMatch(f -> "201".equals(f.get("goodsId"))));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Clears the previous delete toast so the second delete must show its own.
        ShadowToast.reset();
        press(foot.findViewById(R.id.foot_tv_save));
        press(foot.findViewById(R.id.foot_ll_all_check));
        press(foot.findViewById(R.id.foot_btn_delete));
        assertEquals("删除成功", toast("删除成功"));
        assertTrue(server().state().table("footMarks").isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingWithNoFootprintSelectedIsRefused() throws Exception {
        record("footMarks", "goodsId", "101", "created", "2024-06-01 10:00:00");
        FootActivity foot = Robolectric.buildActivity(FootActivity.class).setup().get();
        RecyclerView list = foot.findViewById(R.id.foot_rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        press(foot.findViewById(R.id.foot_tv_save));
        press(foot.findViewById(R.id.foot_btn_delete));
        assertEquals("请选择要删除的商品足迹", toast("请选择要删除的商品足迹"));
        assertEquals(1, server().state().table("footMarks").size());
    }

    @Test
    public void checkingEveryLoadedFootprintLeavesThoseOnLaterPages() throws Exception {
        // Twelve footprints where the first load brings 10 rows. Select-all checks only the loaded
        // rows, so 12 − 10 = 2 stay on the server.
        for (int i = 0; i < 12; i++) record("footMarks", "goodsId", "101", "created", "2024-06-01 10:00:00");
        FootActivity foot = Robolectric.buildActivity(FootActivity.class).setup().get();
        RecyclerView list = foot.findViewById(R.id.foot_rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        press(foot.findViewById(R.id.foot_tv_save));
        press(foot.findViewById(R.id.foot_ll_all_check));
        press(foot.findViewById(R.id.foot_btn_delete));
        assertEquals("删除成功", toast("删除成功"));
        assertEquals(2, server().state().table("footMarks").size());
    }

    // ---- reviews ----

    @Test
    public void myReviewsTakeAFollowUpWithAPhotoAndOneIsDeleted() throws Exception {
        // Two reviews with no follow-up yet. The first, on goods 201, gets a follow-up, and the
        // second is deleted.
        Map<String, Object> first = record("comments", "goodsId", "201", "bus_id", "2", "orderId", "0", "content", "醋味醇厚", "starNum", "5",
                "specJson", "[]", "images", "", "created", "2024-06-01 10:00:00");
        Map<String, Object> second = record("comments", "goodsId", "101", "bus_id", "1", "orderId", "0", "content", "面很筋道", "starNum", "4",
                "specJson", "[]", "images", "", "created", "2024-06-02 10:00:00");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        press(main.findViewById(R.id.me_ll_evaluate));
        Intent intent = nextStarted(main, 5000);
        assertEquals(MeEvaluateActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MeEvaluateActivity> controller = Robolectric.buildActivity(MeEvaluateActivity.class, intent).setup();
        MeEvaluateActivity reviews = controller.get();
        RecyclerView list = reviews.findViewById(R.id.me_evaluate_rv_list);
        View vinegar = row(list, "醋味醇厚");
        assertEquals("老陈醋 500ml", text(vinegar, R.id.item_me_evaluate_iv_goods_name));
        assertEquals(2, list.getAdapter().getItemCount());

        // a follow-up with a photo
        press(vinegar.findViewById(R.id.item_me_evaluate_tv_again));
        AddEvaluateActivity again = follow(reviews, AddEvaluateActivity.class);
        // The review list is stopped while the follow-up page is in front, and restarted later to
        // reload.
        controller.pause().stop();
        assertEquals("老陈醋 500ml", text(again.getWindow().getDecorView(), R.id.add_evaluate_tv_goods_name));
        GridView photos = again.findViewById(R.id.add_evaluate_glide_View);
        // The photo grid starts with a single add tile; picking one picture makes two children.
        waitFor(() -> photos.getChildCount() == 1);
        press(photos.getChildAt(0).findViewById(R.id.iv_img));
        Intent gallery = nextStarted(again, 5000);
        shadowOf(again).receiveResult(gallery, Activity.RESULT_OK, picked("bottle.png"));
        waitFor(() -> photos.getChildCount() == 2);
        type(again, R.id.add_evaluate_et_content, "回购了，一样好");
        press(again.findViewById(R.id.add_evaluate_tv_submit));
        assertEquals("追评成功", toast("追评成功"));
        assertTrue(again.isFinishing());
        // The follow-up text and photo are stored on the original review row. The photo path ends
        // with the picked name and is a key in the server's file store, so it was uploaded.
        assertEquals("回购了，一样好", first.get("review"));
        String photo = (String) first.get("reviewImg");
        assertTrue(photo, photo.endsWith("bottle.png"));
        assertNotNull(server().state().files.get(photo));

        // back on the list the follow-up shows; the other review is deleted
        controller.restart().start().resume();
        // The row found by the follow-up text also shows the original review text in its
        // first-review field.
        assertEquals("醋味醇厚", text(row(list, "回购了，一样好"), R.id.item_me_evaluate_tv_one_evaluate));
        press(row(list, "面很筋道").findViewById(R.id.item_me_evaluate_tv_del));
        assertEquals("删除成功", toast("删除成功"));
        // Deleting removes the review's row from the server table, and the list shrinks to one
        // row.
        assertFalse(server().state().table("comments").contains(second));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // ---- messages ----

    @Test
    public void noticesListAndAMessageOpensItsPage() throws Exception {
        MessageActivity messages = entry(R.id.me_ll_message, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.me_message_rv_list);
        View may = row(list, "五一活动");
        assertEquals("五一期间满30减5，先到先得", text(may, R.id.item_message_tv_summary));
        assertEquals(2, list.getAdapter().getItemCount()); // the shop owner's own notice is not the user's

        press(may.findViewById(R.id.item_message_tv_detail));
        MessageDetailActivity detail = follow(messages, MessageDetailActivity.class);
        WebView web = detail.findViewById(R.id.message_detail_web);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The detail page loads a web page whose query carries the notice's id.
        assertEquals("https://www.app.example/h5/message.html?id=2", shadowOf(web).getLastLoadedUrl());
    }

    // ---- feedback ----

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        FeedbackActivity feedback = entry(R.id.me_ll_feedback, FeedbackActivity.class);
        RecyclerView photos = feedback.findViewById(R.id.recycleView);
        // The photo list starts with one add tile only.
        waitFor(() -> photos.getChildCount() == 1);
        press(photos.getChildAt(0).findViewById(R.id.iv_img));
        Intent gallery = nextStarted(feedback, 5000);
        // two pictures picked at once: both are added
        List<LocalMedia> two = new ArrayList<>(PictureSelector.obtainMultipleResult(picked("screen.png")));
        two.addAll(PictureSelector.obtainMultipleResult(picked("cart.png")));
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(two));
        waitFor(() -> photos.getChildCount() == 3);
        type(feedback, R.id.et_price_one_content, "结算页偶尔卡顿");
        press(feedback.findViewById(R.id.setup_feedback_tv_submit));
        assertEquals("反馈成功", toast("反馈成功"));
        assertTrue(feedback.isFinishing());
        Map<String, Object> sent = server().state().table("feedbacks").get(0);
        assertEquals(String.valueOf(me.userId), sent.get("userId"));
        assertEquals("结算页偶尔卡顿", sent.get("content"));
        // picPath joins the uploaded paths with commas in pick order, and the second one is a key
        // in the server's file store.
        String[] paths = ((String) sent.get("picPath")).split(",");
        assertEquals(2, paths.length);
        assertTrue(paths[0].endsWith("screen.png"));
        assertTrue(paths[1].endsWith("cart.png"));
        assertNotNull(server().state().files.get(paths[1]));
    }

    @Test
    public void feedbackWithoutTextOrPhotoIsRefused() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        press(feedback.findViewById(R.id.setup_feedback_tv_submit));
        // Empty content is checked before photos, so the photo check shows only once text is
        // typed.
        assertEquals("反馈内容不能为空", toast("反馈内容不能为空"));
        type(feedback, R.id.et_price_one_content, "结算页偶尔卡顿");
        press(feedback.findViewById(R.id.setup_feedback_tv_submit));
        assertEquals("请添加发馈图片", toast("请添加发馈图片"));
        assertFalse(feedback.isFinishing());
        assertTrue(server().state().table("feedbacks").isEmpty());
    }

    // ---- steps ----

    /** The screen an entry of the Me tab opens. */
    private static <T extends Activity> T entry(int id, Class<T> cls) throws InterruptedException {
        // Opens the main screen on tab 4, where the Me entries are, and taps the entry with the
        // given id.
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        press(main.findViewById(id));
        return follow(main, cls);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        // Waits up to 5000 ms for the next started intent. The assertions fail with the calling
        // screen's name when nothing starts, or when the wrong screen starts, before the target is
        // built and set up.
        Intent intent = nextStarted(from, 5000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Sets the text directly; TextWatchers on the field still run, as they do for user typing.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Takes any root view, so callers can pass an activity's decor view or a single row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper with its clock moving (layout passes, delayed posts) until done, 10 s at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time. Each round idles 20 ms of looper time and sleeps 10
        // ms so that background threads answering requests can post back. On timeout it just
        // returns, and the next assertion reports the failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) idle(20);
    }

    private static void idle(long ms) throws InterruptedException {
        // idleFor moves the paused looper's clock forward and runs every post due within that
        // span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(10);
    }

    private static String toast(String text) throws InterruptedException {
        // Returns the latest toast even when the wait times out, so the caller's assertEquals
        // shows which text appeared instead.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of a list that shows this text, once it is there; a RecyclerView is scrolled row by row to it, as a user would. */
    private static View row(ViewGroup list, String text) throws InterruptedException {
        // Single-element arrays carry the found row and the next scroll position out of the
        // lambda, whose captured locals must be effectively final.
        View[] found = new View[1];
        int[] next = {0};
        waitFor(() -> {
            if ((found[0] = rowOrNull(list, text)) != null) return true;
            RecyclerView.Adapter<?> rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
            // Each unsuccessful round scrolls a RecyclerView one position further, wrapping with
            // the item count; with 3 items it visits 0, 1, 2, 0… until the row is laid out. A
            // ListView is not scrolled, so its row must already be a child.
            if (rows != null && rows.getItemCount() > 0) ((RecyclerView) list).scrollToPosition(next[0]++ % rows.getItemCount());
            return false;
        });
        assertNotNull("no row " + text, found[0]);
        return found[0];
    }

    private static View rowOrNull(ViewGroup list, String text) {
        // Only the list's current children are searched, meaning laid-out rows, and the first row
        // that matches wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Matches only a visible TextView, including subclasses, whose whole text equals the given
        // text. ViewGroups are searched recursively through all their children.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The list of a favourites tab, shown and filled once its fragment is there. */
    private static RecyclerView page(ViewPager pager, int index) throws InterruptedException {
        // Fragments for the pager's tabs are created only once the tab is selected. So the page is
        // selected first, and the wait lasts until its fragment has a view holding the list.
        pager.setCurrentItem(index);
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) pager.getAdapter();
        waitFor(() -> tabs.getPage(index) != null && tabs.getPage(index).getView() != null);
        return tabs.getPage(index).getView().findViewById(R.id.me_rv_list);
    }

    /** A record other jobs leave in a server table for this user. */
    private Map<String, Object> record(String table, Object... keyValues) {
        // Every row starts with a fresh server id and this user's id as a string. The key-value
        // pairs follow in order, so a pair with the same key overrides those two.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", server().state().nextId());
        m.put("userId", String.valueOf(me.userId));
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        // The table add is synchronized on the server state object, so it does not interleave with
        // other code that holds the same lock.
        synchronized (server().state()) {
            server().state().table(table).add(m);
        }
        return m;
    }

}
