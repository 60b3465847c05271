/*
 * Robolectric tests of the shop checkout against the in-process server. Each one seeds rows such
 * as a red-packet balance, addresses, invoice headers, coupons and cart lines. It then opens the
 * shop page, follows its submit into the checkout screen and works that screen. The tests check
 * the amounts shown, the toasts that refuse bad input and the rows the server stored, above all
 * the order row and the pay intent's extras. Step methods at the end build a cart line from a
 * seeded goods row, reach a checkout through the shop page, submit once the button is live, and
 * hand activity results back because Robolectric does not deliver them.
 */
package com.nortafen.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.me.CouponActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.pay.PayNextActivity;
import com.nortafen.user.shop.invoice.addInvoice.AddInvoiceActivity;
import com.nortafen.user.shop.invoice.invoiceLv.InvoiceLvActivity;
import com.nortafen.user.shop.order.ReservationSubmitActivity;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Checking out a shop cart (delivery, self-pickup, reservation), coupons, invoice headers, paying. */
public class CheckoutJobsTest extends ShopSteps {

    @Test
    public void deliveryCheckoutWithAddressRedPacketInvoiceAndRemark() throws Exception {
        // logIn returns the logged-in user; its numeric userId is turned into the string form that
        // server rows use.
        String userId = String.valueOf(logIn("13812340011", "secret1").userId);
        // Gives the user a 5.00 red-packet balance for this checkout to spend.
        server().state().find("users", "userId", userId).put("redPacketMoney", "5.00");
        // Marked as the default address; the checkout shows its name and area text below without
        // the user picking it.
        record("addresses", "id", "9001", "userId", userId, "name", "张三", "telephone", "13812340012", "isDefault", "1",
                "province", "山西省", "address", "太原市", "area", "迎泽区双塔街", "houseNumber", "10号", "cityId", "140",
                "areaId", "1402", "ulat", "37.8610", "ulng", "112.5700");
        record("invoices", "id", "9002", "userId", userId, "invoiceType", "1", "invoiceHead", "张三", "invoiceNumber", "");
        // Goods 201 at 17.50 with a one-value spec plus goods 202 at 1.00 twice: 17.50 + 2 × 1.00
        // = 19.50 of goods.
        cartLine(userId, "201", "17.50", 1, "[{\"specName\":\"规格\",\"specValues\":\"1L\",\"price\":\"17.50\"}]");
        cartLine(userId, "202", "1.00", 2, "[]");

        // Shop "2" leads to Submit1Activity, the checkout for delivery and self-pickup.
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        View root = checkout.getWindow().getDecorView();
        // Both name fields fill in only after the address and invoice answers arrive, so both are
        // waited on.
        waitFor(() -> "张三".equals(text(root, R.id.submit_tv_user_name)) && "张三".equals(text(root, R.id.submit_tv_head)), 10000);
        assertEquals("迎泽区双塔街10号", text(root, R.id.submit_tv_user_address));

        // zipeisong switches the order to delivery, which adds the 5.00 delivery fee and needs an
        // address.
        checkout.findViewById(R.id.zipeisong).performClick();
        // The time field opens a popup list; its first row is then picked by a direct item click.
        press(checkout.findViewById(R.id.submit_tv_time));
        ((ListView) popup().findViewById(R.id.lv_time)).performItemClick(null, 0, 0);
        // Turns the red packet on, which takes the 5.00 balance off the amount still due.
        press(checkout.findViewById(R.id.submit_sv_red_packet));
        ((EditText) checkout.findViewById(R.id.submit_et_remark)).setText("少放辣");
        // goods 19.50 - full-reduction 2.00 + delivery 5.00 = 22.50; the red packet pays 5.00
        waitFor(() -> "22.50".equals(text(root, R.id.submit_tv_total_money)), 10000);
        // The amount due after the red packet: 22.50 − 5.00 = 17.50.
        assertEquals("17.50", text(root, R.id.submit_tv_need_money));

        submit(checkout);
        assertEquals("提交订单成功，可在订单中查看", toast("提交订单成功，可在订单中查看"));
        // The started pay intent carries the amount due as "state" and the order number as "id".
        Intent pay = nextStarted(checkout, 5000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("17.50", pay.getStringExtra("state"));
        // The first stored order. Its type "1" is delivery; the tests below store "2" for a
        // reservation and "3" for self-pickup.
        Map<String, Object> order = server().state().orders().get(0);
        assertEquals(order.get("orderNumber"), pay.getStringExtra("id"));
        assertEquals("1", order.get("orderState"));
        assertEquals("1", order.get("orderType"));
        assertEquals("22.50", order.get("allMoney"));
        assertEquals("5.00", order.get("redPacketMoney"));
        // returnMoney holds the 17.50 still to be paid after the red packet.
        assertEquals("17.50", order.get("returnMoney"));
        assertEquals("张三", order.get("invoiceHead"));
        assertEquals("少放辣", order.get("remark"));
        assertEquals("13812340012", order.get("receiverPhone"));
        // The whole 5.00 balance went into this order, leaving 0.00, and a successful submit also
        // emptied the cart.
        assertEquals("0.00", server().state().find("users", "userId", userId).get("redPacketMoney"));
        assertTrue(server().state().carts().isEmpty());
    }

    @Test
    public void checkoutRefusesMissingAddressContactAndInvoice() throws Exception {
        String userId = String.valueOf(logIn("13812340013", "secret1").userId);
        cartLine(userId, "202", "1.00", 1, "[]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        // the server has no address for this user: self-pickup is kept, delivery needs an address
        waitFor(() -> "13812340013".equals(text(checkout.getWindow().getDecorView(), R.id.telphone_info)), 10000);
        checkout.findViewById(R.id.zipeisong).performClick();
        submit(checkout);
        // Delivery without any stored address is refused before anything is sent.
        assertEquals("请选择地址", toast("请选择地址"));

        checkout.findViewById(R.id.ziti).performClick();
        ((EditText) checkout.findViewById(R.id.telphone_info)).setText("");
        // With the phone field emptied, self-pickup is refused for a missing contact.
        submit(checkout);
        assertEquals("请输入您的联系方式", toast("请输入您的联系方式"));
        ((EditText) checkout.findViewById(R.id.telphone_info)).setText("1381234");
        // Seven digits are refused as not a valid mobile number.
        submit(checkout);
        assertEquals("请输入正确的手机号，方便商家与您取得联系", toast("请输入正确的手机号，方便商家与您取得联系"));

        // the invoice switched on but no header chosen
        ((EditText) checkout.findViewById(R.id.telphone_info)).setText("13812340013");
        // The phone is valid again, so only the switched-on invoice without a header blocks this
        // submit.
        press(checkout.findViewById(R.id.submit_sv_invoice));
        submit(checkout);
        assertEquals("请填写发票信息", toast("请填写发票信息"));
        // None of the four refused submits stored an order.
        assertTrue(server().state().orders().isEmpty());
    }

    @Test
    public void changeTheCountAtCheckoutAcrossTheFullReduction() throws Exception {
        String userId = String.valueOf(logIn("13812340020", "secret1").userId);
        // 14 × 1.00 = 14.00 is under the 15 threshold of the shop's full reduction, so the
        // reduction row starts hidden.
        cartLine(userId, "202", "1.00", 14, "[]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        View root = checkout.getWindow().getDecorView();
        View discount = checkout.findViewById(R.id.submit_rl_sub_money);
        // 14.00 is short of the shop's "15 less 2"
        View line = row((RecyclerView) checkout.findViewById(R.id.submit_rv), "锅巴 (袋)");
        waitFor(() -> "14.00".equals(text(root, R.id.submit_tv_total_money)), 10000);
        assertEquals(View.GONE, discount.getVisibility());

        // One more makes 15 × 1.00 = 15.00, which reaches the threshold, so 2.00 comes off and the
        // total shows 13.00 with the row visible.
        line.findViewById(R.id.item_chlid_add).performClick();
        waitFor(() -> "13.00".equals(text(root, R.id.submit_tv_total_money)), 10000);
        assertEquals("13.00", text(root, R.id.submit_tv_total_money));
        assertEquals(View.VISIBLE, discount.getVisibility());

        // One less returns to 14.00, below the threshold again, so the reduction row hides.
        line.findViewById(R.id.item_chlid_reduce).performClick();
        waitFor(() -> "14.00".equals(text(root, R.id.submit_tv_total_money)), 10000);
        assertEquals("14.00", text(root, R.id.submit_tv_total_money));
        // With no reduction and nothing else deducted, the amount due equals the 14.00 total.
        assertEquals("14.00", text(root, R.id.submit_tv_need_money));
        assertEquals(View.GONE, discount.getVisibility());
    }

    @Test
    public void aRefusedCountChangeIsUndone() throws Exception {
        String userId = String.valueOf(logIn("13812340021", "secret1").userId);
        cartLine(userId, "202", "1.00", 2, "[]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        RecyclerView lines = checkout.findViewById(R.id.submit_rv);
        View line = row(lines, "锅巴 (袋)");
        server().state().carts().clear(); // the cart was emptied meanwhile, e.g. from another phone
        // Reducing a line the server no longer holds is refused with the not-in-cart toast.
        line.findViewById(R.id.item_chlid_reduce).performClick();
        assertEquals("购物车中没有该商品", toast("购物车中没有该商品"));
        // The row is looked up again so the check reads the row as it is now bound; its count must
        // be back at "2".
        assertEquals("2", text(row(lines, "锅巴 (袋)"), R.id.item_order_detail_num));
    }

    @Test
    public void reservationCheckout() throws Exception {
        String userId = String.valueOf(logIn("13812340014", "secret1").userId);
        cartLine(userId, "102", "6.00", 2, "[]");
        // Shop "1" leads to ReservationSubmitActivity, and 2 × 6.00 = 12.00 is due.
        ReservationSubmitActivity checkout = checkoutOf("1", ReservationSubmitActivity.class);
        View root = checkout.getWindow().getDecorView();
        waitFor(() -> "12.00".equals(text(root, R.id.reservation_submit_tv_need_money)), 10000);
        ((EditText) checkout.findViewById(R.id.telphone_info)).setText("13812340015");
        ((EditText) checkout.findViewById(R.id.reservation_submit_et_remark)).setText("周六上午");
        // Submitting before ticking the agreement is refused with a toast naming the user
        // agreement, and no order is stored.
        press(checkout.findViewById(R.id.reservation_submit_tv_submit));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请先同意"), 10000);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("在线购买服务用户协议"));
        assertTrue(server().state().orders().isEmpty());

        checkout.findViewById(R.id.reservation_submit_cb_agree).performClick();
        press(checkout.findViewById(R.id.reservation_submit_tv_submit));
        // Once the agreement is ticked, submit starts PayActivity, with type "3" and the 12.00 due
        // as extras.
        Intent pay = nextStarted(checkout, 10000);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("type"));
        assertEquals("12.00", pay.getStringExtra("state"));
        Map<String, Object> order = server().state().orders().get(0);
        assertEquals(pay.getStringExtra("id"), order.get("orderNumber"));
        // Reservation orders store type "2".
        assertEquals("2", order.get("orderType"));
        assertEquals("13812340015", order.get("receiverPhone"));
        assertEquals("周六上午", order.get("remark"));
        assertEquals("1", order.get("orderState"));
    }

    @Test
    public void pickACouponForASelfPickupOrder() throws Exception {
        String userId = String.valueOf(logIn("13812340016", "secret1").userId);
        // record returns the stored row, so the coupon's state can be read after the server marks
        // it used.
        Map<String, Object> coupon = record("coupons", "id", "9101", "userId", userId, "name", "满15减3", "money", "3",
                "fullMoney", "15", "endTime", "2099-12-31", "state", "0");
        record("coupons", "id", "9102", "userId", userId, "name", "满100减20", "money", "20", "fullMoney", "100",
                "endTime", "2099-12-31", "state", "0");
        cartLine(userId, "201", "17.50", 1, "[{\"specName\":\"规格\",\"specValues\":\"1L\",\"price\":\"17.50\"}]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        View root = checkout.getWindow().getDecorView();
        // The coupon thresholds are 15 and 100, and 17.50 reaches only the first, so one coupon
        // counts as usable.
        waitFor(() -> "1张可用".equals(text(root, R.id.coupon_price)), 10000);

        // leaving without a choice keeps no coupon
        press(checkout.findViewById(R.id.submit_rl_coupon));
        CouponActivity coupons = follow(checkout, CouponActivity.class);
        // Confirming with nothing picked finishes the coupon screen. Its result, once handed back,
        // leaves the checkout without a coupon.
        press(coupons.findViewById(R.id.ensure));
        returnResult(checkout, coupons);
        assertEquals("1张可用", text(root, R.id.coupon_price));

        // 17.50 reaches one of the two coupons
        press(checkout.findViewById(R.id.submit_rl_coupon));
        coupons = follow(checkout, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recycle);
        row(list, "满15可用").performClick();
        // The coupon screen shows the picked amount with one decimal as ¥3.0; the checkout then
        // shows it as -¥3.0.
        assertEquals("¥3.0", text(coupons.getWindow().getDecorView(), R.id.price));
        press(coupons.findViewById(R.id.ensure));
        returnResult(checkout, coupons);
        assertEquals("-¥3.0", text(root, R.id.coupon_price));
        // 17.50 - full-reduction 2.00 - coupon 3.00
        assertEquals("12.50", text(root, R.id.submit_tv_need_money));

        submit(checkout);
        Intent pay = nextStarted(checkout, 10000);
        // The amount due after the coupon, 12.50, is passed to the pay screen as "state".
        assertEquals("12.50", pay.getStringExtra("state"));
        Map<String, Object> order = server().state().orders().get(0);
        // Self-pickup, the default here, stores type "3". The coupon id and its 3.00 go on the
        // order, and the coupon row's state turns from "0" to "1".
        assertEquals("3", order.get("orderType"));
        assertEquals("9101", order.get("userCouponId"));
        assertEquals("3.00", order.get("platSubMoney"));
        assertEquals("1", coupon.get("state"));
    }

    @Test
    public void couponsPastTheFirstPageLoadOnceEach() throws Exception {
        String userId = String.valueOf(logIn("13812340018", "secret1").userId);
        // Twelve coupons with threshold 15 are all usable at 17.50, more than a first page of ten
        // holds.
        for (int i = 1; i <= 12; i++) {
            record("coupons", "id", String.valueOf(9200 + i), "userId", userId, "name", "满15减" + i, "money", "1",
                    "fullMoney", "15", "endTime", "2099-12-31", "state", "0");
        }
        cartLine(userId, "201", "17.50", 1, "[{\"specName\":\"规格\",\"specValues\":\"1L\",\"price\":\"17.50\"}]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        waitFor(() -> "12张可用".equals(text(checkout.getWindow().getDecorView(), R.id.coupon_price)), 10000);

        press(checkout.findViewById(R.id.submit_rl_coupon));
        CouponActivity coupons = follow(checkout, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() >= 10, 10000);
        // A scroll far past the end reaches the bottom whatever the row height, which asks for the
        // next page.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > 10, 10000);
        // The condition never holds, so this is a 300 ms pause that lets any repeated page request
        // land before the count is checked.
        waitFor(() -> false, 300);
        // the second page holds the last two coupons, each shown once
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void manageInvoiceHeadersAndPickOne() throws Exception {
        String userId = String.valueOf(logIn("13812340017", "secret1").userId);
        cartLine(userId, "202", "1.00", 1, "[]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        // The invoice row of the checkout opens InvoiceLvActivity, where headers are added,
        // edited, deleted and picked.
        press(checkout.findViewById(R.id.submit_rl_invoice));
        InvoiceLvActivity invoices = follow(checkout, InvoiceLvActivity.class);
        RecyclerView list = invoices.findViewById(R.id.invoice_rv);

        // add a company header
        press(invoices.findViewById(R.id.tv_add_invoice));
        AddInvoiceActivity add = follow(invoices, AddInvoiceActivity.class);
        // Company type, which needs a tax number as well as a title.
        press(add.findViewById(R.id.add_invoice_bus));
        ((EditText) add.findViewById(R.id.add_invoice_et_name)).setText("晋阳商贸有限公司");
        ((EditText) add.findViewById(R.id.add_invoice_et_number)).setText("91140100MA0L000001");
        press(add.findViewById(R.id.add_invoice_tv_push));
        assertEquals("添加成功", toast("添加成功"));
        // The new header appears in the list with the company label and its tax number.
        View company = row(list, "晋阳商贸有限公司");
        assertEquals("公司", text(company, R.id.item_invoice_tv_type));
        assertEquals("91140100MA0L000001", text(company, R.id.item_invoice_tv_number));

        // edit it
        company.findViewById(R.id.tv_edit).performClick();
        // Edit opens the same add screen, titled for editing.
        AddInvoiceActivity edit = follow(invoices, AddInvoiceActivity.class);
        assertEquals("编辑发票信息", text(edit.getWindow().getDecorView(), R.id.title));
        ((EditText) edit.findViewById(R.id.add_invoice_et_name)).setText("晋阳商贸集团有限公司");
        press(edit.findViewById(R.id.add_invoice_tv_push));
        assertEquals("编辑成功", toast("编辑成功"));
        row(list, "晋阳商贸集团有限公司");
        // The edit changes the existing row in place: the invoices table still has its first row,
        // now with the new title.
        assertEquals("晋阳商贸集团有限公司", server().state().table("invoices").get(0).get("invoiceHead"));

        // add a personal one, delete the company's
        press(invoices.findViewById(R.id.tv_add_invoice));
        add = follow(invoices, AddInvoiceActivity.class);
        // Personal type, where a title alone is enough.
        press(add.findViewById(R.id.add_invoice_user));
        ((EditText) add.findViewById(R.id.add_invoice_et_name)).setText("张三");
        press(add.findViewById(R.id.add_invoice_tv_push));
        row(list, "张三");
        row(list, "晋阳商贸集团有限公司").findViewById(R.id.tv_delete).performClick();
        assertEquals("删除成功", toast("删除成功"));
        // Deleting the company header leaves one header, both in the list and on the server.
        waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(1, server().state().table("invoices").size());

        // pick the remaining one for the order
        row(list, "张三").findViewById(R.id.item_invoice_all).performClick();
        // Picking a row finishes the list screen, and the checkout then shows the picked title;
        // this test hands back no result itself.
        assertTrue(invoices.isFinishing());
        assertEquals("张三", text(checkout.getWindow().getDecorView(), R.id.submit_tv_head));
    }

    @Test
    public void invoiceHeaderNeedsATitleAndACompanyTaxNumber() throws Exception {
        logIn("13812340018", "secret1");
        // Started with an empty intent, as for a new header.
        AddInvoiceActivity add = open(AddInvoiceActivity.class, new Intent());
        press(add.findViewById(R.id.add_invoice_user));
        // A personal header with an empty title is refused.
        press(add.findViewById(R.id.add_invoice_tv_push));
        assertEquals("请填写准确的抬头名称", toast("请填写准确的抬头名称"));
        press(add.findViewById(R.id.add_invoice_bus));
        ((EditText) add.findViewById(R.id.add_invoice_et_name)).setText("晋阳商贸有限公司");
        press(add.findViewById(R.id.add_invoice_tv_push));
        // A company header with a title but no tax number is refused, and neither attempt stores a
        // header.
        assertEquals("请填写税号或社会信用代码", toast("请填写税号或社会信用代码"));
        assertTrue(server().state().table("invoices").isEmpty());
    }

    @Test
    public void payAnOrderTheWalletsAnswerUnpaid() throws Exception {
        App.rechargeType = ""; // as a fresh start leaves it: earlier tests' payments share this static
        String userId = String.valueOf(logIn("13812340019", "secret1").userId);
        // 3 × 1.00 = 3.00, shown on the pay screen as ¥3.00.
        cartLine(userId, "202", "1.00", 3, "[]");
        Submit1Activity checkout = checkoutOf("2", Submit1Activity.class);
        waitFor(() -> "13812340019".equals(text(checkout.getWindow().getDecorView(), R.id.telphone_info)), 10000);
        // Self-pickup needs no address, so submit goes straight on to PayActivity.
        submit(checkout);
        PayActivity pay = follow(checkout, PayActivity.class);
        // The server's row for the order, read after each payment attempt to see what that attempt
        // changed.
        Map<String, Object> order = server().state().orders().get(0);
        assertEquals("¥3.00", text(pay.getWindow().getDecorView(), R.id.pay_tv_money));

        // WeChat is not installed here
        press(pay.findViewById(R.id.pay_ll_wx));
        // Choosing WeChat records payMethod "2" on the order, even though the payment stops at the
        // install prompt.
        press(pay.findViewById(R.id.pay_btn_pay));
        assertEquals("请先安装微信客户端", toast("请先安装微信客户端"));
        assertEquals("2", order.get("payMethod"));
        // Alipay answers with a failure: the result screen says so
        press(pay.findViewById(R.id.pay_ll_aliPay));
        // Alipay records payMethod "1" and answers with a failure. The order stays in state "1"
        // and the failure result screen opens.
        press(pay.findViewById(R.id.pay_btn_pay));
        assertEquals("支付失败!", toast("支付失败!"));
        PayNextActivity result = follow(pay, PayNextActivity.class);
        assertEquals("支付失败", text(result.getWindow().getDecorView(), R.id.pay_next_tv_top));
        assertEquals("1", order.get("orderState"));
        assertEquals("1", order.get("payMethod"));

        // paid elsewhere (only a test can say so): paying again is refused
        assertTrue(server().state().markOrderPaid((String) order.get("orderNumber")));
        // Next on the failure screen opens a new PayActivity, where paying the now-paid order is
        // refused.
        press(result.findViewById(R.id.pay_next_tv_next));
        PayActivity again = follow(result, PayActivity.class);
        press(again.findViewById(R.id.pay_btn_pay));
        assertEquals("订单已支付", toast("订单已支付"));
    }

    // ---- steps ----

    /** A cart line as the shop page's "+" leaves it. */
    static void cartLine(String userId, String goodsId, String price, int number, String spec) {
        // The cart row copies shop id, name, picture, unit and the list price from the seeded
        // goods row, the list price going in as originPrice. goodsPrice, count and spec come from
        // the arguments, so a spec price can differ from the list price. carId takes the server's
        // next id. A goodsId missing from goods makes g null, and the first get then throws.
        Map<String, Object> g = server().state().find("goods", "id", goodsId);
        record("carts", "carId", server().state().nextId(), "userId", userId, "goodsId", goodsId, "bussId", (String) g.get("busId"),
                "goodsName", (String) g.get("goodsName"), "headPic", (String) g.get("headPic"), "unit", (String) g.get("unit"),
                "goodsSpec", spec, "goodsNumber", String.valueOf(number), "goodsPrice", price, "originPrice", (String) g.get("price"),
                "isFree", "0", "isBespeak", (String) g.get("isBespeak"), "isNoReasonReturn", (String) g.get("isNoReasonReturn"),
                "isHomeInstallation", "0");
    }

    /** The shop page's submit with the cart loaded: the checkout screen it opens. */
    static <T extends Activity> T checkoutOf(String shopId, Class<T> cls) throws InterruptedException {
        // The shop id goes in the "Data" extra. The cart badge turns non-empty once the cart has
        // loaded, and only then is submit pressed.
        ShopDetailActivity shop = open(ShopDetailActivity.class, new Intent().putExtra("Data", shopId));
        waitFor(() -> !text(shop.getWindow().getDecorView(), R.id.fl_shop_goods_car_num).isEmpty(), 10000);
        press(shop.findViewById(R.id.fl_shop_goods_tv_submit));
        // cls names the checkout screen expected next: Submit1Activity or
        // ReservationSubmitActivity in these tests.
        return follow(shop, cls);
    }

    /** Submit1 listens to its submit button from 1.5 s after it opened. */
    static void submit(Activity checkout) throws InterruptedException {
        View button = checkout.findViewById(R.id.submit_tv_submit);
        // hasOnClickListeners turns true once the delayed listener is set; until then a click
        // would do nothing.
        waitFor(button::hasOnClickListeners, 10000);
        button.performClick();
        // A 1100 ms pause after the click so the submission's answer and toasts arrive before the
        // caller checks them.
        waitFor(() -> false, 1100);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        // The finished screen must have called finish, or there is no result to pass on.
        assertTrue(finished.isFinishing());
        // Takes the intent that the caller started for a result, as recorded by its shadow.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // receiveResult calls the caller's onActivityResult with that request, the finished
        // screen's result code and its result intent, a step Robolectric leaves to the test.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
