/*
 * Drives the app's home tab and the screens it opens under Robolectric, against a test server
 * whose state tables the tests read to work out the counts, names and orders they expect. Each
 * test builds MainActivity through homeTab, which caches a location first so the feed has a city.
 * It then taps views through click and polls with waitFor, which moves the main looper's clock
 * until a condition holds or the time runs out. Started screens are checked through the intents
 * they record: started asserts the class of the next one, and open builds that activity from its
 * intent so the flow can go on. Expected lists come from cityGoods, mostSold and names over the
 * server's shops and goods tables, and are compared with the rows the RecyclerViews have laid out.
 */
package com.nortafen.user.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.home.city.SelectCityActivity;
import com.nortafen.user.home.fragment.HomeFragment;
import com.nortafen.user.home.more.HomeMoreShopActivity;
import com.nortafen.user.home.search.SearchActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.me.DownloadActivity;
import com.nortafen.user.me.SendActivity;
import com.nortafen.user.shop.AixinActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopLv.ShopLvActivity;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.utils.QRUtils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home tab's jobs: feed, takeout, city, search, scan, best-sellers, shop lists, download, landing. */
public class HomeJobsTest extends AppTestBase {

    @Test
    public void homeFeedShowsTheCitysTypesCategoriesAndGoods() throws Exception {
        MainActivity main = homeTab("140");
        pullToRefresh(main);
        RecyclerView goods = main.findViewById(R.id.home_shop_rv);
        // The feed loads one page, so the expected count is capped at 30. A goods table of 12 rows
        // expects 12 children; one of 45 expects 30.
        int all = Math.min(30, server().state().table("goods").size()); // every category, a page of 30
        // waitFor never fails on its own when time runs out; the assertEquals after it is what
        // reports a wrong count.
        waitFor(() -> goods.getChildCount() == all, 10000);
        assertEquals(all, goods.getChildCount());
        // Every business type in the server's bussTypes table must show its typeName somewhere
        // visible in the grid. withText returns null when nothing matches, so assertNotNull
        // catches a missing type.
        for (Map<String, Object> type : server().state().table("bussTypes")) {
            assertNotNull(withText(main.findViewById(R.id.vp_grid_view), (String) type.get("typeName")));
        }
        RecyclerView categories = main.findViewById(R.id.category_recycle);
        // getChildCount counts laid-out rows only, so this holds only while every category row
        // fits on the screen.
        assertEquals(server().state().table("categories").size(), categories.getChildCount());

        // a category keeps that category's goods only
        String snacks = (String) server().state().find("categories", "name", "零食").get("id");
        // This is the number of rows the filtered list must settle on once the category is tapped.
        int ofSnacks = (int) server().state().table("goods").stream().filter(g -> snacks.equals(g.get("categoryId"))).count();
        click(withText(categories, "零食"));
        waitFor(() -> goods.getChildCount() == ofSnacks, 10000);
        assertEquals(ofSnacks, goods.getChildCount());
        // at its sale price, ¥5.00 of ¥6.00
        View snack = row(goods, "锅巴");
        assertEquals("¥5.00", ((TextView) snack.findViewById(R.id.item_home_shop_tv_price)).getText().toString());
        // The discount is the sale price over the list price in tenths: 5.00 / 6.00 = 0.833, times
        // 10 gives 8.33, shown as "8.3折".
        assertEquals("8.3折", ((TextView) snack.findViewById(R.id.discount)).getText().toString());

        // a goods card opens its detail; the banner opens its shop
        click(withText(goods, "锅巴"));
        // Goods detail receives a serialized GoodsBean under "Data"; 202 and 2 are the server's
        // ids for this item and its shop.
        GoodsBean bean = (GoodsBean) started(main, GoodsDetailActivity.class).getSerializableExtra("Data");
        assertEquals("202", bean.goodsId);
        assertEquals("2", bean.bussId);
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner fills its images after it loads, so the test waits for a clickable ImageView
        // before tapping one.
        waitFor(() -> firstImage(banner) != null, 5000);
        click(firstImage(banner));
        // The shop screen gets the shop id as a plain string under "Data", not a bean as goods
        // detail does.
        assertEquals("1", started(main, ShopDetailActivity.class).getSerializableExtra("Data"));
    }

