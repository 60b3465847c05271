/*
 * Robolectric tests drive the wallet screens against the test server from AppTestBase: each test
 * logs in, seeds the server's user record or tables, starts a screen, and follows the intents it
 * fires or the rows the server stores. Small static helpers handle taps (each followed by idling
 * the main looper), text reads, list row counts and polling waits capped at ten seconds. The
 * server state is shared between the test thread and request handling. add() takes the state's
 * monitor while appending, and a test that holds that monitor keeps a reply from arriving. The
 * withdrawal tests depend on the screen's order of work: limits load, the client checks the input,
 * the server answers, and then the result screen opens.
 */
package com.nortafen.user.me;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;
import android.widget.TextView;

import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.meRedPacket.MeRedPacketActivity;
import com.nortafen.user.withdraw.AddAccountActivity;
import com.nortafen.user.withdraw.WithCashActivity;
import com.nortafen.user.withdraw.WithCashRecordActivity;
import com.nortafen.user.withdraw.WithCashResultActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Income, red packets, cash-back, withdrawals to Alipay / WeChat, and their checks. */
public class WalletJobsTest extends AppTestBase {
    /**
     * The account every test logs into; user() and add() look the server record up or tag rows by
     * it.
     */
    private static final String PHONE = "13812345678";

    /** Opens the screen an entry click started, checking its class. */
    static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // Waits up to ten seconds for the next intent started from `from`. The later
        // assertNull(nextStarted(w, 0)) shows it yields null when nothing was started.
        Intent intent = nextStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the target from the recorded intent so its extras reach onCreate; setup() runs
        // the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap, then the main looper idles (ButterKnife takes the next tap only after that). */
    static void click(Activity a, int id) {
        // Searching from the decor view finds the id anywhere in the window, not only in the
        // content layout.
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Running the queued main-thread tasks lets the click's posted work finish before the test
        // reads the screen or taps again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Returns 0 while no adapter is set yet, so waits that poll the row count before the list
        // loads see a count instead of a NullPointerException.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper until the condition holds or 10000 ms pass; the assertions that
        // follow each wait report a timeout.
        idleMainLooperUntil(done, 10000);
    }

