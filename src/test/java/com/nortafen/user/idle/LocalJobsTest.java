/*
 * Robolectric tests drive the local-services screens: the service grid and its filtered list, and
 * a service's detail with call, chat, navigation, favourite and share. They also cover the
 * promotion form with its fee payment, and the user's own promotions with edit, pay and delete.
 * Each test builds an activity, waits on the main looper for its asynchronous work, acts through
 * views and dialogs, and follows the started Intent into the next screen. promotion adds rows
 * straight to the hotels table, and the maps it returns are read again later to see what the
 * screens saved.
 */
package com.nortafen.user.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.ServiceActivity;
import com.nortafen.user.home.hotel.activity.HotelLvActivity;
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.me.generalize.MeGeneralizeActivity;
import com.nortafen.user.me.generalize.detail.GeneralizeDetailActivity;
import com.nortafen.user.me.generalize.push.Pay2Activity;
import com.nortafen.user.me.generalize.push.PushGeneralizeActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.pay.PayNext2Activity;

import java.util.List;
import java.util.Map;

import io.rong.imkit.ConversationStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Local services, their detail, publishing and managing a promotion. */
public class LocalJobsTest extends LocalSteps {

    /**
     * Walks from the service grid into the hotel list, then narrows the list by type, by region
     * and by keyword, checking the rows after each step.
     */
    @Test
    public void browseServicesByTypeRegionAndKeyword() throws Exception {
        ServiceActivity services = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView grid = services.findViewById(R.id.service_recycle);
        // The grid loads asynchronously, and waiting for the 酒店 cell lets the test read the three
        // types in their order.
        idleMainLooperUntil(() -> row(grid, "酒店") != null, 10000);
        assertEquals(List.of("闲置物品", "酒店", "家政"), texts(grid));
        click(grid, "酒店", R.id.item_service_ll);
        Intent toList = nextStarted(services, 10000);
        assertEquals(HotelLvActivity.class.getName(), toList.getComponent().getClassName());

        HotelLvActivity list = Robolectric.buildActivity(HotelLvActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.hotel_lv_rv_list);
        idleMainLooperUntil(() -> row(rows, "迎泽宾馆") != null, 10000);
        assertEquals(List.of("迎泽宾馆"), texts(rows, R.id.item_now_generalize_tv_name));

        // type 家政 from the category filter (nearest first), then region 小店区
        RecyclerView dropdown = list.findViewById(R.id.recycle);
        // One dropdown RecyclerView serves both the category and region filters. Opened on
        // categories, it marks the list's current type, 酒店, as selected.
        tap(list, R.id.ll_category);
        idleMainLooperUntil(() -> row(dropdown, "家政") != null, 10000);
        assertTrue("the list's type is marked", row(dropdown, "酒店").findViewById(R.id.txt).isSelected());
        click(dropdown, "家政", R.id.txt);
        idleMainLooperUntil(() -> rows.getChildCount() == 2, 10000);
        assertEquals(List.of("好帮手家政", "洁家家政"), texts(rows, R.id.item_now_generalize_tv_name));
        // Once the list has reloaded with its two rows, the category label follows the choice.
        assertEquals("家政", text(list, R.id.hotel_lv_tv_category));
        tap(list, R.id.ll_city);
        idleMainLooperUntil(() -> row(dropdown, "小店区") != null, 10000);
        click(dropdown, "小店区", R.id.txt);
        // The region narrows within the chosen type, so only the 小店区 service remains and the
        // region label reads 小店区.
        idleMainLooperUntil(() -> rows.getChildCount() == 1, 10000);
        assertEquals(List.of("洁家家政"), texts(rows, R.id.item_now_generalize_tv_name));
        assertEquals("小店区", text(list, R.id.hotel_lv_tv_region));
        click(rows, "洁家家政", R.id.item_now_generalize_lv_all);
        Intent toDetail = nextStarted(list, 10000);
        assertEquals(HotelDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail is opened with the service id as a Serializable String extra under Data, here
        // "2".
        assertEquals("2", toDetail.getSerializableExtra("Data"));

        // a keyword that no name there holds empties the list
        ((EditText) list.findViewById(R.id.home_tv_search)).setText("宾馆");
        // Setting the text alone filters the list, with no search action, and a keyword no name
        // holds leaves both the views and the adapter empty.
        idleMainLooperUntil(() -> rows.getChildCount() == 0, 10000);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Logs in, opens service 1's detail, and uses each action in turn, checking a server row or
     * the started Intent after each.
     */
    @Test
    public void serviceDetailCallChatNavigateFavouriteShare() throws Exception {
        LoginData me = logIn("13812340043", "secret1");
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("Data", "1")).setup().get();
        TextView name = detail.findViewById(R.id.hotel_detail_tv_name);
        idleMainLooperUntil(() -> "迎泽宾馆".contentEquals(name.getText()), 10000);
        assertEquals("迎泽区迎泽大街189号", text(detail, R.id.hotel_detail_tv_address));
        assertEquals("联系人：前台", text(detail, R.id.hotel_detail_tv_phone_name));
        assertEquals("距您0.9km", text(detail, R.id.distance));

        // favourite
        tap(detail, R.id.hotel_shopDetail_rv_btn_collect);
        idleMainLooperUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(detail.findViewById(R.id.hotel_shopDetail_iv_btn_collect).isSelected());
        // Counting the matching favorites rows (this user, typeId 2, bussId 1) proves the
        // favourite was stored exactly once, not merely that one exists.
        assertEquals(1, server().state().table("favorites").stream().filter(f -> f.get("userId").equals(String.valueOf(me.userId))
                && f.get("typeId").equals("2") && f.get("bussId").equals("1")).count());

        // call: pick the number, the dialer opens
        tap(detail, R.id.phone_call);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent dial = nextStarted(detail, 1000);
        // The number dialog's entry 0 starts ACTION_DIAL, which opens the dialer with the number
        // instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03510000011", dial.getDataString());

        // chat with the owner
        tap(detail, R.id.hotel_shopDetail_iv_phone);
        Intent chat = nextStarted(detail, 1000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the owner's chat id, ry1.
        assertEquals("ry1", chat.getStringExtra(ConversationStandInActivity.EXTRA_TARGET_ID));

        // navigate: the map agreement comes first, with both ends of the route
        tap(detail, R.id.hotel_detail_tv_go);
        Intent go = nextStarted(detail, 1000);
        assertEquals(MapAgreementActivity.class.getName(), go.getComponent().getClassName());
        // The route travels as a Serializable GPSNavData under Data. Its latitudes are doubles, so
        // they are compared within 1e-6.
        GPSNavData route = (GPSNavData) go.getSerializableExtra("Data");
        assertEquals(37.864, route.endLat, 1e-6);
        assertEquals(37.858, route.startLat, 1e-6);

        // share into the circle ("friend circle" button of the board)
        tap(detail, R.id.hotel_shopDetail_iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        idleMainLooperUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Map<String, Object> post = last(server().state().table("posts"));
        assertEquals(String.valueOf(me.userId), post.get("hostUserId"));
        // A service share is typed COMPANY, links the service id and uses the service name as the
        // post's content.
        assertEquals("COMPANY", post.get("shareTypeEnum"));
        assertEquals("1", post.get("shareLink"));
        assertEquals("迎泽宾馆", post.get("content"));
    }

    @Test
    public void chatWithOwnServiceIsRefused() throws Exception {
        // The Gson round trip turns the server's record for the owner of service 1 into the cached
        // login, so the chat tap meets the own-service rule.
        AppDiskCache.setLogin(new Gson().fromJson(new Gson().toJson(server().state().user("13900000001")), LoginData.class));
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("Data", "1")).setup().get();
        idleMainLooperUntil(() -> "迎泽宾馆".contentEquals(((TextView) detail.findViewById(R.id.hotel_detail_tv_name)).getText()), 10000);
        tap(detail, R.id.hotel_shopDetail_iv_phone);
        assertEquals("自己发布的服务，不支持聊天", ShadowToast.getTextOfLatestToast());
        // A zero wait reports only what was already started, so null shows the chat never opened.
        assertNull(nextStarted(detail, 0));
    }

    /**
     * Logs in only after the detail has loaded, then checks that favourite and chat act as the new
     * user rather than as the anonymous viewer the screen started with.
     */
    @Test
    public void loggingInOnTheDetailFavouritesAndChatsAsThatUser() throws Exception {
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("Data", "1")).setup().get();
        idleMainLooperUntil(() -> "迎泽宾馆".contentEquals(((TextView) detail.findViewById(R.id.hotel_detail_tv_name)).getText()), 10000);
        LoginData me = logIn("13812340043", "secret1");

        tap(detail, R.id.hotel_shopDetail_rv_btn_collect);
        idleMainLooperUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, server().state().table("favorites").stream().filter(f -> f.get("userId").equals(String.valueOf(me.userId))
                && f.get("typeId").equals("2") && f.get("bussId").equals("1")).count());
        tap(detail, R.id.hotel_shopDetail_iv_phone);
        assertEquals(ConversationStandInActivity.class.getName(), nextStarted(detail, 1000).getComponent().getClassName());
    }

