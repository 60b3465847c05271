/*
 * Restricts an EditText to money amounts. It builds the text that an edit would produce, then
 * accepts, drops or rewrites the inserted part before it lands.
 */
package com.nortafen.user.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只能输入数字和一个小数点，最多两位小数
 */
public class MoneyValueFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.isEmpty()) {
            return null;
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (!result.matches("^\\d*\\.?\\d*$")) {
            return "";
        }
        // A leading dot gets a zero in front: typing "." into an empty field inserts "0.", and
        // typing "." before "5" gives "0.5".
        if (result.startsWith(".") && result.length() - 1 <= DECIMAL_DIGITS) {
            return "0" + input;
        }
        int dot = result.indexOf('.');
        // Counts the digits after the dot, so "12.345" has three and the key press is dropped,
        // while "12.34" is kept.
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        return null;
    }
}
