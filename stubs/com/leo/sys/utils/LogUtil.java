// Stand-in for com.leo.sys.utils.LogUtil (the app maker's utility library, not served here):
// verbose logging.
package com.leo.sys.utils;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(int msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
