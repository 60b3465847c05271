/*
 * Exercises the friends tab against the test server. IM messages fed in through receiveMessage
 * drive the unread badge and the conversation list. The contacts, request, search, group and
 * profile screens are reached the way the app reaches them: the test reads the started intent and
 * builds that activity with Robolectric. Friendship state is checked in the server's friends table
 * through status(), where each direction of a pair is a row of its own. The static steps log in
 * over HTTP, find fragments inside MainActivity's tab by tag, lay out RecyclerViews so their rows
 * exist, and idle the main looper after clicks.
 */
package com.nortafen.user.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BqmmDataStore;
import com.ixvatro.android.circle.InteractionOtherInfoActivity;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.friend.addFriend.AddFriendActivity;
import com.nortafen.user.friend.book.BookDetailActivity;
import com.nortafen.user.friend.book.BookFragment;
import com.nortafen.user.friend.book.RemarkSetActivity;
import com.nortafen.user.friend.book.SearchFriendActivity;
import com.nortafen.user.friend.group.GroupListActivity;
import com.nortafen.user.friend.newFriend.NewFriendActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.FriendMapActivity;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.NaviActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.ConversationStandInActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The friends tab: conversations and the emoji store, contacts, adding a friend, a friend's
 * profile, requests, search and groups, a friend's location.
 */
public class FriendJobsTest extends AppTestBase {
    private static final String ME = "13900000001"; // ry1: friends ry2 王合伙 and ry3 小李 (remark 阿李), asked by ry4 and ry5

