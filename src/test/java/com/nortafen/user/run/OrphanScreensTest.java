/*
 * Robolectric tests that open screens directly with Robolectric.buildActivity(...).setup(), or
 * host a dialog or fragment in a bare activity, and check what each one shows and does. Small
 * static helpers drain the main looper after every click and find a shown sheet by its class-name
 * tag. They also give a list a fixed layout so its rows exist, and follow a started intent into
 * the activity it names. The errand tests walk the pickup-time, item-kind and fee sheets,
 * including after the activity is recreated. The rest cover the runner map, the lucky-draw join
 * dialog, the tab pager, takeout and drinks.
 */
package com.nortafen.user.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.nortafen.user.AppTestBase;
import com.nortafen.user.R;
import com.nortafen.user.foodBeverages.foodbeverages.BeveragesActivity;
import com.nortafen.user.foodBeverages.takeout.TakeOutActivity;
import com.nortafen.user.run.dialog.FeeDetailDialog;
import com.nortafen.user.run.dialog.ObjAttrSetDialog;
import com.nortafen.user.run.dialog.RunTimeDialog;
import com.nortafen.user.treasure.MakeKnowFragment;
import com.nortafen.user.treasure.OldMakeKnowFragment;
import com.nortafen.user.treasure.PeopleHotFragment;
import com.nortafen.user.treasure.TreasurePayActivity;
import com.nortafen.user.treasure.adapter.ViewPagerAdapter;
import com.nortafen.user.treasure.dialog.JoinNowDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens nothing in the tree opens: the errand runner, the lucky draw, drinks and takeout. */
public class OrphanScreensTest extends AppTestBase {

    private static void idle() {
        // Runs every task queued on the main looper, so posted click work and pending fragment
        // commits finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles after each click because handlers often post their effects, such as showing a
        // sheet, rather than doing them at once.
        idle();
    }

    /** The bottom sheet the activity shows under this tag. */
    private static DialogFragment sheet(FragmentActivity a, Class<?> cls) {
        // Idles first so a just-called show() has committed. The lookup returns null when the
        // sheet was never shown or has been dismissed, which the tests use to check closing. The
        // cast needs the tagged fragment to be a DialogFragment.
        idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // EXACTLY specs force a 1080 by 1920 size. The layout that follows creates views only for
        // the positions that fit, so findViewByPosition gives null for others until the list is
        // scrolled and laid out again.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) throws InterruptedException {
        // Waits up to 5000 ms for the intent the source activity started. The target is then built
        // from that intent so its extras reach it.
        Intent intent = nextStarted(from, 5000);
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void errandOrderPickupTimeItemKindFeesAndOrders() throws Exception {
        // setup() moves the activity through create, start, resume and visible, so its views and
        // click listeners are ready.
        RunOrderDownActivity order = Robolectric.buildActivity(RunOrderDownActivity.class).setup().get();
        View screen = order.getWindow().getDecorView();

        // pickup time: today's slots start with "now"; tomorrow has 72 slots of 20 minutes; a pick is toasted
        click(screen, R.id.run_order_down_tv_fetch);
        DialogFragment time = sheet(order, RunTimeDialog.class);
        View times = time.getView();
        RecyclerView slots = laidOut(times, R.id.run_time_rv_list);
        assertEquals("立即取件", ((TextView) slots.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_run_time_tv_time)).getText().toString());
        ((RadioButton) times.findViewById(R.id.run_time_tb_tomorrow)).setChecked(true);
        // 72 slots of 20 minutes cover 72 × 20 = 1440 minutes, one whole day.
        assertEquals(72, slots.getAdapter().getItemCount());
        // Laid out again because the tab switch changed the adapter's rows, and the child views
        // from the earlier layout no longer match.
        laidOut(times, R.id.run_time_rv_list);
        View second = slots.getLayoutManager().findViewByPosition(1);
        String slot = ((TextView) second.findViewById(R.id.item_run_time_tv_time)).getText().toString();
        second.performClick();
        // The toast starts with the picked slot's text followed by "---", so only that prefix is
        // checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(slot + "---"));
        click(times, R.id.run_time_btn_cancel);
        // A cancelled sheet is removed from the fragment manager, so the tag lookup finds nothing.
        assertNull(sheet(order, RunTimeDialog.class));

        // item kind: a choice, cancel closes it
        click(screen, R.id.run_order_down_tv_attr);
        // getView() on a null sheet would throw, so this line also requires the item-kind sheet to
        // have opened.
        View kinds = sheet(order, ObjAttrSetDialog.class).getView();
        ((RadioButton) kinds.findViewById(R.id.obj_set_rb_flowers)).setChecked(true);
        click(kinds, R.id.obj_set_tv_cancel);
        assertNull(sheet(order, ObjAttrSetDialog.class));

        // fee detail: the rules page, then close
        click(screen, R.id.run_order_down_tv_free);
        View fees = sheet(order, FeeDetailDialog.class).getView();
        click(fees, R.id.fee_detail_tv_rule);
        // The rules link starts TotalRuleActivity while the fee sheet stays open, which is why its
        // submit button can still be clicked afterwards.
        TotalRuleActivity rules = open(order, TotalRuleActivity.class);
        assertFalse(rules.isFinishing());
        click(fees, R.id.fee_detail_btn_submit);
        assertNull(sheet(order, FeeDetailDialog.class));

        // all my orders
        click(screen, R.id.run_order_down_tv_order);
        // The my-orders link starts RunOrderActivity, which must not finish itself during setup.
        assertFalse(open(order, RunOrderActivity.class).isFinishing());
    }

