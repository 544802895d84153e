package com.fenmetor.discoverfocusnews;

import android.app.Application;

import com.leo.sys.utils.AppContext;

/**
 * Gives the com.leo.sys utilities their Context before any activity is built: IndexActivity reads
 * TokenManager (and so the preferences) in a field initialiser.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
