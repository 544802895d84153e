/*
 * Base of the screen tests. The backend is started before each test and stopped after it, and one
 * activity is built through Robolectric and kept in controller and activity for the helpers. The
 * helpers find views in that activity by id, type into EditTexts, read TextViews, click and then
 * drain the main looper, and wait through TestBackend.await for a finish or a toast. open must run
 * before any id-based helper, since those all read the activity field.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A screen on a fresh stand-in server, and what a person does on it: type, tap, read the toast, pick from a dialog. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest<A extends Activity> {
    /**
     * Set by open. destroy checks it for null because a test may end before opening a screen.
     */
    protected ActivityController<A> controller;
    protected A activity;

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
        TestBackend.stop();
    }

    /**
     * Runs the activity through Robolectric's setup to the resumed state with the given intent,
     * which callers may pass as null. It stores the controller for destroy and the activity for
     * the helpers.
     */
    protected A open(Class<A> screen, Intent intent) {
        controller = Robolectric.buildActivity(screen, intent).setup();
        return activity = controller.get();
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view, then runs the main looper, which also re-arms ButterKnife's (static) click debouncer. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void awaitFinish() throws Exception {
        TestBackend.await(activity::isFinishing);
    }

    /**
     * Polls until the latest toast equals text. If await gives up with an AssertionError, the
     * error is rethrown naming the toast that was actually shown last.
     */
    public static void awaitToast(String text) throws Exception {
        try {
            TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; the last was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    protected Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A code that is not the one last sent to the mobile. */
    protected static String wrongCode(String mobile) {
        // Chooses between two fixed codes so the result always differs from the code last sent. If
        // that code is 000000 it returns 111111; otherwise it returns 000000.
        return TestBackend.smsCode(mobile).equals("000000") ? "111111" : "000000";
    }

    /** Taps the row showing this text in the dialog shown last. */
    protected static void clickInLatestDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Searches depth-first from view, children in index order, for the first TextView whose text
     * equals text. It returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
