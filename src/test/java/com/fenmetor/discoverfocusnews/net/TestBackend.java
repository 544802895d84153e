package com.fenmetor.discoverfocusnews.net;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts a fresh stand-in backend for each test, points the app at it through its settings and
 * clears the app's process-wide singletons, so that no test sees another's login or listeners.
 */
public final class TestBackend {
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";
    public static BackendServer server;

    private TestBackend() {
    }

    public static BackendServer start() throws Exception {
        stop();
        server = BackendServer.start(0);
        System.setProperty("news.api.url", server.baseUrl());
        System.setProperty("news.web.url", server.baseUrl());
        NetUtils.apiService = null;
        reset(TokenManager.class, "instance");
        reset(EventBus.class, "defaultInstance");
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Logs the seeded user in through the app's own API and TokenManager, as LoginPresenter does. */
    public static TokenBean login() {
        TokenBean login = NetUtils.getApi().login(MOBILE, PASSWORD, "test").blockingFirst();
        TokenBean user = NetUtils.getApi().getUserInfo(login.getToken()).blockingFirst();
        TokenManager.getInstance().saveUser(user);
        return user;
    }

    /** The last SMS code the server's log shows for that mobile. */
    public static String smsCode(String mobile) {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String prefix = "[sms] " + mobile + " -> ";
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length()).trim();
            }
        }
        throw new AssertionError("no SMS code sent to " + mobile);
    }

    /** Runs the main looper until the condition holds: answers arrive on io threads, then post to main. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            Thread.sleep(10);
        }
    }

    private static void reset(Class<?> owner, String staticField) throws Exception {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
