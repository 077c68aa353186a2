/*
 * Builds and shows AlertDialogs at once: a one-button message, a confirm dialog with cancel, and a
 * single-line text input. Nothing is returned, so callers react only through their listeners.
 */
package com.garroren.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Plain AlertDialogs. Where a listener is given it gets both buttons, so it can tell them apart by
 * DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE.
 */
public class DialogUtil {

    /**
     * Called with the typed text when the positive button is pressed.
     */
    public interface OnInputListener {
        void onInput(String input, int which);
    }

    /**
     * The listener may be null; the button then simply dismisses the dialog.
     */
    public static void showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        showConfirmDialog(context, title, message, "确定", listener);
    }

    public static void showConfirmDialog(Context context, String title, String message, String okText, DialogInterface.OnClickListener listener) {
        // The same listener sits on both buttons, so it must check which button was pressed. The
        // cancel label is fixed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, listener)
                .setNegativeButton("取消", listener);
        // An empty or null title leaves the dialog with no title area at all, rather than an empty
        // one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public static void showInputDialog(Context context, String title, String hint, final OnInputListener listener) {
        // A new field is made for each dialog and captured by the click handler, which reads its
        // text only when the button is pressed.
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        // which is always the positive button here. Cancel has no handler and just
                        // dismisses, and with a null listener the confirm button only closes the
                        // dialog.
                        listener.onInput(input.getText().toString(), which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
