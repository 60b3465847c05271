/*
 * Robolectric tests cover the invite screens against the seeded test server: merchant invites and
 * their rebate income, opening rebate packets, two levels of invited users, and dividends
 * withdrawn to a bank card with its checks. Helpers such as logInAs, start, open, text, rows, row,
 * popup, idle and user(id) are inherited through VipSteps. Each test adds rows to server tables,
 * starts a screen, and polls with idleMainLooperUntil because the data arrives asynchronously.
 * Holding the server state's monitor keeps replies from arriving. Removing a user record makes
 * that user's requests fail, which the paging tests use to fail a page on purpose.
 */
package com.nortafen.user.me.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.me.invite.view.RedPacketAnimatorView;
import com.nortafen.user.me.pension.WithdrawalsActivity;
import com.nortafen.user.vipPartener.VipSteps;
import com.nortafen.user.withdraw.WithCashActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting merchants, their rebates, opening rebate packets, inviting users, dividends withdrawn
 * to a bank card, and the withdrawal checks. The seed's user 2 invited three
 * shops (two settled, three rebates) and users 3, 4, 5 (user 3 invited user 6).
 */
public class InviteJobsTest extends VipSteps {

    /** A record another job produced, put into a server table. */
    private static Map<String, Object> add(String table, Object... keyValues) {
        // Unlike the wallet tests' helper, no userId is added here; callers pass it among the
        // pairs when the table needs it.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", server().state().nextId());
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        // The lock keeps the server from reading the table while the row is appended.
        synchronized (server().state()) {
            server().state().table(table).add(m);
        }
        return m;
    }

    @Test
    public void inviteMerchantsAndFollowTheResults() throws Exception {
        logInAs("2");
        InviteShopActivity page = start(InviteShopActivity.class);
        // The counts load asynchronously; three invited shops means the response has been applied.
        idleMainLooperUntil(() -> text(page, R.id.invite_count).equals("3家"), 10000);
        assertEquals("2家", text(page, R.id.invited_count));
        assertEquals("0.0元", text(page, R.id.income_txt));
        assertEquals("4.0元", text(page, R.id.income_total));

        // the registration link goes out through the share board
        click(page, R.id.invite_shop_tv_share);
        // The share board is an alert dialog with a list; clicking item 0 completes a share and
        // shows the success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(page, R.id.ll_invited);
        InviteShopListActivity all = open(page, InviteShopListActivity.class);
        idleMainLooperUntil(() -> rows(all, R.id.invite_shop_list_rv_list) == 3, 10000);
        assertEquals("共3家商户：", text(all, R.id.invite_shop_list_tv_number));
        // row() yields the view at that position; the first row is the first seeded shop.
        assertEquals("晋味小厨", ((TextView) row(all, R.id.invite_shop_list_rv_list, 0).findViewById(R.id.item_shop_lv_tv_name)).getText().toString());
        click(page, R.id.ll_invited_valid);
        // The settled-shops entry opens the same list activity, which shows only the two settled
        // shops.
        InviteShopListActivity settled = open(page, InviteShopListActivity.class);
        idleMainLooperUntil(() -> rows(settled, R.id.invite_shop_list_rv_list) == 2, 10000);
        assertEquals(2, rows(settled, R.id.invite_shop_list_rv_list));

        // face to face: the QR code, saved as a picture
        click(page, R.id.invite_shop_tv_share_face);
        InviteShopCodeActivity code = open(page, InviteShopCodeActivity.class);
        assertNotNull(((ImageView) code.findViewById(R.id.qr_img)).getDrawable());
        code.findViewById(R.id.save_btn).performClick();
        // The positive button confirms saving the QR picture.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The toast starts with the fixed prefix, and the saved file's location follows it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存成功,请到相册查看 "));
    }

