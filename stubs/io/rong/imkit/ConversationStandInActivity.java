// Stand-in for the RongCloud conversation screen: shows the chat's type, target id and title.
// There is no IM server here, so nothing can be sent or received.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationStandInActivity extends Activity {
    public static final String EXTRA_TYPE = "conversationType";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        setTitle(title);
        TextView text = new TextView(this);
        text.setText(title + "\n" + targetId + "\n" + getIntent().getStringExtra(EXTRA_TYPE));
        setContentView(text);
    }
}
