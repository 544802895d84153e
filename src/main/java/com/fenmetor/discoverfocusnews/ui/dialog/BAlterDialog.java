package com.fenmetor.discoverfocusnews.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A confirm dialog: the message, "取消" on the left (doLeft) and "确定" on the right (doRight).
 * Either button closes it, so dismiss() may still be called afterwards and does nothing then.
 */
public class BAlterDialog {
    private final AlertDialog dialog;

    public BAlterDialog(Context context, String message, DialogClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", (d, which) -> listener.doLeft())
                .setPositiveButton("确定", (d, which) -> listener.doRight())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
