package com.fenmetor.discoverfocusnews.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.bean.MyBalanceBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.Payments;

/** A fresh stand-in server with the seeded user logged in; screens are found and tapped by the text they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class MoneyScreenTest {
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
        TestBackend.login();
    }

    @After
    public void stopBackend() {
        for (int i = built.size() - 1; i >= 0; i--) {
            built.get(i).destroy();
        }
        Payments.reset();
        RxJavaPlugins.reset();
        TestBackend.stop();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** Recreates a screen from open, as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : built) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not opened here");
    }

    /** Leaves a screen from open: it is destroyed now, not at the end. */
    protected void leave(Activity screen) {
        for (ActivityController<?> controller : built) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                built.remove(controller);
                return;
            }
        }
    }

    /** A plain activity of the app's theme showing the fragment, as a tab host would. */
    protected AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** TestBackend.await, with the clock moved a frame each round so that views are laid out again. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    protected static View of(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static MyBalanceBean.DataBean balance() {
        return NetUtils.getApi().getMyBalance(TokenManager.getInstance().getAccessToken()).blockingFirst().getData();
    }

    /** The shown TextView whose text (or hint, while empty) is exactly text, or null. */
    protected static TextView find(View root, String text) {
        TextView view = root instanceof TextView && root.isShown() ? (TextView) root : null;
        if (view != null && text.equals(String.valueOf(view.length() == 0 ? view.getHint() : view.getText()))) {
            return view;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return root != null && find(root, text) != null;
    }

    /** The list row (a RecyclerView's child) that shows text, or null. */
    protected static View row(View root, String text) {
        View view = root == null ? null : find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Taps what shows text, or the clickable row holding it; bound clicks wait for the main looper. */
    protected static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = root == null ? null : find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
