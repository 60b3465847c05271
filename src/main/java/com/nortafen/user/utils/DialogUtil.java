/*
 * Shows a confirm and cancel AlertDialog and colours the positive button with the given colour
 * resource.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框
 */
public class DialogUtil {

    public static void showDialog(Context context, int colorRes, String title, String message,
                                  DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", sureListener)
                .setNegativeButton("取消", cancelListener)
                .show();
        // getButton returns the button only after show(), which is why the tint comes after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