    /**
     * All three messages arrive after the unread observer exists, so the badge counts them all.
     * Opening ry3's conversation then clears its two, which leaves the group's one.
     */
    @Test
    public void conversationListShowsMessagesAndUnreadCounts() throws Exception {
        logInAs(ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the unread observer comes 5 s after start
        // the IM server delivers two messages from a friend and one in a group
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "ry3", "晚上一起吃饭？");
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "ry3", "在吗");
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.GROUP, "g1", "群公告");
        TextView badge = tabView(main, "好友").findViewById(R.id.tv_tab_msg_num);
        // 3 is two private messages plus one group message, read from the indicator of the 好友 tab.
        assertEquals("3", badge.getText().toString());

        // Tab index 3 is the friends tab; contacts() switches to it the same way.
        main.mTabHost.setCurrentTab(3);
        // names come from the server through the app's info providers: my remark for ry3, the group's name
        idleMainLooperUntil(() -> conversations(main) != null && conversations(main).getChildCount() == 2
                && cell(conversations(main), 1, 1).startsWith("阿李"), 10000);
        // Row 0 is the group and row 1 the friend; each cell is read by its position as cell()
        // lays out.
        ListView list = conversations(main);
        assertEquals("小店邻居群\n群公告", cell(list, 0, 1));
        assertEquals("1", cell(list, 0, 2));
        assertEquals("阿李\n在吗", cell(list, 1, 1));
        assertEquals("2", cell(list, 1, 2));
        // The server's displayName for ry3 is the remark the row title shows.
        assertEquals("阿李", server().state().find("friends", "friendId", "ry3").get("displayName"));

        // opening the friend's conversation reads it
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The intents MainActivity started on its own were drained just before this click, so the
        // next one read is the chat this click opens.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chat = nextStarted(main, 5000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PRIVATE", chat.getStringExtra(ConversationStandInActivity.EXTRA_TYPE));
        assertEquals("ry3", chat.getStringExtra(ConversationStandInActivity.EXTRA_TARGET_ID));
        assertEquals("阿李", chat.getStringExtra(ConversationStandInActivity.EXTRA_TITLE));
        // The badge drops from 3 to 1 because opening ry3's conversation read its two messages.
        assertEquals("1", badge.getText().toString());

        // a friend's portrait opens the profile (through MainActivity); a group's does nothing
        idleMainLooperUntil(() -> conversations(main).getChildCount() == 2, 5000);
        ((ViewGroup) conversations(main).getChildAt(0)).getChildAt(0).performClick();
        assertNull(nextStarted(main, 500));
        ((ViewGroup) conversations(main).getChildAt(1)).getChildAt(0).performClick();
        Intent profile = nextStarted(main, 5000);
        assertEquals(BookDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ry3", profile.getStringExtra("userId"));
    }

    /**
     * A version-1 database is built directly, and BqmmDataStore then opens the same file and has
     * to migrate it. The test goes on to saving, replacing by guid, emojis outside any package,
     * code lookups and deleting a package.
     */
    @Test
    public void emojiStoreSavesReadsAndMigratesPackages() throws Exception {
        // an install of schema version 1: packages and emojis without the columns later versions add
        new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "bqmm.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The table names are the full class names with dots replaced by underscores,
                // which are the tables the store migrates and reads below.
                String pkg = "com_ixdetec_bqmmplugin_rc_bqmmsdk_bean_EmojiPackage";
                String emoji = "com_ixdetec_bqmmplugin_rc_bqmmsdk_bean_Emoji";
                db.execSQL("CREATE TABLE " + pkg + " (id INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT, isDefaultPackage TEXT)");
                db.execSQL("CREATE TABLE " + emoji + " (id INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT, packageId TEXT, emoCode TEXT,"
                        + " emoText TEXT, mainImage TEXT, thumbail TEXT, pathofImage TEXT, isDefaultEmoji TEXT)");
                db.execSQL("INSERT INTO " + pkg + " (guid, isDefaultPackage) VALUES ('p-default', '1'), ('p-cats', '0')");
                db.execSQL("INSERT INTO " + emoji + " (guid, packageId, emoCode, emoText, pathofImage, isDefaultEmoji) VALUES"
                        + " ('e-smile', 'p-default', '[smile]', '微笑', 'smile.png', '1'), ('e-cat', 'p-cats', '[cat]', '猫', 'cat.gif', '0')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        // initDatabase opens bqmm.db at a later schema version, so the migration runs on the rows
        // inserted above.
        BqmmDataStore.initDatabase(RuntimeEnvironment.getApplication());
        BqmmDataStore store = BqmmDataStore.getInstance();
        // migrated: the non-default package's emojis are the marked ones
        assertEquals(2, store.getAllEmojiPackages().size());
        List<Emoji> marked = store.getMarkedEmojis();
        assertEquals(1, marked.size());
        assertEquals("e-cat", marked.get(0).getGuid());
        assertEquals("e-smile", store.searchEmojisByText("微笑").get(0).getGuid());

        // a package arrives again (updated in place) with a new emoji; one emoji belongs to no package
        Gson gson = new Gson();
        // Saving p-cats again leaves the package count at 2, so packages are matched by guid and
        // not inserted twice.
        store.saveEmojiPackage(gson.fromJson("{\"guid\":\"p-cats\",\"isDefaultPackage\":\"0\",\"authorName\":\"猫画师\"}", EmojiPackage.class));
        store.saveEmoji(gson.fromJson("{\"guid\":\"e-cat2\",\"packageId\":\"p-cats\",\"emoCode\":\"[cat2]\",\"isEmoji\":1}", Emoji.class));
        // p-gone names no stored package, which makes e-lost the first result of
        // getEmojisOutsidePackages.
        store.saveEmoji(gson.fromJson("{\"guid\":\"e-lost\",\"packageId\":\"p-gone\",\"emoCode\":\"[lost]\"}", Emoji.class));
        assertEquals(2, store.getAllEmojiPackages().size());
        assertEquals(2, store.getEmojisByPackageId("p-cats").size());
        assertEquals("e-lost", store.getEmojisOutsidePackages().get(0).getGuid());
        // Of the two codes only [cat2] exists; the unknown [none] adds nothing, which gives 1.
        assertEquals(1, store.getFirstEmojisForCodes(Arrays.asList("[cat2]", "[none]")).size());

        // Emojis are deleted by package before the package itself; afterwards [cat] finds nothing
        // and only p-default remains.
        store.deleteEmojisByPackageId("p-cats");
        store.deleteEmojiPackageByGuid("p-cats");
        assertEquals(1, store.getAllEmojiPackages().size());
        assertTrue(store.getEmojisByCode("[cat]").isEmpty());
    }

    /**
     * Contacts are sorted by the pinyin of the displayed name, and the letter bar scrolls the
     * list. A tap opens the profile, and a long press deletes the friend after a confirm.
     */
    @Test
    public void contactsSortedByPinyinWithSideBarAndFriendDeleted() throws Exception {
        logInAs(ME);
        MainActivity main = contacts();
        View book = book(main);
        RecyclerView list = book.findViewById(R.id.recycler_view);
        // the server lists 王合伙 first; the remark 阿李 sorts before it
        assertEquals("阿李", name(list, 0));
        assertEquals("王合伙", name(list, 1));
        assertEquals("2", ((TextView) book.findViewById(R.id.tv_num)).getText().toString()); // waiting requests

        // the side bar scrolls the list to the letter touched
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 60);
        View bar = book.findViewById(R.id.side_bar);
        // The bar gets 270 px for 27 entries, 10 px each; the touch at 270 × 22.5 / 27 = 225 px
        // falls in the middle of entry 22.
        bar.layout(0, 0, 30, 270);
        touch(bar, 270f * 22.5f / 27); // "W"
        // Measured and laid out again so the scroll started by the touch is applied before the
        // position is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 60);
        // Position 1 is ry2's row, the only contact whose name sorts under the touched letter.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // tap: the friend's profile
        row(list, 0).performClick();
        Intent profile = nextStarted(main, 5000);
        assertEquals(BookDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ry3", profile.getStringExtra("userId"));

        // long press: asked first; cancel keeps the friend, delete removes it
        row(list, 1).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除此好友吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ry1→ry2 keeps the status 20 it had before the cancel.
        assertEquals("20", status("ry1", "ry2"));
        row(list, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete finishes asynchronously, so the row count is awaited before the toast is
        // checked.
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("阿李", name(list, 0));
        // Both rows of the pair change to 30, one for each direction.
        assertEquals("30", status("ry1", "ry2"));
        assertEquals("30", status("ry2", "ry1"));
    }

    /**
     * Searching a phone number finds one user with an add button. Sending a request writes 10 for
     * ry1→ry6 and 11 for ry6→ry1, and the button turns to 已申请.
     */
    @Test
    public void addFriendByPhoneNumber() throws Exception {
        logInAs(ME);
        AddFriendActivity add = open(contacts(), R.id.tv_add_friend, AddFriendActivity.class);
        RecyclerView list = add.findViewById(R.id.add_friend_rv_list);
        search(add, "13900000006");
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 1, 10000);
        View row = row(list, 0);
        assertEquals("小孙", text(row, R.id.item_new_friend_tv_name));
        assertEquals("添加", text(row, R.id.item_new_friend_tv_add));

        row.findViewById(R.id.item_new_friend_tv_add).performClick();
        idleMainLooperUntil(() -> "已申请".equals(text(row(list, 0), R.id.item_new_friend_tv_add)), 10000);
        assertTrue(ShadowToast.showedToast("添加好友申请成功"));
        assertEquals("已申请", text(row(list, 0), R.id.item_new_friend_tv_add));
        assertEquals("10", status("ry1", "ry6"));
        assertEquals("11", status("ry6", "ry1"));
    }

    /**
     * Four searches run on one screen. An empty input only toasts. An unknown number shows the
     * empty view. A number already asked fails on a second request. A friend's number opens the
     * chat instead. A last unknown search then clears the earlier row.
     */
    @Test
    public void emptyUnknownRepeatedAndFriendNumbers() throws Exception {
        logInAs(ME);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        RecyclerView list = add.findViewById(R.id.add_friend_rv_list);
        View none = add.findViewById(R.id.add_friend_no);
        search(add, "");
        // The empty case is checked right after the press, with no waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // a number nobody has: nothing found
        search(add, "13911112222");
        idleMainLooperUntil(() -> none.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        // asked already: the second request fails
        server().state().table("friends").add(new HashMap<>(Map.of("userId", "ry1", "friendId", "ry6", "friendShipStatus", "10")));
        search(add, "13900000006");
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals("已申请", text(row(list, 0), R.id.item_new_friend_tv_add));
        row(list, 0).findViewById(R.id.item_new_friend_tv_add).performClick();
        idleMainLooperUntil(() -> ShadowToast.showedToast("添加好友申请失败"), 10000);
        assertTrue(ShadowToast.showedToast("添加好友申请失败"));

        // a friend: the chat opens instead
        search(add, "13900000002");
        idleMainLooperUntil(() -> "已添加".equals(text(row(list, 0), R.id.item_new_friend_tv_add)), 10000);
        row(list, 0).findViewById(R.id.item_new_friend_tv_add).performClick();
        Intent chat = nextStarted(add, 5000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ry2", chat.getStringExtra(ConversationStandInActivity.EXTRA_TARGET_ID));

        // then a number nobody has again: the friend found before is no longer listed
        search(add, "13911112222");
        idleMainLooperUntil(() -> none.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * The profile shows the name, the remark as nickname and the id. Its buttons open the chat,
     * the photo gallery and the user's home page. The remark editor saves to the server and
     * updates the profile through its activity result.
     */
    @Test
    public void profileChatAvatarHomeAndRemark() throws Exception {
        logInAs(ME);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("userId", "ry3")).setup().get();
        idleMainLooperUntil(() -> text(detail, R.id.book_detail_tv_name).equals("小李")
                && detail.findViewById(R.id.book_detail_tv_remark).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.book_detail_tv_remark).getVisibility());
        assertEquals("昵称：阿李", text(detail, R.id.book_detail_tv_nick));
        assertEquals("账号ID：ry3", text(detail, R.id.book_detail_tv_id));

        press(detail, R.id.book_detail_btn_send);
        Intent chat = nextStarted(detail, 5000);
        assertEquals(ConversationStandInActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ry3", chat.getStringExtra(ConversationStandInActivity.EXTRA_TARGET_ID));
        press(detail, R.id.book_detail_iv_avatar);
        assertEquals(PhotoGalleryActivity.class.getName(), nextStarted(detail, 5000).getComponent().getClassName());
        press(detail, R.id.book_detail_btn_home);
        Intent home = nextStarted(detail, 5000);
        assertEquals(InteractionOtherInfoActivity.class.getName(), home.getComponent().getClassName());
        // The home page receives "3" while the profile holds "ry3", so the id is passed on without
        // its ry prefix.
        assertEquals("3", home.getStringExtra("action_interaction_user_id"));

        // the remark: set on the server, shown on return
        press(detail, R.id.book_detail_tv_remark);
        Intent toRemark = nextStarted(detail, 5000);
        assertEquals(RemarkSetActivity.class.getName(), toRemark.getComponent().getClassName());
        // The remark screen is built from the very intent the profile started, so it opens with
        // the current remark 阿李.
        RemarkSetActivity remark = Robolectric.buildActivity(RemarkSetActivity.class, toRemark).setup().get();
        EditText name = remark.findViewById(R.id.remark_set_et_name);
        assertEquals("阿李", name.getText().toString());
        name.setText("李老师");
        press(remark, R.id.remark_set_tv_save);
        // The remark screen finishes after the save, so isFinishing is the signal to read the
        // table.
        idleMainLooperUntil(remark::isFinishing, 10000);
        assertEquals("李老师", server().state().find("friends", "friendId", "ry3").get("displayName"));
        // Robolectric does not pass results between these activities by itself, so the remark
        // screen's result code and intent are handed to the profile by hand.
        shadowOf(detail).receiveResult(toRemark, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("昵称：李老师", text(detail, R.id.book_detail_tv_nick));
    }

    /**
     * For the user's own id, ry1, the remark row is hidden and the send button only toasts.
     */
    @Test
    public void noChatWithYourself() throws Exception {
        logInAs(ME);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("userId", "ry1")).setup().get();
        idleMainLooperUntil(() -> text(detail, R.id.book_detail_tv_name).equals("晋味小厨店长"), 10000);
        assertEquals(View.GONE, detail.findViewById(R.id.book_detail_tv_remark).getVisibility());
        press(detail, R.id.book_detail_btn_send);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(detail, 0));
    }

    /**
     * Four rows load: the two waiting requests, ry5's first, then earlier records already
     * accepted. Accepting, ignoring and deleting each change the list and the friends table in a
     * different way.
     */
    @Test
    public void newFriendRequestsAgreedAndIgnored() throws Exception {
        logInAs(ME);
        NewFriendActivity requests = open(contacts(), R.id.tv_new_friend, NewFriendActivity.class);
        RecyclerView list = requests.findViewById(R.id.new_friend_rv_list);
        // the requests waiting for me, newest first, then the friendships requests made earlier
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 4, 10000);
        assertEquals("小赵", text(row(list, 0), R.id.item_new_friend_tv_name));
        assertEquals("我是小赵", text(row(list, 0), R.id.item_new_friend_tv_number));
        assertEquals("接受", text(row(list, 0), R.id.item_new_friend_tv_add));
        assertEquals("小张", text(row(list, 1), R.id.item_new_friend_tv_name));
        assertEquals("已添加", text(row(list, 3), R.id.item_new_friend_tv_add));

        // Accepting sets both directions of ry1/ry5 to 20 and turns the button to 已添加.
        row(list, 0).findViewById(R.id.item_new_friend_tv_add).performClick();
        idleMainLooperUntil(() -> "已添加".equals(text(row(list, 0), R.id.item_new_friend_tv_add)), 10000);
        assertEquals("已添加", text(row(list, 0), R.id.item_new_friend_tv_add));
        assertTrue(ShadowToast.showedToast("已添加好友"));
        assertEquals("20", status("ry1", "ry5"));
        assertEquals("20", status("ry5", "ry1"));

        // long press on 小张's request: ignore
        row(list, 1).performLongClick();
        // The long-press menu lists 忽略 first and the delete entry second, which the indexes 0 and
        // 1 below rely on.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("忽略", ((TextView) items.getAdapter().getView(0, null, items)).getText().toString());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 3, 10000);
        assertTrue(ShadowToast.showedToast("已忽略"));
        // Ignoring sets ry1→ry4 to 21 and removes the row, so the former row 2 moves up to row 1.
        assertEquals("21", status("ry1", "ry4"));
        assertEquals("小李", text(row(list, 1), R.id.item_new_friend_tv_name));

        // delete an old record: it leaves the list, the friendship stays
        row(list, 2).performLongClick();
        items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast("删除成功"));
        // ry1→ry2 stays 20: deleting the record leaves the friendship in place.
        assertEquals("20", status("ry1", "ry2"));
    }

    /**
     * A friend search for one character returns the single match, whose row opens ry3's profile.
     * The group list's only group then opens as a GROUP conversation titled with its name.
     */
    @Test
    public void searchFriendsThenGroupChats() throws Exception {
        logInAs(ME);
        MainActivity main = contacts();
        SearchFriendActivity search = open(main, R.id.tv_search_friend, SearchFriendActivity.class);
        RecyclerView found = search.findViewById(R.id.add_friend_rv_list);
        ((EditText) search.findViewById(R.id.add_friend_et_search)).setText("李");
        search.findViewById(R.id.add_friend_tv_search).performClick();
        idleMainLooperUntil(() -> found.getAdapter().getItemCount() == 1, 10000);
        assertEquals("阿李", name(found, 0));
        row(found, 0).performClick();
        Intent profile = nextStarted(search, 5000);
        assertEquals(BookDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ry3", profile.getStringExtra("userId"));

        GroupListActivity groups = open(main, R.id.tv_group, GroupListActivity.class);
        RecyclerView list = groups.findViewById(R.id.group_list_rv_list);
        idleMainLooperUntil(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals("小店邻居群", name(list, 0));
        row(list, 0).performClick();
        Intent chat = nextStarted(groups, 5000);
        assertEquals("GROUP", chat.getStringExtra(ConversationStandInActivity.EXTRA_TYPE));
        assertEquals("g1", chat.getStringExtra(ConversationStandInActivity.EXTRA_TARGET_ID));
        assertEquals("小店邻居群", chat.getStringExtra(ConversationStandInActivity.EXTRA_TITLE));
    }

    /**
     * The map marks the location the intent carries and centres on it. Navigation needs a cached
     * location fix, whose lat and log strings become the start of the route.
     */
    @Test
    public void friendsLocationOnTheMapThenNavigation() throws Exception {
        // the IM's location message, as its click hands it on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendMapActivity.class)
                .putExtra("location", LocationMessage.obtain(37.8570, 112.5650, "柳巷步行街"));
        FriendMapActivity map = Robolectric.buildActivity(FriendMapActivity.class, intent).setup().get();
        AMap aMap = ((MapView) map.findViewById(R.id.friend_map)).getMap();
        Marker marker = aMap.getMapScreenMarkers().get(0);
        assertEquals("柳巷步行街", marker.getTitle());
        assertEquals(37.8570, marker.getPosition().latitude, 1e-9);
        assertTrue(marker.isInfoWindowShown());
        // The camera target's longitude equals the marker's, showing the map centred on it.
        assertEquals(112.5650, aMap.getCameraPosition().target.longitude, 1e-9);

        // no location fix yet: nothing to navigate from
        press(map, R.id.friend_map_tv_nav);
        assertNull(nextStarted(map, 0));
        AMapLocationData here = new AMapLocationData(); // as MainActivity's location fix caches it
        here.lat = "37.8000";
        here.log = "112.5000";
        // The cache holds the fix as strings; the route below carries them as the doubles 37.8 and
        // 112.5.
        AppDiskCache.setLocation(here);
        press(map, R.id.friend_map_tv_nav);
        Intent nav = nextStarted(map, 5000);
        assertEquals(NaviActivity.class.getName(), nav.getComponent().getClassName());
        GPSNavData route = (GPSNavData) nav.getSerializableExtra("Data");
        assertEquals(37.8000, route.startLat, 1e-9);
        assertEquals(112.5000, route.startLng, 1e-9);
        assertEquals(37.8570, route.endLat, 1e-9);
        assertEquals(112.5650, route.endLng, 1e-9);
    }

    // ---- steps ----

    /** Logs a seeded user in on the server (user/login, as the login screen does) and caches the answer. */
    static LoginData logInAs(String phone) throws Exception {
        // Posts JSON straight to /api/user/login; the password is read from the seeded server
        // user, so callers pass only the phone number.
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "/api/user/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            String pwd = String.valueOf(server().state().user(phone).get("pwd"));
            os.write(("{\"phone\":\"" + phone + "\",\"password\":\"" + pwd + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        // Only the answer's data object is mapped to LoginData.
        LoginData login = new Gson().fromJson(answer.getAsJsonObject("data"), LoginData.class);
        AppDiskCache.setLogin(login);
        // The token is the hander field, set both in App and in AppDiskCache.
        App.setToken(login.hander);
        AppDiskCache.setToken(login.hander);
        return login;
    }

    /** MainActivity on the friends tab, its contacts loaded; what it started on its own is dropped. */
    static MainActivity contacts() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(3);
        // Three conditions must hold: the contacts fragment exists, its list has rows, and tv_num
        // is visible.
        idleMainLooperUntil(() -> book(main) != null && ((RecyclerView) book(main).findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0
                && book(main).findViewById(R.id.tv_num).getVisibility() == View.VISIBLE, 10000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Intents MainActivity started during setup have been drained, so a test's later
        // nextStarted sees only what its own clicks started.
        return main;
    }

    /** The contacts page of the friends tab. */
    static View book(MainActivity main) {
        // The friends tab's fragment is registered under the tag 好友, the same tag tabView uses;
        // its pages are child fragments.
        Fragment friends = main.getSupportFragmentManager().findFragmentByTag("好友");
        // null until the tab's fragment exists, which the wait conditions treat as not ready.
        if (friends == null) return null;
        for (Fragment page : friends.getChildFragmentManager().getFragments()) {
            if (page instanceof BookFragment) return page.getView();
        }
        return null;
    }

    /** The conversation list inside the friends tab's chat page. */
    static ListView conversations(MainActivity main) {
        Fragment friends = main.getSupportFragmentManager().findFragmentByTag("好友");
        if (friends == null) return null;
        for (Fragment page : friends.getChildFragmentManager().getFragments()) {
            // Searches two levels deep, a page of the tab and then that page's own child
            // fragments, and returns the first whose root view is a ListView.
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f.getView() instanceof ListView) return (ListView) f.getView();
            }
        }
        return null;
    }

    /** A tab's indicator view (Robolectric keeps the tabs without adding them to the tab bar). */
    static View tabView(MainActivity main, String tag) {
        ShadowTabHost host = Shadow.extract(main.mTabHost);
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(tag));
        return spec.getIndicatorAsView();
    }

    /** The text of one view of a conversation row (0 portrait, 1 name and last message, 2 unread). */
    static String cell(ListView list, int row, int child) {
        // Casts the row to a ViewGroup and the child to a TextView, so it is only used on the name
        // and unread cells.
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(child)).getText().toString();
    }

    /** Clicks an entry of the contacts page and opens the screen it started. */
    static <T extends Activity> T open(MainActivity main, int entry, Class<T> cls) throws InterruptedException {
        book(main).findViewById(entry).performClick();
        // Idles first so the work the click posted has run and started its screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(main, 5000);
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the screen sees the same extras the app passed.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void search(AddFriendActivity add, String phone) {
        ((EditText) add.findViewById(R.id.add_friend_et_search)).setText(phone);
        // press idles the looper, so a later press in the same test registers.
        press(add, R.id.add_friend_tv_search);
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, float y) {
        // Down and up share one time and point; x 5 lies inside the 30 px bar the contacts test
        // lays out, and y picks the entry.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    /** The row at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Laid out at 1080 × 5000 so every row of these short lists has a view holder;
        // findViewHolderForAdapterPosition returns null for a position not laid out, and reading
        // itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name of a contact / group row. */
    static String name(RecyclerView list, int position) {
        return text(row(list, position), R.id.item_interaction_fans_tv_name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Reads through the decor view, so any view in the activity's window is found.
        return text(a.getWindow().getDecorView(), id);
    }

    static String status(String userId, String friendId) {
        for (Map<String, Object> f : server().state().table("friends")) {
            // The first row matching both ids wins; a missing status gives "null", and no matching
            // row gives null.
            if (userId.equals(f.get("userId")) && friendId.equals(f.get("friendId"))) return String.valueOf(f.get("friendShipStatus"));
        }
        return null;
    }
}
