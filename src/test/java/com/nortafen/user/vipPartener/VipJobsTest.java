/*
 * Drives the VIP-partner screens under Robolectric against a test server whose records the tests
 * read and change directly. Each test caches a seeded user's login, starts a screen, then idles
 * the main looper until an awaited condition holds, and checks label text, adapter row counts,
 * toasts, popups and the intents that clicks start. A screen opened by a click is followed with
 * open, which starts the expected class with the started intent. The expected figures follow from
 * the seed in the class comment, and several tests end by checking the server's records.
 */
package com.nortafen.user.vipPartener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.me.fragment.MemberActivity;
import com.nortafen.user.me.invite.InviteShopIncomeActivity;
import com.nortafen.user.me.invite.QRcodeActivity;
import com.nortafen.user.withdraw.WithCashActivity;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The VIP-partner dashboard, inviting by link or QR code, fans and customers,
 * income and withdrawal, the leaderboard, buying a membership, and their checks. The seed's
 * user 2 is a VIP partner who invited users 3, 4 and 5; user 3 invited user 6.
 */
public class VipJobsTest extends VipSteps {

    /**
     * Returns the partner page once its team-size label is filled, so the caller clicks entries on
     * the loaded dashboard and not on the empty layout.
     */
    static VipPartenerActivity partnerPage() throws InterruptedException {
        VipPartenerActivity page = start(VipPartenerActivity.class);
        idleMainLooperUntil(() -> text(page, R.id.team_count).startsWith("团队规模"), 10000);
        return page;
    }

    @Test
    public void dashboardShowsTeamAndClaimsBirthdayPacket() throws Exception {
        logInAs("2");
        locateIn("140");
        MainActivity main = start(MainActivity.class);
        // The dashboard lives in tab 1, so its views are found through main, and the wait below
        // checks that team_count exists before reading it.
        main.mTabHost.setCurrentTab(1);
        // All three parts are awaited because the assertions below read each one: the team label,
        // the birthday popup (popup() is null until it shows) and the goods adapter.
        idleMainLooperUntil(() -> main.findViewById(R.id.team_count) != null && text(main, R.id.team_count).startsWith("团队规模")
                && popup() != null && rows(main, R.id.goods_recycle) > 0, 10000);

        assertEquals("VIP合伙人", text(main, R.id.identify));
        // Four matches the seed: users 3, 4 and 5, plus user 6, whom user 3 invited.
        assertEquals("团队规模4人", text(main, R.id.team_count));
        assertEquals("2人", text(main, R.id.putong_count));
        assertEquals("1人", text(main, R.id.vip_count));
        assertEquals("1人", text(main, R.id.custom_count));
        assertEquals("2人", text(main, R.id.unuse_count));
        assertEquals("1名", text(main, R.id.rank_txt));
        // rows counts adapter items, not laid-out children, so this holds even if only some rows
        // fit on screen.
        assertEquals(6, rows(main, R.id.goods_recycle));
        // the login packet is received on arrival, the birthday packet waits in a popup
        assertTrue(ShadowToast.showedToast("成功领取登录红包0.50元"));
        View birthday = popup();
        assertEquals("8.88元", ((TextView) birthday.findViewById(R.id.money)).getText().toString());

        birthday.findViewById(R.id.submit).performClick();
        // The shown total is 35.38, while the stored balance below is 29.38; that 6.00 gap also
        // appears on the income page (26.5 against 20.5), where a -6.00 withdrawal row shows.
        idleMainLooperUntil(() -> text(main, R.id.money_txt).equals("35.38元"), 10000);
        assertTrue(ShadowToast.showedToast("领取成功"));
        assertEquals("35.38元", text(main, R.id.money_txt));
        assertEquals("1", server().state().find("vipPackets", "id", "2").get("received"));
        // 29.38 is the 20.50 left after the login packet (see the refused claim below) plus the
        // 8.88 birthday packet.
        assertEquals("29.38", user("2").get("vipBonusMoney"));
    }

