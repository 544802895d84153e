// Stand-in for com.leo.sys (the app maker's utility library, not served here): holds the application
// Context for the static helpers below. The app's Application calls init(this) in onCreate.
package com.leo.sys.utils;

import android.content.Context;

public final class AppContext {

    private static Context sContext;

    private AppContext() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context get() {
        if (sContext == null) {
            throw new IllegalStateException("AppContext.init(Context) was not called");
        }
        return sContext;
    }
}
