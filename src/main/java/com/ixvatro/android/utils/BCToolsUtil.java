/*
 * Static helpers with no shared state: number formatting through DecimalFormat, a dial intent,
 * soft-keyboard control, cache clearing and a version-name lookup. Each keyboard helper gets the
 * InputMethodManager from the given context through imm(). clearAllCache hands each cache folder
 * to the recursive deleteContents.
 */
package com.ixvatro.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Small helpers: number format, soft keyboard, dialing, cache clearing, version name.
 */
public class BCToolsUtil {

    /**
     * number in a DecimalFormat pattern, e.g. 3.5 with "0.00" gives "3.50".
     */
    public static String numberFormat(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * Opens the dialer with phone filled in.
     */
    public static void call(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
        // needs no call permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openKeybord(EditText editText, Context context) {
        // The field takes focus first because showSoftInput acts on the focused view.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        // Hiding works through the window token of the view, so the view must be attached to a
        // window for this to work.
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity) {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void closeSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still gives a window token to hide the keyboard
        // from.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Deletes the contents of the app's cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable; deleteContents
        // returns early on null.
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * The app's version name.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for a failed lookup.
            return "";
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or on an I/O error, which ends the recursion at
        // files.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // Children are emptied before each delete because a non-empty directory cannot be deleted;
        // the top cache folders themselves stay.
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
