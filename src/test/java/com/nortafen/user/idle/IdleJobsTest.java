/*
 * Robolectric tests drive the second-hand market screens from start to finish: the list, an item's
 * detail, the publish form and the owner's own list. They check both what the views show and the
 * rows that server().state() keeps in its tables. Each test builds its activity and waits on the
 * main looper for the asynchronous load to land. It then acts through taps, dialogs and edit
 * texts, and follows the Intent the activity started by building the next activity with that
 * Intent. The private helpers open a loaded detail, fill the price dialog, and submit the form
 * while reading back the toast it raises.
 */
package com.nortafen.user.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.idle.lv.IdleLvActivity;
import com.nortafen.user.idle.push.PushIdleActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.rong.imkit.ConversationStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The second-hand market. */
public class IdleJobsTest extends LocalSteps {

    /**
     * Checks the list's order and prices before and after a keyword search, the extras an item's
     * tap sends to the detail, and where the own-posts entry leads.
     */
    @Test
    public void browseSecondHandItems() throws Exception {
        IdleLvActivity list = Robolectric.buildActivity(IdleLvActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.idle_lv_rv_list);
        // The rows bind asynchronously, so the test waits until both seeded items are on screen
        // before reading their names and prices.
        idleMainLooperUntil(() -> rows.getChildCount() == 2, 10000);
        assertEquals(List.of("儿童绘本一套", "九成新自行车"), texts(rows, R.id.item_idle_lv_tv_name));
        assertEquals(List.of("¥60.00", "¥280.00"), texts(rows, R.id.item_idle_lv_tv_new_price));

        EditText search = list.findViewById(R.id.idle_lv_et_search);
        search.setText("自行车");
        // The search runs on the IME search action rather than on the text change, and the test
        // then waits for the list to shrink to the one matching row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleMainLooperUntil(() -> rows.getChildCount() == 1, 10000);
        assertEquals(List.of("九成新自行车"), texts(rows, R.id.item_idle_lv_tv_name));
        click(rows, "九成新自行车", R.id.item_idle_lv_all);
        // The visitor opens item 1 with state "1"; myPostsEditThenDelete opens the same detail
        // from the owner's list and gets state "2" instead.
        Intent toDetail = nextStarted(list, 1000);
        assertEquals(IdleDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("1", toDetail.getStringExtra("id"));
        assertEquals("1", toDetail.getStringExtra("state"));

        // my own posts need a login
        tap(list, R.id.idle_lv_tv_me);
        assertEquals(LoginActivity.class.getName(), nextStarted(list, 1000).getComponent().getClassName());
    }

    /**
     * Logs in as a buyer, then on item 1's detail collects it, calls the seller, opens a chat and
     * shares it, checking a server row or the started Intent after each action.
     */
    @Test
    public void viewItemCallChatCollectShare() throws Exception {
        LoginData me = logIn("13812340047", "secret1");
        IdleDetailActivity detail = visit("1");
        // The new price is shown with two decimals, and the old price carries the 原价： prefix.
        assertEquals("¥280.00", text(detail, R.id.idle_detail_tv_new_price));
        assertEquals("原价：¥600.00", text(detail, R.id.idle_detail_tv_old_price));
        assertEquals("小店区", text(detail, R.id.idle_detail_lv_tv_address));
        assertEquals("骑了半年，车况好", text(detail, R.id.idle_detail_count));

        // Collecting selects the button and appends an idleCollections row that ties item 1 to the
        // logged-in user's id, so the last row of that table is the one just made.
        tap(detail, R.id.idle_detail_iv_btn_collect);
        idleMainLooperUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(detail.findViewById(R.id.idle_detail_iv_btn_collect).isSelected());
        Map<String, Object> kept = last(server().state().table("idleCollections"));
        assertEquals("1", kept.get("idleId"));
        assertEquals(String.valueOf(me.userId), kept.get("userId"));

        tap(detail, R.id.idle_detail_phone);
        // The call dialog lists numbers, and clicking entry 0 starts an Intent whose data is the
        // tel: URI of that number.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("tel:13900000001", nextStarted(detail, 1000).getDataString());

        tap(detail, R.id.idle_detail_chat);
        Intent chat = nextStarted(detail, 1000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent names the seller's chat id, ry1, as its target.
        assertEquals("ry1", chat.getStringExtra(ConversationStandInActivity.EXTRA_TARGET_ID));

        tap(detail, R.id.idle_detail_iv_btn_share);
        // Share entry 4 records a post instead of leaving the app, so the result is read from the
        // posts table once the 分享成功 toast has appeared.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        idleMainLooperUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Map<String, Object> post = last(server().state().table("posts"));
        assertEquals("GOODS", post.get("shareTypeEnum"));
        assertEquals("1", post.get("shareLink"));
        // The price is stored as the text of a double, so 280 appears as 280.0 rather than the
        // two-decimal form shown on screen.
        assertEquals("280.0", post.get("nowPrice"));
        assertEquals(String.valueOf(me.userId), post.get("hostUserId"));
    }

    /**
     * Signs in as the seller of item 2 and checks that chatting with one's own item only raises a
     * toast.
     */
    @Test
    public void chatWithOwnItemIsRefused() throws Exception {
        // The server's user record is serialised with Gson and parsed back as LoginData, which
        // gives the cache a login for the seller without going through the login screen.
        AppDiskCache.setLogin(new Gson().fromJson(new Gson().toJson(server().state().user("13900000001")), LoginData.class));
        IdleDetailActivity detail = visit("2");
        tap(detail, R.id.idle_detail_chat);
        assertEquals("自己发布的服务，不支持聊天", ShadowToast.getTextOfLatestToast());
        // A zero wait reports only what was already started, so null proves the chat screen never
        // opened.
        assertNull(nextStarted(detail, 0));
    }

    /**
     * Publishes an item from the list with every field filled and one photo, then checks the
     * stored row field by field.
     */
    @Test
    public void publishItemWithPhoto() throws Exception {
        LoginData me = logIn("13812340048", "secret1");
        IdleLvActivity list = Robolectric.buildActivity(IdleLvActivity.class).setup().get();
        tap(list, R.id.idle_lv_btn_publish);
        Intent toPush = nextStarted(list, 1000);
        assertEquals(PushIdleActivity.class.getName(), toPush.getComponent().getClassName());
        // The form is built from the very Intent the list started, so any extras the list put on
        // it reach the form.
        PushIdleActivity push = Robolectric.buildActivity(PushIdleActivity.class, toPush).setup().get();
        ((EditText) push.findViewById(R.id.push_et_push_name)).setText("九成新电饭煲");
        ((EditText) push.findViewById(R.id.push_et_push_content)).setText("用了三个月");
        ((EditText) push.findViewById(R.id.push_et_push_phone)).setText("13812340048");
        tap(push, R.id.push_tv_address);
        // The three picked names end up joined by spaces in the address text, and the stored row
        // below shows them as cityId 140 and areaId 1401.
        pickArea("山西省", "太原市", "小店区");
        assertEquals("山西省 太原市 小店区", text(push, R.id.push_tv_address));
        tap(push, R.id.push_rv_price_all);
        // With now 80 and old 299, the form shows only the now price, without decimals, as 现价：¥80.
        priceDialog("80", "299");
        assertEquals("现价：¥80", text(push, R.id.push_tv_now_price));
        RecyclerView photos = push.findViewById(R.id.push_recycle);
        // The photo grid starts with a single cell, the add button. Tapping its image opens the
        // picker, and pick answers that picker with pot.png.
        idleMainLooperUntil(() -> photos.getChildCount() == 1, 10000);
        photos.getChildAt(0).findViewById(R.id.iv_img).performClick();
        pick(push, "pot.png");

        tap(push, R.id.push_tv_push);
        // A successful add raises 添加成功 and finishes the form.
        idleMainLooperUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(push.isFinishing());
        Map<String, Object> item = last(server().state().table("idleGoods"));
        assertEquals(String.valueOf(me.userId), item.get("userId"));
        assertEquals("九成新电饭煲", item.get("name"));
        assertEquals("80", item.get("newPrice"));
        assertEquals("299", item.get("oldPrice"));
        assertEquals("140", item.get("cityId"));
        assertEquals("1401", item.get("areaId"));
        // idlePic holds the stored name of the uploaded file, which is the same value
        // stored("pot.png") returns.
        assertEquals(stored("pot.png"), item.get("idlePic"));
    }

    /**
     * Feeds the picker's result with two photos at once and expects both to be added, not just the
     * first.
     */
    @Test
    public void everyPhotoPickedAtOnceIsAdded() throws Exception {
        PushIdleActivity push = Robolectric.buildActivity(PushIdleActivity.class).setup().get();
        RecyclerView photos = push.findViewById(R.id.push_recycle);
        idleMainLooperUntil(() -> photos.getChildCount() == 1, 10000);
        photos.getChildAt(0).findViewById(R.id.iv_img).performClick();
        // The RESULT_OK answer carries two LocalMedia through PictureSelector.putIntentResult and
        // is delivered as the result of the Intent the add tap started.
        shadowOf(push).receiveResult(nextStarted(push, 1000), Activity.RESULT_OK,
                PictureSelector.putIntentResult(Arrays.asList(new LocalMedia("a.png", "a.png"), new LocalMedia("b.png", "b.png"))));
        // two photos and the add button
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    /**
     * Submits the form and then fills one field per step, checking each toast in the order the
     * form applies its rules: name, phone given, phone format, content, region, price, photo.
     */
    @Test
    public void itemFormChecksEachField() throws Exception {
        logIn("13812340049", "secret1");
        PushIdleActivity push = Robolectric.buildActivity(PushIdleActivity.class).setup().get();
        assertEquals("宝贝标题 品牌品类不可少哦", submit(push));
        ((EditText) push.findViewById(R.id.push_et_push_name)).setText("台灯");
        assertEquals("请输入您的联系电话", submit(push));
        EditText phone = push.findViewById(R.id.push_et_push_phone);
        // A three-digit number passes the presence check but fails the mobile format check.
        phone.setText("138");
        assertEquals("请正确填写手机号", submit(push));
        phone.setText("13812340049");
        assertEquals("描述一下宝贝的细节和使用情况", submit(push));
        ((EditText) push.findViewById(R.id.push_et_push_content)).setText("护眼");
        assertEquals("请选择地区", submit(push));
        tap(push, R.id.push_tv_address);
        pickArea("山西省", "太原市", "迎泽区");
        assertEquals("价格不能为空", submit(push));
        tap(push, R.id.push_rv_price_all);
        // The price dialog checks its own fields on confirm, first for an empty now price and then
        // for an empty old price.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_push_idle_tv_yes).performClick();
        assertEquals("现价不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_push_idle_now_price)).setText("20");
        dialog.findViewById(R.id.dialog_push_idle_tv_yes).performClick();
        assertEquals("原价不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_push_idle_old_price)).setText("50");
        dialog.findViewById(R.id.dialog_push_idle_tv_yes).performClick();
        // With every field but the photo filled, nothing is posted: the form stays open and
        // idleGoods still holds only its two seeded rows.
        assertEquals("请添加图片", submit(push));
        assertFalse(push.isFinishing());
        assertEquals(2, server().state().table("idleGoods").size());
    }

    /**
     * As the owner of both seeded items, opens the own list, edits item 2 through its detail and
     * then deletes it.
     */
    @Test
    public void myPostsEditThenDelete() throws Exception {
        AppDiskCache.setLogin(new Gson().fromJson(new Gson().toJson(server().state().user("13900000001")), LoginData.class));
        IdleLvActivity market = Robolectric.buildActivity(IdleLvActivity.class).setup().get();
        tap(market, R.id.idle_lv_tv_me);
        Intent toMine = nextStarted(market, 1000);
        // With a login, the own-posts entry opens MeIdleLvActivity instead of the login screen.
        assertEquals(MeIdleLvActivity.class.getName(), toMine.getComponent().getClassName());
        MeIdleLvActivity mine = Robolectric.buildActivity(MeIdleLvActivity.class, toMine).setup().get();
        RecyclerView rows = mine.findViewById(R.id.me_idle_lv_rv_list);
        idleMainLooperUntil(() -> rows.getChildCount() == 2, 10000);
        click(rows, "儿童绘本一套", R.id.item_idle_lv_all);
        Intent toDetail = nextStarted(mine, 1000);
        // An item opened from the owner's list gets state "2", and its detail's bottom buttons
        // become edit and delete.
        assertEquals("2", toDetail.getStringExtra("state"));

        // owner mode: the bottom buttons edit and delete
        IdleDetailActivity detail = Robolectric.buildActivity(IdleDetailActivity.class, toDetail).setup().get();
        idleMainLooperUntil(() -> "儿童绘本一套".contentEquals(((TextView) detail.findViewById(R.id.idle_detail_tv_name)).getText()), 10000);
        assertEquals("编辑闲置", text(detail, R.id.idle_detail_phone));
        tap(detail, R.id.idle_detail_phone);
        Intent toEdit = nextStarted(detail, 1000);
        assertEquals(PushIdleActivity.class.getName(), toEdit.getComponent().getClassName());
        PushIdleActivity edit = Robolectric.buildActivity(PushIdleActivity.class, toEdit).setup().get();
        assertEquals("儿童绘本一套", text(edit, R.id.push_et_push_name));
        // The edit form is prefilled from item 2, with the price shown as 现价：¥60.
        assertEquals("现价：¥60", text(edit, R.id.push_tv_now_price));
        ((EditText) edit.findViewById(R.id.push_et_push_name)).setText("儿童绘本全套");
        // Saving an edit raises the same 添加成功 as a new post. It updates row 2 in place: the name
        // changes, the picture stays idle_2.png and the table still holds two rows.
        tap(edit, R.id.push_tv_push);
        idleMainLooperUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Map<String, Object> item = server().state().find("idleGoods", "id", "2");
        assertEquals("儿童绘本全套", item.get("name"));
        assertEquals("idle_2.png", item.get("idlePic"));
        assertEquals(2, server().state().table("idleGoods").size());

        // The detail built earlier is still live, so its chat button, labelled 删除闲置 in owner mode,
        // is used for the delete.
        assertEquals("删除闲置", text(detail, R.id.idle_detail_chat));
        tap(detail, R.id.idle_detail_chat);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除此闲置吗？", shadowOf(confirm).getMessage().toString());
        // The delete is sent only from the confirm's positive button. Once 删除成功 appears, the
        // detail is finishing and row 2 can no longer be found.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooperUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(detail.isFinishing());
        assertNull(server().state().find("idleGoods", "id", "2"));
    }

    /** The item's detail as another user's (state "1"), loaded. */
    private static IdleDetailActivity visit(String id) throws InterruptedException {
        IdleDetailActivity detail = Robolectric.buildActivity(IdleDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("state", "1")).setup().get();
        TextView name = detail.findViewById(R.id.idle_detail_tv_name);
        // The name text stays empty until the item has loaded, so a non-empty name marks the load
        // as done.
        idleMainLooperUntil(() -> name.getText().length() > 0, 10000);
        return detail;
    }

    /** Types both prices into the price dialog and confirms. */
    private static void priceDialog(String now, String old) {
        // The dialog is taken as the latest one shown, so the price row must have been tapped just
        // before this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_push_idle_now_price)).setText(now);
        ((EditText) dialog.findViewById(R.id.dialog_push_idle_old_price)).setText(old);
        dialog.findViewById(R.id.dialog_push_idle_tv_yes).performClick();
    }

    /** Taps publish and answers the message it shows. */
    private static String submit(PushIdleActivity push) {
        // Clearing the toasts first means a tap that raises no toast returns null instead of an
        // older message.
        ShadowToast.reset();
        tap(push, R.id.push_tv_push);
        return ShadowToast.getTextOfLatestToast();
    }
}