    static void waitToast(String text) throws InterruptedException {
        // Only the most recent toast is compared, so an earlier toast with other text does not end
        // the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The user record as the server keeps it. */
    static Map<String, Object> user() {
        // Returns the server's own record, so put() on it changes balances the server reports and
        // get() reads what withdrawals left.
        return server().state().user(PHONE);
    }

    /** Puts a record into a server table for this user (data other jobs produce). */
    static Map<String, Object> add(String table, Object... keyValues) {
        // LinkedHashMap keeps the keys in the order given, with id first, then userId, then the
        // pairs.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", server().state().nextId());
        m.put("userId", String.valueOf(user().get("userId")));
        // Arguments are read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value. For example, add("t", "a", 1)
        // stores {id, userId, a=1}.
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        // The lock keeps the server from iterating the table while the row is appended.
        synchronized (server().state()) {
            server().state().table(table).add(m);
        }
        return m;
    }

    static List<Map<String, Object>> table(String name) {
        return server().state().table(name);
    }

    @Test
    public void incomeOverviewOpensCashBackRedPacketsAndWithdrawal() throws Exception {
        logIn(PHONE, "secret1");
        // Balances are stored as strings; the income total below is 12.50 + 3.00 + 20.00 = 35.50.
        user().put("cutProfitMoney", "12.50");
        user().put("redPacketMoney", "3.00");
        user().put("rewardMoney", "20.00");
        MainActivity main = mainTab(4, R.id.me_tv_logout);

        click(main, R.id.me_ll_income);
        MyIncomeActivity income = open(main, MyIncomeActivity.class);
        // The figures come from an asynchronous request, so the test waits for the total before
        // reading the other fields.
        waitFor(() -> text(income, R.id.all_money).equals("35.50"));
        assertEquals("35.50", text(income, R.id.all_money));
        // Cash-back and reward show as doubles ("¥12.5", "¥20.0") while the red-packet figure
        // keeps its two decimals, so the formats differ per field.
        assertEquals("¥12.5", text(income, R.id.txt_fanxian));
        assertEquals("¥3.00", text(income, R.id.txt_hongbao));
        assertEquals("¥20.0", text(income, R.id.txt_yaoqing));

        click(income, R.id.ll_fanxian);
        Intent cashBack = nextStarted(income, 5000);
        assertEquals(CashBackActivity.class.getName(), cashBack.getComponent().getClassName());
        // The extra is compared as an Object, so it must be a Double equal to 12.5.
        assertEquals(12.5, cashBack.getSerializableExtra("Data"));
        click(income, R.id.ll_hongbao);
        assertEquals(MeRedPacketActivity.class.getName(), nextStarted(income, 5000).getComponent().getClassName());
        click(income, R.id.btn_yaoqing);
        Intent withdraw = nextStarted(income, 5000);
        assertEquals(WithCashActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(20.0, withdraw.getSerializableExtra("Data"));
        // Type 2 is the withdrawal source sent for the invite reward; the other tests see 1 from
        // red packets and 4 from cash-back.
        assertEquals(2, withdraw.getIntExtra("type", 0));
        click(income, R.id.more);
        assertEquals(RecommentGoodsActivity.class.getName(), nextStarted(income, 5000).getComponent().getClassName());
    }

    @Test
    public void redPacketTotalsHistoryAndWithdrawalForVip() throws Exception {
        LoginData login = logIn(PHONE, "secret1");
        // VIP status is set both in the cached login on the client and in the server record.
        login.isVip = "1";
        AppDiskCache.setLogin(login);
        user().put("isVip", "1");
        user().put("redPacketMoney", "8.00");
        // One grab is flagged isFirst and the other isMax, so each of the two counters below shows
        // 1 and the total count shows 2.
        add("redPacketGrabs", "redId", "1", "userMoney", "2.50", "userTime", "2024-05-01 10:00:00", "isFirst", "1", "isMax", "0",
                "companyId", "1", "type", "1", "bussName", "晋味小厨", "companyHeadPic", "shop_1.png");
        add("redPacketGrabs", "redId", "2", "userMoney", "5.50", "userTime", "2024-05-02 10:00:00", "isFirst", "0", "isMax", "1",
                "companyId", "2", "type", "1", "bussName", "邻里超市", "companyHeadPic", "shop_2.png");

        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        click(income, R.id.ll_hongbao);
        MeRedPacketActivity packets = open(income, MeRedPacketActivity.class);
        // The balance text and the list can arrive in separate responses, so the wait checks both.
        waitFor(() -> text(packets, R.id.me_red_packet_tv_price).equals("可用余额：8.00元") && rows(packets, R.id.me_red_packet_recy) == 2);
        assertEquals("8.00", text(packets, R.id.me_red_packet_tv_money));
        assertEquals("2", text(packets, R.id.me_red_packet_tv_number));
        assertEquals("1", text(packets, R.id.me_red_packet_tv_fast));
        assertEquals("1", text(packets, R.id.me_red_packet_tv_hand));
        assertEquals(2, rows(packets, R.id.me_red_packet_recy));

        click(packets, R.id.tixian);
        Intent withdraw = nextStarted(packets, 5000);
        assertEquals(WithCashActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(8.0, withdraw.getSerializableExtra("Data"));
        assertEquals(1, withdraw.getIntExtra("type", 0));
    }

    @Test
    public void cashBackRecordsAndWithdrawal() throws Exception {
        logIn(PHONE, "secret1");
        user().put("cutProfitMoney", "12.50");
        add("cutProfits", "goodsName", "莜面栲栳栳", "cutProfitMoney", "2.50", "created", "2024-05-01 12:00:00", "goodsAllMoney", "26.00", "orderNumber", "A1");
        add("cutProfits", "goodsName", "老陈醋 500ml", "cutProfitMoney", "10.00", "created", "2024-05-02 12:00:00", "goodsAllMoney", "99.00", "orderNumber", "A2");

        Intent intent = new Intent().putExtra("Data", 12.5);
        // Setting the component with the app's package makes the intent match one the app itself
        // would send.
        intent.setClassName("com.nortafen.user", CashBackActivity.class.getName());
        CashBackActivity cashBack = Robolectric.buildActivity(CashBackActivity.class, intent).setup().get();
        // Two cutProfits rows were added for this user, so the list is complete at two rows.
        waitFor(() -> rows(cashBack, R.id.recycle) == 2);
        assertEquals(2, rows(cashBack, R.id.recycle));
        RecyclerView list = cashBack.findViewById(R.id.recycle);
        // Measuring and laying out the list makes it create row views; getChildAt(0) is null
        // without this.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row shows the second-added record's 10.00, so it is not the first-added
        // record.
        assertEquals("+10.00", ((TextView) list.getChildAt(0).findViewById(R.id.earn_money)).getText().toString());

        click(cashBack, R.id.tixian);
        Intent withdraw = nextStarted(cashBack, 5000);
        assertEquals(WithCashActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(12.5, withdraw.getSerializableExtra("Data"));
        // Type 4 is the value sent when withdrawing cash-back.
        assertEquals(4, withdraw.getIntExtra("type", 0));
    }

    /** WithCashActivity as MyIncome's "invite reward" button opens it, limits loaded. */
    private static WithCashActivity withCash(double balance, int type) throws InterruptedException {
        Intent intent = new Intent().putExtra("Data", balance).putExtra("type", type);
        intent.setClassName("com.nortafen.user", WithCashActivity.class.getName());
        WithCashActivity w = Robolectric.buildActivity(WithCashActivity.class, intent).setup().get();
        // The limit text gains 500 only after the limits response is applied; the client's amount
        // checks need those limits.
        waitFor(() -> text(w, R.id.txt_limit).contains("500"));
        return w;
    }

    @Test
    public void withdrawToAlipayThenToAnAddedAccount() throws Exception {
        logIn(PHONE, "secret1");
        user().put("rewardMoney", "20.00");

        // first withdrawal: no account yet, the typed one is bound and used
        WithCashActivity first = withCash(20.0, 2);
        // With no saved account, the form for a new Alipay account is shown.
        waitFor(() -> first.findViewById(R.id.ll_ali_unopen).getVisibility() == View.VISIBLE);
        type(first, R.id.ali_name, "张三");
        type(first, R.id.ali_account, "zhangsan@alipay.example");
        type(first, R.id.money_edit, "15");
        click(first, R.id.tixian);
        WithCashResultActivity result = open(first, WithCashResultActivity.class);
        assertEquals("提现申请已提交", text(result, R.id.with_cash_result_tv_state));
        assertEquals("¥15", text(result, R.id.with_cash_result_tv_money));
        assertEquals("支付宝", text(result, R.id.with_cash_result_tv_type));
        // The withdrawal screen closes itself once the result screen opens.
        assertTrue(first.isFinishing());
        // The server deducted the amount: 20.00 - 15 = 5.00.
        assertEquals("5.00", user().get("rewardMoney"));
        Map<String, Object> account = table("aliWxAccounts").get(0);
        assertEquals("zhangsan@alipay.example", account.get("payAccount"));
        // The bound account is marked default asynchronously, so the test polls the row it already
        // holds.
        waitFor(() -> "1".equals(account.get("isDefault")));
        assertEquals("1", account.get("isDefault"));

        // second time: the saved account shows; the popup adds another, which is then used
        WithCashActivity second = withCash(5.0, 2);
        waitFor(() -> text(second, R.id.txt_ali_account).equals("zhangsan@alipay.example"));
        click(second, R.id.ll_ali_opened);
        // Tapping the saved account opens a popup window listing accounts, read here through the
        // application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, R.id.ll_add);
        Intent toAdd = nextStarted(second, 5000);
        assertEquals(AddAccountActivity.class.getName(), toAdd.getComponent().getClassName());
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, toAdd).setup().get();
        type(add, R.id.ali_name, "张三");
        type(add, R.id.ali_account, "13812345678");
        click(add, R.id.add_account_btn_save);
        waitFor(add::isFinishing);
        // AddAccountActivity finishes with result code 10011, which is handed back to the
        // withdrawal screen below.
        assertEquals(10011, shadowOf(add).getResultCode());
        // the added account is the default, which the screen takes when it reloads its list
        assertEquals("1", table("aliWxAccounts").get(1).get("isDefault"));
        // Making the new account default cleared the flag on the first one in the same row map.
        assertEquals("0", account.get("isDefault"));
        // Delivering the result makes the screen reload its accounts and show the new default.
        shadowOf(second).receiveResult(toAdd, 10011, shadowOf(add).getResultIntent());
        assertEquals("13812345678", text(second, R.id.txt_ali_account));
        type(second, R.id.money_edit, "5");
        click(second, R.id.tixian);
        open(second, WithCashResultActivity.class);
        // 5.00 - 5 = 0.00 left after the second withdrawal.
        assertEquals("0.00", user().get("rewardMoney"));
        // Index 1 is the second cash record; applyType 2 matches the type extra the screen was
        // opened with.
        Map<String, Object> cash = table("aliWxCashes").get(1);
        assertEquals("13812345678", cash.get("payeeAccount"));
        assertEquals("5.00", cash.get("amount"));
        assertEquals("2", cash.get("applyType"));

        // back on the screen: long press deletes an account after a confirm; the record lists both withdrawals
        WithCashActivity third = withCash(0.0, 2);
        waitFor(() -> text(third, R.id.txt_ali_account).equals("13812345678"));
        click(third, R.id.ll_ali_opened);
        RecyclerView accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        // An exact width and at-most height let the popup's list lay out its rows so getChildAt(0)
        // exists.
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        accounts.layout(0, 0, 1080, 1920);
        assertEquals(2, accounts.getAdapter().getItemCount());
        // Long-pressing the first row, the older account, asks for confirmation before deleting
        // it.
        accounts.getChildAt(0).performLongClick();
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该账号?", shadowOf(delete).getMessage().toString());
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion reaches the server asynchronously; afterwards only the added account
        // remains.
        waitFor(() -> table("aliWxAccounts").size() == 1);
        assertEquals("13812345678", table("aliWxAccounts").get(0).get("payAccount"));

        click(third, R.id.record);
        WithCashRecordActivity record = open(third, WithCashRecordActivity.class);
        waitFor(() -> rows(record, R.id.recycle) == 2);
        assertEquals(2, rows(record, R.id.recycle));
    }

    @Test
    public void checksBeforeAndAtTheServer() throws Exception {
        logIn(PHONE, "secret1");
        user().put("redPacketMoney", "0.50");
        // A balance of 0.50 is refused before the amount is looked at.
        WithCashActivity poor = withCash(0.5, 1);
        type(poor, R.id.money_edit, "1");
        click(poor, R.id.tixian);
        assertEquals("可提现金额不能小于1元", ShadowToast.getTextOfLatestToast());

        user().put("redPacketMoney", "600.00");
        // A withdrawal of 800.00 dated now counts towards this month's total.
        add("aliWxCashes", "applyType", "1", "amount", "800.00", "status", "1",
                "created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        // Checks run in a fixed order; each tap below fails at the next one: empty amount, below
        // 1, above 500, monthly total, then the name.
        WithCashActivity w = withCash(600.0, 1);
        click(w, R.id.tixian);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(w, R.id.money_edit, "0.5");
        click(w, R.id.tixian);
        assertEquals("提现金额不得小于1元", ShadowToast.getTextOfLatestToast());
        type(w, R.id.money_edit, "501");
        click(w, R.id.tixian);
        assertEquals("提现金额不得大于500元", ShadowToast.getTextOfLatestToast());
        // 201 passes the single-withdrawal limit, but 800 + 201 = 1001 is over the monthly 1000.
        type(w, R.id.money_edit, "201");
        click(w, R.id.tixian);
        assertEquals("本月提现金额不得大于1000元", ShadowToast.getTextOfLatestToast());
        // 100 gives 800 + 100 = 900, so all amount checks pass and the missing name is reported.
        type(w, R.id.money_edit, "100");
        click(w, R.id.tixian);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // above the balance: refused by the server, nothing taken
        user().put("redPacketMoney", "50.00");
        type(w, R.id.ali_name, "张三");
        type(w, R.id.ali_account, "zhangsan@alipay.example");
        click(w, R.id.tixian);
        waitToast("可提现金额不足");
        assertEquals("50.00", user().get("redPacketMoney"));
        // A zero timeout only looks at what was already started: no result screen opened.
        assertNull(nextStarted(w, 0));

        // WeChat: not bound, and WeChat is not installed here
        click(w, R.id.wechat);
        assertEquals(View.VISIBLE, w.findViewById(R.id.wechat_unopen).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_input).getVisibility());
        // No WeChat app is installed on the Robolectric device, so binding stops with a toast.
        click(w, R.id.bind);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPointTypedBeforeTheAmountAddsNoThirdDecimal() throws Exception {
        logIn(PHONE, "secret1");
        WithCashActivity w = withCash(600.0, 1);
        type(w, R.id.money_edit, "123");
        ((EditText) w.findViewById(R.id.money_edit)).getText().insert(0, ".");
        assertEquals("123", text(w, R.id.money_edit));
    }

    @Test
    public void withdrawingRedPacketsNeedsVip() throws Exception {
        logIn(PHONE, "secret1");
        MeRedPacketActivity packets = Robolectric.buildActivity(MeRedPacketActivity.class).setup().get();
        // The user is not VIP, so the tap shows a notice popup and starts nothing.
        click(packets, R.id.tixian);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("只有会员才能享受提现特权呦~快去开通会员吧，还有更多会员特权等你呦！", ((TextView) popup.findViewById(R.id.content)).getText().toString());
        assertNull(nextStarted(packets, 0));
    }

    @Test
    public void withdrawalGoesToTheDefaultAccountShown() throws Exception {
        logIn(PHONE, "secret1");
        user().put("rewardMoney", "20.00");
        // The default account is added first and a non-default one after it; the screen must show
        // the default, not the latest.
        add("aliWxAccounts", "type", "1", "realName", "张三", "payAccount", "zhangsan@alipay.example", "isDefault", "1");
        add("aliWxAccounts", "type", "1", "realName", "李四", "payAccount", "lisi@alipay.example", "isDefault", "0");
        WithCashActivity w = withCash(20.0, 2);
        waitFor(() -> !text(w, R.id.txt_ali_account).isEmpty());
        assertEquals("zhangsan@alipay.example", text(w, R.id.txt_ali_account));
        type(w, R.id.money_edit, "5");
        click(w, R.id.tixian);
        open(w, WithCashResultActivity.class);
        assertEquals("zhangsan@alipay.example", table("aliWxCashes").get(0).get("payeeAccount"));
    }

    @Test
    public void withdrawalTappedBeforeTheLimitsArrive() throws Exception {
        logIn(PHONE, "secret1");
        Intent intent = new Intent().putExtra("Data", 20.0).putExtra("type", 2);
        intent.setClassName("com.nortafen.user", WithCashActivity.class.getName());
        WithCashActivity w;
        // Holding the state's monitor keeps the server from answering the limits request, so the
        // tap lands before limits are known.
        synchronized (server().state()) { // the limits are still on their way
            w = Robolectric.buildActivity(WithCashActivity.class, intent).setup().get();
            type(w, R.id.money_edit, "5");
            click(w, R.id.tixian);
        }
        // Without limits the tap stops with this toast and sends nothing.
        assertEquals("正在获取提现限额，请稍后重试", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(w, R.id.txt_limit).contains("500"));
        // Once the limits are loaded, the same amount of 5 passes the amount checks and stops at
        // the missing name.
        click(w, R.id.tixian);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }
}
