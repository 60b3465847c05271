/*
 * Robolectric tests that drive the user app's order screens against a test server whose stored
 * state each test seeds and then reads back through server().state(). Each test seeds orders with
 * order(...) and advances them with moved(...) before any screen opens, so the screens load data
 * that is already in place. It then presses views, answers dialogs, and checks the results three
 * ways: the intent the screen started, the latest toast, and the saved order record or a server
 * table such as reminders, backReasons, comments or expressTraces. Screens reached by a press are
 * picked up with follow or nextStarted, and asynchronous loading is awaited with waitFor before
 * asserting.
 */
package com.nortafen.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import am.widget.drawableratingbar.DrawableRatingBar;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.OrderActivity;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.order.backGoods.BackGoodsActivity;
import com.nortafen.user.order.delivery.ComplainDeliveryActivity;
import com.nortafen.user.order.delivery.DeliveryDetailActivity;
import com.nortafen.user.order.delivery.EvaluteDeliveryActivity;
import com.nortafen.user.order.evaluate.EvaluateActivity;
import com.nortafen.user.order.fragment.subscribe.detail.SubscribeOrderDetailActivity;
import com.nortafen.user.order.orderDetail.ExpressInfoActivity;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;
import com.nortafen.user.order.orderKid.OrderKidActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;

import io.rong.imkit.ConversationStandInActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The order list and its actions, an order's detail, its timeline and courier, returns, reviews, the rider screens, reservations. */
public class OrderJobsTest extends OrderSteps {

    // ---- the order list ----

    @Test
    public void orderListByStatusWithPayCancelDeleteUrgeRefundPickupReviewReorder() throws Exception {
        // Five orders are seeded and moved to different state codes, so the all-orders tab starts
        // with five rows and each filter tab below gets a known subset.
        String unpaid = order("1", "1", "101:2");
        String accepted = order("2", "1", "201:1");
        moved(accepted, "2", "3");
        String pickup = order("1", "3", "102:1");
        moved(pickup, "2", "3", "20");
        String done = order("3", "1", "301:3");
        moved(done, "2", "3", "4", "5");
        String waiting = order("91", "1", "912:1");
        moved(waiting, "2");

        // Tab 0 holds the regular order list. The same RecyclerView is reused as each filter
        // button is pressed, so row counts are rechecked after every switch.
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        rows(list, 5);

        // unpaid: pay opens the payment screen, then cancel
        press(screen.findViewById(R.id.order_fragment_wait_pay));
        rows(list, 1);
        View row = row(list, "待付款");
        assertEquals("晋味小厨", text(row, R.id.item_order_fragment_biz_tv_name));
        assertEquals("¥36.00", text(row, R.id.item_order_fragment_tv_price));
        press(row.findViewById(R.id.item_order_fragment_btn_comment));
        Intent pay = nextStarted(screen, 5000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("id"));
        // The payment screen's "state" extra is expected to equal the order's saved returnMoney
        // field, not a state code.
        assertEquals(saved(unpaid).get("returnMoney"), pay.getStringExtra("state"));
        press(row.findViewById(R.id.item_order_fragment_btn_more));
        confirm("确认取消订单？");
        assertEquals("取消订单成功", toast("取消订单成功"));
        // Cancelling changes the saved record to state 11 rather than removing it, which is why
        // the cancelled row still appears and can be deleted later.
        assertEquals("11", saved(unpaid).get("orderState"));
        row(list, "用户取消");

        // to ship: urge the accepted one, ask its refund; confirm the pickup
        press(screen.findViewById(R.id.order_fragment_wait_send));
        rows(list, 3);
        press(row(list, "待配送").findViewById(R.id.item_order_fragment_btn_comment));
        confirm("10分钟之内只能催单一次，确认要催单？");
        assertEquals("催单成功", toast("催单成功"));
        // The reminder row stores the order's internal id field, which is why it is compared with
        // saved(accepted).get("id") and not with the order number.
        assertEquals(saved(accepted).get("id"), server().state().table("reminders").get(0).get("orderId"));
        press(row(list, "待配送").findViewById(R.id.item_order_fragment_btn_more));
        confirm("确定申请退款吗？");
        assertEquals("提交申请退款成功", toast("提交申请退款成功"));
        assertEquals("1", saved(accepted).get("backOrderState"));
        press(row(list, "待取货").findViewById(R.id.item_order_fragment_btn_comment));
        confirm("确定已取货了吗？");
        assertEquals("确认成功", toast("确认成功"));
        assertEquals("5", saved(pickup).get("orderState"));
        // Three orders were waiting to ship. The refund request moved the accepted one out and the
        // pickup confirmation moved the pickup one out, which leaves only the waiting order.
        rows(list, 1);
        row(list, "待接单");

        // to review: review and order again
        press(screen.findViewById(R.id.order_fragment_wait_comment));
        // Two orders are now at saved state 5: the one moved there directly and the pickup order
        // just confirmed.
        rows(list, 2);
        View fruit = row(list, "鲜果园");
        press(fruit.findViewById(R.id.item_order_fragment_btn_more));
        Intent review = nextStarted(screen, 5000);
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the order number as the serializable "Data" extra.
        assertEquals(done, review.getSerializableExtra("Data"));
        press(fruit.findViewById(R.id.item_order_fragment_btn_comment));
        Intent again = nextStarted(screen, 5000);
        assertEquals(ShopDetailActivity.class.getName(), again.getComponent().getClassName());
        // Order-again passes "3", the first argument given to order(...) for this order, to the
        // shop detail screen.
        assertEquals("3", again.getSerializableExtra("Data"));

        // refunds: the refund asked for; all: the cancelled order deleted
        press(screen.findViewById(R.id.order_fragment_wait_refunds));
        rows(list, 1);
        assertEquals("邻里超市", text(row(list, "申请退款"), R.id.item_order_fragment_biz_tv_name));
        press(screen.findViewById(R.id.order_fragment_all_order));
        // The all tab still lists five rows because the cancelled order is kept. After the delete
        // it lists four.
        rows(list, 5);
        press(row(list, "用户取消").findViewById(R.id.order_icon_delete));
        confirm("确定删除订单吗？");
        assertEquals("删除订单成功", toast("删除订单成功"));
        rows(list, 4);
        // Deleting sets a userDeleted flag on the saved record instead of dropping it, so
        // saved(unpaid) still finds the order.
        assertEquals("1", saved(unpaid).get("userDeleted"));
        assertNull(rowOrNull(list, "用户取消"));
    }