    @Test
    public void rebateIncomeTodayAndTotalAndWithdrawalForVip() throws Exception {
        logInAs("2");
        // A rebate created now and not yet opened counts as today's income.
        add("rebates", "userId", "2", "bussName", "鲜果园", "money", "1.50", "opened", "0",
                "created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        InviteShopActivity page = start(InviteShopActivity.class);

        click(page, R.id.ll_today);
        InviteShopIncomeActivity today = open(page, InviteShopIncomeActivity.class);
        // Today's list holds only the new rebate, 1.50.
        idleMainLooperUntil(() -> rows(today, R.id.recycle) == 1 && text(today, R.id.money).equals("1.5"), 10000);
        assertEquals("+1.50", ((TextView) row(today, R.id.recycle, 0).findViewById(R.id.item_wallet_iv_money)).getText().toString());

        click(page, R.id.ll_total);
        InviteShopIncomeActivity total = open(page, InviteShopIncomeActivity.class);
        // The total list holds the three seeded rebates plus the new one; 4.0 + 1.5 = 5.5.
        idleMainLooperUntil(() -> rows(total, R.id.recycle) == 4 && text(total, R.id.money).equals("5.5"), 10000);
        assertEquals("2.0", text(total, R.id.money_txt));
        click(total, R.id.tixian);
        Intent withdraw = nextStarted(total, 5000);
        assertEquals(WithCashActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(2.0, withdraw.getSerializableExtra("Data"));
        // Type 6 is the withdrawal source this screen sends.
        assertEquals(6, withdraw.getIntExtra("type", 0));
    }

    @Test
    public void withdrawalTappedBeforeTheAmountsArrive() throws Exception {
        logInAs("2");
        InviteShopActivity page = start(InviteShopActivity.class);
        click(page, R.id.ll_total);
        Intent opened = nextStarted(page, 5000);
        InviteShopIncomeActivity total;
        // Holding the monitor keeps the amounts from arriving, so the first tap is made while the
        // withdrawable amount is still unset.
        synchronized (server().state()) { // the amounts are still on their way
            total = start(InviteShopIncomeActivity.class, opened);
            click(total, R.id.tixian);
        }
        idleMainLooperUntil(() -> text(total, R.id.money_txt).equals("2.0"), 10000);
        // Once 2.0 is shown, a tap opens the withdrawal screen.
        click(total, R.id.tixian);
        assertEquals(WithCashActivity.class.getName(), nextStarted(total, 5000).getComponent().getClassName());
    }

    /** Taps across the top of the falling packets until one is hit. */
    private static void tapAPacket(InviteShopAnimationActivity page) {
        // The packet view is tapped through dispatchTouchEvent with ACTION_DOWN events only.
        RedPacketAnimatorView view = page.findViewById(R.id.invite_shop_animation_anim);
        String before = text(page, R.id.invite_shop_animation_tv_money);
        // Steps 50 px across the screen width plus 50 at y = 10. The loop stops as soon as the
        // money text changes, so at most one packet is opened per call.
        for (int x = 0; x < page.getResources().getDisplayMetrics().widthPixels + 50
                && before.equals(text(page, R.id.invite_shop_animation_tv_money)); x += 50) {
            long t = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0);
            view.dispatchTouchEvent(down);
            // Recycling returns the event to the MotionEvent pool once it has been dispatched.
            down.recycle();
        }
        idle();
    }

    @Test
    public void openRebatePacketsUntilNoneAreLeft() throws Exception {
        logInAs("2");
        InviteShopAnimationActivity page = start(InviteShopAnimationActivity.class);
        // Two unopened rebates are left for user 2.
        idleMainLooperUntil(() -> text(page, R.id.invite_shop_animation_tv_number).equals("剩余2个红包"), 10000);
        assertEquals("2.00", text(page, R.id.invite_shop_animation_tv_money));

        click(page, R.id.invite_shop_animation_btn_open);
        tapAPacket(page);
        assertEquals("剩余1个红包", text(page, R.id.invite_shop_animation_tv_number));
        tapAPacket(page);
        // After both packets are opened the shown total is 4.00; the server's rebateMoney matches
        // and both rebates are marked opened.
        assertEquals("4.00", text(page, R.id.invite_shop_animation_tv_money));
        idleMainLooperUntil(() -> "4.00".equals(user("2").get("rebateMoney")), 10000);
        assertEquals("4.00", user("2").get("rebateMoney"));
        assertEquals("1", server().state().find("rebates", "id", "2").get("opened"));
        assertEquals("1", server().state().find("rebates", "id", "3").get("opened"));

        // none left: a notice instead of the animation; the total goes to the bank-card withdrawal
        click(page, R.id.invite_shop_animation_btn_open);
        assertEquals("没有更多的红包啦，快快去邀请更多的商家吧～",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        click(page, R.id.withcash);
        Intent withdraw = nextStarted(page, 5000);
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        // The total goes out as a double extra and is compared within 0.001.
        assertEquals(4.0, withdraw.getDoubleExtra("money", 0), 0.001);
        assertEquals(2, withdraw.getIntExtra("type", 0));
    }

    @Test
    public void inviteUsersAndSeeWhoJoined() throws Exception {
        logInAs("2");
        InviteUserActivity page = start(InviteUserActivity.class);
        // user 2 invited users 3, 4 and 5, and user 3 invited user 6, so the count is 4 while the
        // first-level list has 3 rows.
        idleMainLooperUntil(() -> text(page, R.id.invite_count).equals("4人") && rows(page, R.id.recycle) == 3, 10000);
        assertEquals("3.0元", text(page, R.id.all_money));
        assertEquals("3.0元", text(page, R.id.today_income));
        assertEquals("0.5元", text(page, R.id.income_txt));

        // the second level: the users they invited
        click(page, R.id.ll_income);
        idleMainLooperUntil(() -> rows(page, R.id.recycle) == 1, 10000);
        assertEquals("小孙", ((TextView) row(page, R.id.recycle, 0).findViewById(R.id.item_wallet_tv_name)).getText().toString());

        click(page, R.id.check_all);
        // The full record lists all 4 users.
        InviteRecordActivity record = open(page, InviteRecordActivity.class);
        idleMainLooperUntil(() -> rows(record, R.id.recycle) == 4, 10000);
        assertEquals("(4人)", text(record, R.id.tv_about_record));

        click(page, R.id.invite);
        popup().findViewById(R.id.face_to_face).performClick();
        assertEquals(QRcodeActivity.class.getName(), nextStarted(page, 5000).getComponent().getClassName());

        click(page, R.id.withCash);
        InviteWithCashActivity withdraw = open(page, InviteWithCashActivity.class);
        // The withdrawal page formats the balance with two decimals, while the invite page showed
        // 3.0.
        assertEquals("可用余额 3.00 元", text(withdraw, R.id.withdrawals_tv_price));
    }

    @Test
    public void nobodyInvitedShowsTheEmptyPage() throws Exception {
        // User 4 invited nobody, so the empty view shows and the list-only buttons are hidden.
        logInAs("4");
        InviteUserActivity page = start(InviteUserActivity.class);
        idleMainLooperUntil(() -> text(page, R.id.invite_count).equals("0人"), 10000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.check_all).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.withCash).getVisibility());
    }

