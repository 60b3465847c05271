/*
 * Handles a click on a push notification through Umeng's UmengNotifyClickActivity. onMessage reads
 * the "body" extra, unwraps the JSON payload nested under extra.payload, and picks a target screen
 * from its pushType. It then starts that screen and finishes, or only finishes if any step throws.
 */
package com.nortafen.user.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvatro.android.circle.InteractionDetailActivity;
import com.nortafen.user.R;
import com.nortafen.user.me.message.MessageDetailActivity;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米推送activity
 */

public class MipushActivity extends UmengNotifyClickActivity {

    private static String TAG = MipushActivity.class.getName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is shown only briefly, because onMessage finishes this activity on both
        // success and failure.
        setContentView(R.layout.activity_mipush);
    }

    /**
     * The body must be JSON whose extra.payload is a JSON string containing pushType. Any
     * exception is caught and logged, and then the activity finishes without navigating.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // String.valueOf lets a null body be logged as "null"; parsing it then fails and is caught
        // below.
        Log.e(TAG, "MipushActivity=============" + String.valueOf(body));
        try {
            // payload is itself a JSON string, so it is read as a string here and parsed again on
            // the next line.
            body = new JSONObject(body).getJSONObject("extra").getString("payload");
            JSONObject object = new JSONObject(body);
            String pushType = object.getString("pushType");
            Log.d(TAG, "processCustomMessage: " + pushType);
            // Calls the private three-argument getIntent below, not Activity.getIntent().
            Intent detailIntent = getIntent(this, pushType, object);

            startActivity(detailIntent);
            finish();
        } catch (Exception e) {
            Log.e(TAG, "onMessage: failed to handle push message", e);
            finish();
        }
    }

    /**
     * Maps pushType "message", "order" or "trends" to its detail screen, passing msgid,
     * orderNumber or trendsId as the extra. For example, pushType "order" opens
     * OrderDetailActivity with "Data" set to orderNumber. A missing key throws JSONException,
     * which onMessage catches.
     */
    private Intent getIntent(Context context, String pushType, JSONObject object) throws JSONException {
        Intent intent = null;
        if (pushType.equals("message")) {
            intent = new Intent(context, MessageDetailActivity.class);
            intent.putExtra("Data" , object.getString("msgid"));
            // setFlags replaces any existing flags, while the other branches add them; all three
            // end with the same NEW_TASK and CLEAR_TOP flags after the step below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (pushType.equals("order")) {
            intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("Data", object.getString("orderNumber"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (pushType.equals("trends")) {
            String trendsId = object.getString("trendsId");
            intent = new Intent(context, InteractionDetailActivity.class);
            intent.putExtra("action_interaction_id", trendsId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // Any other pushType falls back to MainActivity with no extra and no added flags.
            intent = new Intent(context, MainActivity.class);
        }
        return intent;
    }
}
