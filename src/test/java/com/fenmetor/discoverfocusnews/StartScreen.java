/*
 * Starts the app's launcher screen against a fresh test backend and records what it shows. If that
 * screen finishes and starts another, it moves on to the next one. It then runs the main looper
 * for a while and draws the screen, plus any dialog that is showing, into target/screen.png. Along
 * the way it prints every text that is visible.
 */
package com.fenmetor.discoverfocusnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.leo.sys.utils.SharePreferenceUtils;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The README's start command (see there); not part of the suite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The backend comes first, so requests made while the screen is created reach it.
        TestBackend.start();
        // Only when the system property guide.seen is "true" is isFirstStart saved as 1 before
        // launch.
        if (Boolean.getBoolean("guide.seen")) {
            SharePreferenceUtils.save("isFirstStart", 1);
        }
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Activity activity = launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed: the next intent is used only when the first screen is already
        // finishing.
        activity = activity.isFinishing() && next != null ? launch(next) : activity;
        // 150 rounds of idling plus a 20 ms sleep give about 3 s, so answers from background
        // threads can post back and be shown.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        // With the w360dp-h640dp-xhdpi qualifiers (density 2), the decor and bitmap are about 720
        // by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("=== " + activity.getClass().getSimpleName() + ", visible texts:");
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Dims the screen drawn so far with 0x99 alpha black before the dialog is drawn over
            // it.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 600 px wide dialog on a 720 px bitmap is shifted 60 px right.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            System.out.println("=== a dialog over it, visible texts:");
            print(top);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== the screen is in target/screen.png");
        TestBackend.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static void print(View view) {
        // A view that is hidden or wholly off screen stops the walk, so none of its children are
        // printed either.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
