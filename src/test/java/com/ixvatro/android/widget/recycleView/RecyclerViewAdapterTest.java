/*
 * Drives a small RecyclerViewAdapter subclass inside a real RecyclerView. It checks that setData
 * gives one bound row per item and that addData appends after the existing rows. Rows are read
 * back from the laid-out children, so each change is followed by a forced measure and layout.
 */
package com.ixvatro.android.widget.recycleView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A RecyclerViewAdapter subclass fills one row per item, and addData appends rows. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {
    static class NamesAdapter extends RecyclerViewAdapter<String> {
        NamesAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void setItemData(ViewHolder holder, String data, int position) {
            // Prefixing the position shows both which item and which index each row was bound
            // with, for example "2:salt" for the appended third item.
            holder.setTextView(android.R.id.text1, position + ":" + data);
        }
    }

    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(android.R.id.text1)).getText().toString();
    }

    private static void layOut(RecyclerView list) {
        // Runs posted work first; then a fixed 480×800 pass makes the RecyclerView create and bind
        // its rows without a real screen.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void bindsOneRowPerItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NamesAdapter adapter = new NamesAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);

        adapter.setData(Arrays.asList("tea", "rice"));
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("0:tea", rowText(list, 0));
        assertEquals("1:rice", rowText(list, 1));

        adapter.addData(Collections.singletonList("salt"));
        layOut(list);
        assertEquals(3, list.getChildCount());
        assertEquals("2:salt", rowText(list, 2));
        // The appended item is also reachable by its position through getItemData.
        assertEquals("salt", adapter.getItemData(2));
    }
}