    @Test
    public void tomorrowsPickupTimesRunFromMidnight() throws Exception {
        RunOrderDownActivity order = Robolectric.buildActivity(RunOrderDownActivity.class).setup().get();
        click(order.getWindow().getDecorView(), R.id.run_order_down_tv_fetch);
        View times = sheet(order, RunTimeDialog.class).getView();
        ((RadioButton) times.findViewById(R.id.run_time_tb_tomorrow)).setChecked(true);
        RecyclerView slots = laidOut(times, R.id.run_time_rv_list);
        // scrollToPosition only requests a scroll. The layout that follows creates row 71 so
        // findViewByPosition can return it.
        slots.scrollToPosition(71);
        laidOut(times, R.id.run_time_rv_list);
        assertEquals("23:40", ((TextView) slots.getLayoutManager().findViewByPosition(71).findViewById(R.id.item_run_time_tv_time)).getText().toString());
        slots.scrollToPosition(0);
        laidOut(times, R.id.run_time_rv_list);
        assertEquals("00:00", ((TextView) slots.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_run_time_tv_time)).getText().toString());
    }

    @Test
    public void thePickupTimeSheetSurvivesARecreatedScreen() throws Exception {
        // Keeping the controller allows recreate(), which destroys the activity and builds a new
        // one from its saved state.
        ActivityController<RunOrderDownActivity> controller = Robolectric.buildActivity(RunOrderDownActivity.class).setup();
        click(controller.get().getWindow().getDecorView(), R.id.run_order_down_tv_fetch);
        assertNotNull(sheet(controller.get(), RunTimeDialog.class));
        controller.recreate(); // e.g. the phone turned
        // controller.get() now returns the new instance, so every later step uses it and not the
        // destroyed one.
        RunOrderDownActivity order = controller.get();
        assertNull(sheet(order, RunTimeDialog.class)); // restored with no one to hand a pick to, it closed

        // On the new instance the sheet opens again on today's slots, and picking the first still
        // toasts the immediate-pickup prefix.
        click(order.getWindow().getDecorView(), R.id.run_order_down_tv_fetch);
        RecyclerView slots = laidOut(sheet(order, RunTimeDialog.class).getView(), R.id.run_time_rv_list);
        slots.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("立即取件---"));
    }

    @Test
    public void runnerMapWithBottomSheetAndSelfMarker() throws Exception {
        logIn("13812345678", "secret1");
        RunOrderMapActivity map = Robolectric.buildActivity(RunOrderMapActivity.class).setup().get();
        idle();
        // The map fragment is found by its container id, and its AMap gives the markers and camera
        // checked below.
        AMap aMap = ((TextureSupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // At least one marker must be on screen.
        assertFalse(aMap.getMapScreenMarkers().isEmpty());
        // The camera's zoom must be 12, within 0.01.
        assertEquals(12f, aMap.getCameraPosition().zoom, 0.01f);
        BottomSheetBehavior sheet = BottomSheetBehavior.from(map.findViewById(R.id.bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // The peek height is half the display height in pixels, using integer division, so a
        // 1920-pixel display gives 960.
        assertEquals(map.getResources().getDisplayMetrics().heightPixels / 2, sheet.getPeekHeight());
    }

    @Test
    public void joinALuckyDrawQuantityPackageThenPayment() throws Exception {
        // A bare AppCompatActivity is enough to host the dialog, which needs only a support
        // FragmentManager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new JoinNowDialog().show(host.getSupportFragmentManager(), "join");
        // show() commits asynchronously, so the looper is drained before the fragment is looked up
        // by its "join" tag.
        idle();
        View join = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("join")).getView();
        TextView number = join.findViewById(R.id.join_now_tv_number);
        // Reducing at 1 keeps 1, so the count has a floor of 1. The clicks after it go 1 → 2 → 3 →
        // 2.
        click(join, R.id.join_now_tv_less);
        assertEquals("1", number.getText().toString());
        click(join, R.id.join_now_tv_plus);
        click(join, R.id.join_now_tv_plus);
        click(join, R.id.join_now_tv_less);
        assertEquals("2", number.getText().toString());
        ((RadioButton) join.findViewById(R.id.join_now_rb_c10)).setChecked(true);
        // Checking the 10 option leaves the 5 option unchecked, so the two are exclusive choices.
        assertFalse(((RadioButton) join.findViewById(R.id.join_now_rb_c5)).isChecked());

        click(join, R.id.join_now_tv_now);
        // Join now dismisses the dialog and starts TreasurePayActivity from the host.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("join"));
        TreasurePayActivity pay = open(host, TreasurePayActivity.class);
        assertNotNull(pay.findViewById(R.id.pay_btn_pay));
    }

    @Test
    public void treasureTabsShowTheirFragments() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // A ViewPager made in code has no id. The pager gets a unique one before the adapter,
        // which is built on the FragmentManager, adds page fragments into it.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        ViewPagerAdapter tabs = new ViewPagerAdapter(host.getSupportFragmentManager());
        pager.setAdapter(tabs);
        idle();
        assertEquals("人气推荐", tabs.getPageTitle(0));
        assertEquals("拼手气揭晓", tabs.getPageTitle(1));
        assertEquals("往期揭晓", tabs.getPageTitle(2));
        // With ViewPager's default offscreen limit of 1, pages 0 and 1 exist after the first
        // layout. Page 2 is created only after the pager moves to it.
        assertShown(host, PeopleHotFragment.class);
        assertShown(host, MakeKnowFragment.class);
        // false skips the smooth scroll, so the page change completes on the next idle.
        pager.setCurrentItem(2, false);
        idle();
        assertShown(host, OldMakeKnowFragment.class);
    }

    /** The tab's fragment is added and has its view. */
    private static void assertShown(FragmentActivity host, Class<? extends Fragment> cls) {
        // Passes on the first fragment of the class that it finds, as long as that fragment has a
        // view. It fails when no fragment of the class was added.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertNotNull(f.getView());
                return;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    @Test
    public void takeoutShowsItsLayoutAndDrinksStarts() throws Exception {
        TakeOutActivity takeOut = Robolectric.buildActivity(TakeOutActivity.class).setup().get();
        // android.R.id.content holding exactly one child shows that the screen set its layout.
        assertEquals(1, ((ViewGroup) takeOut.findViewById(android.R.id.content)).getChildCount());
        BeveragesActivity drinks = Robolectric.buildActivity(BeveragesActivity.class).setup().get();
        // Drinks only has to get through setup without finishing.
        assertFalse(drinks.isFinishing());
    }
}