    /**
     * A second urge inside the reminder window is refused. The reminders table keeps exactly one
     * row, showing that the refusal happens before anything is stored.
     */
    @Test
    public void urgeIsTakenOncePerReminderTime() throws Exception {
        String number = order("1", "1", "101:1");
        moved(number, "2", "3");
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        press(row(list, "待配送").findViewById(R.id.item_order_fragment_btn_comment));
        confirm("10分钟之内只能催单一次，确认要催单？");
        assertEquals("催单成功", toast("催单成功"));
        // Returns to the order list between the two urges, so the second press goes through the
        // list row again.
        backToOrders();
        press(row(list, "待配送").findViewById(R.id.item_order_fragment_btn_comment));
        confirm("10分钟之内只能催单一次，确认要催单？");
        assertEquals("10分钟之内只能催单一次", toast("10分钟之内只能催单一次"));
        assertEquals(1, server().state().table("reminders").size());
    }

    /**
     * With the state chain ending at 19, the row's more button carries the order-again label and
     * leads to the shop detail with the same "3" as in the list test.
     */
    @Test
    public void orderAgainFromAnOrderWhoseExchangeTheShopRefused() throws Exception {
        String number = order("3", "1", "301:1");
        moved(number, "2", "3", "4", "5", "17", "19");
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        View row = row(list, "拒绝换货");
        assertEquals("再来一单", text(row, R.id.item_order_fragment_btn_more));
        press(row.findViewById(R.id.item_order_fragment_btn_more));
        Intent again = nextStarted(screen, 5000);
        assertEquals(ShopDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("3", again.getSerializableExtra("Data"));
    }

    // ---- an order's detail ----

    @Test
    public void orderDetailWithRiderOnTheMapCallUrgeAndRefund() throws Exception {
        // Two goods lines are seeded, which is why the detail's goods list is expected to hold two
        // rows.
        String number = order("1", "1", "101:1", "102:1");
        moved(number, "2", "3", "12", "4");
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        press(row(list, "配送中").findViewById(R.id.item_order_fragment_biz_all));
        OrderDetailActivity detail = follow(screen, OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The detail fills in asynchronously, so the state label is polled before any field is
        // read.
        waitFor(() -> "配送员正在配送".equals(text(root, R.id.order_detail_tv_state)));
        assertEquals(number, text(root, R.id.order_detail_tv_number));
        assertEquals("54.00", text(root, R.id.order_detail_price)); // 18 + 38, 5 off from 30, delivery 3
        assertEquals("刘骑手", text(root, R.id.peisongyuan));
        assertEquals("刘骑手", text(root, R.id.order_detail_tv_send_name));
        RecyclerView goods = detail.findViewById(R.id.order_detail_rv);
        assertEquals(2, count(goods));
        // the map shows the user and the rider, who is on the way
        MapView map = detail.findViewById(R.id.order_detail_mapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        waitFor(() -> titles(map).contains("配送员正在配送"));
        // Repeats the check after the wait and passes the marker titles as the failure message, so
        // a failure shows what the map actually holds.
        assertTrue(titles(map).toString(), titles(map).contains("配送员正在配送"));
        // call the rider
        press(detail.findViewById(R.id.contact_sender));
        // The call button is expected to start a dial intent carrying the rider's seeded number.
        Intent dial = nextStarted(detail, 5000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000501", dial.getDataString());

        // urge: the screen closes
        press(detail.findViewById(R.id.order_detail_tv_urge));
        confirm("10分钟之内只能催单一次，确认要催单？");
        assertEquals("催单成功", toast("催单成功"));
        // A successful urge from the detail closes the detail screen, so the refund part has to
        // reopen it from the list.
        assertTrue(detail.isFinishing());
        assertEquals(1, server().state().table("reminders").size());

        // refund, with its reason
        backToOrders();
        press(row(list, "配送中").findViewById(R.id.item_order_fragment_biz_all));
        detail = follow(screen, OrderDetailActivity.class);
        View again = detail.getWindow().getDecorView();
        waitFor(() -> "申请退款".equals(text(again, R.id.order_detail_tv_cancel)));
        press(detail.findViewById(R.id.order_detail_tv_cancel));
        // Takes the refund reason dialog Robolectric recorded last. The positive button is pressed
        // twice: first with an empty reason, which only shows the error toast, then after text is
        // entered into its et_refuse field.
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("申请退款原因不能为空", toast("申请退款原因不能为空"));
        ((EditText) ask.findViewById(R.id.et_refuse)).setText("等太久了");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("申请退款成功", toast("申请退款成功"));
        assertTrue(detail.isFinishing());
        assertEquals("1", saved(number).get("backOrderState"));
        // The typed reason is saved on the order as reasonRefund, next to the backOrderState flag.
        assertEquals("等太久了", saved(number).get("reasonRefund"));
    }

    /**
     * askedReturn seeds a return request with a fresh request time. The service button therefore
     * first gives the wait toast, and the zero-timeout nextStarted confirms nothing was started.
     */
    @Test
    public void customerServiceJoinsOnlyAfterTheShopHadADay() throws Exception {
        String number = order("2", "1", "202:1");
        moved(number, "2", "3", "4", "5");
        askedReturn(number, "袋子破了");
        OrderDetailActivity detail = detail(number).get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "申请退货".equals(text(root, R.id.order_detail_tv_state)));
        assertEquals("客服介入", text(root, R.id.order_detail_tv_tel_shop));
        press(detail.findViewById(R.id.order_detail_tv_tel_shop));
        assertEquals("请耐心等待商家处理，若商家24小时内仍未处理可申请客服介入。", toast("请耐心等待商家处理，若商家24小时内仍未处理可申请客服介入。"));
        assertNull(nextStarted(detail, 0));

        // a day later the robot service chat opens
        saved(number).put("applyReturnTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 25 * 3600000L)));
        OrderDetailActivity later = detail(number).get();
        View again = later.getWindow().getDecorView();
        waitFor(() -> "申请退货".equals(text(again, R.id.order_detail_tv_state)));
        press(later.findViewById(R.id.order_detail_tv_tel_shop));
        Intent chat = nextStarted(later, 5000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries CUSTOMER_SERVICE as its conversation type extra.
        assertEquals("CUSTOMER_SERVICE", chat.getStringExtra(ConversationStandInActivity.EXTRA_TYPE));
    }

    @Test
    public void customerServiceJoinsAtOnceWhenTheShopRefusedWithAReason() throws Exception {
        String number = order("2", "1", "202:1");
        moved(number, "2", "3", "4", "5");
        askedReturn(number, "袋子破了");
        saved(number).put("reason", "商品无质量问题"); // the shop refused
        OrderDetailActivity detail = detail(number).get();
        View root = detail.getWindow().getDecorView();
        // applyReturnTime is left recent here, so the chat opens on the first press only because
        // the shop's refusal reason is set.
        waitFor(() -> "客服介入".equals(text(root, R.id.order_detail_tv_tel_shop)));
        press(detail.findViewById(R.id.order_detail_tv_tel_shop));
        Intent chat = nextStarted(detail, 5000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
    }

    // ---- its timeline and courier ----

    @Test
    public void expressOrderTimelineCourierTraceCopyAndConfirmReceipt() throws Exception {
        String number = order("91", "4", "911:1");
        moved(number, "2", "3", "4");
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        press(row(list, "配送中").findViewById(R.id.item_order_fragment_biz_all));
        OrderDetailActivity detail = follow(screen, OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "已发货".equals(text(root, R.id.order_detail_tv_state)));
        // The content line shows the express number with the courier name before it, while
        // express_no shows the bare number. The bare number is what copy puts on the clipboard.
        assertEquals("快递单号: 顺丰速运SF1000200030", text(root, R.id.order_detail_tv_content));
        assertEquals("SF1000200030", text(root, R.id.express_no));
        press(detail.findViewById(R.id.copy));
        assertEquals("复制成功", toast("复制成功"));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1000200030", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the status timeline, the current step first
        press(detail.findViewById(R.id.order_detail_tv_state));
        OrderKidActivity timeline = follow(detail, OrderKidActivity.class);
        RecyclerView steps = timeline.findViewById(R.id.order_kid_rv_list);
        // Four steps are expected: the creation step plus the three moves to states 2, 3 and 4.
        waitFor(() -> count(steps) == 4);
        assertEquals(4, count(steps));
        // A RecyclerView only creates child views for laid-out positions, so the list is scrolled
        // to the top and the first child awaited before reading the newest step.
        steps.scrollToPosition(0);
        waitFor(() -> steps.getChildCount() > 0);
        assertEquals("配送员正在配送", text(steps.getChildAt(0), R.id.accept_station_tv));
        row(steps, "商家已接单");
        // The creation step row shows the order number in its accept_num_tv field.
        assertEquals(number, text(row(steps, "订单提交生成"), R.id.accept_num_tv));

        // the courier's trace
        press(detail.findViewById(R.id.order_detail_tv_content));
        ExpressInfoActivity trace = follow(detail, ExpressInfoActivity.class);
        View info = trace.getWindow().getDecorView();
        waitFor(() -> "派送中".equals(text(info, R.id.status)));
        assertEquals("95338", text(info, R.id.phone));
        assertEquals("顺丰速运", text(info, R.id.name));
        RecyclerView traces = trace.findViewById(R.id.recycle);
        // The two trace entries come from the seeded expressTraces table. The next test clears
        // that table to get the empty case.
        waitFor(() -> count(traces) == 2);
        row(traces, "快件已到达太原小店营业部，正在派送");

        // receipt confirmed: the order is done
        press(detail.findViewById(R.id.order_detail_tv_ensure));
        waitFor(() -> "订单已完成".equals(text(root, R.id.order_detail_tv_state)));
        assertEquals("订单已完成", text(root, R.id.order_detail_tv_state));
        assertEquals("5", saved(number).get("orderState"));
    }

    @Test
    public void expressTraceNotFoundShowsTheReason() throws Exception {
        String number = order("91", "4", "911:1");
        moved(number, "2", "3", "4");
        // Emptying the trace table before any screen opens makes the trace screen load with no
        // entries.
        server().state().table("expressTraces").clear();
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        press(row(list, "配送中").findViewById(R.id.item_order_fragment_biz_all));
        OrderDetailActivity detail = follow(screen, OrderDetailActivity.class);
        waitFor(() -> "已发货".equals(text(detail.getWindow().getDecorView(), R.id.order_detail_tv_state)));
        press(detail.findViewById(R.id.order_detail_tv_content));
        ExpressInfoActivity trace = follow(detail, ExpressInfoActivity.class);
        assertEquals("暂无物流信息", toast("暂无物流信息"));
        assertEquals(0, count(trace.findViewById(R.id.recycle)));
    }

    // ---- returns and exchanges ----

    @Test
    public void returnOneGoodsWithPhotoExchangeAnotherAndSeeTheRecords() throws Exception {
        String number = order("2", "1", "201:1", "202:2");
        moved(number, "2", "3", "4", "5");
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        press(row(list, "待评价").findViewById(R.id.item_order_fragment_biz_all));
        ActivityController<OrderDetailActivity> detailScreen = open(screen, OrderDetailActivity.class);
        OrderDetailActivity detail = detailScreen.get();
        RecyclerView goods = detail.findViewById(R.id.order_detail_rv);

        // return the vinegar, with a photo
        press(row(goods, "老陈醋 500ml").findViewById(R.id.item_order_detail_back_goods));
        // choose(0) picks the first option of the dialog raised by the goods line's button, and
        // the opened form is titled as a return. choose(1) below gives the exchange form.
        choose(0);
        BackGoodsActivity back = follow(detail, BackGoodsActivity.class);
        assertEquals("申请退货", text(back.getWindow().getDecorView(), R.id.back_goods_tv_title));
        assertEquals("¥12.00", text(back.getWindow().getDecorView(), R.id.back_goods_tv_all_price));
        ((EditText) back.findViewById(R.id.back_goods_et_content)).setText("瓶子漏了");
        RecyclerView photos = back.findViewById(R.id.back_goods_photo_recycleView);
        // The photo list shows one cell before any photo is added and two after one is picked.
        // That first cell is pressed to start picking.
        waitFor(() -> photos.getChildCount() == 1);
        press(photos.getChildAt(0).findViewById(R.id.iv_img));
        pick(back, "leak.png");
        waitFor(() -> count(photos) == 2);
        press(back.findViewById(R.id.back_goods_tv_submit));
        assertEquals("申请成功", toast("申请成功"));
        assertTrue(back.isFinishing());
        // After the return request the saved order state is 13. After the exchange below it
        // becomes 17.
        assertEquals("13", saved(number).get("orderState"));
        Map<String, Object> returned = server().state().table("backReasons").get(0);
        assertEquals("1", returned.get("type"));
        assertEquals("瓶子漏了", returned.get("reasonRefund"));
        // reasonImg holds a key of the server's files map, which shows the picked photo was
        // uploaded and linked to the request.
        assertTrue(server().state().files.containsKey((String) returned.get("reasonImg")));

        // back on the order: the return shows; exchange the rest of the order (the crisps)
        detailScreen.pause().resume();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "申请退货".equals(text(root, R.id.order_detail_tv_state)));
        assertEquals("退货理由：瓶子漏了", text(root, R.id.back_goods_tv_reasonRefund));
        row(goods, "申请退货中");
        press(detail.findViewById(R.id.order_detail_tv_quit));
        choose(1);
        BackGoodsActivity exchange = follow(detail, BackGoodsActivity.class);
        assertEquals("申请换货", text(exchange.getWindow().getDecorView(), R.id.back_goods_tv_title));
        ((EditText) exchange.findViewById(R.id.back_goods_et_content)).setText("想换个口味");
        RecyclerView photos2 = exchange.findViewById(R.id.back_goods_photo_recycleView);
        waitFor(() -> photos2.getChildCount() == 1);
        press(photos2.getChildAt(0).findViewById(R.id.iv_img));
        pick(exchange, "taste.png");
        waitFor(() -> count(photos2) == 2);
        press(exchange.findViewById(R.id.back_goods_tv_submit));
        waitFor(exchange::isFinishing);
        // The toast is read directly after waiting for the form to finish, rather than through
        // toast(...).
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("17", saved(number).get("orderState"));
        assertEquals("想换个口味", saved(number).get("barterReason"));
        assertEquals(2, server().state().table("backReasons").size());
        Map<String, Object> exchanged = server().state().table("backReasons").get(1);
        assertEquals("2", exchanged.get("type"));
        // The exchange row's orderDetailsId matches the second goods line's orderDetailId, the
        // crisps line. The key names differ by one letter between the order and the request.
        assertEquals(((List<Map<String, Object>>) saved(number).get("goods")).get(1).get("orderDetailId"), exchanged.get("orderDetailsId"));

        // the vinegar line's return records
        Intent records = new Intent(RuntimeEnvironment.getApplication(), OrderBackReasonActivity.class)
                .putExtra("Data", (String) returned.get("orderDetailsId"));
        OrderBackReasonActivity reasons = Robolectric.buildActivity(OrderBackReasonActivity.class, records).setup().get();
        RecyclerView rows = reasons.findViewById(R.id.order_back_reason_rv_list);
        waitFor(() -> count(rows) == 1);
        View record = row(rows, "申请退货");
        assertEquals("理由：瓶子漏了", text(record, R.id.item_order_back_reason_content));
    }

    @Test
    public void returnRefusedWithoutReasonOrPhotoOrAfterSevenDays() throws Exception {
        String number = order("2", "1", "201:1");
        moved(number, "2", "3", "4", "5");
        BackGoodsActivity back = returnForm(number);
        // Each submit is refused by one check at a time: first the empty reason, then, once a
        // reason is set, the missing photo. The form stays open throughout.
        press(back.findViewById(R.id.back_goods_tv_submit));
        assertEquals("退货理由不能为空", toast("退货理由不能为空"));
        ((EditText) back.findViewById(R.id.back_goods_et_content)).setText("瓶子漏了");
        press(back.findViewById(R.id.back_goods_tv_submit));
        assertEquals("请添加图片", toast("请添加图片"));
        assertFalse(back.isFinishing());

        String old = order("2", "1", "202:1");
        moved(old, "2", "3", "4", "5");
        // Sets the order's creation time to 10 days ago (10 × 86,400,000 = 864,000,000 ms). The
        // late form has a reason but no photo and still gets the seven-day message, so the age
        // check runs before the photo check.
        saved(old).put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 10 * 86400000L)));
        BackGoodsActivity late = returnForm(old);
        ((EditText) late.findViewById(R.id.back_goods_et_content)).setText("过期了");
        press(late.findViewById(R.id.back_goods_tv_submit));
        assertEquals("已超过7天退换货时间", toast("已超过7天退换货时间"));
        // No refused attempt in this test adds a row to backReasons.
        assertTrue(server().state().table("backReasons").isEmpty());
    }

    /** The return form of the order's first goods line, from its detail. */
    private static BackGoodsActivity returnForm(String number) throws InterruptedException {
        OrderDetailActivity detail = detail(number).get();
        RecyclerView goods = detail.findViewById(R.id.order_detail_rv);
        // Waits until the single goods row is bound and its return button is shown, since pressing
        // before the list loads would hit nothing.
        waitFor(() -> count(goods) == 1 && goods.getChildCount() == 1 && goods.getChildAt(0).findViewById(R.id.item_order_detail_back_goods).isShown());
        press(goods.getChildAt(0).findViewById(R.id.item_order_detail_back_goods));
        choose(0);
        return follow(detail, BackGoodsActivity.class);
    }

    // ---- reviews ----

    @Test
    public void reviewAnOrderWithStarsTextAndPhoto() throws Exception {
        String number = order("1", "1", "101:1", "103:1");
        moved(number, "2", "3", "4", "5");
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 0, R.id.order_fragment_rv_list);
        press(row(list, "待评价").findViewById(R.id.item_order_fragment_btn_more));
        EvaluateActivity review = follow(screen, EvaluateActivity.class);
        RecyclerView goods = review.findViewById(R.id.recyclerView);
        waitFor(() -> count(goods) == 2);
        View noodles = row(goods, "刀削面");
        // Only the noodles line is rated and filled in. The other line is left as is, to check
        // what a review stores by default.
        star(noodles.findViewById(R.id.item_order_evaluate_drb_star), 3);
        ((EditText) noodles.findViewById(R.id.item_order_evaluate_et_comment)).setText("面很筋道");
        GridView photos = noodles.findViewById(R.id.item_order_evaluate_recyclerView);
        waitFor(() -> photos.getChildCount() == 1);
        press(photos.getChildAt(0).findViewById(R.id.iv_img));
        pick(review, "noodles.png");
        // The photo grid is a GridView, so the picked photo is counted through its adapter rather
        // than through count(...).
        waitFor(() -> photos.getAdapter().getCount() == 2);

        press(review.findViewById(R.id.ll_publish));
        assertEquals("评价成功", toast("评价成功"));
        assertTrue(review.isFinishing());
        // Publishing stores one comment row per goods line and moves the order to state 6.
        assertEquals("6", saved(number).get("orderState"));
        Map<String, Object> first = server().state().find("comments", "goodsId", "101");
        assertEquals("3", first.get("starNum"));
        assertEquals("面很筋道", first.get("content"));
        assertTrue(server().state().files.containsKey((String) first.get("images")));
        Map<String, Object> second = server().state().find("comments", "goodsId", "103");
        // The untouched line is saved with five stars and the placeholder comment text. Five is
        // the value the rating bars are expected to start at.
        assertEquals("5", second.get("starNum"));
        assertEquals("暂无评论", second.get("content"));
    }

    // ---- the rider screens ----

    @Test
    public void rateTheRiderThenComplainAndSeeTheRiderCard() throws Exception {
        // The rider screens are built without an order, and the last check finds the server's
        // orders empty. Their nine tags or reasons do not depend on order data.
        EvaluteDeliveryActivity rate = Robolectric.buildActivity(EvaluteDeliveryActivity.class).setup().get();
        DrawableRatingBar product = rate.findViewById(R.id.product);
        assertEquals(5, product.getRating());
        star(product, 4);
        assertEquals(4, product.getRating());
        RecyclerView tags = rate.findViewById(R.id.tag_recycle);
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals(9, count(tags));
        // the screen sends nothing yet: commit keeps it open
        press(rate.findViewById(R.id.commit));
        assertFalse(rate.isFinishing());

        press(rate.findViewById(R.id.complain));
        ComplainDeliveryActivity complain = follow(rate, ComplainDeliveryActivity.class);
        RecyclerView reasons = complain.findViewById(R.id.reason_recycle);
        waitFor(() -> reasons.getChildCount() > 0);
        assertEquals(9, count(reasons));
        press(complain.findViewById(R.id.commit));
        assertFalse(complain.isFinishing());

        DeliveryDetailActivity card = Robolectric.buildActivity(DeliveryDetailActivity.class).setup().get();
        RecyclerView cardTags = card.findViewById(R.id.tag_recycle);
        waitFor(() -> cardTags.getChildCount() > 0);
        assertEquals(9, count(cardTags));
        assertTrue(server().state().orders().isEmpty());
    }

    // ---- reservations ----

    @Test
    public void reservationsPayCancelUseEveryItemAndRefund() throws Exception {
        // Three reservations are seeded. One stays unpaid, and the other two are moved to state 2,
        // which fills the to-use filter.
        String unpaid = order("1", "2", "102:1");
        String used = order("1", "2", "101:1", "102:1");
        moved(used, "2");
        String refunded = order("2", "2", "201:1");
        moved(refunded, "2");

        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 1, R.id.subscribe_rv_list);
        // The filter buttons sit two levels above the reservation list, so they are looked up from
        // that grandparent view.
        View tabs = (View) list.getParent().getParent();
        rows(list, 3);

        // unpaid: pay opens the payment screen, then cancel
        View row = row(list, "待付款");
        press(row.findViewById(R.id.item_order_fragment_btn_comment));
        Intent pay = nextStarted(screen, 5000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("id"));
        // Unlike the regular order list, paying for a reservation passes type "1" to the payment
        // screen.
        assertEquals("1", pay.getStringExtra("type"));
        press(row.findViewById(R.id.item_order_fragment_btn_more));
        confirm("确认取消订单？");
        assertEquals("取消订单成功", toast("取消订单成功"));
        assertEquals("11", saved(unpaid).get("orderState"));
        row(list, "用户取消");

        // to use: use both items of one order
        press(tabs.findViewById(R.id.subscribe_wait_use));
        // The to-use filter holds the two reservations moved to state 2. The cancelled one is left
        // out.
        rows(list, 2);
        press(row(list, "晋味小厨").findViewById(R.id.item_order_fragment_biz_all));
        SubscribeOrderDetailActivity detail = follow(screen, SubscribeOrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "待消费".equals(text(root, R.id.subscribe_detail_tv_state)));
        RecyclerView items = detail.findViewById(R.id.subscribe_detail_rv);
        waitFor(() -> count(items) == 2);
        press(row(items, "刀削面").findViewById(R.id.item_order_subscribe_tv_state));
        confirm("确定要消费吗？");
        assertEquals("确认消费成功", toast("确认消费成功"));
        // After the first item is used the order stays in its waiting state. Only using the second
        // item flips the detail to the review label and the saved state to 5.
        waitFor(() -> rowOrNull(items, "已消费") != null);
        assertEquals("已消费", text(row(items, "刀削面"), R.id.item_order_subscribe_tv_state));
        press(row(items, "过油肉").findViewById(R.id.item_order_subscribe_tv_state));
        confirm("确定要消费吗？");
        waitFor(() -> "待评价".equals(text(root, R.id.subscribe_detail_tv_state)));
        assertEquals("待评价", text(root, R.id.subscribe_detail_tv_state));
        assertEquals("5", saved(used).get("orderState"));

        // refund the other one from its detail
        press(row(list, "邻里超市").findViewById(R.id.item_order_fragment_biz_all));
        SubscribeOrderDetailActivity other = follow(screen, SubscribeOrderDetailActivity.class);
        waitFor(() -> other.findViewById(R.id.subscribe_detail_tv_back).isShown());
        press(other.findViewById(R.id.subscribe_detail_tv_back));
        confirm("确定申请退款吗？");
        assertEquals("申请退款成功", toast("申请退款成功"));
        assertTrue(other.isFinishing());
        assertEquals("1", saved(refunded).get("backOrderState"));
        press(tabs.findViewById(R.id.subscribe_wait_refunds));
        rows(list, 1);
        // The refunded reservation shows in the refund filter under its shop name.
        assertEquals("邻里超市", text(row(list, "已退款"), R.id.item_order_fragment_biz_tv_name));
    }