    @Test
    public void addingToTheCartFromTheFeedAsksToLogInFirst() throws Exception {
        MainActivity main = homeTab("140");
        pullToRefresh(main);
        RecyclerView goods = main.findViewById(R.id.home_shop_rv);
        waitFor(() -> withText(goods, "酥梨") != null, 10000);
        // With no login, the cart button on a feed card starts LoginActivity rather than adding
        // anything.
        click(row(goods, "酥梨").findViewById(R.id.gouwuche));
        assertNotNull(started(main, LoginActivity.class));

        // After logIn the same button starts goods detail with isAdd set, so the add itself
        // happens on the detail screen.
        logIn("13812345678", "secret1");
        click(row(goods, "酥梨").findViewById(R.id.gouwuche));
        Intent add = started(main, GoodsDetailActivity.class);
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertEquals("302", ((GoodsBean) add.getSerializableExtra("Data")).goodsId);
    }

    @Test
    public void withOneHotGroupBuyTheEmptySecondSlotOpensNothing() throws Exception {
        // The server state is changed before the tab is built, so only one hot group-buy item
        // comes back and the second hot slot stays empty.
        server().state().find("togetherGoods", "id", "2").put("isHot", "0");
        logIn("13812345678", "secret1");
        MainActivity main = homeTab("140");
        TextView hot1 = main.findViewById(R.id.hot1_name);
        // Waiting on the first hot name proves the hot list has loaded. Without it, the null below
        // could just come from a screen that had not filled in yet.
        waitFor(() -> "刀削面双人套餐".contentEquals(hot1.getText()), 10000);
        click(main.findViewById(R.id.ll_hot2));
        // nextStarted waits up to 500 ms; null means the tap on the empty slot started no screen.
        assertNull(nextStarted(main, 500));
    }

