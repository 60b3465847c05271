package com.nortafen.user.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.luck.picture.lib.PictureSelectorStandInActivity;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.map.AddressEventData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the local-service, second-hand and points tests do the way a user does: taps, lists,
 * pickers. A tall screen shows a list's rows at once.
 */
@Config(qualifiers = "w360dp-h1600dp")
abstract class LocalSteps extends AppTestBase {

    @Before
    public void inTaiyuan() {
        locate("140", "太原市", "37.8580", "112.5640");
    }

    /** A payment left open (WeChat isn't installed here) keeps the app's static pay kind: clear it. */
    @After
    public void forgetPayKind() {
        App.rechargeType = "";
    }

    /** Picks a picture file (named "…_" + name) in the picture selector the screen just opened. */
    static void pick(Activity a, String name) throws IOException, InterruptedException {
        Intent picker = nextStarted(a, 1000);
        assertEquals(PictureSelectorStandInActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(name));
    }

    /** The name the server stored an upload of this file under, or null. */
    static String stored(String fileName) {
        synchronized (server().state()) { // the server's handlers write under this lock
            for (String n : server().state().files.keySet()) if (n.endsWith("_" + fileName)) return n;
        }
        return null;
    }

    /** Walks the area dialog's levels, one name each. */
    static void pickArea(String... names) throws InterruptedException {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView areas = pop.getContentView().findViewById(R.id.lv_area);
        for (String name : names) {
            idleMainLooperUntil(() -> position(areas, name) >= 0, 10000);
            int i = position(areas, name);
            areas.performItemClick(null, i, areas.getItemIdAtPosition(i));
        }
        idleMainLooperUntil(() -> !pop.isShowing(), 10000);
    }

    private static int position(ListView lv, String name) {
        for (int i = 0; i < lv.getCount(); i++) if (name.equals(((AreaData) lv.getItemAtPosition(i)).name)) return i;
        return -1;
    }

    /** The place the map picker (SelectMapActivity) hands back when the user taps one. */
    static void selectMapPlace(String title, String lat, String lng) {
        AddressEventData place = new AddressEventData();
        place.cityName = "太原市";
        place.title = title;
        place.lat = lat;
        place.lng = lng;
        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SELECT_ADDRESS, place));
    }

    /** A click as a user makes it: ButterKnife takes one click per main-looper turn. */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Map<String, Object> last(List<Map<String, Object>> table) {
        return table.get(table.size() - 1);
    }

    /** The texts shown in the list's rows (all TextViews, or those with the given id). */
    static List<String> texts(RecyclerView rv, int... id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) collect(rv.getChildAt(i), id.length == 0 ? 0 : id[0], out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v instanceof TextView && (id == 0 || v.getId() == id) && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The row of the list that shows this text, or null. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    /** Clicks the view with this id in the row that shows the text (the row itself for id 0). */
    static void click(RecyclerView rv, String text, int id) {
        View row = row(rv, text);
        assertNotNull("a row shows " + text, row);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
