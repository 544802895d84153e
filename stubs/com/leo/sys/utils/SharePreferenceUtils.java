// Stand-in for com.leo.sys.utils.SharePreferenceUtils (the app maker's utility library, not served
// here): strings and ints in one SharedPreferences file of the application.
package com.leo.sys.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharePreferenceUtils {

    private static final String FILE = "sys_preferences";

    private SharePreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Returns "" when the key is absent. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    /** Returns 0 when the key is absent. */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }
}