    @Test
    public void takeoutHandsTheMiniProgramRequestToWeChat() throws Exception {
        MainActivity main = homeTab("140");
        // The log is cleared so the search below only sees lines written by this tap.
        ShadowLog.clear();
        click(main.findViewById(R.id.home_kuaidi));
        // the served WeChat SDK takes the request and, with no WeChat app on this device, declines it
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));
        // The request goes to the SDK, not to a screen, so no activity intent is recorded.
        assertNull(nextStarted(main, 500));
    }

    @Test
    public void pickingASavedAddressMovesTheFeedThere() throws Exception {
        LoginData me = logIn("13812345678", "secret1");
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("id", "501");
        // The server stores its fields as strings, so the numeric user id is turned into one to
        // match the logged-in user.
        address.put("userId", String.valueOf(me.userId));
        address.put("name", "张三");
        address.put("telephone", "13812345678");
        address.put("isDefault", "1");
        address.put("province", "山西省");
        address.put("address", "太原市迎泽区");
        address.put("area", "迎泽大街");
        address.put("houseNumber", "8号");
        address.put("cityId", "140");
        address.put("areaId", "1402");
        address.put("ulat", "37.8650");
        address.put("ulng", "112.5600");
        // The address goes into the server's table before the tab is built, so the picker's
        // saved-address list fetches it.
        server().state().addresses().add(address);
        MainActivity main = homeTab("140");

        click(main.findViewById(R.id.home_tv_select_city));
        // open builds the picker from the very intent MainActivity recorded, so any extras it
        // carries arrive too.
        SelectCityActivity picker = open(main, SelectCityActivity.class);
        RecyclerView saved = picker.findViewById(R.id.select_city_rv_address);
        waitFor(() -> withText(saved, "张三") != null, 10000);
        click(withText(saved, "张三"));

        // Choosing a saved address finishes the picker at once; there is no confirm step.
        assertTrue(picker.isFinishing());
        // The cached location takes the address's cityId and its ulat/ulng coordinates, stored in
        // lat and log.
        AMapLocationData here = AppDiskCache.getLocation();
        assertEquals("140", here.cityId);
        assertEquals("37.8650", here.lat);
        assertEquals("112.5600", here.log);
        TextView city = main.findViewById(R.id.home_tv_select_city);
        // The home header shows the address's area field, not a city name, and it changes only
        // after the screen reacts to the new location.
        waitFor(() -> "迎泽大街".contentEquals(city.getText()), 5000);
        assertEquals("迎泽大街", city.getText().toString());
    }

    @Test
    public void choosingACityThenLocatingLooksItsIdUp() throws Exception {
        MainActivity main = homeTab("140");
        click(main.findViewById(R.id.home_tv_select_city));
        SelectCityActivity picker = open(main, SelectCityActivity.class);

        // Tapping the city label opens the city list inside the picker.
        click(picker.findViewById(R.id.select_city_tv_city));
        RecyclerView cities = picker.findViewById(R.id.recycler_view);
        waitFor(() -> withText(cities, "大同市") != null, 10000);
        // Regions of level "3" are the cities. The adapter's item count is used rather than
        // laid-out children, so rows beyond the screen count too.
        assertEquals(server().state().table("regions").stream().filter(r -> "3".equals(r.get("level"))).count(),
                cities.getAdapter().getItemCount()); // every city
        click(withText(cities, "大同市"));
        // Choosing a city only sets the picker's label; the picker stays open until locating.
        assertEquals("大同市", ((TextView) picker.findViewById(R.id.select_city_tv_city)).getText().toString());

        click(picker.findViewById(R.id.select_city_tv_location_city));
        // Locating looks the chosen city's id up through the server before finishing, so the test
        // polls for the finish.
        waitFor(picker::isFinishing, 10000);
        assertTrue(picker.isFinishing());
        // The cached cityId must match the regions table's id for the chosen name, not the id the
        // tab started with.
        assertEquals(server().state().find("regions", "name", "大同市").get("id"), AppDiskCache.getLocation().cityId);
        assertEquals("大同市", AppDiskCache.getLocation().cityName);
    }

    @Test
    public void searchingGoodsAndShopsKeepsTheKeyword() throws Exception {
        MainActivity main = homeTab("140");
        click(main.findViewById(R.id.home_tv_search));
        SearchActivity search = open(main, SearchActivity.class);

        EditText key = search.findViewById(R.id.home_search_et_search);
        key.setText("醋");
        // IME_ACTION_SEARCH is what the keyboard's search key sends, so this runs the same path as
        // a user's search.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView goods = search.findViewById(R.id.home_search_rv_list);
        RecyclerView shops = search.findViewById(R.id.shop_recycle);
        // Goods and shops load separately, so the wait needs both lists to show their first match.
        waitFor(() -> withText(goods, "老陈醋 500ml") != null && withText(shops, "邻里超市") != null, 10000);
        // The expected names are city 140's goods whose name contains the keyword, in cityGoods
        // order.
        assertEquals(names(cityGoods("140", null), "醋"), names(goods, R.id.item_home_shop_tv_name));
        // Shops are counted by distinct busId among the matching goods. Two vinegar goods from one
        // shop give one shop row.
        assertEquals(cityGoods("140", null).stream().filter(g -> ((String) g.get("goodsName")).contains("醋")).map(g -> g.get("busId")).distinct().count(),
                shops.getChildCount()); // the shops that sell it
        // The keyword is saved to history exactly once after one search.
        assertEquals(Arrays.asList("醋"), AppDiskCache.getHistory());

        // the shops tab; a shop opens its page
        click(search.findViewById(R.id.shop_txt));
        // Switching to the shops tab empties the goods list; the wait makes sure that happened
        // before the shop row is tapped.
        waitFor(() -> goods.getChildCount() == 0, 5000);
        click(withText(shops, "邻里超市"));
        assertEquals("2", started(search, ShopDetailActivity.class).getSerializableExtra("Data"));

        // next time the keyword is offered and searches again
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View tag = withText(again.findViewById(R.id.auto_afl), "醋");
        assertNotNull(tag);
        click(tag);
        RecyclerView goods2 = again.findViewById(R.id.home_search_rv_list);
        waitFor(() -> withText(goods2, "老陈醋 500ml") != null, 10000);
        // The click handler sits on the row's item_home_shop_ll container, not on the name text.
        click(row(goods2, "老陈醋 500ml").findViewById(R.id.item_home_shop_ll));
        assertEquals("201", ((GoodsBean) started(again, GoodsDetailActivity.class).getSerializableExtra("Data")).goodsId);
    }

    @Test
    public void anEmptyKeywordIsRefusedAndTheHistoryCanBeCleared() throws Exception {
        // History is set before the screen is built, so its history block starts out visible.
        AppDiskCache.setHistory("苹果");
        cacheLocation("140");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With an empty search field, tapping tv_cancel shows this toast instead of searching.
        click(search.findViewById(R.id.tv_cancel));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, search.findViewById(R.id.lin_all).getVisibility());
        // Deleting history hides the block, and the stored history then reads back as null.
        click(search.findViewById(R.id.tv_del));
        assertEquals(View.GONE, search.findViewById(R.id.lin_all).getVisibility());
        assertNull(AppDiskCache.getHistory());

        // a query typed and cleared again brings no deleted history back
        EditText key = search.findViewById(R.id.home_search_et_search);
        // Typing and then clearing the text runs whatever reacts to edits; the block must stay
        // hidden because nothing is saved any more.
        key.setText("梨");
        key.setText("");
        assertEquals(View.GONE, search.findViewById(R.id.lin_all).getVisibility());
    }

    @Test
    public void scanningOrPickingAQrPhotoOpensItsAddress() throws Exception {
        // The camera permission is granted on the application shadow before the scan screen opens,
        // so it does not ask first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = homeTab("140");
        click(main.findViewById(R.id.home_iv_qr));
        QrCodeScanActivity scan = open(main, QrCodeScanActivity.class);

        // the first tap on the torch button turns the torch on
        TextView torch = scan.findViewById(R.id.qr_btn_open_light);
        click(torch);
        // After the first tap the label switches to the turn-off wording, which shows the torch is
        // now on.
        assertEquals("关闭手电筒", torch.getText().toString());

        // a camera frame whose code reads an address
        ((ZBarView) scan.findViewById(R.id.zBarView)).decodeFrame("https://www.app.example/shop/2");
        Intent view = nextStarted(scan, 1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.app.example/shop/2"), view.getData());

        // a photo of a code from the album, decoded for real
        click(scan.findViewById(R.id.qr_tv_photo));
        Intent pick = nextStarted(scan, 1000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album button starts a pick from the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // QRUtils draws a real 300 by 300 code, black on white, and png writes it to a file, so
        // the screen's decoder reads actual pixels.
        Uri photo = png(QRUtils.createQRCodeBitmap("https://www.app.example/goods/301", 300, 300, "UTF-8", "H", "1",
                0xff000000, 0xffffffff, null, 0));
        // receiveResult delivers the picked file to the screen as if the gallery had returned it.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        view = nextStarted(scan, 1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.app.example/goods/301"), view.getData());
    }

    @Test
    public void aPhotoWithoutACodeIsReported() throws Exception {
        QrCodeScanActivity scan = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        // Built without the camera permission, the screen's first started intent is the permission
        // request; draining it lets the pick intent come next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(scan, 0).getAction()); // the camera, not granted here
        click(scan.findViewById(R.id.qr_tv_photo));
        Intent pick = nextStarted(scan, 1000);
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A 200 by 200 bitmap erased to white holds no code to find.
        blank.eraseColor(0xffffffff);
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(blank)));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        // A failed decode only shows the toast; no view intent follows.
        assertNull(nextStarted(scan, 0));
    }

    @Test
    public void bestSellersOfTheCityByShopType() throws Exception {
        MainActivity main = homeTab("140");
        click(main.findViewById(R.id.ll_baokuan));
        HotActivity hot = open(main, HotActivity.class);
        RecyclerView list = hot.findViewById(R.id.recycle);
        List<Map<String, Object>> city = cityGoods("140", null);
        // The list loads a page of 10, or fewer when the city has fewer goods.
        waitFor(() -> list.getChildCount() == Math.min(10, city.size()), 10000);
        // most sold first, as the server's sales counts say (a page of 10)
        assertEquals(names(mostSold(city, "saleNum"), "").subList(0, list.getChildCount()), names(list, R.id.name));
        // the month's hot two
        List<String> hotNames = names(mostSold(city, "monthSales"), "");
        assertEquals(hotNames.get(0), ((TextView) hot.findViewById(R.id.hot1_name)).getText().toString());
        assertEquals(hotNames.get(1), ((TextView) hot.findViewById(R.id.hot2_name)).getText().toString());

        // a shop type keeps its shops' goods
        RecyclerView types = hot.findViewById(R.id.category_recycle);
        // Shop types load apart from the goods, so the test waits for the 水果 chip before tapping
        // it.
        waitFor(() -> withText(types, "水果") != null, 5000);
        click(withText(types, "水果"));
        // Type "3" is the one the tapped chip filters on; its goods are expected most sold first.
        List<String> fruit = names(mostSold(cityGoods("140", "3"), "saleNum"), "");
        waitFor(() -> list.getChildCount() == fruit.size(), 10000);
        assertEquals(fruit, names(list, R.id.name));
        click(withText(list, "酥梨"));
        GoodsBean bean = (GoodsBean) started(hot, GoodsDetailActivity.class).getSerializableExtra("Data");
        assertEquals("302", bean.goodsId);
        // bussId 3 is the shop that sells the pear, carried in the bean along with the goods id.
        assertEquals("3", bean.bussId);
        // "more": the type's hot goods, the month's best first
        click(hot.findViewById(R.id.more));
        HotRecommentActivity more = open(hot, HotRecommentActivity.class);
        RecyclerView all = more.findViewById(R.id.recycle);
        // The "more" list orders the same type's goods by monthSales, not by saleNum.
        List<String> fruitHot = names(mostSold(cityGoods("140", "3"), "monthSales"), "");
        waitFor(() -> all.getChildCount() == fruitHot.size(), 10000);
        assertEquals(fruitHot, names(all, R.id.name));
    }

    @Test
    public void shopsOfACategorySortedAndSearched() throws Exception {
        LoginData me = logIn("13812345678", "secret1");
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("carId", "900");
        line.put("userId", String.valueOf(me.userId));
        line.put("goodsId", "101");
        line.put("bussId", "1");
        line.put("goodsNumber", "2");
        // A cart line of two units of goods 101 in shop 1 for the logged-in user; the shop card
        // shows that 2 below.
        server().state().carts().add(line);
        MainActivity main = homeTab("140");
        pullToRefresh(main);
        View grid = main.findViewById(R.id.vp_grid_view);
        waitFor(() -> withText(grid, "美食") != null, 10000);
        click(withText(grid, "美食"));
        Intent intent = started(main, ShopLvActivity.class);
        // The grid tap passes the type id as a string extra named "id".
        assertEquals("1", intent.getStringExtra("id"));
        // The activity is built from the captured intent, so it receives the same extras the app
        // sent.
        ShopLvActivity shops = Robolectric.buildActivity(ShopLvActivity.class, intent).setup().get();
        assertEquals("美食", ((TextView) shops.findViewById(R.id.shop_lv_tv_type)).getText().toString());

        RecyclerView list = shops.findViewById(R.id.shop_lv_rv_list);
        waitFor(() -> withText(list, "晋味小厨") != null, 10000);
        // The expected count is the shops of type 1 in city 140.
        int food = (int) server().state().table("shops").stream().filter(m -> "1".equals(m.get("bussTypeId")) && "140".equals(m.get("cityId"))).count();
        assertEquals(food, list.getChildCount());
        View shop = row(list, "晋味小厨");
        // The summary joins the shop's goods count and its orderCount; 3 goods and 120 orders
        // would read "3件商品 |  已售120单", with two spaces after the bar.
        assertEquals(cityGoods("140", "1").stream().filter(g -> "1".equals(g.get("busId"))).count() + "件商品 |  已售"
                + server().state().find("shops", "id", "1").get("orderCount") + "单",
                ((TextView) shop.findViewById(R.id.item_shop_lv_tv_num)).getText().toString());
        assertEquals("2", ((TextView) shop.findViewById(R.id.item_shop_lv_tv_all_num)).getText().toString()); // in my cart

        // sorted by sales, then searched by a goods name inside the type
        click(shops.findViewById(R.id.shop_lv_tv_sales));
        // Sorting reloads under the refresh spinner, so the wait is for the spinner to stop, not
        // for a row count.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) shops.findViewById(R.id.shop_lv_refresh)).isRefreshing(), 5000);
        assertEquals(food, list.getChildCount());
        // The search button reveals et_search; it must be tapped before typing.
        click(shops.findViewById(R.id.shop_lv_iv_btn_search));
        EditText key = shops.findViewById(R.id.et_search);
        // an empty result asks for a next page on its own, whose late answer could empty a later
        // search's list: the empty search comes last
        key.setText("莜面");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> withText(list, "晋味小厨") != null, 10000);
        click(withText(list, "晋味小厨"));
        assertEquals("1", started(shops, ShopDetailActivity.class).getSerializableExtra("Data"));
        // This goods belongs to a shop of another type, so the search in type 1 must come back
        // empty.
        key.setText("苹果"); // sold by a shop of another type
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getChildCount() == 0, 10000);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aKeywordSearchPagesWithoutRepeatingShops() throws Exception {
        for (int i = 1; i <= 10; i++) { // ten noodle shops of the food type
            // Each copy starts from shop 1, so it keeps that shop's type and city and only gets a
            // new id and name.
            Map<String, Object> shop = new LinkedHashMap<>(server().state().find("shops", "id", "1"));
            shop.put("id", server().state().nextId());
            shop.put("busName", "面馆" + i);
            server().state().table("shops").add(shop);
        }
        cacheLocation("140");
        // The extra matches what the category grid passes for type 1.
        ShopLvActivity shops = Robolectric.buildActivity(ShopLvActivity.class, new Intent().putExtra("id", "1")).setup().get();
        android.support.v4.widget.SwipeRefreshLayout spinner = shops.findViewById(R.id.shop_lv_refresh);
        waitFor(() -> !spinner.isRefreshing(), 10000);
        click(shops.findViewById(R.id.shop_lv_iv_btn_search));
        EditText key = shops.findViewById(R.id.et_search);
        key.setText("面馆");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !spinner.isRefreshing(), 10000);
        RecyclerView list = shops.findViewById(R.id.shop_lv_rv_list);
        // The adapter count is used so that all ten match rows are counted, laid out or not.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end asks for the next page. That page is empty, so a count still
        // at 10 shows no shop was added twice.
        list.scrollBy(0, 100000); // to the bottom: the next page, which is empty
        waitFor(() -> !spinner.isRefreshing(), 10000);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h1200dp") // both shop cards on screen
    public void recommendedShopsNearestFirstWithTheirGoods() throws Exception {
        MainActivity main = homeTab("140");
        click(main.findViewById(R.id.ll_chengxin));
        HomeMoreShopActivity more = open(main, HomeMoreShopActivity.class);
        RecyclerView list = more.findViewById(R.id.home_more_lv_rv_list);
        // The expected shops are the recommended ones in city 140, in server order.
        List<String> recommended = new ArrayList<>();
        for (Map<String, Object> shop : server().state().table("shops")) {
            if ("140".equals(shop.get("cityId")) && "1".equals(shop.get("isRecommend"))) recommended.add((String) shop.get("busName"));
        }
        waitFor(() -> list.getChildCount() == recommended.size(), 10000);
        List<String> shown = names(list, R.id.shop_name);
        // They are compared as sets because the screen orders them by distance, not by server
        // order.
        assertEquals(new java.util.HashSet<>(recommended), new java.util.HashSet<>(shown));
        List<String> km = names(list, R.id.distance); // nearest first
        // Distances are parsed as numbers, and each must be no greater than the next.
        for (int i = 1; i < km.size(); i++) assertTrue(Double.parseDouble(km.get(i - 1)) <= Double.parseDouble(km.get(i)));
        // goods_count shows how many of city 140's goods belong to shop 1.
        assertEquals(String.valueOf(cityGoods("140", null).stream().filter(g -> "1".equals(g.get("busId"))).count()),
                ((TextView) row(list, "晋味小厨").findViewById(R.id.goods_count)).getText().toString());

        click(row(list, "邻里超市").findViewById(R.id.gotoshop));
        assertEquals("2", started(more, ShopDetailActivity.class).getSerializableExtra("Data"));
        // the card's other goods are listed under its first one
        RecyclerView cardGoods = row(list, "晋味小厨").findViewById(R.id.recycle);
        // The inner list holds the card's goods after its first one. Its first child is goods 102
        // of shop 1, as the next lines check.
        assertEquals(2, cardGoods.getChildCount());
        click(cardGoods.getChildAt(0));
        GoodsBean second = (GoodsBean) started(more, GoodsDetailActivity.class).getSerializableExtra("Data");
        assertEquals("102", second.goodsId);
        assertEquals("1", second.bussId);
    }

    @Test
    public void aCityWithoutShopsLeadsToTheMerchantAppDownload() throws Exception {
        // City 141 has no shops in the server's table, so the screen shows its no-shop popup.
        MainActivity main = homeTab("141"); // 大同市: no shops yet
        click(main.findViewById(R.id.ll_chengxin));
        HomeMoreShopActivity more = open(main, HomeMoreShopActivity.class);
        // the screen's own popup: MainActivity's first-open notice may show after it
        waitFor(() -> ReflectionHelpers.getField(more, "popupWindow") != null, 10000);
        // The popup is read from the activity's own popupWindow field by reflection, so a later
        // popup from another screen cannot be taken for it.
        View noShop = ((PopupWindow) ReflectionHelpers.getField(more, "popupWindow")).getContentView();
        click(withText(noShop, "邀请商家")); // inviting merchants needs a login
        assertNotNull(started(more, LoginActivity.class));
        click(withText(noShop, "商家入驻"));
        // The merchant-join entry opens the download screen without a login.
        DownloadActivity download = open(more, DownloadActivity.class);

        click(download.findViewById(R.id.iv_send_download));
        android.support.v7.app.AlertDialog confirm = dialog();
        assertEquals("确认下载商家端吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts an ACTION_VIEW with an https address, and the download screen stays
        // open behind it.
        Intent view = nextStarted(download, 1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https", view.getData().getScheme());
        assertFalse(download.isFinishing());
    }

    @Test
    public void cancellingTheRiderAppDownloadClosesTheScreen() throws Exception {
        // The login must come before the tab is built so the Me tab shows its entries.
        logIn("13812345678", "secret1"); // the Me tab is for logged-in users
        MainActivity main = mainTab(4, R.id.me_ll_send);
        click(main.findViewById(R.id.me_ll_send));
        SendActivity send = open(main, SendActivity.class);
        click(send.findViewById(R.id.iv_send_download));
        android.support.v7.app.AlertDialog confirm = dialog();
        assertEquals("确认下载配送端吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling the confirm dialog finishes the rider download screen and starts nothing.
        assertTrue(send.isFinishing());
        assertNull(nextStarted(send, 0));
    }

    @Test
    public void theLoveShopsLandingPageLeadsToTheShopAndTheWay() throws Exception {
        MainActivity main = homeTab("140");
        pullToRefresh(main);
        View grid = main.findViewById(R.id.vp_grid_view);
        waitFor(() -> withText(grid, "水果") != null, 10000);
        click(withText(grid, "水果"));
        ShopLvActivity shops = open(main, ShopLvActivity.class);
        RecyclerView list = shops.findViewById(R.id.shop_lv_rv_list);
        waitFor(() -> withText(list, "鲜果园") != null, 10000);
        View heart = row(list, "鲜果园").findViewById(R.id.icon_aixin);
        // The heart icon shows only on rows the server marks this way; 鲜果园 is one such row.
        assertEquals(View.VISIBLE, heart.getVisibility()); // the seed's love shop
        click(heart);
        AixinActivity landing = open(shops, AixinActivity.class);
        // The landing page receives the whole ShopLvData row, here the one for shop 3.
        assertEquals("3", ((ShopLvData) landing.getIntentData()).id);

        click(landing.findViewById(R.id.ll_shop));
        assertEquals("3", started(landing, ShopDetailActivity.class).getSerializableExtra("Data"));
        click(landing.findViewById(R.id.ll_navi));
        GPSNavData way = (GPSNavData) started(landing, MapAgreementActivity.class).getSerializableExtra("Data");
        // The route starts at the cached location's latitude, 37.8580 from cacheLocation, not at
        // the shop.
        assertEquals(37.8580, way.startLat, 1e-6);
        Map<String, Object> shop = server().state().find("shops", "id", "3");
        // The end point is shop 3's lat and lng, stored as strings in the server and parsed here.
        assertEquals(Double.parseDouble((String) shop.get("lat")), way.endLat, 1e-6);
        assertEquals(Double.parseDouble((String) shop.get("lng")), way.endLng, 1e-6);
    }

    // ---- helpers ----

    /** A location cached in the city, as a location fix and its city lookup leave it. */
    private static void cacheLocation(String cityId) {
        // Only the city id varies. The name, district and coordinates are fixed, so for 141 the
        // name still reads 太原市 until a lookup replaces it.
        AMapLocationData l = new AMapLocationData();
        l.cityId = cityId;
        l.cityName = "太原市";
        l.district = "小店区";
        l.lat = "37.8580";
        l.log = "112.5640";
        AppDiskCache.setLocation(l);
    }

    /** The app's main screen on its home tab with a cached location; what it started on its own is dropped. */
    private static MainActivity homeTab(String cityId) throws InterruptedException {
        cacheLocation(cityId);
        // setup runs create, start and resume, so the screen is on screen before the test waits on
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is attached after setup returns, so the test polls for it.
        waitFor(() -> home(main) != null, 5000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        // Returns the first HomeFragment attached, or null before it is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    /** The user pulls the feed down: the refresh layout calls its listener, the fragment. */
    private static void pullToRefresh(MainActivity main) {
        // Calls the listener directly instead of a gesture, so homeTab must have found the
        // fragment first.
        home(main).onRefresh();
    }

    /** The next activity started from this one, which must be of the class. */
    private static Intent started(Activity from, Class<? extends Activity> cls) throws InterruptedException {
        // Waits up to 5 s, then fails with "nothing started" when no intent came, or on a wrong
        // class name.
        Intent intent = nextStarted(from, 5000);
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that the given one started, as Android would. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // The recorded intent is reused, so the new activity gets the extras the first one sent.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View v) {
        v.performClick();
        // idle runs the tasks already due without moving the clock; waitFor is used where time
        // must pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog (the screens build support-library alert dialogs). */
    private static android.support.v7.app.AlertDialog dialog() {
        // The cast fails if the latest dialog is not a support-library AlertDialog.
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Idles the main looper with its clock moving (layout passes run), until done or the timeout. */
    private static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is wall-clock time. Each round moves the looper's clock 20 ms and sleeps 10
        // ms, so work on other threads can post back.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The clickable view (the text's nearest clickable ancestor, or the text) showing this text; null when none. */
    private static View withText(View root, String text) {
        // Matches the trimmed text exactly, then climbs to the nearest parent with a click
        // listener. If none is found up to the root, the TextView itself is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.hasOnClickListeners() ? v : root;
        }
        // Only view groups are checked for visibility, so text inside a hidden group is never
        // found, while a hidden TextView at the top can still match.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth-first, in child order; the first match wins.
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, and the whole row is returned rather than its
        // clickable part.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the given view in each row, top down. */
    private static List<String> names(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every laid-out row must hold a TextView with that id; the text is trimmed to match
            // server names.
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString().trim());
        }
        return out;
    }

    private static View firstImage(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            View v = banner.getChildAt(i);
            // Depth-first, it returns the first ImageView that has a click listener, or null while
            // the banner has none.
            if (v instanceof android.widget.ImageView && v.hasOnClickListeners()) return v;
            if (v instanceof ViewGroup) {
                View found = firstImage((ViewGroup) v);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The goods of the city's shops (of one shop type when given), in the server's order. */
    private static List<Map<String, Object>> cityGoods(String cityId, String bussTypeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> shop : server().state().table("shops")) {
            // A null type keeps shops of every type.
            if (!cityId.equals(shop.get("cityId")) || (bussTypeId != null && !bussTypeId.equals(shop.get("bussTypeId")))) continue;
            // The output is grouped by shop in shop-table order. With shops A then B and goods b1,
            // a1, a2, it yields a1, a2, b1.
            for (Map<String, Object> g : server().state().table("goods")) {
                if (shop.get("id").equals(g.get("busId"))) out.add(g);
            }
        }
        return out;
    }

    /** The goods, most sold first by the count. */
    private static List<Map<String, Object>> mostSold(List<Map<String, Object>> goods, String count) {
        // Works on a copy, so the caller's list keeps its order.
        List<Map<String, Object>> out = new ArrayList<>(goods);
        // Negating the count sorts descending, and List.sort is stable. Counts "5", "9", "5" give
        // 9 first, then the two 5s in their old order.
        out.sort(Comparator.comparingInt(g -> -Integer.parseInt((String) g.get(count))));
        return out;
    }

    /** The goods' names that hold the key. */
    private static List<String> names(List<Map<String, Object>> goods, String key) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            // An empty key matches every name, since contains("") is true; callers pass "" to list
            // them all.
            if (((String) g.get("goodsName")).contains(key)) out.add((String) g.get("goodsName"));
        }
        return out;
    }

    /** The picture as a PNG file, the way a gallery hands it back. */
    private static Uri png(Bitmap picture) throws Exception {
        File f = File.createTempFile("photo", ".png");
        // The temp file is removed when the JVM exits, not after the test.
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect and the pixels stay exact for
            // the decoder.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, as a picked photo's result would carry.
        return Uri.fromFile(f);
    }
}
