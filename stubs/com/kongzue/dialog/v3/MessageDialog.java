// Stand-in for Kongzue DialogV3 (not served here): a message dialog over androidx's AlertDialog.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class MessageDialog {
    public interface OnDialogButtonClickListener {
        boolean onClick(MessageDialog baseDialog, View v);
    }

    private final AlertDialog dialog;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    private MessageDialog(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, null).setNegativeButton(cancelText, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> click(okListener, v));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> click(cancelListener, v));
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message) {
        return show(activity, title, message, "确定", null);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        return new MessageDialog(activity, title, message, okText, cancelText);
    }

    // A listener that answers true keeps the dialog open.
    private void click(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) {
            dialog.dismiss();
        }
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
