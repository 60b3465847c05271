/*
 * Robolectric tests that drive the red packet screens against the in-process server, whose tables
 * are read and seeded through server().state(). The steps inherited from VipSteps log in, set a
 * location, start activities and wait on the main looper. Each test logs in, starts a screen and
 * waits up to a timeout for the network answer to reach the views. It then acts and checks both
 * what the views show and which rows the server stored or left alone. Sending works by posting an
 * InteractionRedPacket on the default EventBus while MainActivity runs.
 */
package com.nortafen.user.redPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.android.circle.entity.InteractionRedPacket;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.vipPartener.VipSteps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Grab nearby red packets, send a red packet into the circle, and their checks. */
public class RedPacketJobsTest extends VipSteps {
    /**
     * The one login phone every test here uses, always with the password "secret1".
     */
    private static final String PHONE = "13812340001";

    /** The row at a position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the list sizes itself to its content.
        // The fixed 1080 by 5000 layout then binds holders for the rows that fit.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // the itemView access then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Map<String, Object>> grabs() {
        // Returns the server's live list for the redPacketGrabs table, so callers can both count
        // stored grabs and append seed rows to it directly.
        return server().state().table("redPacketGrabs");
    }

    @Test
    public void grabNearbyRedPacketOnlyOnce() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        locateIn("140");
        RedPacketActivity list = start(RedPacketActivity.class);
        RecyclerView rv = list.findViewById(R.id.red_packet_recy);
        // The seeded data yields two packets for this location; 10000 is the wait limit in
        // milliseconds.
        idleMainLooperUntil(() -> rv.getAdapter().getItemCount() == 2, 10000);
        View shopPacket = row(rv, 0);
        assertEquals("晋味小厨", text(shopPacket, R.id.item_red_packet_tv_name));
        assertEquals("3个", text(shopPacket, R.id.item_red_packet_tv_not));

        // Clicking the whole row starts the detail screen. Robolectric only records the started
        // intent, so the test checks its target and starts RedPacketDetailActivity itself with
        // that same intent.
        shopPacket.findViewById(R.id.item_red_packet_rv_all).performClick();
        Intent toDetail = nextStarted(list, 5000);
        assertEquals(RedPacketDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        RedPacketDetailActivity detail = start(RedPacketDetailActivity.class, toDetail);
        // The summary text stays empty until the grab's answer arrives, so a non-empty value marks
        // that the request has finished.
        idleMainLooperUntil(() -> !text(detail, R.id.me_red_packet_detail_tv_number).isEmpty(), 10000);

        // one grab stored, the amount shown and credited, the linked goods shown
        assertEquals(1, grabs().size());
        Map<String, Object> grab = grabs().get(0);
        // Server rows hold ids as strings, hence String.valueOf on the numeric userId.
        assertEquals(String.valueOf(me.userId), grab.get("userId"));
        assertEquals(grab.get("userMoney"), text(detail, R.id.me_red_packet_detail_tv_money));
        // Three packets with one taken: the summary reads 1 of 3 with a 6.00 total, and the
        // server's remain count falls from 3 to "2".
        assertEquals("已抢1/3个，总金额6.00元", text(detail, R.id.me_red_packet_detail_tv_number));
        assertEquals("刀削面", text(detail, R.id.name));
        RecyclerView history = detail.findViewById(R.id.me_red_packet_detail_rv);
        idleMainLooperUntil(() -> history.getAdapter().getItemCount() == 1, 10000);
        assertEquals(me.userName, text(row(history, 0), R.id.item_red_packet_detail_tv_name));
        // The balance credited to the user row must equal the single grab's amount.
        assertEquals(grab.get("userMoney"), server().state().user(PHONE).get("redPacketMoney"));
        assertEquals("2", server().state().find("redPackets", "id", "2").get("remain"));

        // opening it again (as the circle does, isHave "0") grabs nothing more; the list marks it taken
        RedPacketDetailActivity again = start(RedPacketDetailActivity.class, toDetail);
        // The reused intent keeps the same packet extra, so this second open concerns the very
        // packet already grabbed.
        idleMainLooperUntil(() -> !text(again, R.id.me_red_packet_detail_tv_number).isEmpty(), 10000);
        assertEquals(grab.get("userMoney"), text(again, R.id.me_red_packet_detail_tv_money));
        assertEquals(1, grabs().size());
        assertEquals("2", server().state().find("redPackets", "id", "2").get("remain"));
        // A fresh list activity reloads from the server and marks row 0, the packet just grabbed,
        // with the taken label.
        RedPacketActivity reloaded = start(RedPacketActivity.class);
        RecyclerView rv2 = reloaded.findViewById(R.id.red_packet_recy);
        idleMainLooperUntil(() -> rv2.getAdapter().getItemCount() == 2, 10000);
        assertEquals("已领取", text(row(rv2, 0), R.id.item_red_packet_tv_no));
    }

    @Test
    public void refreshThenScrollToTheEndListsEachGrabOnce() throws Exception {
        logIn(PHONE, "secret1");
        // ten earlier grabs of the circle packet: one full page of history
        for (int i = 0; i < 10; i++) {
            // Map.of is immutable, so each seed row is copied into a HashMap to stay writable. The
            // userIds run "90" to "99", all on packet "1".
            grabs().add(new HashMap<>(Map.of("id", "g" + i, "redId", "1", "type", "1", "userId", "9" + i,
                    "userMoney", "0.50", "userTime", "2024-05-01 10:00:00", "isFirst", "0", "isMax", "0")));
        }
        RedPacketData packet = new RedPacketData();
        packet.id = "1";
        packet.type = "1";
        // Built by hand rather than taken from a list row; isHave is "1", unlike the "0" the
        // circle passes.
        packet.isHave = "1";
        RedPacketDetailActivity detail = start(RedPacketDetailActivity.class, intent(RedPacketDetailActivity.class).putExtra("data", packet));
        RecyclerView history = detail.findViewById(R.id.me_red_packet_detail_rv);
        idleMainLooperUntil(() -> history.getAdapter().getItemCount() == 10, 10000);

        // pull to refresh, and reach the end of the page before its answer
        detail.onRefresh();
        NestedScrollView scroll = detail.findViewById(R.id.scroll_view);
        // Exact 1080 by 800 specs give the scroll view a real viewport, so the content under it is
        // taller and can scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 800);
        // Scrolling to the content height minus the 800-pixel viewport puts the view at its
        // bottom. That is the position that asks for the next page while the refresh is still
        // unanswered.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - 800);
        // Gives an extra or duplicated page up to 3000 ms to show up; the assertion after it
        // requires the count to still be 10.
        idleMainLooperUntil(() -> history.getAdapter().getItemCount() != 10, 3000);
        assertEquals(10, history.getAdapter().getItemCount());
    }

    @Test
    public void needsLocationAndProfilePhoto() throws Exception {
        // the home tab's red packet button asks a user without a profile photo to complete it
        logIn(PHONE, "secret1");
        MainActivity main = start(MainActivity.class);
        // The floating button is only found after the main screen has built its content, so the
        // click waits for it.
        idleMainLooperUntil(() -> main.findViewById(R.id.float_img) != null, 5000);
        main.findViewById(R.id.float_img).performClick();
        // getLatestAlertDialog returns the last dialog shown; its message must be the prompt to
        // complete the profile.
        assertEquals("请先完善用户信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // without a location fix the list still loads, the banner asks for location
        AppDiskCache.setLocation(null);
        RedPacketActivity list = start(RedPacketActivity.class);
        // The location toast is already shown during start, before the list's answer arrives.
        assertTrue(ShadowToast.showedToast("请打开手机定位"));
        RecyclerView rv = list.findViewById(R.id.red_packet_recy);
        idleMainLooperUntil(() -> rv.getAdapter().getItemCount() == 2, 10000);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void sendRedPacketIntoCircleStaysUnpaid() throws Exception {
        LoginData me = logIn(PHONE, "secret1");
        locateIn("140");
        start(MainActivity.class);
        // what the circle's publishing screen posts: 10 yuan in 5 packets, WeChat Pay
        EventBus.getDefault().post(new InteractionRedPacket("10.00", "5", 2, "恭喜发财"));
        // Robolectric has no WeChat client installed, so payment stops at the install prompt. By
        // then the server has already stored the packet.
        idleMainLooperUntil(() -> ShadowToast.showedToast("请先安装微信客户端"), 10000);

        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));
        // Looked up by the sender's userId; null would mean nothing was stored.
        Map<String, Object> sent = server().state().find("redPackets", "userId", String.valueOf(me.userId));
        assertNotNull("the server stored the packet", sent);
        assertEquals("10.00", sent.get("money"));
        assertEquals("5", sent.get("number"));
        assertEquals("恭喜发财", sent.get("content"));
        assertEquals("0", sent.get("state"));
        // unpaid: not among the packets to grab
        RedPacketActivity list = start(RedPacketActivity.class);
        RecyclerView rv = list.findViewById(R.id.red_packet_recy);
        // Waits for any rows, then requires exactly the two seeded packets, so the new unpaid one
        // is not offered.
        idleMainLooperUntil(() -> rv.getAdapter().getItemCount() > 0, 10000);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void refusedWithoutLoginOrCity() throws Exception {
        start(MainActivity.class);
        EventBus.getDefault().post(new InteractionRedPacket("10.00", "5", 2, "恭喜发财"));
        // Not logged in yet, so the post is refused with the login toast and nothing is sent.
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());

        logIn(PHONE, "secret1");
        // A location object with nothing set is refused with the location-failed toast.
        AppDiskCache.setLocation(new AMapLocationData());
        EventBus.getDefault().post(new InteractionRedPacket("10.00", "5", 2, "恭喜发财"));
        assertEquals("当前位置定位失败", ShadowToast.getTextOfLatestToast());
        // The table still holds only its two seeded packets, so neither refused post stored one.
        assertEquals(2, server().state().table("redPackets").size());
    }
}
