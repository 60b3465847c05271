/*
 * Robolectric tests that drive the circle screens from MainActivity's Discover tab against the
 * test server supplied by AppTestBase. They check both the widgets on screen and the rows in the
 * server's tables. Robolectric only records started activities, so each step reads the captured
 * intent with nextStarted or open and builds the target activity from it by hand. Server replies
 * arrive asynchronously, so checks wait through toast, row or idleMainLooperUntil before
 * asserting. The tests that edit server state directly hold the state's lock while doing it.
 */
package com.ixvatro.android.circle;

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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.fragment.BusinessDynamicsFragment;
import com.ixvatro.android.circle.fragment.CircleOfFriendsFragment;
import com.ixvatro.android.circle.videoPlay.VideoPlayActivity;
import com.ixvatro.android.common.BaseEventData;
import com.luck.picture.lib.PictureSelectorStandInActivity;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Discover tab's circle: feeds, publishing, a post's detail and my page, another user's
 * homepage, red-packet posts, the video feed, filter and search, sharing the app.
 * Seed: 王合伙 (2) posted "周末去爬山" (3), commented on by 小李 (3) with 王合伙's reply; 小李 posted a
 * video (4) and follows 王合伙; the merchant 晋味小厨 (1, shop 1) posted 1, 2 (red packet) and 5 (red
 * packet, video, goods 101), and collected 5.
 */
public class CircleJobsTest extends AppTestBase {
    /**
     * The seeded account most tests log in as; logInAs switches to other seeded users by phone.
     */
    private static final String PHONE = "13812340000";

