/*
 * Drives the group-buy screens against the test server. Each test first sets up the server, either
 * by logging in or by seeding orders through server().state() and direct API calls. It then walks
 * the activities by clicking views and reading the intents they start, and checks both the screen
 * text and the server's tables. groupOrder seeds an order with the same payload the submit screen
 * posts. The tests mark such orders paid before they expect the group to appear on a detail or
 * order screen. detail() and groupId() are the shared lookups.
 */
package com.nortafen.user.allCountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.SubmitTogetherData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.pay.PayNextActivity;
import com.wihaohao.PageGridView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Group buying: browse and search, buy alone / start / join a group, submit and pay, my group-buy orders. */
public class TogetherJobsTest extends Steps {

    /**
     * Checks three things: the home list loads; a tap on a category in the grid narrows it to a
     * single row; and a search result opens the detail with both ids the detail needs.
     */
    @Test
    public void browseByTypeAndSearch() throws Exception {
        logIn(PHONE, "secret1");
        AllCountryActivity home = start(AllCountryActivity.class, null);
        RecyclerView list = home.findViewById(R.id.recycle);
        // The rows arrive only after the server answers, so the test polls before reading row 0.
        waitFor(() -> rows(list) > 0);
        assertEquals("刀削面双人套餐", text(row(list, 0), R.id.item_home_shop_tv_name));
        PageGridView grid = home.findViewById(R.id.vp_grid_view);
        click(grid, "水果");
        // The condition checks the first name as well as the count, because the earlier full list
        // still has rows until the filtered answer replaces it.
        waitFor(() -> rows(list) > 0 && "苹果五斤装".equals(text(row(list, 0), R.id.item_home_shop_tv_name)));
        assertEquals(1, rows(list));

        home.findViewById(R.id.home_tv_search).performClick();
        AllCountrySearchActivity search = open(home, AllCountrySearchActivity.class);
        EditText key = search.findViewById(R.id.home_search_et_search);
        key.setText("醋");
        // The IME search action on the field, not a button, is what starts the query.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.home_search_rv_list);
        waitFor(() -> rows(found) > 0);
        assertEquals(1, rows(found));
        row(found, 0).performClick();
        Intent detail = nextStarted(search, 10000);
        assertEquals(AllCountryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the group-buy id under togetherid and the goods id under id; for the
        // vinegar goods that pair is 2 and 201, the same pair detail("2", "201") passes further
        // down.
        assertEquals("2", detail.getStringExtra("togetherid"));
        assertEquals("201", detail.getStringExtra("id"));

        // a new search replaces the results
        key.setText("苹果");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits on the last row rather than the first, so the check passes only once the new
        // answer has replaced the vinegar result; the count of 1 then shows nothing from the first
        // search stayed.
        waitFor(() -> "苹果五斤装".equals(text(row(found, rows(found) - 1), R.id.item_home_shop_tv_name)));
        assertEquals(1, rows(found));
    }

    /**
     * Cancelling after typing still stores the word. A new search screen then shows the history
     * block, and a tap on the word searches with it. tv_del empties the history, so a third screen
     * hides the block.
     */
    @Test
    public void searchHistoryIsKeptUntilDeleted() throws Exception {
        AllCountrySearchActivity search = start(AllCountrySearchActivity.class, null);
        type(search, R.id.home_search_et_search, "苹果");
        search.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> rows(search.findViewById(R.id.home_search_rv_list)) == 1);

        // the next search screen offers the word again; a tap searches with it
        AllCountrySearchActivity again = start(AllCountrySearchActivity.class, null);
        // lin_all is the history block, visible because one word is stored.
        assertEquals(View.VISIBLE, again.findViewById(R.id.lin_all).getVisibility());
        click(again.findViewById(R.id.auto_afl), "苹果");
        RecyclerView found = again.findViewById(R.id.home_search_rv_list);
        waitFor(() -> rows(found) == 1);
        assertEquals("苹果五斤装", text(row(found, 0), R.id.item_home_shop_tv_name));

        again.findViewById(R.id.tv_del).performClick();
        AllCountrySearchActivity third = start(AllCountrySearchActivity.class, null);
        // GONE only because tv_del on the previous screen removed the single stored word.
        assertEquals(View.GONE, third.findViewById(R.id.lin_all).getVisibility());
    }