    @Test
    public void goingToTheShopNeedsTheUsersLocation() throws Exception {
        String number = order("1", "2", "102:1");
        moved(number, "2");
        // With no stored location the go-to-shop button only shows the location error toast and
        // starts nothing.
        AppDiskCache.setLocation(null);
        OrderActivity screen = orders();
        RecyclerView list = tab(screen, 1, R.id.subscribe_rv_list);
        press(row(list, "待消费").findViewById(R.id.item_order_fragment_btn_more));
        assertEquals("对不起，获取当前位置信息失败，请重新获取", toast("对不起，获取当前位置信息失败，请重新获取"));
        assertNull(nextStarted(screen, 0));

        AMapLocationData here = new AMapLocationData();
        here.lat = "37.8600";
        here.log = "112.5620";
        AppDiskCache.setLocation(here);
        press(row(list, "待消费").findViewById(R.id.item_order_fragment_btn_more));
        Intent navi = nextStarted(screen, 5000);
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        GPSNavData route = (GPSNavData) navi.getSerializableExtra("Data");
        // The route end differs from the user location just stored (37.8600, 112.5620 against
        // 37.8570, 112.5650), so the end point is not the user's position. It is checked to within
        // 1e-6.
        assertEquals(37.8570, route.endLat, 1e-6);
        assertEquals(112.5650, route.endLng, 1e-6);
    }

