// Stand-in for the PictureSelector gallery screen. There is no gallery here: it shows one line and
// ends as cancelled (RESULT_CANCELED) when closed. A test hands the picker's result to the caller
// with PictureSelector.putIntentResult(...).
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PictureSelectorStandInActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX_SELECT = "maxSelectNum";
    static final String EXTRA_SELECTION_MODE = "selectionMode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("PictureSelector: max " + getIntent().getIntExtra(EXTRA_MAX_SELECT, 1));
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