    /**
     * Another user opens a group, so the logged-in user sees exactly one open group to join,
     * besides the single-buy route. Both paths are checked through the SubmitTogetherData the
     * detail hands to the next screen under "Data".
     */
    @Test
    public void joinAnOpenGroupOrBuyAlone() throws Exception {
        LoginData other = registerUser("13700000009", "secret2");
        // A groupId of "0" opens a new group; the returned order number is later mapped to the
        // group id the server stored.
        String opened = groupOrder(other.userId, "0");
        // Paid on the server before the detail loads, since the test expects this group in the
        // list.
        server().state().markTogetherPaid(opened);
        logIn(PHONE, "secret1");

        AllCountryDetailActivity detail = detail("3", "301");
        RecyclerView groups = detail.findViewById(R.id.tuan_recycle);
        waitFor(() -> rows(groups) == 1);
        assertEquals("苹果五斤装", text(detail, R.id.goods_detail_tv_name));
        assertEquals("1组人正在一起购", text(detail, R.id.group_count));
        assertEquals("¥28.00", text(detail, R.id.tuan_money));
        assertEquals("¥6.50", text(detail, R.id.single_money));
        View group = row(groups, 0);
        assertEquals(server().state().user("13700000009").get("userName"), text(group, R.id.name));
        // remain_count 1: the group has its opener and still needs one more member, which the
        // order test later supplies by joining.
        assertEquals("1", text(group, R.id.remain_count));

        // join that group at the group price
        group.findViewById(R.id.yiqigou).performClick();
        // Joining goes through a confirm popup; the next screen starts only after add_in is
        // clicked.
        popup().findViewById(R.id.add_in).performClick();
        SubmitTogetherData join = (SubmitTogetherData) nextStarted(detail, 10000).getSerializableExtra("Data");
        // type "2" is a join, carrying that group's id and the 28.00 group price. The single buy
        // below is type "1" with groupId "0" and the 6.50 single price. Both prices match the ¥
        // texts asserted above.
        assertEquals("2", join.type);
        assertEquals(groupId(opened), join.groupId);
        assertEquals("28.00", join.goodsPrice);

        // or buy alone at the single price
        detail.findViewById(R.id.ll_single_buy).performClick();
        SubmitTogetherData alone = (SubmitTogetherData) nextStarted(detail, 10000).getSerializableExtra("Data");
        assertEquals("1", alone.type);
        assertEquals("0", alone.groupId);
        assertEquals("6.50", alone.goodsPrice);
    }

