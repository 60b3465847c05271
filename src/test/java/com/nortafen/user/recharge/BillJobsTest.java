/*
 * Robolectric tests for the recharge screens: phone top-up, fuel card top-up, utility bill payment
 * through a unit search and account lookup, the monthly record lists and the form checks. Each
 * test logs in, drives screens by clicking views and building each activity a screen starts, then
 * reads the stub server's rechargeBills table to see what was saved. The payments do not complete:
 * the pay tap ends either in a failure toast with a result page of type "no" or in a toast about
 * the missing payment app. Each bill a screen creates is checked to keep state "0". List rows are
 * laid out on a fixed 1080 × 1920 area before they are read.
 */
package com.nortafen.user.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.pay.MarginPayActivity;
import com.nortafen.user.pay.PayNext2Activity;
import com.nortafen.user.recharge.Record.RecordActivity;
import com.nortafen.user.recharge.entity.LifePushData;
import com.nortafen.user.recharge.iolRecharge.IolRechargeActivity;
import com.nortafen.user.recharge.lifeRecharge.LifeRechargeActivity;
import com.nortafen.user.recharge.lifeRecord.LifeRecordActivity;
import com.nortafen.user.recharge.phoneRecharge.PhoneRechargeActivity;
import com.nortafen.user.register.AgreeActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone top-up, fuel card, water / electricity / gas bills, recharge records, and their checks. */
public class BillJobsTest extends AppTestBase {
    /**
     * The login phone for every test; the numbers typed into the forms differ from it.
     */
    private static final String PHONE = "13812345678";

    /** The Me tab's entry clicked; the screen it started. */
    private static <T extends Activity> T fromMeTab(int entry, Class<T> cls) throws InterruptedException {
        // Opens the main screen on tab 4, clicks the entry and builds whatever it started, failing
        // if that is not cls.
        MainActivity main = mainTab(4, entry);
        click(main, entry);
        return open(main, cls);
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // Waits with a limit of 10000 and returns the activity rather than its controller.
        Intent intent = nextStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        // Idles the main looper after the click so posted work runs and started activities are
        // recorded before the next step.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Looks the id up from the window's decor view, so any view in the activity is found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static int rows(View v, int id) {
        RecyclerView rv = v.findViewById(id);
        // No adapter counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static int rows(Activity a, int id) {
        return rows(a.getWindow().getDecorView(), id);
    }

    /** A row of the list, laid out. */
    private static View row(View parent, int listId, int position) {
        RecyclerView rv = parent.findViewById(listId);
        // A RecyclerView in a Robolectric activity may not have been laid out, so it is measured
        // and laid out at exactly 1080 × 1920 first. findViewByPosition returns null for a
        // position whose row falls outside that area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static View row(Activity a, int listId, int position) {
        return row(a.getWindow().getDecorView(), listId, position);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Delegates to the base with a limit of 10000; callers assert the condition again
        // afterwards.
        idleMainLooperUntil(done, 10000);
    }

    private static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static List<Map<String, Object>> bills() {
        // The stub server's rechargeBills table, read here and added to by bill() under the
        // state's lock.
        return server().state().table("rechargeBills");
    }

    /** The unpaid answer: the payment fails, its result page says so. */
    private static void payFails(MarginPayActivity pay) throws InterruptedException {
        // Taps pay with whichever method is selected. It expects the failure toast, then a started
        // PayNext2Activity whose "type" extra is "no".
        click(pay, R.id.pay_btn_pay);
        waitToast("支付失败!");
        Intent result = nextStarted(pay, 5000);
        assertEquals(PayNext2Activity.class.getName(), result.getComponent().getClassName());
        assertEquals("no", result.getStringExtra("type"));
    }

    /** The city the app located (the Amap location is cached as the home tab does). */
    private static void inTaiyuan() {
        // Only the province, city name and city id are set; no coordinates.
        AMapLocationData here = new AMapLocationData();
        here.province = "山西省";
        here.cityName = "太原市";
        here.cityId = "140";
        AppDiskCache.setLocation(here);
    }

