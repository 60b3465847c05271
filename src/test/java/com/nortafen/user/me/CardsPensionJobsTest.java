/*
 * Drives the bank card, pension withdrawal, real-name, coupon and deposit screens under
 * Robolectric against the test server. Each test logs in, seeds rows in the server's tables where
 * it needs them, then reaches a screen in one of two ways: it follows the intent that the Me tab
 * starts, or it builds the screen directly with the extras its caller would pass. Before each
 * check it waits for the screen's asynchronous answer or toast. Afterwards it asserts both what
 * the screen shows and what the server's tables now hold. The row helper forces a layout pass so
 * that RecyclerView rows exist to be read and clicked.
 */
package com.nortafen.user.me;

import static com.nortafen.user.me.WalletJobsTest.add;
import static com.nortafen.user.me.WalletJobsTest.click;
import static com.nortafen.user.me.WalletJobsTest.open;
import static com.nortafen.user.me.WalletJobsTest.rows;
import static com.nortafen.user.me.WalletJobsTest.table;
import static com.nortafen.user.me.WalletJobsTest.text;
import static com.nortafen.user.me.WalletJobsTest.type;
import static com.nortafen.user.me.WalletJobsTest.user;
import static com.nortafen.user.me.WalletJobsTest.waitFor;
import static com.nortafen.user.me.WalletJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorStandInActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.me.card.AddCardActivity;
import com.nortafen.user.me.card.CardCodeActivity;
import com.nortafen.user.me.card.MeCardLvActivity;
import com.nortafen.user.me.margin.MeMarginActivity;
import com.nortafen.user.me.pension.MeApproveActivity;
import com.nortafen.user.me.pension.MyPensionActivity;
import com.nortafen.user.me.pension.MyPensionDetailActivity;
import com.nortafen.user.me.pension.MyPensionRuleActivity;
import com.nortafen.user.me.pension.WithdrawalsActivity;
import com.nortafen.user.pay.MarginPayActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank cards, withdrawal to a card, pension, real-name, coupons, deposit. */
public class CardsPensionJobsTest extends AppTestBase {
    /**
     * Login phone for every test here. It is also the key under which the server keeps the SMS
     * code it sends, and the card code screen shows it masked, keeping the first three and last
     * four digits.
     */
    private static final String PHONE = "13812345678";