    /**
     * The opener of a group is refused when joining it: a toast appears, and nextStarted with no
     * wait returns null because no screen started.
     */
    @Test
    public void ownGroupCannotBeJoinedAgain() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        server().state().markTogetherPaid(groupOrder(me.userId, "0"));
        AllCountryDetailActivity detail = detail("3", "301");
        RecyclerView groups = detail.findViewById(R.id.tuan_recycle);
        waitFor(() -> rows(groups) == 1);
        row(groups, 0).findViewById(R.id.yiqigou).performClick();
        waitToast("不能重复参团");
        assertNull(nextStarted(detail, 0));
    }

    /**
     * The detail starts with no login, so a buy tap sends the user to the login screen. After
     * logging in, the test expects the goods to load once the activity has been cycled.
     */
    @Test
    public void buyingLoggedOutAsksForALoginThenTheGoodsLoad() throws Exception {
        ActivityController<AllCountryDetailActivity> screen = Robolectric.buildActivity(AllCountryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCountryDetailActivity.class)
                        .putExtra("togetherid", "3").putExtra("id", "301")).setup();
        AllCountryDetailActivity detail = screen.get();
        detail.findViewById(R.id.ll_single_buy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail, 1000).getComponent().getClassName());
        logIn(PHONE, "secret1");
        // The pause/stop/restart/start/resume sequence mirrors coming back from the login screen;
        // the goods name is only awaited after it.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> "苹果五斤装".equals(text(detail, R.id.goods_detail_tv_name)));
        assertEquals("苹果五斤装", text(detail, R.id.goods_detail_tv_name));
    }

    /**
     * Starting a group creates an order even when the payment fails, and that order's id doubles
     * as the group id. A red packet that covers the whole 30.00 pays the order only if the balance
     * still holds it at submit time.
     */
    @Test
    public void startAGroupAndPayTheOrderStaysUnpaid() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        address(me);
        AllCountryDetailActivity detail = detail("3", "301");
        waitFor(() -> "苹果五斤装".equals(text(detail, R.id.goods_detail_tv_name)));
        detail.findViewById(R.id.ll_yi_qi_gou).performClick();
        SubmitTogetherActivity submit = open(detail, SubmitTogetherActivity.class);
        waitFor(() -> "李四".equals(text(submit, R.id.submit_tv_user_name)));
        assertEquals("¥30.00", text(submit, R.id.submit_tv_total_money));
        // 30.00 is both the total and the amount still due, since no red packet is chosen yet.
        assertEquals("30.00", text(submit, R.id.submit_tv_need_money));

        // Alipay answers unpaid: the order waits for its payment
        submit.findViewById(R.id.pay_ll_aliPay).performClick();
        tap(submit.findViewById(R.id.submit_tv_submit));
        waitToast("支付失败!");
        Map<String, Object> order = server().state().table("togetherOrders").get(0);
        assertEquals(String.valueOf(me.userId), order.get("userId"));
        // A group opened by this order takes the order's own id as groupId, the same value
        // groupId() later reads for seeded orders.
        assertEquals(order.get("id"), order.get("groupId"));
        assertEquals("30.00", order.get("returnMoney"));
        // payState "0": the failed payment leaves the order unpaid.
        assertEquals("0", order.get("payState"));

        // the red packet pays it all only while the balance holds it
        server().state().user(PHONE).put("redPacketMoney", "50.00");
        AllCountryDetailActivity apples = detail("3", "301");
        waitFor(() -> "苹果五斤装".equals(text(apples, R.id.goods_detail_tv_name)));
        apples.findViewById(R.id.ll_yi_qi_gou).performClick();
        SubmitTogetherActivity byPacket = open(apples, SubmitTogetherActivity.class);
        // Waits until the red-packet label shows the full 50.00 balance before the switch is
        // tapped, so the amount due is worked out against it: 30.00 less up to 50.00 leaves 0.00.
        waitFor(() -> "李四".equals(text(byPacket, R.id.submit_tv_user_name)) && "-￥50.00".equals(text(byPacket, R.id.submit_tv_red_packet_price)));
        tap(byPacket.findViewById(R.id.submit_sv_red_packet));
        assertEquals("0.00", text(byPacket, R.id.submit_tv_need_money));
        server().state().user(PHONE).put("redPacketMoney", "10.00"); // spent meanwhile
        // The screen still shows 0.00 due, but the server balance is now 10.00, so the refusal can
        // only come from the check made at submit.
        tap(byPacket.findViewById(R.id.submit_tv_submit));
        waitToast("红包余额不足");
        // Still one order: the refused submit created none.
        assertEquals(1, server().state().table("togetherOrders").size());
        server().state().user(PHONE).put("redPacketMoney", "50.00");
        tap(byPacket.findViewById(R.id.submit_tv_submit));
        assertEquals(PayNextActivity.class.getName(), nextStarted(byPacket, 10000).getComponent().getClassName());
        assertEquals("1", server().state().table("togetherOrders").get(1).get("payState"));
        // The order at index 1 is the second one and is paid; 50.00 less its 30.00 leaves the
        // 20.00 balance.
        assertEquals("20.00", server().state().user(PHONE).get("redPacketMoney"));
    }

    /**
     * Without an address, the submit screen warns when it opens and again on submit. With an
     * address, a single buy from the vinegar shop with the invoice switch on and no header is
     * refused before any order exists.
     */
    @Test
    public void noAddressOrAnEmptyInvoiceIsRefused() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        AllCountryDetailActivity apples = detail("3", "301");
        waitFor(() -> "苹果五斤装".equals(text(apples, R.id.goods_detail_tv_name)));
        apples.findViewById(R.id.ll_yi_qi_gou).performClick();
        SubmitTogetherActivity group = open(apples, SubmitTogetherActivity.class);
        waitToast("请先添加地址");
        tap(group.findViewById(R.id.submit_tv_submit));
        waitToast("请选择地址");

        // bought alone from a shop that gives invoices: the invoice switch on needs a header
        address(me);
        AllCountryDetailActivity vinegar = detail("2", "201");
        waitFor(() -> "老陈醋两瓶装".equals(text(vinegar, R.id.goods_detail_tv_name)));
        vinegar.findViewById(R.id.ll_single_buy).performClick();
        View spec = popup();
        // Goods with specs open a spec popup first; a spec, here 500ml, is chosen before
        // dialog_add_car_tv_add goes on to the submit screen.
        click(row(spec.findViewById(R.id.dialog_add_car_rv), 0), "500ml");
        spec.findViewById(R.id.dialog_add_car_tv_add).performClick();
        SubmitTogetherActivity alone = open(vinegar, SubmitTogetherActivity.class);
        waitFor(() -> "李四".equals(text(alone, R.id.submit_tv_user_name)));
        alone.findViewById(R.id.submit_sv_invoice).performClick();
        tap(alone.findViewById(R.id.submit_tv_submit));
        waitToast("请填写发票信息");
        // The orders table stays empty after the refusals above.
        assertEquals(0, server().state().orders().size());
    }

    /**
     * Two groups are set up. One is the user's own, which no one joins. The other belongs to
     * another user and is joined by this user, which fills it. The list shows one finished group
     * and one that still needs a person. Deleting the finished one asks first and then flags its
     * record on the server.
     */
    @Test
    public void myGroupOrdersShowTheirStateAndFinishedOnesCanBeDeleted() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        LoginData other = registerUser("13700000009", "secret2");
        String mine = groupOrder(me.userId, "0");
        String theirs = groupOrder(other.userId, "0");
        server().state().markTogetherPaid(mine);
        server().state().markTogetherPaid(theirs);
        // Joining with the other group's id instead of "0" adds a second member, which gives the
        // success state below.
        String joined = groupOrder(me.userId, groupId(theirs));
        server().state().markTogetherPaid(joined);

        AllCountryActivity home = start(AllCountryActivity.class, null);
        home.findViewById(R.id.my_order).performClick();
        AllCountryOrderActivity orders = open(home, AllCountryOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycle);
        // Two rows: the user's own opened group and the order that joined the other group; the
        // other user's opening order is not among them.
        waitFor(() -> rows(list) == 2);
        View done = row(list, 0);
        assertEquals("拼团成功", text(done, R.id.item_order_fragment_tv_state));
        assertEquals("还差1人", text(row(list, 1), R.id.item_order_fragment_tv_state));

        // the finished group's detail lists both members
        done.performClick();
        AllCountryOrderDetailActivity detail = open(orders, AllCountryOrderDetailActivity.class);
        waitFor(() -> "拼团成功".equals(text(detail, R.id.order_detail_tv_state)));
        // The detail of the finished group shows this user's order in it, the joined one.
        assertEquals(joined, text(detail, R.id.order_detail_tv_number));
        assertEquals("¥28.00", text(detail, R.id.order_detail_price));

        // delete it after confirming
        done.findViewById(R.id.order_icon_delete).performClick();
        // The latest alert dialog is the delete confirmation; its positive button carries out the
        // delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(list) == 1);
        // The record is flagged with deleted "1" instead of being removed, since find still
        // returns it.
        assertEquals("1", server().state().find("togetherOrders", "orderNumber", joined).get("deleted"));
    }

    /** The detail as the lists open it: the group-buy id and the goods id. */
    private static AllCountryDetailActivity detail(String togetherId, String goodsId) {
        // Same extras as a list row puts in the intent it starts (see the intent checked in
        // browseByTypeAndSearch), so the detail loads as it would from a tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCountryDetailActivity.class)
                .putExtra("togetherid", togetherId).putExtra("id", goodsId);
        return start(AllCountryDetailActivity.class, intent);
    }

    /** An order of the apple group-buy (no specs) as the submit screen sends it; its number. */
    private static String groupOrder(int userId, String groupId) throws Exception {
        // The goods field is a JSON string inside the form, and goodsSpec is an empty JSON array
        // because the apple goods have no specs.
        String goods = "[{\"goodsId\":\"301\",\"goodsName\":\"苹果五斤装\",\"goodsPrice\":\"28.00\",\"price\":\"8.00\","
                + "\"goodsNumber\":\"1\",\"goodsSpec\":\"[]\",\"unit\":\"斤\",\"isFree\":\"0\",\"isBespeak\":\"0\"}]";
        // Posts to the same endpoint the submit screen uses and returns the answer's out_trade_no
        // as the order number. Callers mark the order paid through server state when they need a
        // paid group.
        return call("goods/newTogetherBuyGoodsPay", "userId", String.valueOf(userId), "goodsId", "301", "togetherBuyId", "3",
                "groupId", groupId, "bussId", "3", "payType", "1", "price", "28.0", "returnMoney", "28.00", "redpackage", "0.0",
                "goods", goods, "userName", "张三", "phone", "13812345678", "goodsAddress", "小店区长风街9号", "dispatching", "0.0")
                .getAsJsonObject().get("out_trade_no").getAsString();
    }

    private static String groupId(String orderNumber) {
        // String.valueOf turns a record without groupId into the text "null" rather than throwing.
        return String.valueOf(server().state().find("togetherOrders", "orderNumber", orderNumber).get("groupId"));
    }
}
