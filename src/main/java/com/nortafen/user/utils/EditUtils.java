/*
 * Rejects inserted text containing a matching character: it shows a toast and inserts nothing.
 * Other text passes unchanged.
 */
package com.nortafen.user.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 输入框禁止输入表情
 */
public class EditUtils implements InputFilter {
    /**
     * Matches either a high and low surrogate pair within the listed ranges, or a single character
     * from 2600 to 27FF.
     */
    private static final Pattern EMOJI = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]");
    private Activity mActivity;

    public EditUtils(Activity activity) {
        mActivity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (EMOJI.matcher(source).find()) {
            Toast.makeText(mActivity, "不支持输入表情", Toast.LENGTH_SHORT).show();
            return "";
        }
        // Null keeps the source as typed.
        return null;
    }
}