    /** A row of the list, laid out. */
    private static View row(Activity a, int listId, int position) {
        // Nothing in a Robolectric test lays views out on its own. The RecyclerView is measured at
        // an exact 1080×1920 and laid out so its layout manager binds rows; without that,
        // findViewByPosition finds no child. A position that falls outside this area still gives
        // null.
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Seeds an already bound card for the logged-in user with state "1". The returned map is what
     * callers compare ids against, as the withdrawal test does with the chosen card.
     */
    private static Map<String, Object> card(String bank, String number) {
        return add("bankCards", "cardTypeId", "1", "bankTypeName", bank, "cardNumber", number, "cardholder", "张三", "userName", "张三", "state", "1");
    }

    /** Confirms the support AlertDialog the screen shows last (its button answers through the looper). */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler finishes its work through posts to the main looper. Idling runs
        // them, so the toast or request the confirmation triggers exists before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the bank name and picks a bank from the list dialog the server's banks fill. */
    private static void pickBank(AddCardActivity addCard, int which) throws InterruptedException {
        // The previous dialog is captured so the wait below ends only when a new dialog appears.
        // The bank list dialog opens only after the server's banks arrive, so reading the latest
        // dialog at once could return a stale one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(addCard, R.id.add_card_tv_name);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // which indexes the server's bank list in its order: index 1 gives the bank asserted in
        // the binding test, and index 0 is used by the check test.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    @Test
    public void bindACardWithAnSmsCodeThenUnbindIt() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        click(main, R.id.me_ll_card);
        // The list is built from the intent the Me entry started, and its controller is kept so
        // the test can later send it through a stop and restart.
        Intent toList = shadowOf(main).getNextStartedActivity();
        ActivityController<MeCardLvActivity> listController = Robolectric.buildActivity(MeCardLvActivity.class, toList).setup();
        MeCardLvActivity list = listController.get();
        // both show until the card list's answer lands
        waitFor(() -> list.findViewById(R.id.me_card_lv_yes).getVisibility() == View.GONE);
        // With no card bound yet, only the empty view shows.
        assertEquals(View.GONE, list.findViewById(R.id.me_card_lv_yes).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.me_card_lv_no).getVisibility());

        // the card: bank from the server's list, number, holder
        click(list, R.id.me_card_lv_btn_add);
        AddCardActivity addCard = open(list, AddCardActivity.class);
        pickBank(addCard, 1);
        assertEquals("中国建设银行", text(addCard, R.id.add_card_tv_name));
        type(addCard, R.id.add_card_tv_number, "6217001234567890");
        type(addCard, R.id.add_card_tv_user_name, "张三");
        click(addCard, R.id.add_card_btn_next);

        // the SMS code goes to the login phone
        CardCodeActivity code = open(addCard, CardCodeActivity.class);
        // The SMS code screen takes the phone from the login, not from the card form, and shows it
        // masked.
        assertEquals("当前验证手机号为138****5678", text(code, R.id.card_code_tv_phone));
        click(code, R.id.card_code_tv_code);
        // The code is read from what the server recorded as sent, as the user would read it from
        // the SMS, and typed into the field.
        waitFor(() -> server().state().smsCodes.containsKey(PHONE));
        type(code, R.id.card_code_et_code, server().state().smsCodes.get(PHONE));
        click(code, R.id.card_code_btn_ok);
        waitToast("绑定银行卡成功");
        // A successful bind finishes both the code screen and the add-card screen, which returns
        // the user to the list.
        assertTrue(code.isFinishing());
        assertTrue(addCard.isFinishing());
        Map<String, Object> bound = table("bankCards").get(0);
        assertEquals("6217001234567890", bound.get("cardNumber"));
        assertEquals("中国建设银行", bound.get("bankTypeName"));
        assertEquals("张三", bound.get("cardholder"));

        // back on the list: the card shows; unbind it
        listController.pause().stop().restart().resume();
        waitFor(() -> list.findViewById(R.id.me_card_lv_yes).getVisibility() == View.VISIBLE);
        View cardRow = row(list, R.id.me_card_rv, 0);
        // Only the last four digits of the 16-digit number are shown, after three masked groups.
        assertEquals("**** **** **** 7890", text(list, R.id.item_card_tv_number));
        click(cardRow, R.id.item_card_lv_btnDelete);
        waitToast("解绑成功");
        assertTrue(table("bankCards").isEmpty());
        waitFor(() -> list.findViewById(R.id.me_card_lv_no).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.me_card_lv_no).getVisibility());
    }

    @Test
    public void cardChecks() throws Exception {
        logIn(PHONE, "secret1");
        // A bound card with the same number typed below makes the last local check pass and the
        // server refuse the card as already bound.
        card("中国工商银行", "6222021234567890");
        AddCardActivity addCard = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        // The checks run in a fixed order: bank, empty number, length, holder name. Each click
        // reports only the first one that fails, so the fields are filled one at a time.
        click(addCard, R.id.add_card_btn_next);
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());
        pickBank(addCard, 0);
        click(addCard, R.id.add_card_btn_next);
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        // A 15-digit number, one short of the 16-digit minimum.
        type(addCard, R.id.add_card_tv_number, "622202123456789");
        click(addCard, R.id.add_card_btn_next);
        assertEquals("卡号不能小于16位", ShadowToast.getTextOfLatestToast());
        type(addCard, R.id.add_card_tv_number, "6222021234567890");
        click(addCard, R.id.add_card_btn_next);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(addCard, R.id.add_card_tv_user_name, "张三");
        click(addCard, R.id.add_card_btn_next);
        waitToast("此银行卡已经绑定");
        // A refused card starts no code screen.
        assertNull(shadowOf(addCard).getNextStartedActivity());

        // The code screen is built with the extras the add-card screen passes it. The card number
        // differs from the bound one, so only the code decides the outcome.
        Intent intent = new Intent().putExtra("bankName", "中国工商银行").putExtra("userName", "张三")
                .putExtra("cardNumber", "6222029999999999").putExtra("cardTypeId", "1");
        intent.setClassName("com.nortafen.user", CardCodeActivity.class.getName());
        CardCodeActivity code = Robolectric.buildActivity(CardCodeActivity.class, intent).setup().get();
        click(code, R.id.card_code_btn_ok);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // a wrong code: the server refuses it and binds nothing
        type(code, R.id.card_code_et_code, "000000x");
        click(code, R.id.card_code_btn_ok);
        waitToast("验证码错误");
        assertEquals(1, table("bankCards").size());
    }

    @Test
    public void pensionAccountDetailAndRules() throws Exception {
        logIn(PHONE, "secret1");
        // Balance and sex are set on the user row that the pension screen reads. Combined with the
        // certification added next, they feed the age line in the header.
        user().put("pensionMoney", "150.00");
        user().put("sex", "男");
        add("certifications", "name", "张三", "identityCardNum", "11010519491231002X");
        // One pension record: its pension and money fields fill the list row, and its shop name,
        // monetary amount and payType fill the detail screen.
        add("pensions", "type", "1", "name", "刀削面", "goodsPic", "goods_101.png", "value", "", "pension", "0.75", "monetary", "15.00",
                "money", "0.75", "created", "2024-05-01 12:00:00", "orderNumber", "A1", "orderType", "1", "companyName", "晋味小厨",
                "address", "小店区长风街1号", "redPacket", "0", "payType", "1", "companyId", "1", "companyPic", "shop_1.png");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        click(main, R.id.me_ll_pension);
        MyPensionActivity pension = open(main, MyPensionActivity.class);
        // Two rows means position 0 is the header, holding balance, age and the rule link, and
        // position 1 is the one record.
        waitFor(() -> rows(pension, R.id.my_pension_rv_list) == 2);
        View header = row(pension, R.id.my_pension_rv_list, 0);
        waitFor(() -> text(pension, R.id.my_pension_tv_money).equals("150.00"));
        assertEquals("150.00", text(pension, R.id.my_pension_tv_money));
        // Only the prefix and suffix of the age text are checked, because the number between them
        // depends on today's date.
        assertTrue(text(pension, R.id.my_pension_tv_age).startsWith("达龄："));
        assertTrue(text(pension, R.id.my_pension_tv_age).endsWith(" 岁 成长中"));
        // Loading the pension screen stores the certified name in the disk cache.
        assertEquals("张三", com.nortafen.user.common.AppDiskCache.getCardName());

        View item = row(pension, R.id.my_pension_rv_list, 1);
        assertEquals("0.75", text(pension, R.id.item_my_pension_tv_pension));
        item.performClick();
        MyPensionDetailActivity detail = open(pension, MyPensionDetailActivity.class);
        assertEquals("晋味小厨", text(detail, R.id.my_pension_detail_tv_name));
        // The detail screen shows the record's monetary amount negated as a payment, so "15.00"
        // becomes "-15.00", and maps payType "1" to the method text asserted below.
        assertEquals("-15.00", text(detail, R.id.my_pension_detail_tv_money));
        assertEquals("支付宝", text(detail, R.id.my_pension_detail_tv_method));

        // The rule link sits inside the header row, so the click goes through the laid-out row
        // view.
        click(header, R.id.my_pension_tv_rule);
        open(pension, MyPensionRuleActivity.class);

        click(pension, R.id.my_pension_tv_submit);
        Intent withdraw = shadowOf(pension).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        // The balance text "150.00" is passed on as the double 150.0, together with type 1, which
        // the withdrawal screen sends back to the server.
        assertEquals(150.0, withdraw.getDoubleExtra("money", 0), 0);
        assertEquals(1, withdraw.getIntExtra("type", 0));
    }

    /** WithdrawalsActivity as MyPension's withdraw button opens it. */
    private static WithdrawalsActivity withdrawals(double money) {
        // The same two extras the pension screen sends: the balance as a double and type 1.
        Intent intent = new Intent().putExtra("money", money).putExtra("type", 1);
        intent.setClassName("com.nortafen.user", WithdrawalsActivity.class.getName());
        return Robolectric.buildActivity(WithdrawalsActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawPensionToAnotherOfMyCards() throws Exception {
        logIn(PHONE, "secret1");
        user().put("pensionMoney", "150.00");
        user().put("isCertificate", "1"); // verified; a woman born 1949, past the retirement age
        add("certifications", "name", "张三", "identityCardNum", "11010519491231002X");
        card("中国工商银行", "6222021234567890");
        Map<String, Object> other = card("中国农业银行", "6228481234561111");
        WithdrawalsActivity w = withdrawals(150.0);
        // The screen preselects a bound card and labels it with its last four digits. Here that is
        // the ICBC-seeded card ending in 7890, and the wait covers the card request.
        waitFor(() -> text(w, R.id.withdrawals_tv_number).equals("尾号7890"));
        assertEquals("可用余额 150.00 元", text(w, R.id.withdrawals_tv_price));
        assertEquals("1-2个工作日到账", text(w, R.id.withdrawals_tv_time));

        // pick the other card in the card list
        click(w, R.id.withdrawals_rl_bank);
        MeCardLvActivity pick = open(w, MeCardLvActivity.class);
        waitFor(() -> rows(pick, R.id.me_card_rv) == 2);
        // Tapping row 1 in the card list finishes the picker and hands that card back to the
        // withdrawal screen, which relabels it with the other card's last four digits.
        row(pick, R.id.me_card_rv, 1).findViewById(R.id.item_card_all).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("尾号1111", text(w, R.id.withdrawals_tv_number));

        type(w, R.id.withdrawals_et_price, "120");
        click(w, R.id.withdrawals_btn_ok);
        // Sending goes through a confirmation dialog first; only after confirm() does the request
        // leave.
        confirm();
        waitFor(() -> w.findViewById(R.id.withdrawals_ll_ok).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, w.findViewById(R.id.withdrawals_ll_normal).getVisibility());
        // The server deducts the amount: 150.00 − 120 = 30.00, kept with two decimals.
        assertEquals("30.00", user().get("pensionMoney"));
        Map<String, Object> cash = table("bankCashes").get(0);
        // The withdrawal row references the card picked in the list, not the preselected one. It
        // stores the amount formatted as "120.00" and the type from the intent.
        assertEquals(other.get("id"), cash.get("bankCardId"));
        assertEquals("120.00", cash.get("money"));
        assertEquals("1", cash.get("type"));
    }

    @Test
    public void withdrawalChecks() throws Exception {
        logIn(PHONE, "secret1");
        user().put("pensionMoney", "150.00");
        // No card is seeded, so the local check for a chosen card fires after confirmation.
        WithdrawalsActivity noCard = withdrawals(150.0);
        waitFor(() -> text(noCard, R.id.withdrawals_tv_price).length() > 0);
        type(noCard, R.id.withdrawals_et_price, "120");
        click(noCard, R.id.withdrawals_btn_ok);
        confirm();
        assertEquals("请选择提现银行卡", ShadowToast.getTextOfLatestToast());

        card("中国工商银行", "6222021234567890");
        // A balance of 99, below the 100 minimum, exercises the balance check through the fill-all
        // button.
        WithdrawalsActivity poor = withdrawals(99.0);
        waitFor(() -> text(poor, R.id.withdrawals_tv_number).length() > 0);
        click(poor, R.id.withdrawals_btn_ok);
        confirm();
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // The fill-all button copies the balance into the amount field with two decimals. The next
        // send is then refused because the balance itself is under 100, which is a different toast
        // from the amount check further down.
        click(poor, R.id.withdrawals_tv_all_price);
        assertEquals("99.00", ((EditText) poor.findViewById(R.id.withdrawals_et_price)).getText().toString());
        click(poor, R.id.withdrawals_btn_ok);
        confirm();
        assertEquals("可提现金额不能小于100元", ShadowToast.getTextOfLatestToast());

        WithdrawalsActivity w = withdrawals(150.0);
        waitFor(() -> text(w, R.id.withdrawals_tv_number).length() > 0);
        // With a balance of 150, the amount must be at least 100 and at most the balance, so 99
        // and 151 both fail locally.
        type(w, R.id.withdrawals_et_price, "99");
        click(w, R.id.withdrawals_btn_ok);
        confirm();
        assertEquals("提现金额不能小于100元", ShadowToast.getTextOfLatestToast());
        type(w, R.id.withdrawals_et_price, "151");
        click(w, R.id.withdrawals_btn_ok);
        confirm();
        assertEquals("输入金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        // the server's rules: real-name verified, and the statutory retirement age (a man of 58 is short of 60)
        type(w, R.id.withdrawals_et_price, "120");
        click(w, R.id.withdrawals_btn_ok);
        confirm();
        waitToast("请先完成实名认证");
        user().put("isCertificate", "1");
        // BASIC_ISO_DATE gives an eight-digit yyyyMMdd birth date exactly 58 years back. Placed
        // between the six-digit and four-digit parts, it completes an 18-character ID number.
        String born = LocalDate.now().minusYears(58).format(DateTimeFormatter.BASIC_ISO_DATE);
        add("certifications", "name", "张三", "identityCardNum", "110105" + born + "0013");
        click(w, R.id.withdrawals_btn_ok);
        confirm();
        waitToast("未达国家法定退休年龄，养老补贴金不予提现");
        // Neither server refusal writes a withdrawal or touches the balance.
        assertTrue(table("bankCashes").isEmpty());
        assertEquals("150.00", user().get("pensionMoney"));
    }

    /** Answers the photo picker the screen opened with one picture file. */
    private static void pickPhoto(MeApproveActivity approve, int viewId, String name) throws Exception {
        click(approve, viewId);
        Intent picker;
        do {
            picker = shadowOf(approve).getNextStartedActivityForResult().intent;
        } while (!picker.getComponent().getClassName().equals(PictureSelectorStandInActivity.class.getName()));
        // The result is delivered to the screen as if the picker had returned one picture named
        // after the slot.
        shadowOf(approve).receiveResult(picker, Activity.RESULT_OK, picked(name + ".png"));
    }

    @Test
    public void realNameVerificationWithThreePhotos() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        click(main, R.id.me_ll_approve);
        MeApproveActivity approve = open(main, MeApproveActivity.class);
        type(approve, R.id.approve_et_name, "张三");
        type(approve, R.id.approve_et_id, "11010519491231002X");
        // Each of the three photo slots opens the picker separately and must be filled before
        // submitting.
        pickPhoto(approve, R.id.approve_iv_id_hand, "hand");
        pickPhoto(approve, R.id.approve_iv_id_front, "front");
        pickPhoto(approve, R.id.approve_iv_id_Reverse, "reverse");
        click(approve, R.id.approve_tv_push);
        waitToast("提交成功，请等待审核");
        assertTrue(approve.isFinishing());

        Map<String, Object> cert = table("certifications").get(0);
        assertEquals("张三", cert.get("name"));
        assertEquals("11010519491231002X", cert.get("identityCardNum"));
        // Each stored photo path carries the name picked for its slot, which shows the three
        // pictures went into the right fields.
        assertTrue(String.valueOf(cert.get("handheldPhotos")).contains("hand"));
        assertTrue(String.valueOf(cert.get("fontCard")).contains("front"));
        assertTrue(String.valueOf(cert.get("reverseCrad")).contains("reverse"));
        // The front photo's path is a key in the server's file store, so the picture was uploaded
        // and not only named.
        assertTrue(server().state().files.containsKey(String.valueOf(cert.get("fontCard"))));
        // Submitting sets isCertification to "1" while isCertificate stays "0"; the withdrawal
        // test treats isCertificate "1" as verified.
        assertEquals("1", user().get("isCertification"));
        assertEquals("0", user().get("isCertificate"));
    }

    @Test
    public void realNameChecks() throws Exception {
        logIn(PHONE, "secret1");
        MeApproveActivity approve = Robolectric.buildActivity(MeApproveActivity.class).setup().get();
        // Non-Chinese input is refused as it is typed: a toast appears and the field is cleared,
        // so the next submit finds the name empty.
        type(approve, R.id.approve_et_name, "abc");
        assertEquals("只能输入中文", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(approve, R.id.approve_et_name));
        click(approve, R.id.approve_tv_push);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(approve, R.id.approve_et_name, "张三");
        // This ID differs from the accepted one only in its last character, and the screen refuses
        // it before upload.
        type(approve, R.id.approve_et_id, "110105194912310021");
        click(approve, R.id.approve_tv_push);
        assertEquals("身份证号格式错误", ShadowToast.getTextOfLatestToast());
        type(approve, R.id.approve_et_id, "11010519491231002X");
        // Only one of the three photos is picked, so submitting is refused and no certification
        // row is written.
        pickPhoto(approve, R.id.approve_iv_id_hand, "hand");
        click(approve, R.id.approve_tv_push);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(table("certifications").isEmpty());
        assertFalse(approve.isFinishing());
    }

    @Test
    public void myCouponsAndUsingOneGoesToTheHomeTab() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        // the new user's campaign coupons (MainActivity asks for them at start), and an expired one
        waitFor(() -> table("coupons").size() == 2);
        // An end date already past with state "0" makes this row render as expired, without a use
        // button.
        add("coupons", "name", "满20减3", "money", "3", "fullMoney", "20", "endTime", "2020-01-31", "state", "0");
        click(main, R.id.me_ll_coupon);
        MyCouponActivity coupons = open(main, MyCouponActivity.class);
        // The header counts all three coupons, expired one included.
        waitFor(() -> text(coupons, R.id.count).equals("优惠券(3)"));
        assertEquals(3, rows(coupons, R.id.recycle));
        View usable = row(coupons, R.id.recycle, 0);
        // The expired coupon is laid out last, at position 2, after the two usable ones.
        View expired = row(coupons, R.id.recycle, 2);
        assertEquals("满30减5", ((TextView) usable.findViewById(R.id.tips1)).getText().toString());
        assertEquals(View.VISIBLE, usable.findViewById(R.id.btn).getVisibility());
        assertEquals("已过期", ((TextView) expired.findViewById(R.id.over_time)).getText().toString());
        assertEquals(View.GONE, expired.findViewById(R.id.btn).getVisibility());

        click(usable, R.id.btn);
        // Using a coupon finishes the list. Idling 200 ms of looper time, more than the 150 ms
        // delay, lets the delayed tab switch run.
        assertTrue(coupons.isFinishing());
        // MainActivity switches to the home tab 150 ms after the event
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, main.mTabHost.getCurrentTab());
        // The coupon row's state stays "0" after the tap.
        assertEquals("0", table("coupons").get(0).get("state"));
    }

    @Test
    public void depositScreenOffersRefundAndPay() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = mainTab(4, R.id.me_tv_logout);
        click(main, R.id.me_ll_margin);
        MeMarginActivity margin = open(main, MeMarginActivity.class);

        // The refund button only asks for confirmation. The dialog is dismissed without pressing a
        // button, so no refund request goes out.
        click(margin, R.id.btn_me_margin_back);
        AlertDialog refund = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退还保证金吗？", shadowOf(refund).getMessage().toString());
        refund.dismiss();

        click(margin, R.id.btn_me_margin_pay);
        open(margin, MarginPayActivity.class);
    }
}