    @Test
    public void browseFriendsAndBusinessFeeds() throws Exception {
        // discover only waits for the friends feed, so the business feed is awaited on its own
        // before both are checked.
        logIn(PHONE, "secret1");
        MainActivity main = discover();
        RecyclerView friends = feed(main, CircleOfFriendsFragment.class);
        RecyclerView business = feed(main, BusinessDynamicsFragment.class);
        idleMainLooperUntil(() -> count(business) == 3, 10000);
        assertEquals(2, count(friends));
        assertEquals("小李的新视频", text(row(friends, 0), R.id.item_interaction_content_tv_content));
        assertEquals("王合伙", text(row(friends, 1), R.id.item_interaction_content_tv_name));
        assertEquals("+关注", text(row(friends, 1), R.id.item_interaction_content_tv_follow));
        assertEquals(View.GONE, row(friends, 1).findViewById(R.id.item_interaction_content_tv_shop).getVisibility());
        assertEquals("晋味小厨请你吃面", text(row(business, 0), R.id.item_interaction_content_tv_content));
        assertEquals("今日特价刀削面，欢迎品尝", text(row(business, 2), R.id.item_interaction_content_tv_content));
        // The two feeds together hold every seeded post: 2 friend rows plus 3 business rows equal
        // the 5 rows in the posts table.
        assertEquals(server().state().table("posts").size(), count(friends) + count(business));

        // a merchant's post leads to its shop; a post to its detail; an author to their homepage
        row(business, 0).findViewById(R.id.item_interaction_content_tv_shop).performClick();
        Intent shop = nextStarted(main, 10000);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // A merchant post's shop link carries the shop id as a string extra; the seeded merchant's
        // shop is 1.
        assertEquals("1", shop.getStringExtra("id"));
        row(friends, 1).performClick();
        Intent detail = nextStarted(main, 5000);
        assertEquals(InteractionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 of the friends feed is post 3, so its detail screen receives "3" under
        // action_interaction_id.
        assertEquals("3", detail.getStringExtra("action_interaction_id"));
        row(friends, 1).findViewById(R.id.item_interaction_content_iv_avatar).performClick();
        Intent home = nextStarted(main, 5000);
        assertEquals(InteractionOtherInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("action_interaction_user_id"));

        // a new post of 小李 shows on top after a pull to refresh
        Map<String, Object> post = new LinkedHashMap<>(server().state().find("posts", "id", "4"));
        // The state's lock is held while the table grows, so the server does not read the list
        // halfway through the change.
        synchronized (server().state()) {
            post.put("id", "9");
            post.put("content", "晚霞");
            post.put("enclosures", new ArrayList<>());
            post.put("createTime", "2024-06-01 08:00:00");
            server().state().table("posts").add(post);
        }
        ((CircleOfFriendsFragment) fragment(main, CircleOfFriendsFragment.class)).onRefresh();
        idleMainLooperUntil(() -> count(friends) == 3, 10000);
        assertEquals("晚霞", text(row(friends, 0), R.id.item_interaction_content_tv_content));
    }

    @Test
    public void commentReplyPraiseCollectReportAndMyPage() throws Exception {
        // trendsUserId is the id the circle tables store for the logged-in user, and it is
        // compared with userId columns below.
        String me = logIn(PHONE, "secret1").trendsUserId;
        MainActivity main = discover();
        row(feed(main, CircleOfFriendsFragment.class), 1).performClick();
        InteractionDetailActivity detail = open(main, InteractionDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.message_recycle);
        // The detail screen shows one comment row with its reply nested inside it, so the header
        // counts 2 while the list holds 1.
        idleMainLooperUntil(() -> count(comments) == 1, 10000);
        assertEquals("共2条评论", text(detail, R.id.message_count));
        assertEquals("这是哪座山？", text(row(comments, 0), R.id.item_interaction_comment_tv_content));
        assertEquals("王合伙 回复 小李：蒙山", text((ViewGroup) row(comments, 0).findViewById(R.id.item_interaction_comment_ll_reply), 0));

        // comment on the post, then answer 小李's comment
        send(detail, "真美");
        // toast waits until the latest toast equals the expected text, then returns that toast, so
        // a timeout shows up as a mismatch here.
        assertEquals("评论成功", toast("评论成功"));
        idleMainLooperUntil(() -> count(comments) == 2, 10000);
        Map<String, Object> mine = server().state().find("circleComments", "comment", "真美");
        assertEquals("3", mine.get("trendId"));
        assertEquals(me, mine.get("userId"));
        // Tapping a comment's text turns the next send into a reply to that comment's author,
        // which the input hint then shows.
        row(comments, 0).findViewById(R.id.item_interaction_comment_tv_content).performClick();
        assertEquals(" 回复 小李", ((EditText) detail.findViewById(R.id.interaction_me_reply_et_report)).getHint().toString());
        send(detail, "在太原");
        assertEquals("回复成功", toast("回复成功"));
        Map<String, Object> reply = server().state().find("circleReplies", "replayContent", "在太原");
        // The reply points at comment 2 and its author, user 3, and is sent by the logged-in user.
        assertEquals("2", reply.get("commentId"));
        assertEquals("3", reply.get("commentUserId"));
        assertEquals(me, reply.get("replayUserId"));
        // Two comments plus two replies after both sends give the 4 in the header.
        idleMainLooperUntil(() -> text(detail, R.id.message_count).equals("共4条评论"), 10000);

        // praise, collect, report
        row(detail.findViewById(R.id.interaction_content_rv_list), 0).findViewById(R.id.item_interaction_content_tv_praise).performClick();
        assertEquals("点赞成功", toast("点赞成功"));
        // praiseCount rises from the seeded 1 to 2; String.valueOf lets the check pass whether the
        // server stores a number or a string.
        assertEquals("2", String.valueOf(server().state().find("posts", "id", "3").get("praiseCount")));
        detail.findViewById(R.id.interaction_detail_tv_collect).performClick();
        assertEquals("收藏成功", toast("收藏成功"));
        assertEquals(me, server().state().find("circleCollects", "trendId", "3").get("userId"));
        detail.findViewById(R.id.interaction_detail_tv_report).performClick();
        // The report dialog is the support-library AlertDialog, so it is taken from ShadowDialog
        // and cast instead of read through ShadowAlertDialog.
        ListView reasons = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the reasons list is 广告骚扰, which is the text the server stores as the
        // report content.
        reasons.performItemClick(null, 1, 1);
        assertEquals("举报成功", toast("举报成功"));
        assertEquals("广告骚扰", server().state().find("circleReports", "trendId", "3").get("content"));

        // delete my comment: long press, 删除
        idleMainLooperUntil(() -> count(comments) == 2 && text(row(comments, 1), R.id.item_interaction_comment_tv_content).equals("真美"), 10000);
        row(comments, 1).findViewById(R.id.item_interaction_comment_tv_content).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 of the long-press menu is 删除; it is fired through the shadow's click listener
        // because the popup menu is not touched directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals("删除成功", toast("删除成功"));
        idleMainLooperUntil(() -> count(comments) == 1, 10000);
        assertNull(server().state().find("circleComments", "comment", "真美"));

        // my page: my reply and my collection
        shortcut(main, "我的主页").performClick();
        InteractionInfoActivity info = open(main, InteractionInfoActivity.class);
        ViewPager pages = info.findViewById(R.id.interaction_info_viewPager);
        // Selecting page 2 makes the pager keep both page 1 and page 2, so page can find both
        // lists; a page it does not hold gives null and a count of -1.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        idleMainLooperUntil(() -> count(page(pages, 1)) == 1 && count(page(pages, 2)) == 1, 10000);
        // startsWith is used because the reply row carries more text after the reply itself.
        assertTrue(((TextView) row(page(pages, 1), 0)).getText().toString().startsWith("回复 小李：在太原"));
        assertEquals("周末去爬山，风景真好", text(row(page(pages, 2), 0), R.id.item_interaction_content_tv_content));
    }

    @Test
    public void publishTextAndTwoPicturesToFollowers() throws Exception {
        String me = logIn(PHONE, "secret1").trendsUserId;
        MainActivity main = discover();
        shortcut(main, "发布").performClick();
        InteractionPublishActivity publish = open(main, InteractionPublishActivity.class);
        ((EditText) publish.findViewById(R.id.interaction_publish_et_content)).setText("今天的晚霞");
        // Each tap on add image opens the picture selector. Its result, built by picked, is fed
        // back with receiveResult as if the selector had returned, so two rounds leave two images.
        for (String name : new String[]{"a.png", "b.png"}) {
            publish.findViewById(R.id.interaction_publish_tv_add_image).performClick();
            Intent pick = nextStarted(publish, 5000);
            assertEquals(PictureSelectorStandInActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, picked(name));
        }
        assertEquals(2, count(publish.findViewById(R.id.interaction_publish_rv_images)));

        // who can see it: those who follow me
        publish.findViewById(R.id.interaction_publish_ll_show_type).performClick();
        Intent toType = nextStarted(publish, 5000);
        // The visibility screen is built from the captured intent. Its result code and intent are
        // handed back to the publish screen, which labels the choice 关注.
        InteractionShowTypeActivity type = Robolectric.buildActivity(InteractionShowTypeActivity.class, toType).setup().get();
        ((CheckBox) type.findViewById(R.id.check_focused)).setChecked(true);
        type.findViewById(R.id.interaction_publish_tv_publish).performClick();
        shadowOf(publish).receiveResult(toType, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("关注", text(publish, R.id.interaction_publish_tv_show_type));

        publish.findViewById(R.id.interaction_publish_tv_publish).performClick();
        assertEquals("发布成功", toast("发布成功"));
        assertTrue(publish.isFinishing());
        Map<String, Object> post = server().state().find("posts", "content", "今天的晚霞");
        assertEquals(me, post.get("hostUserId"));
        // checkPrivileges "1" is what the followers-only choice stores; filterAndSearchScreens
        // shows the same screen returning type 1 for it.
        assertEquals("1", post.get("checkPrivileges"));
        for (Object picture : (List<?>) post.get("enclosures")) {
            // Every picture URL in the post must be a key in the server's stored files, which
            // shows the images were uploaded before the post was created.
            assertTrue(server().state().files.containsKey(((Map<?, ?>) picture).get("url")));
        }

        // on top of 好友圈 with both pictures, and on my page
        RecyclerView friends = feed(main, CircleOfFriendsFragment.class);
        idleMainLooperUntil(() -> count(friends) == 3, 10000);
        assertEquals("今天的晚霞", text(row(friends, 0), R.id.item_interaction_content_tv_content));
        assertEquals(2, ((ViewGroup) row(friends, 0).findViewById(R.id.item_interaction_content_ll_images)).getChildCount());
        shortcut(main, "我的主页").performClick();
        ViewPager pages = open(main, InteractionInfoActivity.class).findViewById(R.id.interaction_info_viewPager);
        idleMainLooperUntil(() -> count(page(pages, 0)) == 1, 10000);
        assertEquals("今天的晚霞", text(row(page(pages, 0), 0), R.id.item_interaction_content_tv_content));

        // 小李 does not follow me: not in his 好友圈
        logInAs("13900000003");
        RecyclerView his = feed(discover(), CircleOfFriendsFragment.class);
        idleMainLooperUntil(() -> count(his) == 2, 10000);
        assertEquals("小李的新视频", text(row(his, 0), R.id.item_interaction_content_tv_content));
    }

    @Test
    public void postWithARedPacketOnceItIsPaid() throws Exception {
        // The numeric userId, not trendsUserId, is what the red-packet table stores, as the lookup
        // below shows.
        LoginData me = logIn(PHONE, "secret1");
        locate("140", "太原市", "37.8570", "112.5650");
        MainActivity main = discover();
        shortcut(main, "发布").performClick();
        InteractionPublishActivity publish = open(main, InteractionPublishActivity.class);
        ((EditText) publish.findViewById(R.id.interaction_publish_et_content)).setText("抢红包啦");
        ((CheckBox) publish.findViewById(R.id.interaction_publish_cb_red_packet)).setChecked(true);
        ((EditText) publish.findViewById(R.id.interaction_publish_et_money)).setText("8.00");
        ((EditText) publish.findViewById(R.id.interaction_publish_et_count)).setText("4");
        publish.findViewById(R.id.interaction_publish_rb_wechat).performClick();
        publish.findViewById(R.id.interaction_publish_tv_publish).performClick();

        // the packet is created, WeChat Pay is not there: unpaid, nothing posted
        assertEquals("请先安装微信客户端", toast("请先安装微信客户端"));
        Map<String, Object> packet = server().state().find("redPackets", "userId", String.valueOf(me.userId));
        assertEquals("8.00", packet.get("money"));
        assertEquals("4", packet.get("number"));
        assertEquals("2", packet.get("payType"));
        // The blessing text is filled in because the test never entered one.
        assertEquals("恭喜发财，大吉大利", packet.get("content"));
        // State "0" marks the packet as unpaid.
        assertEquals("0", packet.get("state"));
        assertNull(server().state().find("posts", "content", "抢红包啦"));

        // marked paid (only a test can); the paid result publishes the post with the packet
        synchronized (server().state()) {
            // find returns the stored row itself, so this put changes the packet on the server;
            // the first test copies a row before editing it for that reason.
            packet.put("state", "1");
        }
        // Posts the same event the app's pay flow listens for, with the flag's ordinal as the code
        // and App.redPacketId, the packet id the app kept when it created the packet.
        EventBus.getDefault().post(new BaseEventData<Object>(InteractionFlag.Event.INTERACTION_RED_PACKET.ordinal(), Integer.valueOf(App.redPacketId)));
        assertEquals("发布成功", toast("发布成功"));
        // redPackageId ties the new post to the packet created above.
        assertEquals(packet.get("id"), server().state().find("posts", "content", "抢红包啦").get("redPackageId"));
        shortcut(main, "红包动态").performClick();
        RecyclerView list = open(main, InteractionRedListActivity.class).findViewById(R.id.interaction_content_rv_list);
        // The red-packet list grows from the 2 seeded posts to 3, with the new post on top.
        idleMainLooperUntil(() -> count(list) == 3, 10000);
        assertEquals("抢红包啦", text(row(list, 0), R.id.item_interaction_content_tv_content));
    }

    @Test
    public void followAnotherUserThenFansAndFollowsLists() throws Exception {
        String me = logIn(PHONE, "secret1").trendsUserId;
        MainActivity main = discover();
        row(feed(main, CircleOfFriendsFragment.class), 1).findViewById(R.id.item_interaction_content_iv_avatar).performClick();
        InteractionOtherInfoActivity home = open(main, InteractionOtherInfoActivity.class);
        idleMainLooperUntil(() -> text(home, R.id.interaction_info_other_tv_name).equals("王合伙"), 10000);
        // Before the follow, the other user has 1 fan, the seeded follower.
        assertEquals("1", text(home, R.id.fans));
        assertEquals("+关注", text(home, R.id.focus_status));

        home.findViewById(R.id.focus_status).performClick();
        assertEquals("关注成功", toast("关注成功"));
        idleMainLooperUntil(() -> text(home, R.id.fans).equals("2"), 10000);
        assertEquals("已关注", text(home, R.id.focus_status));
        // followId "2" is the followed user's id, stored against my trendsUserId.
        assertEquals("2", server().state().find("circleFollows", "userId", me).get("followId"));

        // a tap on the count itself opens the fans list as well
        home.findViewById(R.id.fans).performClick();
        // The fans count view starts the fans list by itself, just as its surrounding row does
        // below.
        assertEquals(FansListActivity.class.getName(), nextStarted(home, 5000).getComponent().getClassName());

        // 王合伙's fans: 小李 and me
        home.findViewById(R.id.ll_fans).performClick();
        FansListActivity fans = open(home, FansListActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.interaction_content_rv_list);
        idleMainLooperUntil(() -> count(fanList) == 2, 10000);
        assertEquals("小李", text(row(fanList, 0), R.id.item_interaction_fans_tv_name));
        // Fans are listed with the seeded follower first and the new follower second.
        assertEquals("用户0000", text(row(fanList, 1), R.id.item_interaction_fans_tv_name));

        // whom I follow, from my page; a long press unfollows
        shortcut(main, "我的主页").performClick();
        InteractionInfoActivity mine = open(main, InteractionInfoActivity.class);
        // My page shows 1 followed user before the list is opened.
        idleMainLooperUntil(() -> text(mine, R.id.focus).equals("1"), 10000);
        mine.findViewById(R.id.ll_focus).performClick();
        FollowListActivity follows = open(mine, FollowListActivity.class);
        RecyclerView followList = follows.findViewById(R.id.interaction_content_rv_list);
        idleMainLooperUntil(() -> count(followList) == 1, 10000);
        assertEquals("王合伙", text(row(followList, 0), R.id.item_interaction_fans_tv_name));
        row(followList, 0).performLongClick();
        // The positive button confirms the unfollow asked for by the long press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("取消关注成功", toast("取消关注成功"));
        idleMainLooperUntil(() -> count(followList) == 0, 10000);
        assertNull(server().state().find("circleFollows", "userId", me));
        // My page's follow count drops back to 0 after the unfollow.
        idleMainLooperUntil(() -> text(mine, R.id.focus).equals("0"), 10000);
        assertEquals("0", text(mine, R.id.focus));
    }

    @Test
    public void redPacketPostsPraiseShareVideoCancelCollectDelete() throws Exception {
        // Red-packet posts 2 and 5 both belong to this merchant, so the owner-only buttons are
        // shown.
        logInAs("13900000001"); // 晋味小厨: both red-packet posts are its own
        MainActivity main = discover();
        shortcut(main, "红包动态").performClick();
        InteractionRedListActivity red = open(main, InteractionRedListActivity.class);
        RecyclerView list = red.findViewById(R.id.interaction_content_rv_list);
        // The red list holds only the red-packet posts, 5 and 2, with 5 first.
        idleMainLooperUntil(() -> count(list) == 2, 10000);
        View post5 = row(list, 0);
        assertEquals("晋味小厨请你吃面", text(post5, R.id.item_interaction_content_tv_content));
        // Cancel appears because the merchant collected post 5, and delete appears because the
        // merchant wrote it.
        assertEquals(View.VISIBLE, post5.findViewById(R.id.item_interaction_content_tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, post5.findViewById(R.id.item_interaction_content_tv_delete).getVisibility());

        post5.findViewById(R.id.item_interaction_content_tv_praise).performClick();
        assertEquals("点赞成功", toast("点赞成功"));
        // The praise row is stored under userId "1", the merchant.
        assertEquals("1", String.valueOf(server().state().find("circlePraises", "trendId", "5").get("userId")));
        // The row is fetched again inside the wait because rebinding can replace the view held
        // earlier.
        idleMainLooperUntil(() -> text(row(list, 0), R.id.item_interaction_content_tv_praise).equals("1"), 5000);

        // share through the share board
        row(list, 0).findViewById(R.id.item_interaction_content_tv_share).performClick();
        // Item 0 of the share dialog picks the first platform; the success toast confirms the
        // share callback ran.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享成功", toast("分享成功"));

        // the video opens the video feed
        row(list, 0).findViewById(R.id.item_interaction_content_iv_play).performClick();
        Intent play = nextStarted(red, 5000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("5", play.getStringExtra("id"));
        // The video path is the server URL joined with the post's video file, and the post id
        // travels as "id".
        assertEquals(server().url() + "/images/video_5.mp4", play.getStringExtra("path"));

        // cancel the collect of 5, then delete post 2
        row(list, 0).findViewById(R.id.item_interaction_content_tv_cancel).performClick();
        // confirm presses the dialog button and runs the main looper once so the click's work is
        // queued.
        confirm(true);
        assertEquals("取消成功", toast("取消成功"));
        assertNull(server().state().find("circleCollects", "trendId", "5"));
        // Cancelling the collect drops post 5 from this list, which leaves post 2 as row 0.
        idleMainLooperUntil(() -> count(list) == 1, 5000);
        row(list, 0).findViewById(R.id.item_interaction_content_tv_delete).performClick();
        confirm(true);
        assertEquals("删除成功", toast("删除成功"));
        assertNull(server().state().find("posts", "id", "2"));
        // After the delete toast the list is already empty, so no further wait is needed.
        assertEquals(0, count(list));
    }

    @Test
    public void videoFeedLikeFollowCommentAndGoods() throws Exception {
        String me = logIn(PHONE, "secret1").trendsUserId;
        MainActivity main = discover();
        // The video feed is built straight from playIntent, the same extras the red list sends for
        // post 5.
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, playIntent()).setup().get();
        RecyclerView pages = video.findViewById(R.id.recycle);
        // The feed holds 2 video pages, with post 5 first.
        idleMainLooperUntil(() -> count(pages) == 2, 10000);
        View item = row(pages, 0);
        assertEquals("晋味小厨请你吃面", text(item, R.id.title));
        // The author starts with 0 fans, the value that the follow and unfollow below move to 1
        // and back.
        assertEquals("0个粉丝", text(item, R.id.fans));

        row(pages, 0).findViewById(R.id.like_count).performClick();
        assertEquals("点赞成功", toast("点赞成功"));
        assertEquals(me, server().state().find("circlePraises", "trendId", "5").get("userId"));
        idleMainLooperUntil(() -> text(row(pages, 0), R.id.like_count).equals("1"), 5000);

        // follow, and a second tap unfollows
        row(pages, 0).findViewById(R.id.focus).performClick();
        assertEquals("关注成功", toast("关注成功"));
        idleMainLooperUntil(() -> text(row(pages, 0), R.id.fans).equals("1个粉丝"), 5000);
        // followId "1" is the merchant who wrote post 5.
        assertEquals("1", server().state().find("circleFollows", "userId", me).get("followId"));
        row(pages, 0).findViewById(R.id.focus).performClick();
        // A second tap on the same button unfollows and shows a different toast text.
        assertEquals("取消关注", toast("取消关注"));
        idleMainLooperUntil(() -> text(row(pages, 0), R.id.fans).equals("0个粉丝"), 5000);
        assertNull(server().state().find("circleFollows", "userId", me));

        // the comments popup: 小李's comment, then mine
        row(pages, 0).findViewById(R.id.msg_count).performClick();
        // The comments popup is read from the activity's popupWindow field by reflection, and its
        // content view holds the list and input.
        View popup = ((PopupWindow) ReflectionHelpers.getField(video, "popupWindow")).getContentView();
        RecyclerView comments = popup.findViewById(R.id.message_recycle);
        idleMainLooperUntil(() -> count(comments) == 1, 10000);
        assertEquals("看着就好吃", text(row(comments, 0), R.id.item_interaction_comment_tv_content));
        ((EditText) popup.findViewById(R.id.interaction_me_reply_et_report)).setText("想吃");
        popup.findViewById(R.id.interaction_me_reply_tv_send).performClick();
        assertEquals("评论成功", toast("评论成功"));
        assertEquals(me, server().state().find("circleComments", "comment", "想吃").get("userId"));
        // The comment counter on the page goes from 1 to 2 once my comment is stored.
        idleMainLooperUntil(() -> text(row(pages, 0), R.id.msg_count).equals("2"), 5000);

        // the goods of the post
        row(pages, 0).findViewById(R.id.ll_shopcar).performClick();
        Intent goods = nextStarted(main, 5000);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods screen receives a Serializable GoodsBean under "Data", carrying goods 101 and
        // shop 1.
        GoodsBean data = (GoodsBean) goods.getSerializableExtra("Data");
        assertEquals("101", data.goodsId);
        assertEquals("1", data.bussId);
    }

    @Test
    public void filterAndSearchScreens() throws Exception {
        InteractionShowTypeActivity filter = Robolectric.buildActivity(InteractionShowTypeActivity.class).setup().get();
        CheckBox all = filter.findViewById(R.id.check_all);
        CheckBox focused = filter.findViewById(R.id.check_focused);
        all.setChecked(true);
        focused.setChecked(true);
        // Checking followers-only clears all, so the two choices cannot both be on.
        assertFalse(all.isChecked());
        filter.findViewById(R.id.interaction_publish_tv_publish).performClick();
        assertTrue(filter.isFinishing());
        // A choice ends the screen with result code 10000 and the chosen type, 1 for
        // followers-only.
        assertEquals(10000, shadowOf(filter).getResultCode());
        assertEquals(1, shadowOf(filter).getResultIntent().getIntExtra("type", -1));

        // nothing picked: the screen closes without a result
        InteractionShowTypeActivity none = Robolectric.buildActivity(InteractionShowTypeActivity.class).setup().get();
        none.findViewById(R.id.interaction_publish_tv_publish).performClick();
        assertTrue(none.isFinishing());
        // With nothing checked, the screen closes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());

        InteractionSearchActivity search = Robolectric.buildActivity(InteractionSearchActivity.class).setup().get();
        search.findViewById(R.id.back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void shareTheAppEarnsPoints() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = discover();
        shortcut(main, "分享").performClick();
        // The app share dialog appears asynchronously, so the test waits until it exists and lists
        // 5 platforms.
        idleMainLooperUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length == 5, 10000);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Sharing the app raises the user's score to 5 and writes a score record of type "2".
        idleMainLooperUntil(() -> "5".equals(server().state().user(PHONE).get("score")), 10000);
        assertEquals("5", server().state().user(PHONE).get("score"));
        assertEquals("2", server().state().find("scoreRecords", "userId", String.valueOf(server().state().user(PHONE).get("userId"))).get("typeId"));
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        // No login here, so each guarded action starts LoginActivity instead of acting.
        MainActivity main = discover();
        row(feed(main, CircleOfFriendsFragment.class), 0).findViewById(R.id.item_interaction_content_tv_praise).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main, 5000).getComponent().getClassName());
        shortcut(main, "我的主页").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main, 5000).getComponent().getClassName());
        shortcut(main, "发布").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main, 5000).getComponent().getClassName());

        // the video feed's like and comments ask for a login too
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, playIntent()).setup().get();
        RecyclerView pages = video.findViewById(R.id.recycle);
        idleMainLooperUntil(() -> count(pages) == 2, 10000);
        row(pages, 0).findViewById(R.id.like_count).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main, 5000).getComponent().getClassName());
        row(pages, 0).findViewById(R.id.msg_count).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main, 5000).getComponent().getClassName());
        // None of the blocked actions reached the server: the praises table stays empty.
        assertTrue(server().state().table("circlePraises").isEmpty());

        // back from the login: the Discover tab
        main.mTabHost.setCurrentTab(0);
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), Activity.RESULT_OK, null);
        assertEquals("发现", main.mTabHost.getCurrentTabTag());
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = discover();
        row(feed(main, CircleOfFriendsFragment.class), 1).performClick();
        InteractionDetailActivity detail = open(main, InteractionDetailActivity.class);
        idleMainLooperUntil(() -> count(detail.findViewById(R.id.message_recycle)) == 1, 10000);
        send(detail, "");
        // An empty comment is refused on the client with a toast and never sent.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, playIntent()).setup().get();
        RecyclerView pages = video.findViewById(R.id.recycle);
        idleMainLooperUntil(() -> count(pages) == 2, 10000);
        // Clearing the toasts keeps the second check from passing on the first refusal.
        ShadowToast.reset();
        row(pages, 0).findViewById(R.id.msg_count).performClick();
        View popup = ((PopupWindow) ReflectionHelpers.getField(video, "popupWindow")).getContentView();
        popup.findViewById(R.id.interaction_me_reply_tv_send).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // The comments table still holds the 3 seeded comments.
        assertEquals(3, server().state().table("circleComments").size());
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        logIn(PHONE, "secret1");
        MainActivity main = discover();
        shortcut(main, "发布").performClick();
        InteractionPublishActivity publish = open(main, InteractionPublishActivity.class);
        ((EditText) publish.findViewById(R.id.interaction_publish_et_content)).setText("  ");
        publish.findViewById(R.id.interaction_publish_tv_publish).performClick();
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // The posts table still holds the 5 seeded posts, and the screen stays open.
        assertEquals(5, server().state().table("posts").size());
    }

    @Test
    public void redPacketListConfirmsAndUnpraises() throws Exception {
        logInAs("13900000001");
        MainActivity main = discover();
        shortcut(main, "红包动态").performClick();
        InteractionRedListActivity red = open(main, InteractionRedListActivity.class);
        RecyclerView list = red.findViewById(R.id.interaction_content_rv_list);
        idleMainLooperUntil(() -> count(list) == 2, 10000);

        // 取消 keeps the post and the collect
        row(list, 1).findViewById(R.id.item_interaction_content_tv_delete).performClick();
        // confirm(false) presses the negative button, so neither the delete nor the collect cancel
        // is sent.
        confirm(false);
        row(list, 0).findViewById(R.id.item_interaction_content_tv_cancel).performClick();
        confirm(false);
        assertEquals(2, count(list));
        assertNotNull(server().state().find("posts", "id", "2"));
        assertNotNull(server().state().find("circleCollects", "trendId", "5"));

        // a second praise takes it back
        row(list, 0).findViewById(R.id.item_interaction_content_tv_praise).performClick();
        assertEquals("点赞成功", toast("点赞成功"));
        // The second tap must wait until the praise shows as selected; only then is it treated as
        // taking the praise back.
        idleMainLooperUntil(() -> row(list, 0).findViewById(R.id.item_interaction_content_tv_praise).isSelected(), 5000);
        row(list, 0).findViewById(R.id.item_interaction_content_tv_praise).performClick();
        assertEquals("取消点赞成功", toast("取消点赞成功"));
        assertTrue(server().state().table("circlePraises").isEmpty());
        // praiseCount returns to 0 and the praises table is empty again.
        assertEquals("0", String.valueOf(server().state().find("posts", "id", "5").get("praiseCount")));
    }

    // ---- steps ----

    /** MainActivity on the Discover tab with the friends feed loaded; what it started on its own is dropped. */
    private static MainActivity discover() throws InterruptedException {
        // Selects tab 2 and waits until the friends feed fragment exists and has rows.
        AppDiskCache.setFirstOpen("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(2);
        idleMainLooperUntil(() -> feed(main, CircleOfFriendsFragment.class) != null
                && count(feed(main, CircleOfFriendsFragment.class)) > 0, 10000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> cls) {
        // The circle fragments are children of the fragment tagged 发现, so null is returned until
        // that tab has been added.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("发现");
        if (tab == null || !tab.isAdded()) return null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    private static RecyclerView feed(MainActivity main, Class<? extends Fragment> cls) {
        Fragment f = fragment(main, cls);
        // Returns null while the fragment or its view is missing, which count turns into -1 for
        // the waits.
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.interaction_content_rv_list);
    }

    private static View shortcut(MainActivity main, String name) {
        ViewGroup bar = main.findViewById(R.id.interaction_ll_shortcut);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Shortcuts are matched by their visible text; an unknown name fails the test with
            // AssertionError.
            if (name.equals(((TextView) bar.getChildAt(i)).getText().toString())) return bar.getChildAt(i);
        }
        throw new AssertionError("no shortcut " + name);
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // Fails with the opener's simple name when nothing was started, checks the target class,
        // then builds and sets up that activity from the captured intent.
        Intent intent = nextStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** What the red-packet list hands the video feed for post 5. */
    private static Intent playIntent() {
        Intent intent = new Intent();
        intent.putExtra("path", server().url() + "/images/video_5.mp4");
        // typeid "-1" and id "5" are the extras the video feed reads for post 5.
        intent.putExtra("typeid", "-1");
        intent.putExtra("id", "5");
        return intent;
    }

    private static void send(InteractionDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.interaction_me_reply_et_report)).setText(text);
        // Sends whatever text is set, including empty text, which emptyCommentIsRefused relies on.
        detail.findViewById(R.id.interaction_me_reply_tv_send).performClick();
    }

    private static void confirm(boolean ok) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // A single idle runs the work the button click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView rv) {
        // -1 for a missing list or adapter, so a wait for 0 rows cannot pass before the list
        // exists.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The laid-out row of an adapter position. */
    private static View row(RecyclerView rv, int position) {
        // RecyclerView only has holders for rows that are laid out, so the row is scrolled into
        // view first and then awaited.
        rv.scrollToPosition(position);
        try {
            idleMainLooperUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 5000);
        } catch (InterruptedException e) {
            // The checked exception is wrapped because row is also called inside the wait lambdas,
            // which cannot throw it.
            throw new AssertionError(e);
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The list on a page of the homepage's ViewPager (0 动态, 1 回复, 2 收藏), while the pager holds it. */
    private static RecyclerView page(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            // ViewPager keeps each page's index in a private position field of its LayoutParams,
            // read here by reflection; pages the pager does not hold give null.
            if ((int) ReflectionHelpers.getField(v.getLayoutParams(), "position") == index) return (RecyclerView) v;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(ViewGroup group, int child) {
        return ((TextView) group.getChildAt(child)).getText().toString();
    }

    private static String toast(String expected) throws InterruptedException {
        // Waits up to the limit for the expected text and then returns the latest toast, whatever
        // it is.
        idleMainLooperUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs a seeded user in on the server and caches the login as the login screen does. */
    private static LoginData logInAs(String phone) throws Exception {
        // Posts the stored password as JSON to the login endpoint and reads the reply's data
        // object into LoginData.
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "/api/user/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            // The password is taken from the server's seeded user, so no credentials are written
            // into the tests.
            String pwd = String.valueOf(server().state().user(phone).get("pwd"));
            os.write(("{\"phone\":\"" + phone + "\",\"password\":\"" + pwd + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            LoginData login = new Gson().fromJson(answer.getAsJsonObject("data"), LoginData.class);
            // The login is cached, and the token from hander is set both in App and on disk, as
            // the login screen does.
            AppDiskCache.setLogin(login);
            App.setToken(login.hander);
            AppDiskCache.setToken(login.hander);
            return login;
        }
    }
}
