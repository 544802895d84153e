// Stand-in for com.leo.sys.utils.ToastUtil (the app maker's utility library, not served here):
// short toasts, posted to the main thread because callers may run on background threads.
package com.leo.sys.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(String text) {
        show(AppContext.get(), text);
    }

    /** A null text (e.g. a missing server message) shows nothing. */
    public static void show(Context context, String text) {
        if (text == null) {
            return;
        }
        Context app = context.getApplicationContext();
        MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