    @Test
    public void topUpAPhoneByAlipayStaysUnpaid() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        PhoneRechargeActivity phone = fromMeTab(R.id.me_ll_phone_recharge, PhoneRechargeActivity.class);
        // Before any number is typed, the price shows the ¥10 default.
        assertEquals("¥10", text(phone, R.id.phone_recharge_tv_price));
        type(phone, R.id.phone_recharge_et_phone, "13912345678");
        // The carrier label fills in only after the number is typed, so the test waits for it.
        waitFor(() -> text(phone, R.id.phone_recharge_tv_state).equals("中国移动"));
        assertEquals("中国移动", text(phone, R.id.phone_recharge_tv_state));
        // Row 2 is the 30 item. Once clicked, its discounted 29.93 becomes the price to pay.
        View thirty = row(phone, R.id.phone_recharge_rv, 2);
        assertEquals("优惠价29.93元", text(thirty, R.id.tv_new_price));
        thirty.performClick();
        assertEquals("¥29.93", text(phone, R.id.phone_recharge_tv_price));

        click(phone, R.id.phone_recharge_btn_pay);
        MarginPayActivity pay = open(phone, MarginPayActivity.class);
        assertEquals("话费充值", text(pay, R.id.title));
        payFails(pay);

        // The test expects the bill it just made to be the first one in the table.
        Map<String, Object> bill = bills().get(0);
        assertEquals(String.valueOf(me.userId), bill.get("userId"));
        assertEquals("1", bill.get("type"));
        assertEquals("13912345678", bill.get("account"));
        assertEquals("CM30", bill.get("itemId"));
        assertEquals("30", bill.get("amount"));
        assertEquals("29.93", bill.get("payAmount"));
        assertEquals("1", bill.get("payMethod"));
        assertEquals("0", bill.get("state"));
    }

    @Test
    public void topUpAFuelCardByWeChatStaysUnpaid() throws Exception {
        logIn(PHONE, "secret1");
        IolRechargeActivity iol = fromMeTab(R.id.me_ll_iol_recharge, IolRechargeActivity.class);
        // the card out of stock (no price) is left out; the last tile is customer service
        waitFor(() -> rows(iol, R.id.iol_recharge_rv) == 5);
        assertEquals(5, rows(iol, R.id.iol_recharge_rv));
        // Row 1 shows the price in tv_old_price and the card's company in tv_new_price.
        View sinopec200 = row(iol, R.id.iol_recharge_rv, 1);
        assertEquals("199.00元", text(sinopec200, R.id.tv_old_price));
        assertEquals("中石化加油卡", text(sinopec200, R.id.tv_new_price));
        sinopec200.performClick();
        assertEquals("¥199.00", text(iol, R.id.iol_recharge_tv_price));
        type(iol, R.id.iol_recharge_et_name, "张三");
        // The contact is typed with spaces and the form still goes on to payment.
        type(iol, R.id.iol_recharge_et_phone, "139 1234 5678");
        type(iol, R.id.iol_recharge_et_number, "1000113200001234567");
        click(iol, R.id.iol_recharge_btn_pay);

        MarginPayActivity pay = open(iol, MarginPayActivity.class);
        assertEquals("加油卡充值", text(pay, R.id.title));
        // With the second method picked and no payment app present, the pay screen stays open
        // after the toast.
        click(pay, R.id.pay_ll_wx);
        click(pay, R.id.pay_btn_pay);
        waitToast("请先安装微信客户端");
        assertFalse(pay.isFinishing());

        // The bill was saved even though payment never began. It holds the card number, payMethod
        // "2" and state "0".
        Map<String, Object> bill = bills().get(0);
        assertEquals("2", bill.get("type"));
        assertEquals("G1200", bill.get("itemId"));
        assertEquals("1000113200001234567", bill.get("account"));
        assertEquals("200", bill.get("amount"));
        assertEquals("199.00", bill.get("payAmount"));
        assertEquals("2", bill.get("payMethod"));
        assertEquals("0", bill.get("state"));
    }

    @Test
    public void payAnElectricityBillStaysUnpaidAndTheAccountIsKept() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        inTaiyuan();
        LifeRechargeActivity life = fromMeTab(R.id.me_ll_life_recharge, LifeRechargeActivity.class);
        // No accounts are kept yet, so the bills screen's list starts empty.
        assertEquals(0, rows(life, R.id.life_recycle));
        click(life, R.id.tv_electricity_money);
        NewRechargeUserActivity form = open(life, NewRechargeUserActivity.class);

        // the unit: the city's electricity units, then a search
        click(form, R.id.tv_organization_name);
        Organization2Activity units = open(form, Organization2Activity.class);
        // The city has two electricity units. A keyword plus the search action narrows them to
        // one.
        waitFor(() -> rows(units, R.id.organization_recycle) == 2);
        assertEquals(2, rows(units, R.id.organization_recycle));
        // the keyboard's search key
        EditText search = units.findViewById(R.id.organization_et_search);
        search.setText("国网");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(units, R.id.organization_recycle) == 1);
        View unit = row(units, R.id.organization_recycle, 0);
        assertEquals("山西太原国网供电", text(unit, R.id.item_organization_name));
        // Clicking the unit's row closes the unit screen and fills in the form's unit name. The
        // unit and project ids arrive later, which is why the test waits for unitId.
        unit.findViewById(R.id.organization_all).performClick();
        assertTrue(units.isFinishing());
        assertEquals("山西太原国网供电", text(form, R.id.tv_organization_name));
        waitFor(() -> form.mData.unitId != null);
        assertEquals("B1402", form.mData.unitId);
        assertEquals("c2680", form.mData.projectId);

        // the account looked up: owner, address, arrears
        type(form, R.id.et_user_number, "3100987654");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // Next needs a unit, an account number and the agreement box checked; with all three, the
        // detail screen opens.
        click(form, R.id.btn_next_user);
        RechargeDetailActivity detail = open(form, RechargeDetailActivity.class);
        assertEquals("电费", text(detail, R.id.detail_type));
        assertEquals("3100987654", text(detail, R.id.detail_number));
        // The lookup fills in the owner's name, masked, together with the address, 86.40 owed and
        // 0.00 prepaid.
        waitFor(() -> text(detail, R.id.detail_name).equals("李*"));
        assertEquals("太原市迎泽区迎泽大街8号", text(detail, R.id.detail_address));
        assertEquals("86.40", text(detail, R.id.detail_no_money));
        assertEquals("0.00", text(detail, R.id.detail_yes_money));

        // The amount typed as 86.4 is saved as "86.40".
        type(detail, R.id.withdrawals_et_price, "86.4");
        click(detail, R.id.detail_pay);
        MarginPayActivity pay = open(detail, MarginPayActivity.class);
        assertEquals("水电费充值", text(pay, R.id.title));
        payFails(pay);
        Map<String, Object> bill = bills().get(0);
        assertEquals("3", bill.get("type"));
        assertEquals("U1402", bill.get("itemId"));
        assertEquals("3100987654", bill.get("account"));
        assertEquals("86.40", bill.get("amount"));
        assertEquals("0", bill.get("state"));

        // back on the bills screen the account is kept for the city, beside a water account kept before
        synchronized (server().state()) {
            server().state().table("billAccounts").add(new LinkedHashMap<>(Map.of("id", server().state().nextId(),
                    "userId", String.valueOf(me.userId), "account", "0100234567", "userAccount", "0100234567",
                    "accountType", "1", "payment_unit", "太原供水集团", "recharge_type", "3", "item_id", "U1401",
                    "city", "太原", "created", "2024-06-01 09:00:00")));
        }
        // Opening the bills screen again lists the kept accounts: first the electricity one the
        // payment kept, then the water one. A number shows as four stars and its last five digits,
        // so 3100987654 shows as ****87654.
        LifeRechargeActivity again = fromMeTab(R.id.me_ll_life_recharge, LifeRechargeActivity.class);
        waitFor(() -> rows(again, R.id.life_recycle) == 2);
        View kept = row(again, R.id.life_recycle, 0);
        assertEquals("电费", text(kept, R.id.item_life_recharge_tv_type));
        assertEquals("****87654", text(kept, R.id.item_life_recharge_tv_number));
        assertEquals(String.valueOf(me.userId), server().state().table("billAccounts").get(0).get("userId"));
        // a tap on each opens the form with its unit and number, and goes on to its bill
        payKept(again, 0, "电费", "国网太原供电公司", "3100987654", "B1402", "李*");
        payKept(again, 1, "水费", "太原供水集团", "0100234567", "B1401", "张*");
    }

    /** A kept account tapped: the form shows its unit and number, 下一步 finds its bill, paying leaves it unpaid. */
    private static void payKept(LifeRechargeActivity life, int position, String kind, String unit, String account, String unitId, String owner) throws InterruptedException {
        // peekNextStartedActivity reads the started intent without taking it, so open can still
        // find it afterwards.
        row(life, R.id.life_recycle, position).findViewById(R.id.item_life_recharge_all).performClick();
        // the kept account hands on its number as the account only; the unit's ids are looked up
        LifePushData sent = (LifePushData) shadowOf(life).peekNextStartedActivity().getSerializableExtra("Data");
        assertNull(sent.cityId);
        assertNull(sent.modeId);
        NewRechargeUserActivity form = open(life, NewRechargeUserActivity.class);
        assertEquals(unit, text(form, R.id.tv_organization_name));
        assertEquals(account, text(form, R.id.et_user_number));
        // The unit's ids are filled in after the form opens, so the test waits until unitId equals
        // the expected one.
        waitFor(() -> unitId.equals(form.mData.unitId));
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.btn_next_user);
        RechargeDetailActivity detail = open(form, RechargeDetailActivity.class);
        assertEquals(kind, text(detail, R.id.detail_type));
        assertEquals(unit, text(detail, R.id.detail_unitName));
        assertEquals(account, text(detail, R.id.detail_number));
        waitFor(() -> text(detail, R.id.detail_name).equals(owner));
        assertEquals(owner, text(detail, R.id.detail_name));

        // A fixed amount of 10 is paid; the bill it creates is the last one in the table.
        type(detail, R.id.withdrawals_et_price, "10");
        click(detail, R.id.detail_pay);
        payFails(open(detail, MarginPayActivity.class));
        Map<String, Object> bill = bills().get(bills().size() - 1);
        assertEquals(account, bill.get("account"));
        assertEquals("0", bill.get("state"));
    }

    /** Bills paid earlier (state 1 paid, 2 recharged; 0 unpaid is no record). */
    private static void bill(String userId, String type, String account, String amount, String created, String state, String accountType) {
        // Adds a bill record straight to the server's table under its lock. The id from nextId
        // also makes the order number, so id 7 gives "R7". No payAmount is set.
        Map<String, Object> b = new LinkedHashMap<>();
        String id = server().state().nextId();
        b.put("userRechargeId", id);
        b.put("orderNumber", "R" + id);
        b.put("userId", userId);
        b.put("type", type);
        b.put("account", account);
        b.put("amount", amount);
        b.put("accountType", accountType);
        b.put("state", state);
        b.put("created", created);
        synchronized (server().state()) {
            bills().add(b);
        }
    }

    @Test
    public void recordsOfPhoneFuelAndUtilityPaymentsByMonth() throws Exception {
        String me = String.valueOf(logIn(PHONE, "secret1").userId);
        inTaiyuan();
        // Phone top-ups: one unpaid in the earlier month, plus one recharged and one unpaid in the
        // later month.
        bill(me, "1", "13912345678", "30", "2024-05-03 10:00:00", "0", "中国移动");
        bill(me, "1", "13912345678", "50", "2024-06-01 09:00:00", "2", "中国移动");
        bill(me, "1", "13600000000", "10", "2024-06-02 09:00:00", "0", "中国移动");
        bill(me, "2", "1000113200001234567", "100", "2024-06-03 09:00:00", "1", "中石化");
        bill(me, "3", "3100987654", "86.40", "2024-06-05 09:00:00", "2", "2");
        // one more paid phone top-up, through the test's own payment mark
        assertTrue(server().state().markRechargePaid(String.valueOf(bills().get(0).get("userRechargeId"))));

        // Built directly rather than from the Me tab.
        PhoneRechargeActivity phone = Robolectric.buildActivity(PhoneRechargeActivity.class).setup().get();
        click(phone, R.id.phone_recharge_tv_lv);
        RecordActivity phoneRecords = open(phone, RecordActivity.class);
        // Two month groups, newest first. The later month holds one phone record because its
        // unpaid 10 top-up is left out, and the 50 shows as ¥50.00.
        waitFor(() -> rows(phoneRecords, R.id.record_rv_list) == 2);
        View june = row(phoneRecords, R.id.record_rv_list, 0);
        assertEquals("2024-06", text(june, R.id.item_life_record_time));
        assertEquals(1, rows(june, R.id.item_life_record_rv));
        View may = row(phoneRecords, R.id.record_rv_list, 1);
        assertEquals("2024-05", text(may, R.id.item_life_record_time));
        View top = row(june, R.id.item_life_record_rv, 0);
        assertEquals("13912345678", text(top, R.id.tv_record_name));
        assertEquals("¥50.00", text(top, R.id.tv_record_price));

        IolRechargeActivity iol = Robolectric.buildActivity(IolRechargeActivity.class).setup().get();
        click(iol, R.id.iol_recharge_tv_lv);
        RecordActivity cardRecords = open(iol, RecordActivity.class);
        waitFor(() -> rows(cardRecords, R.id.record_rv_list) == 1);
        // The fuel list has one month holding the one paid card bill.
        View card = row(row(cardRecords, R.id.record_rv_list, 0), R.id.item_life_record_rv, 0);
        assertEquals("1000113200001234567", text(card, R.id.tv_record_name));
        assertEquals("¥100.00", text(card, R.id.tv_record_price));

        LifeRechargeActivity life = Robolectric.buildActivity(LifeRechargeActivity.class).setup().get();
        // The records entry on the bills screen lists the type "3" bill under its month, with the
        // number masked.
        click(life, R.id.tv_water_lv);
        LifeRecordActivity lifeRecords = open(life, LifeRecordActivity.class);
        waitFor(() -> rows(lifeRecords, R.id.lifeRecord_recycle) == 1);
        View month = row(lifeRecords, R.id.lifeRecord_recycle, 0);
        assertEquals("2024-06", text(month, R.id.item_life_record_time));
        View power = row(month, R.id.item_life_record_rv, 0);
        assertEquals("电费", text(power, R.id.item_life_record_tv_type));
        assertEquals("****87654", text(power, R.id.item_life_record_tv_number));
        assertEquals("¥86.40", text(power, R.id.item_life_record_tv_price));
    }

    @Test
    public void numberChecksAndAnUnknownNumberSegment() throws Exception {
        logIn(PHONE, "secret1");
        PhoneRechargeActivity phone = Robolectric.buildActivity(PhoneRechargeActivity.class).setup().get();
        click(phone, R.id.phone_recharge_btn_pay);
        // The empty number is checked at once, so the toast is read without waiting.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits fails the length check.
        type(phone, R.id.phone_recharge_et_phone, "1391234567");
        click(phone, R.id.phone_recharge_btn_pay);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // eleven digits, but no carrier has the segment: the lookup fails, the server refuses
        type(phone, R.id.phone_recharge_et_phone, "12345678901");
        waitFor(() -> text(phone, R.id.phone_recharge_tv_state).equals("获取归属地信息失败"));
        assertEquals("获取归属地信息失败", text(phone, R.id.phone_recharge_tv_state));
        click(phone, R.id.phone_recharge_btn_pay);
        waitToast("暂不支持该号段充值");
        // nextStarted with 0 only checks what was already started: nothing was, and no bill was
        // saved.
        assertNull(nextStarted(phone, 0));
        assertTrue(bills().isEmpty());
    }

    @Test
    public void cardFormChecks() throws Exception {
        logIn(PHONE, "secret1");
        IolRechargeActivity iol = Robolectric.buildActivity(IolRechargeActivity.class).setup().get();
        waitFor(() -> rows(iol, R.id.iol_recharge_rv) == 5);
        // Row 0 is picked. Each missing field gives its own toast, in the order name, contact,
        // card number.
        row(iol, R.id.iol_recharge_rv, 0).performClick();
        click(iol, R.id.iol_recharge_btn_pay);
        assertEquals("请输入您的加油卡持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(iol, R.id.iol_recharge_et_name, "张三");
        click(iol, R.id.iol_recharge_btn_pay);
        assertEquals("请输入您的加油卡持卡人联系方式", ShadowToast.getTextOfLatestToast());
        type(iol, R.id.iol_recharge_et_phone, "13912345678");
        click(iol, R.id.iol_recharge_btn_pay);
        assertEquals("请输入加油卡卡号", ShadowToast.getTextOfLatestToast());
        // a 16-digit card is a PetroChina one, the chosen card is Sinopec's
        type(iol, R.id.iol_recharge_et_number, "9030000012345678");
        click(iol, R.id.iol_recharge_btn_pay);
        assertEquals("加油卡卡号与所属油品公司不匹配", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(iol, 0));
    }

    @Test
    public void aCardNumberTypedInGroupsGoesToPayment() throws Exception {
        logIn(PHONE, "secret1");
        IolRechargeActivity iol = Robolectric.buildActivity(IolRechargeActivity.class).setup().get();
        waitFor(() -> rows(iol, R.id.iol_recharge_rv) == 5);
        row(iol, R.id.iol_recharge_rv, 1).performClick();
        type(iol, R.id.iol_recharge_et_name, "张三");
        type(iol, R.id.iol_recharge_et_phone, "13912345678");
        // The number typed in groups of four with spaces is accepted, and open() asserts that the
        // pay screen started.
        type(iol, R.id.iol_recharge_et_number, "1000 1132 0000 1234 567");
        click(iol, R.id.iol_recharge_btn_pay);
        open(iol, MarginPayActivity.class);
    }

    @Test
    public void unitAccountAgreementLookupAndAmountChecks() throws Exception {
        logIn(PHONE, "secret1");
        inTaiyuan();
        LifeRechargeActivity life = Robolectric.buildActivity(LifeRechargeActivity.class).setup().get();
        click(life, R.id.tv_water_money);
        NewRechargeUserActivity form = open(life, NewRechargeUserActivity.class);
        // Next with nothing filled in asks for the unit first.
        click(form, R.id.btn_next_user);
        assertEquals("请选择缴费单位", ShadowToast.getTextOfLatestToast());

        // the help page for water account numbers, the payment agreement
        click(form, R.id.search_user_number);
        // The help screen opens from the form, which stays in use for the next steps.
        SearchOrganizationActivity help = open(form, SearchOrganizationActivity.class);
        assertEquals("如何查询水户号", text(help, R.id.tv5));
        click(form, R.id.tv_agree);
        Intent agreement = nextStarted(form, 1000);
        assertEquals(AgreeActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("4", agreement.getSerializableExtra("Data"));

        click(form, R.id.tv_organization_name);
        Organization2Activity units = open(form, Organization2Activity.class);
        // The city has one water unit.
        waitFor(() -> rows(units, R.id.organization_recycle) == 1);
        row(units, R.id.organization_recycle, 0).findViewById(R.id.organization_all).performClick();
        waitFor(() -> form.mData.unitId != null);
        click(form, R.id.btn_next_user);
        assertEquals("请输入用户编号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_user_number, "0100000000");
        click(form, R.id.btn_next_user);
        // The agreement message is checked only by its start and end.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先同意"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("水电煤用户缴费协议"));

        // an account the unit doesn't know: the lookup's dialog closes the page
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.btn_next_user);
        RechargeDetailActivity unknown = open(form, RechargeDetailActivity.class);
        // The unknown account's lookup shows a platform AlertDialog whose positive button finishes
        // the detail screen; the form is then reused for a known account.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂未查询到您的信息，请稍后重试", shadowOf(notFound).getMessage().toString());
        notFound.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());

        // a known one: no amount, nothing to pay
        type(form, R.id.et_user_number, "0100234567");
        click(form, R.id.btn_next_user);
        RechargeDetailActivity detail = open(form, RechargeDetailActivity.class);
        waitFor(() -> text(detail, R.id.detail_name).equals("张*"));
        assertEquals("35.20", text(detail, R.id.detail_no_money));
        click(detail, R.id.detail_pay);
        // With no amount typed, pay shows an empty toast and starts nothing.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(detail, 0));
    }
}