    @Test
    public void dividendsWithdrawnToTheDefaultBankCard() throws Exception {
        logInAs("2");
        // A bank card for user 2 becomes the default card the withdrawal page shows.
        add("bankCards", "userId", "2", "bankTypeName", "工商银行", "cardNumber", "6222020000001234", "cardholder", "王合伙");
        InviteUserActivity invites = start(InviteUserActivity.class);
        click(invites, R.id.fenhong);
        DividendActivity dividends = open(invites, DividendActivity.class);
        idleMainLooperUntil(() -> rows(dividends, R.id.recycle) == 3 && text(dividends, R.id.consume_get_money).equals("12.0"), 10000);
        assertEquals("3人", text(dividends, R.id.all_count));
        assertEquals("240.00元", text(dividends, R.id.consume_money));

        click(dividends, R.id.withCash);
        InviteWithCashActivity withdraw = open(dividends, InviteWithCashActivity.class);
        idleMainLooperUntil(() -> text(withdraw, R.id.withdrawals_tv_bank).equals("工商银行"), 10000);
        // Only the card number's last four digits are shown.
        assertEquals("尾号1234", text(withdraw, R.id.withdrawals_tv_number));
        assertEquals("可用余额 12.00 元", text(withdraw, R.id.withdrawals_tv_price));
        ((EditText) withdraw.findViewById(R.id.withdrawals_et_price)).setText("10");
        click(withdraw, R.id.withdrawals_btn_ok);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooperUntil(() -> withdraw.findViewById(R.id.withdrawals_ll_ok).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.withdrawals_ll_ok).getVisibility());
        // The server deducted the amount: 12.00 - 10 = 2.00.
        assertEquals("2.00", user("2").get("dividendMoney"));

