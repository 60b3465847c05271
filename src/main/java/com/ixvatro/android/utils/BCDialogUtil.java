/*
 * Shows AlertDialogs built on one 确定/取消 pattern and keeps at most one non-cancellable
 * ProgressDialog in a static field. Tinting buttons needs a dialog that is already shown, so the
 * tinting variants call show first and then recolour.
 */
package com.ixvatro.android.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

/**
 * The app's dialogs: confirm (确定/取消), item list, input view and a progress dialog.
 */
public class BCDialogUtil {
    /**
     * The open progress dialog, or null once it has been dismissed.
     */
    private static ProgressDialog sProgressDialog;

    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // A null listener still gives the button, which then just closes the dialog.
        confirm(context, title, message, positive, negative).show();
    }

    /**
     * As showDialog, with the buttons in colorRes.
     */
    public static void showDialog(Context context, int colorRes, String title, String message,
                                  DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog dialog = confirm(context, title, message, positive, negative).show();
        // getButton only returns buttons once the dialog is shown, so tinting comes after show.
        tint(dialog, context, colorRes);
    }

    /**
     * A list of items; listener gets the tapped index.
     */
    public static void getDialogItem(Context context, int colorRes, String title, String[] items,
                                     DialogInterface.OnClickListener listener) {
        // The listener receives the tapped item's index as its which argument, and the dialog
        // closes after the tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setItems(items, listener);
        // With an empty or null title the dialog shows only the list.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * A dialog around the caller's view (e.g. an EditText) with 确定/取消.
     */
    public static void getInputDialog(Context context, int colorRes, View view, String title,
                                      DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .show();
        tint(dialog, context, colorRes);
    }

    public static void showProgressDialog(Context context, String message) {
        // Dismissing any earlier dialog first keeps one progress dialog at a time, so a single
        // dismissProgressDialog call closes whatever is showing.
        dismissProgressDialog();
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage(message);
        // Back and outside taps do not close it; only dismissProgressDialog does.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            sProgressDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            sProgressDialog = null;
        }
    }

    /**
     * Returns the builder without showing it, so callers can tint after show.
     */
    private static AlertDialog.Builder confirm(Context context, String title, String message,
                                               DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative);
    }

    private static void tint(AlertDialog dialog, Context context, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            // A button missing from the dialog is skipped.
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