    @Test
    public void claimRefusedShowsTheServerMessage() throws Exception {
        logInAs("2");
        VipPartenerActivity page = partnerPage();
        // The popup must be showing before the server record changes, so the popup still offers
        // the packet that the server will now refuse.
        idleMainLooperUntil(() -> popup() != null, 10000);
        // claimed meanwhile elsewhere
        server().state().find("vipPackets", "id", "2").put("received", "1");
        popup().findViewById(R.id.submit).performClick();
        idleMainLooperUntil(() -> ShadowToast.showedToast("红包已领取"), 10000);
        assertTrue(ShadowToast.showedToast("红包已领取"));
        // Only the 0.50 login packet has been added, so the 8.88 was not paid.
        assertEquals("20.50", user("2").get("vipBonusMoney"));
    }

    @Test
    public void shareLinkAndQrCodeNeedTheRulesTicked() throws Exception {
        logInAs("2");
        // launch keeps the controller, so the test can later drive the page through pause, stop,
        // start and resume.
        ActivityController<VipPartenerActivity> controller = launch(VipPartenerActivity.class, null);
        VipPartenerActivity page = controller.get();
        // its start-up answers in: the login packet's toast, the birthday packet's popup
        idleMainLooperUntil(() -> ShadowToast.showedToast("成功领取登录红包0.50元") && popup() != null, 10000);
        CheckBox rules = page.findViewById(R.id.check_radio);
        assertTrue(rules.isChecked());

        // unticked: both invitations are refused with the rules dialog, and the choice is kept
        rules.setChecked(false);
        click(page, R.id.face_to_face);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("请先勾选页面下方的"));
        // The refused invitation must not have started the QR page.
        assertNull(nextStarted(page, 0));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(page, R.id.share);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("请先勾选页面下方的"));
        // The cache is read only after pause and stop; start and resume then bring the same page
        // back for the ticked part.
        controller.pause().stop();
        assertEquals("0", AppDiskCache.getCheckRules());
        controller.start().resume();

        // ticked: the share board, then the QR code page
        rules.setChecked(true);
        click(page, R.id.share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share board is tapped; the toast shows the share went through.
        shadowOf(board).clickOnItem(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(page, R.id.face_to_face);
        QRcodeActivity qr = open(page, QRcodeActivity.class);
        // A BitmapDrawable shows that a code image was made and set, rather than a placeholder.
        assertTrue(((ImageView) qr.findViewById(R.id.qr_img)).getDrawable() instanceof BitmapDrawable);

        // long press: save the code as a picture
        qr.findViewById(R.id.ll_back).performLongClick();
        // Confirms the save dialog; idle then lets the save and its toast run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存成功,请到相册查看 "));
        // The toast ends with the saved file's path, so the text after the fixed prefix is the
        // file, which must not be empty.
        assertTrue(new File(toast.substring("保存成功,请到相册查看 ".length())).length() > 0);
    }

    @Test
    public void fansAndCustomersListsAndWakingAFan() throws Exception {
        logInAs("2");
        VipPartenerActivity page = partnerPage();

        click(page, R.id.ll_putong);
        VipFansActivity common = open(page, VipFansActivity.class);
        idleMainLooperUntil(() -> rows(common, R.id.recycle) == 2, 10000);
        assertEquals("普通粉丝", text(common, R.id.title_bar_tv));
        // row lays the list out first, so the holder at position 1 exists; this row is user 5,
        // whose wake flag is checked below.
        View zhao = row(common, R.id.recycle, 1);
        assertEquals("小赵", ((TextView) zhao.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.awake).getVisibility());
        zhao.findViewById(R.id.awake).performClick();
        // The wake click only counts once the server's record of user 5 is flagged.
        idleMainLooperUntil(() -> "1".equals(user("5").get("isWake")), 10000);
        assertEquals("1", user("5").get("isWake"));

        click(page, R.id.ll_vip);
        VipFansActivity vip = open(page, VipFansActivity.class);
        idleMainLooperUntil(() -> rows(vip, R.id.recycle) == 1, 10000);
        assertEquals("小张", ((TextView) row(vip, R.id.recycle, 0).findViewById(R.id.name)).getText().toString());

        click(page, R.id.ll_customer);
        VipCustomerActivity consumed = open(page, VipCustomerActivity.class);
        idleMainLooperUntil(() -> rows(consumed, R.id.recycle) == 1, 10000);
        assertEquals("已消费顾客", text(consumed, R.id.title_bar_tv));
        assertEquals("小李", ((TextView) row(consumed, R.id.recycle, 0).findViewById(R.id.name)).getText().toString());

        click(page, R.id.ll_unuse);
        VipCustomerActivity unused = open(page, VipCustomerActivity.class);
        idleMainLooperUntil(() -> rows(unused, R.id.recycle) == 2, 10000);
        // The two unused customers match the 2 shown on the dashboard.
        assertEquals(2, rows(unused, R.id.recycle));
    }

    @Test
    public void incomeDetailsAndWithdrawalForVip() throws Exception {
        logInAs("2");
        VipPartenerActivity page = partnerPage();
        // The login packet is awaited first, so the income page is opened after the packet is paid
        // and shows 20.5, not the balance before it.
        idleMainLooperUntil(() -> ShadowToast.showedToast("成功领取登录红包0.50元"), 10000);
        click(page, R.id.money_detail);
        VipIncomeActivity income = open(page, VipIncomeActivity.class);
        // the partner page received the login packet (0.50) on the way
        idleMainLooperUntil(() -> rows(income, R.id.recycle) == 4 && text(income, R.id.money_txt).equals("20.5"), 10000);

        // 26.5 is the 20.5 balance plus the 6.00 withdrawal listed in row 1.
        assertEquals("26.5", text(income, R.id.money));
        // Row 0 holds the newest entry, the 0.50 login packet paid just before.
        View latest = row(income, R.id.recycle, 0);
        assertEquals("登录红包", ((TextView) latest.findViewById(R.id.content)).getText().toString());
        assertEquals("+0.50", ((TextView) latest.findViewById(R.id.money)).getText().toString());
        View withdrawn = row(income, R.id.recycle, 1);
        assertEquals("-6.00", ((TextView) withdrawn.findViewById(R.id.money)).getText().toString());

        click(income, R.id.tixian);
        Intent withdraw = nextStarted(income, 5000);
        assertEquals(WithCashActivity.class.getName(), withdraw.getComponent().getClassName());
        // The balance goes to the withdrawal screen as a Double extra (20.5 boxes to Double), and
        // type 5 marks where it came from.
        assertEquals(20.5, withdraw.getSerializableExtra("Data"));
        assertEquals(5, withdraw.getIntExtra("type", 0));
    }

    @Test
    public void withdrawalTappedBeforeTheBalanceArrives() throws Exception {
        logInAs("2");
        VipIncomeActivity income;
        // While this lock is held, the tap happens before the balance is filled; the early tap has
        // no assertion, so the test only needs it to throw nothing.
        synchronized (server().state()) { // the balance is still on its way
            income = start(VipIncomeActivity.class);
            click(income, R.id.tixian);
        }
        idleMainLooperUntil(() -> !text(income, R.id.money_txt).isEmpty(), 10000);
        // After money_txt is filled, a second tap must still start the withdrawal screen.
        click(income, R.id.tixian);
        assertEquals(WithCashActivity.class.getName(), nextStarted(income, 5000).getComponent().getClassName());
    }

    @Test
    public void nonVipWithdrawalsLeadToTheVipPage() throws Exception {
        logInAs("3");
        VipIncomeActivity income = start(VipIncomeActivity.class);
        click(income, R.id.tixian);
        // User 3 is not a member, so the tap shows the members-only popup instead of starting the
        // withdrawal.
        assertTrue(((TextView) popup().findViewById(R.id.content)).getText().toString().startsWith("只有会员才能享受提现特权"));
        popup().findViewById(R.id.toget).performClick();
        assertEquals(VipPartenerActivity.class.getName(), nextStarted(income, 5000).getComponent().getClassName());

        // The rebate income page is a second withdrawal route; it is started with an int extra of
        // 2 and must lead to the same member page.
        Intent total = intent(InviteShopIncomeActivity.class).putExtra("Data", 2);
        InviteShopIncomeActivity rebates = start(InviteShopIncomeActivity.class, total);
        click(rebates, R.id.tixian);
        popup().findViewById(R.id.toget).performClick();
        assertEquals(VipPartenerActivity.class.getName(), nextStarted(rebates, 5000).getComponent().getClassName());
    }

    @Test
    public void leaderboardShowsMyFiguresAndTheChampion() throws Exception {
        logInAs("3");
        VipPartenerActivity page = partnerPage();
        click(page, R.id.check_rank);
        VipRankActivity rank = open(page, VipRankActivity.class);
        idleMainLooperUntil(() -> !text(rank, R.id.my_rank).isEmpty() && !text(rank, R.id.champion_txt).isEmpty(), 10000);

        // User 3 is second, and the 1 is user 6, the one user user 3 invited.
        assertEquals("2", text(rank, R.id.my_rank));
        assertEquals("1", text(rank, R.id.my_count));
        assertEquals("王合伙", text(rank, R.id.champion_txt));
        assertEquals("团队规模4人", text(rank, R.id.champion_count));
        // The champion is user 2, whose team of 4 also shows on the dashboard test.
        assertEquals("26.00", text(rank, R.id.champion_money));
        // the champion heads the page; the list goes on from the second place
        View second = row(rank, R.id.recycle, 0);
        assertEquals("小李", ((TextView) second.findViewById(R.id.name)).getText().toString());
        // num shows the place, so the list's first row is place 2, not 1.
        assertEquals("2", ((TextView) second.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void freeMembershipOpensOncePaidPlanStaysUnpaid() throws Exception {
        String phone = "13812340002";
        logIn(phone, "secret1");
        // The controller is kept so the Me tab can be paused and resumed after the purchase.
        ActivityController<MainActivity> tabs = launch(MainActivity.class, null);
        MainActivity main = tabs.get();
        // Tab 4 is the Me tab; me_tv_vip is awaited because the tab's views may not exist at once.
        main.mTabHost.setCurrentTab(4);
        idleMainLooperUntil(() -> main.findViewById(R.id.me_tv_vip) != null, 5000);
        click(main, R.id.me_tv_vip);
        MemberActivity member = open(main, MemberActivity.class);
        // Both plans and the privilege text must be loaded before paying, since the pay button
        // acts on the plan list.
        idleMainLooperUntil(() -> rows(member, R.id.member_rv_price) == 2 && !text(member, R.id.member_tv_privilege).isEmpty(), 10000);
        assertTrue(text(member, R.id.member_tv_privilege).startsWith("提现特权：红包、分红随时提现"));

        // the first plan is free
        click(member, R.id.member_btn_pay);
        // The member page closing is the sign that the free plan went through.
        idleMainLooperUntil(member::isFinishing, 10000);
        assertTrue(ShadowToast.showedToast("开通会员成功!"));
        // Membership is checked on the server record found by phone, since this user is looked up
        // by phone and not by a seed id.
        assertEquals("1", server().state().user(phone).get("isVip"));
        // back on the Me tab the membership shows, and a members-only withdrawal is allowed
        tabs.pause().resume();
        // Resuming the tabs reloads the Me tab, which now shows the membership.
        assertTrue(text(main, R.id.me_tv_vip).startsWith("VIP会员"));
        VipIncomeActivity income = start(VipIncomeActivity.class);
        idleMainLooperUntil(() -> !text(income, R.id.money_txt).isEmpty(), 10000);
        click(income, R.id.tixian);
        assertEquals(WithCashActivity.class.getName(), nextStarted(income, 5000).getComponent().getClassName());

        // a second free plan is refused; the paid one waits for WeChat Pay, which is not there
        MemberActivity again = start(MemberActivity.class);
        idleMainLooperUntil(() -> rows(again, R.id.member_rv_price) == 2, 10000);
        click(again, R.id.member_btn_pay);
        idleMainLooperUntil(() -> ShadowToast.showedToast("免费会员只能开通一次"), 10000);
        assertTrue(ShadowToast.showedToast("免费会员只能开通一次"));
        // Row 1 is the paid plan; WeChat is then chosen as the payment method.
        row(again, R.id.member_rv_price, 1).performClick();
        click(again, R.id.pay_ll_wx);
        click(again, R.id.member_btn_pay);
        idleMainLooperUntil(() -> ShadowToast.showedToast("请先安装微信客户端"), 10000);
        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));
        // The paid order is created on the server before payment, so it exists unpaid, with state
        // 0 and the plan's 99.00.
        Map<String, Object> order = server().state().find("vipOrders", "userId", String.valueOf(server().state().user(phone).get("userId")));
        assertEquals("99.00", order.get("money"));
        assertEquals("0", order.get("state"));
        // Without WeChat the page stays open, unlike after the free plan.
        assertFalse(again.isFinishing());
    }
}