    @Test
    public void contactTheShopTappedBeforeTheReservationHasLoaded() throws Exception {
        String number = order("1", "2", "102:1");
        moved(number, "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeOrderDetailActivity.class).putExtra("Data", number);
        SubscribeOrderDetailActivity detail;
        // setup() and both taps run while the server state lock is held, so the detail is built
        // but not yet loaded. Each tap is checked with a zero timeout and starts nothing.
        synchronized (server().state()) { // the server answers only after these taps
            detail = Robolectric.buildActivity(SubscribeOrderDetailActivity.class, intent).setup().get();
            press(detail.findViewById(R.id.contact_shop));
            press(detail.findViewById(R.id.send_shop));
            assertNull(nextStarted(detail, 0));
        }
        View root = detail.getWindow().getDecorView();
        waitFor(() -> "待消费".equals(text(root, R.id.subscribe_detail_tv_state)));
        // Once the lock is released and the state label has loaded, the same contact button starts
        // a dial intent.
        press(detail.findViewById(R.id.contact_shop));
        assertEquals(Intent.ACTION_DIAL, nextStarted(detail, 5000).getAction());
    }

    /**
     * Collects the title of every marker the map reports on screen, so tests can look for the
     * rider's state among them.
     */
    private static List<String> titles(MapView map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMap().getMapScreenMarkers()) out.add(m.getTitle());
        return out;
    }
}
