/*
 * Checks that BCAppManager.startActivity hands its data object to the started screen and, when
 * given a request code, starts that screen for a result. The started intent is taken from the
 * host's shadow and replayed into a real DataActivity, whose getIntentData must return the same
 * object.
 */
package com.ixvatro.android.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nortafen.user.common.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** startAct's object arrives as the started screen's getIntentData(). */
@RunWith(RobolectricTestRunner.class)
public class BCAppManagerTest {
    public static class DataActivity extends CommonActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the AppCompat theme is already in force while
            // CommonActivity's own onCreate runs.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void startActivityHandsTheDataToTheStartedScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BCAppManager.startActivity(host, DataActivity.class, "order-42", -1);
        Intent started = shadowOf(host).getNextStartedActivity();
        DataActivity screen = Robolectric.buildActivity(DataActivity.class, started).setup().get();
        assertEquals("order-42", screen.getIntentData());

        // With 7 instead of -1, the start is expected among the for-result starts and must carry
        // that request code.
        BCAppManager.startActivity(host, DataActivity.class, null, 7);
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
    }
}