        // The dividends screen is still alive under the withdrawal page, so its record button can
        // be tapped.
        click(dividends, R.id.tv_about_record);
        InviteWithCaseRecordActivity records = open(dividends, InviteWithCaseRecordActivity.class);
        idleMainLooperUntil(() -> rows(records, R.id.wallet_lv_rv_list) == 1, 10000);
        assertEquals(1, rows(records, R.id.wallet_lv_rv_list));
    }

    @Test
    public void aFullPageOfDividendsStaysShownAtTheEnd() throws Exception {
        logInAs("2");
        for (int i = 0; i < 7; i++) {
            // Seven rows join the three seeded ones to make exactly ten, a full page; the bonus
            // total becomes 12.0 + 7 × 0.5 = 15.5.
            add("dividends", "userId", "2", "fromUserId", "3", "orderMoney", "10.00", "bonus", "0.50", "created", "2024-05-08 10:00:00");
        }
        DividendActivity dividends = start(DividendActivity.class);
        idleMainLooperUntil(() -> rows(dividends, R.id.recycle) == 10 && text(dividends, R.id.consume_get_money).equals("15.5"), 10000);
        // Bringing row 9 on screen asks for the next page, which starts the spinner.
        row(dividends, R.id.recycle, 9); // the end of the list is on screen: the next page is asked for
        SwipeRefreshLayout refresh = dividends.findViewById(R.id.refresh);
        assertTrue(refresh.isRefreshing());
        idleMainLooperUntil(() -> !refresh.isRefreshing(), 10000);
        // The next page is empty, so the ten rows stay and the list view, not the empty view,
        // remains shown.
        assertEquals(10, rows(dividends, R.id.recycle));
        assertEquals(View.VISIBLE, dividends.findViewById(R.id.ll_has_data).getVisibility());
        assertEquals(View.GONE, dividends.findViewById(R.id.ll_no_data).getVisibility());
    }

    /** The end of a list comes on screen (it was scrolled away first): the next page is asked for. */
    private static void scrollToTheEnd(Activity a, int id) {
        // A height of 1 px leaves only the first row on screen, so bringing the last row into view
        // counts as reaching the end again.
        a.findViewById(id).layout(0, 0, 1080, 1);
        row(a, id, rows(a, id) - 1);
        idle();
    }

    /** The next page is asked for while the server refuses: the spinner stops; once it answers again, the same page comes. */
    private static void aFailedNextPageIsAskedAgain(Activity a, int listId, int refreshId, int rowsAfter) throws InterruptedException {
        SwipeRefreshLayout refresh = a.findViewById(refreshId);
        // Waits until the first page of ten is loaded and its spinner has stopped.
        idleMainLooperUntil(() -> rows(a, listId) == 10 && !refresh.isRefreshing(), 10000);
        Map<String, Object> me = user("2");
        synchronized (server().state()) {
            // Without the user's record the server refuses the next-page request.
            server().state().users().remove(me);
        }
        scrollToTheEnd(a, listId);
        // A failed request must stop the spinner; the assertion names the activity under test.
        idleMainLooperUntil(() -> !refresh.isRefreshing(), 10000);
        assertFalse(a.getClass().getSimpleName(), refresh.isRefreshing());
        synchronized (server().state()) {
            // The same record is put back, so the server answers for the user again.
            server().state().users().add(me);
        }
        scrollToTheEnd(a, listId);
        // Asking again loads the page that failed, bringing the list to rowsAfter rows.
        idleMainLooperUntil(() -> rows(a, listId) == rowsAfter, 10000);
        assertEquals(a.getClass().getSimpleName(), rowsAfter, rows(a, listId));
    }

    @Test
    public void aFailedListRequestStopsTheSpinnerAndItsPageIsAskedAgain() throws Exception {
        logInAs("2");
        for (int i = 1; i <= 9; i++) {
            // Nine more users invited by user 2, added to the three the seed gives.
            add("users", "userId", "60" + i, "inviterId", "2", "userName", "徒弟" + i, "headPic", "", "isWake", "1", "created", "2024-05-10 10:00:00");
        }
        // 12 invited users, 13 with the one they invited
        aFailedNextPageIsAskedAgain(start(InviteRecordActivity.class), R.id.recycle, R.id.refresh, 13);
        // Twelve withdrawals of type 4 fill one page of ten plus two.
        for (int i = 1; i <= 12; i++) {
            add("bankCashes", "userId", "2", "type", "4", "money", "10.00", "bankName", "工商银行", "bankCard", "6222020000001234", "state", "1",
                    "created", "2024-05-10 10:00:00");
        }
        aFailedNextPageIsAskedAgain(start(InviteWithCaseRecordActivity.class, intent(InviteWithCaseRecordActivity.class).putExtra("type", 4)),
                R.id.wallet_lv_rv_list, R.id.wallet_lv_refresh, 12);
        // The invite page lists only the twelve first-level users.
        aFailedNextPageIsAskedAgain(start(InviteUserActivity.class), R.id.recycle, R.id.refresh, 12);
    }

    /** The checks of the bank-card withdrawal, with the extras DividendActivity sends. */
    private static InviteWithCashActivity withdrawal(double balance) {
        // Type 4 and the money extra match what DividendActivity sends.
        return start(InviteWithCashActivity.class, intent(InviteWithCashActivity.class).putExtra("money", balance).putExtra("type", 4));
    }

    private static String tryAmount(InviteWithCashActivity page, String amount) {
        ((EditText) page.findViewById(R.id.withdrawals_et_price)).setText(amount);
        click(page, R.id.withdrawals_btn_ok);
        // Returns the most recent toast; if a tap shows none, the previous message is returned,
        // and each expected message here differs from the one before.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawalChecks() throws Exception {
        // User 3 has no bank card yet.
        logInAs("3");
        InviteWithCashActivity noCard = withdrawal(12);
        // A non-empty time text shows the page has loaded before the tap.
        idleMainLooperUntil(() -> !text(noCard, R.id.withdrawals_tv_time).isEmpty(), 10000);
        assertEquals("请选择提现银行卡", tryAmount(noCard, "10"));

        add("bankCards", "userId", "3", "bankTypeName", "工商银行", "cardNumber", "6222020000005678", "cardholder", "小李");
        InviteWithCashActivity page = withdrawal(12);
        idleMainLooperUntil(() -> text(page, R.id.withdrawals_tv_bank).equals("工商银行"), 10000);
        // Checks run in order: an empty amount, below 5, then above the 12 balance.
        assertEquals("提现金额不能为空", tryAmount(page, ""));
        assertEquals("提现金额不能小于5元", tryAmount(page, "3"));
        assertEquals("输入金额不能大于可提现金额", tryAmount(page, "13"));
        InviteWithCashActivity low = withdrawal(4);
        idleMainLooperUntil(() -> text(low, R.id.withdrawals_tv_bank).equals("工商银行"), 10000);
        // With a balance of 4, the balance message appears although 4 is also below 5, so the
        // balance check runs before the amount minimum.
        assertEquals("可提现金额不能小于5元", tryAmount(low, "4"));
        // None of the refused attempts reached the server as a withdrawal.
        assertTrue(server().state().table("bankCashes").isEmpty());
    }
}