    /**
     * Publishes a paid hotel promotion from the list, pays by Alipay, and checks the created
     * promotion, its unpaid state and its fee row.
     */
    @Test
    public void publishPromotionThenItsFeePaymentFailsUnpaid() throws Exception {
        LoginData me = logIn("13812340044", "secret1");
        HotelLvActivity list = Robolectric.buildActivity(HotelLvActivity.class, new Intent().putExtra("Data", "1")).setup().get();
        tap(list, R.id.idle_lv_btn_publish);
        Intent toPush = nextStarted(list, 1000);
        assertEquals(PushGeneralizeActivity.class.getName(), toPush.getComponent().getClassName());
        PushGeneralizeActivity push = Robolectric.buildActivity(PushGeneralizeActivity.class, toPush).setup().get();

        // personal photo first (its upload lands while the rest is filled in)
        ((RadioButton) push.findViewById(R.id.push_generalize_tv_yes)).setChecked(true);
        tap(push, R.id.register_iv_btn5);
        pick(push, "face.png");
        // stored returns null until face.png has been kept, so the wait ends once the upload is
        // done and its name can be compared later.
        idleMainLooperUntil(() -> stored("face.png") != null, 10000);

        tap(push, R.id.push_generalize_tv_type);
        // The type dialog appears only after its choices have loaded, so the test waits for it
        // before clicking entry 0, 酒店.
        idleMainLooperUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("酒店", text(push, R.id.push_generalize_tv_type));
        // Choosing a type sets the fee shown on the paid option, ¥365每年 for 酒店.
        assertEquals("¥365每年", text(push, R.id.push_generalize_tv_yes));
        ((EditText) push.findViewById(R.id.push_generalize_et_push_name)).setText("晋阳客栈");
        ((EditText) push.findViewById(R.id.push_generalize_et_push_content)).setText("干净实惠");
        ((EditText) push.findViewById(R.id.push_generalize_et_tell_name)).setText("李老板");
        ((EditText) push.findViewById(R.id.push_generalize_et_tell)).setText("13812340099");
        tap(push, R.id.push_generalize_tv_area);
        pickArea("山西省", "太原市", "小店区");
        assertEquals("山西省 太原市 小店区", text(push, R.id.push_generalize_tv_area));
        // selectMapPlace gives the detailed address together with its latitude and longitude as
        // strings.
        selectMapPlace("长风街8号", "37.8500", "112.5600");
        RecyclerView photos = push.findViewById(R.id.push_generalize_recycleView);
        // The photo grid starts with a single add cell, and tapping its image opens the picker
        // that pick answers with room.png.
        idleMainLooperUntil(() -> photos.getChildCount() == 1, 10000);
        photos.getChildAt(0).findViewById(R.id.iv_img).performClick();
        pick(push, "room.png");

        tap(push, R.id.push_generalize_tv_push);
        // A valid submit opens Pay2Activity rather than saving at once.
        Intent toPay = nextStarted(push, 1000);
        assertEquals(Pay2Activity.class.getName(), toPay.getComponent().getClassName());

        // pay by Alipay: the photos go up, the promotion is created, the payment fails here, it stays unpaid
        Pay2Activity pay = Robolectric.buildActivity(Pay2Activity.class, toPay).setup().get();
        // The pay screen shows the yearly fee without decimals, ¥365.
        assertEquals("¥365", text(pay, R.id.pay_tv_money));
        tap(pay, R.id.pay_btn_pay);
        idleMainLooperUntil(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        // After the failure the pay screen starts PayNext2Activity with type "no", and the form
        // has been finished as well.
        Intent result = nextStarted(pay, 1000);
        assertEquals(PayNext2Activity.class.getName(), result.getComponent().getClassName());
        assertEquals("no", result.getStringExtra("type"));
        assertTrue("the form closes", push.isFinishing());
        Map<String, Object> promo = last(server().state().table("hotels"));
        assertEquals(String.valueOf(me.userId), promo.get("userId"));
        assertEquals("晋阳客栈", promo.get("waiterName"));
        // State "4" is the value the list shows as 待支付. The price is kept with two decimals,
        // 365.00, and 小店区 maps to cityId 140 and regionId 1401.
        assertEquals("4", promo.get("state"));
        assertEquals("365.00", promo.get("price"));
        assertEquals("1401", promo.get("regionId"));
        assertEquals("140", promo.get("cityId"));
        assertEquals("长风街8号", promo.get("waiterAdress"));
        assertEquals(stored("face.png"), promo.get("personalPic"));
        assertEquals(stored("room.png"), promo.get("picture"));
        Map<String, Object> fee = last(server().state().table("waiterPayments"));
        // The fee row's state changes asynchronously after the failure, so the test waits for "2"
        // before checking that the row points at the promotion with payType "1".
        idleMainLooperUntil(() -> "2".equals(fee.get("state")), 10000);
        assertEquals(promo.get("id"), fee.get("waiterId"));
        assertEquals("1", fee.get("payType"));
        assertEquals("2", fee.get("state"));
    }

    /**
     * Submits after each step and checks each toast in the order the form applies its rules: type,
     * fee, title, content, contact name, phone, phone format, region, address, photos, personal
     * photo.
     */
    @Test
    public void promotionFormChecksEachField() throws Exception {
        logIn("13812340045", "secret1");
        PushGeneralizeActivity push = Robolectric.buildActivity(PushGeneralizeActivity.class).setup().get();
        assertEquals("请选择分类", submit(push));
        tap(push, R.id.push_generalize_tv_type);
        idleMainLooperUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("请选择推广费用", submit(push));
        ((RadioButton) push.findViewById(R.id.push_generalize_tv_no)).setChecked(true);
        EditText title = push.findViewById(R.id.push_generalize_et_push_name);
        // A surrogate-pair character in the title is refused at once with 禁止输入表情, and the field is
        // cleared.
        title.setText("\uD83D\uDE00");
        assertEquals("禁止输入表情", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        assertEquals("请输入相应标题", submit(push));
        title.setText("洁净保洁");
        assertEquals("描述一下推广详情信息", submit(push));
        ((EditText) push.findViewById(R.id.push_generalize_et_push_content)).setText("日常保洁");
        assertEquals("请输入联系人姓名", submit(push));
        ((EditText) push.findViewById(R.id.push_generalize_et_tell_name)).setText("王阿姨");
        assertEquals("请输入联系电话", submit(push));
        EditText phone = push.findViewById(R.id.push_generalize_et_tell);
        phone.setText("1381234");
        // A seven-digit number passes the presence check but fails the format check.
        assertEquals("请输入正确的手机号码", submit(push));
        phone.setText("13812340045");
        assertEquals("请选择地区", submit(push));
        tap(push, R.id.push_generalize_tv_area);
        pickArea("山西省", "太原市", "迎泽区");
        assertEquals("请选择详细地址", submit(push));
        selectMapPlace("迎泽大街1号", "37.8600", "112.5500");
        assertEquals("请添加图片", submit(push));
        RecyclerView photos = push.findViewById(R.id.push_generalize_recycleView);
        idleMainLooperUntil(() -> photos.getChildCount() == 1, 10000);
        photos.getChildAt(0).findViewById(R.id.iv_img).performClick();
        pick(push, "home.png");
        ((RadioButton) push.findViewById(R.id.push_generalize_tv_yes)).setChecked(true);
        // Switching to the paid option only at the end brings in the personal-photo rule. The last
        // submit still starts nothing and stores no promotion under that title.
        assertEquals("请上传个人照片", submit(push));
        assertNull(nextStarted(push, 0));
        assertTrue(server().state().table("hotels").stream().noneMatch(h -> "洁净保洁".equals(h.get("waiterName"))));
    }

    /** Taps the publish button and answers the message it shows. */
    private static String submit(PushGeneralizeActivity push) {
        // Clearing the toasts first means a tap that raises no toast returns null instead of an
        // older message.
        ShadowToast.reset();
        tap(push, R.id.push_generalize_tv_push);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Seeds one free promotion that is shown and one fee promotion that is unpaid. It edits and
     * tries to pay the unpaid one, then deletes the shown one.
     */
    @Test
    public void manageMyPromotionsListEditPayDelete() throws Exception {
        LoginData me = logIn("13812340046", "secret1");
        // ifPayment "0" with state "2" makes a free promotion that is shown; ifPayment "1" with
        // state "4" gives it a fee of 180.00 awaiting payment.
        Map<String, Object> shown = promotion(me, "晋味保洁", "0", "2", "37.8300");
        Map<String, Object> unpaid = promotion(me, "晋阳月嫂", "1", "4", "37.8400");
        MeGeneralizeActivity mine = Robolectric.buildActivity(MeGeneralizeActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.generalize_vp)).setCurrentItem(1);
        idleMainLooperUntil(() -> mine.findViewById(R.id.new_generalize_rv_list) != null
                && ((RecyclerView) mine.findViewById(R.id.new_generalize_rv_list)).getChildCount() == 2, 10000);
        RecyclerView rows = mine.findViewById(R.id.new_generalize_rv_list);
        assertEquals(List.of("晋阳月嫂", "晋味保洁"), texts(rows, R.id.item_now_generalize_tv_name));
        // The state column reads 待支付 for state "4" and 展示中 for state "2", and the unpaid row is
        // listed first.
        assertEquals(List.of("待支付", "展示中"), texts(rows, R.id.item_now_generalize_tv_state));

        // the unpaid one: edit its title, then pay its fee (WeChat, unpaid here)
        click(rows, "晋阳月嫂", R.id.item_now_generalize_lv_all);
        Intent toDetail = nextStarted(mine, 1000);
        assertEquals(GeneralizeDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        GeneralizeDetailActivity detail = Robolectric.buildActivity(GeneralizeDetailActivity.class, toDetail).setup().get();
        EditText title = detail.findViewById(R.id.generalize_detail_et_name);
        idleMainLooperUntil(() -> "晋阳月嫂".contentEquals(title.getText()), 10000);
        assertEquals("¥180.00每年", text(detail, R.id.generalize_detail_tv_price));
        assertEquals("山西省太原市小店区", text(detail, R.id.generalize_detail_tv_area));
        // For an unpaid promotion the button that deletes elsewhere reads 充值 and leads to payment.
        assertEquals("充值", text(detail, R.id.generalize_detail_btn_del));
        title.setText("晋阳金牌月嫂");
        tap(detail, R.id.generalize_detail_btn_del);
        Intent toPay = nextStarted(detail, 10000);
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The edited title has already reached the seeded row when PayActivity starts, so the tap
        // saves before it opens the payment.
        assertEquals("晋阳金牌月嫂", unpaid.get("waiterName"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        assertEquals("¥180.00", text(pay, R.id.pay_tv_money));
        tap(pay, R.id.pay_ll_wx);
        tap(pay, R.id.pay_btn_pay);
        idleMainLooperUntil(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Choosing WeChat with no client installed ends in a toast, so the promotion stays at "4"
        // and the newest fee row stays at "0".
        assertEquals("4", unpaid.get("state"));
        assertEquals("0", last(server().state().table("waiterPayments")).get("state"));

        // the shown one: delete it, after the confirm
        click(rows, "晋味保洁", R.id.item_now_generalize_lv_all);
        // The list activity is still live, so its rows can be clicked again without building it
        // anew.
        GeneralizeDetailActivity other = Robolectric.buildActivity(GeneralizeDetailActivity.class, nextStarted(mine, 1000)).setup().get();
        idleMainLooperUntil(() -> "晋味保洁".contentEquals(((EditText) other.findViewById(R.id.generalize_detail_et_name)).getText()), 10000);
        tap(other, R.id.generalize_detail_btn_del);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除？", shadowOf(confirm).getMessage().toString());
        // For a shown promotion the same button deletes, but only after the confirm's positive
        // button. The seeded map is then no longer in the hotels table.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooperUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(other.isFinishing());
        assertFalse(server().state().table("hotels").contains(shown));
    }

    /**
     * Unlike the other seeds, this promotion's lat is "0". Once the title is valid, the save is
     * refused with 请重新选择地址.
     */
    @Test
    public void editChecksTitleAndAddress() throws Exception {
        LoginData me = logIn("13812340047", "secret1");
        Map<String, Object> old = promotion(me, "老店推广", "0", "2", "0");
        GeneralizeDetailActivity detail = Robolectric.buildActivity(GeneralizeDetailActivity.class,
                new Intent().putExtra("Data", (String) old.get("id"))).setup().get();
        EditText title = detail.findViewById(R.id.generalize_detail_et_name);
        idleMainLooperUntil(() -> "老店推广".contentEquals(title.getText()), 10000);
        title.setText("");
        tap(detail, R.id.generalize_detail_tv_submit);
        // An empty title is refused before the address is looked at.
        assertEquals("请输入相应标题", ShadowToast.getTextOfLatestToast());
        title.setText("老店新推广");
        tap(detail, R.id.generalize_detail_tv_submit);
        assertEquals("请重新选择地址", ShadowToast.getTextOfLatestToast());
        // Neither refused save reaches the row, so its name is unchanged.
        assertEquals("老店推广", old.get("waiterName"));
    }

    @Test
    public void savingWithItsOnlyPhotoDeletedAsksForOne() throws Exception {
        LoginData me = logIn("13812340048", "secret1");
        Map<String, Object> old = promotion(me, "老店推广", "0", "2", "37.8300");
        GeneralizeDetailActivity detail = Robolectric.buildActivity(GeneralizeDetailActivity.class,
                new Intent().putExtra("Data", (String) old.get("id"))).setup().get();
        RecyclerView photos = detail.findViewById(R.id.generalize_detail_recycleView);
        // The seed has one picture, so the grid shows two children, that picture and the add cell.
        // Deleting the picture leaves only the add cell.
        idleMainLooperUntil(() -> photos.getChildCount() == 2, 10000);
        photos.getChildAt(0).findViewById(R.id.iv_img_del).performClick();
        idleMainLooperUntil(() -> photos.getChildCount() == 1, 10000);
        tap(detail, R.id.generalize_detail_tv_submit);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the row's picture as seeded.
        assertEquals("hotel_2.png", old.get("picture"));
    }

    /** A promotion the user published earlier (free ones are shown; a fee one waits for it). */
    private static Map<String, Object> promotion(LoginData owner, String name, String ifPayment, String state, String lat) {
        Map<String, Object> h = new java.util.LinkedHashMap<>();
        // The id comes from server().state().nextId(), and tests pass it back as the Data extra to
        // open this promotion's detail.
        h.put("id", server().state().nextId());
        h.put("userId", String.valueOf(owner.userId));
        h.put("waiterType", "2");
        h.put("waiterName", name);
        h.put("waiterAdress", "长治路20号");
        h.put("remark", "上门服务");
        h.put("phone", "13812340000");
        h.put("phoneName", "王阿姨");
        h.put("picture", "hotel_2.png");
        h.put("listPic", "hotel_2.png");
        h.put("cityId", "140");
        h.put("regionId", "1401");
        h.put("lat", lat);
        h.put("lng", "112.5700");
        h.put("ifPayment", ifPayment);
        // A fee promotion (ifPayment "1") gets price 180.00 and a personal picture; a free one
        // gets price "0" and an empty personal picture.
        h.put("price", "1".equals(ifPayment) ? "180.00" : "0");
        h.put("personalPic", "1".equals(ifPayment) ? "head_1.png" : "");
        h.put("businessPic", "");
        h.put("state", state);
        h.put("status", "1");
        // The row is added straight to the table and the same map is returned, so later reads
        // through it see whatever the screens saved or deleted.
        server().state().table("hotels").add(h);
        return h;
    }
}
