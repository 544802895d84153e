/*
 * Base class for detail-screen tests. The backend starts and the test clock is installed before
 * each test. Teardown destroys any open screen, then resets the RxJava hooks and stops the
 * backend. open keeps one controller at a time and destroys the previous screen first. The helpers
 * locate web views, report page loads, count server requests from the server's log, await toasts
 * and started activities, and query the API directly for article and points state. Two shared
 * assertions check that the advert report is sent only once and that leaving a screen stops its
 * countdown.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.Api;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A fresh stand-in backend, countdowns that tick only in passSeconds, the screen destroyed at the end. */
public abstract class DetailScreenTest {
    protected ActivityController<? extends Activity> controller;
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void stopBackend() {
        // The controller is null here when assertLeavingStopsTheCountdown has already destroyed
        // the screen, or when no screen was opened.
        if (controller != null) {
            controller.destroy();
        }
        RxJavaPlugins.reset();
        TestBackend.stop();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (controller != null) {
            controller.destroy();
        }
        controller = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(controller.get());
    }

    protected static Intent article1() {
        return new Intent().putExtra("news_id", "1").putExtra("readTime", 10).putExtra("imageUrl", "pic")
                .putExtra("url", TestBackend.server.baseUrl() + "web/news/1");
    }

    /** Ticks on a background thread, like the computation scheduler's. */
    protected void passSeconds(int seconds) throws Exception {
        // join waits until every due action has run on that thread, and idle then runs what those
        // actions posted to the main looper.
        Thread ticks = new Thread(() -> clock.advanceTimeBy(seconds, TimeUnit.SECONDS));
        ticks.start();
        ticks.join();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The topmost web view in root (AgentWeb's have no id). */
    protected static WebView webViewIn(View root) {
        // Children are scanned from last to first, depth first, so the most recently added web
        // view wins. A leaf starts at -1 and skips the loop.
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            WebView found = webViewIn(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof WebView ? (WebView) root : null;
    }

    /** Robolectric loads no page: tell the page's client that it has. */
    protected static void pageFinished(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        idle();
    }

    /** How many requests for the path the server has had so far. */
    protected static long requests(String path) {
        // Matching is by substring, so every logged [http] line that contains /path counts.
        return TestBackend.server.log().stream().filter(line -> line.startsWith("[http] ") && line.contains("/" + path)).count();
    }

    /** Resumes the screen twice once its one advert report has arrived: neither resume reports again. */
    protected void assertResumesReportNoMore() throws Exception {
        TestBackend.await(() -> requests(Api.LOOK_ADVERT) == 1);
        controller.pause().resume();
        controller.pause().resume();
        // The sleep gives any report triggered by the resumes time to reach the server before the
        // count is read again.
        Thread.sleep(300);
        idle();
        assertEquals(1, requests(Api.LOOK_ADVERT));
    }

    /** Leaves the screen a second into its countdown: nothing reports after, nor touches its views. */
    protected void assertLeavingStopsTheCountdown() throws Exception {
        // One second in, the countdown has started. Errors are collected before the destroy, and
        // the controller is cleared so that teardown does not destroy it again. Three more seconds
        // must then produce no report and no error.
        passSeconds(1);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        controller.pause().stop().destroy();
        controller = null;
        passSeconds(3);
        Thread.sleep(300);
        idle();
        assertEquals(0, requests(Api.LOOK_ADVERT));
        assertEquals(new ArrayList<>(), errors);
    }

    /** Whether the state view shows its retry row. */
    protected static boolean showsRetry(ViewGroup stateView) {
        // A state view with a single child has no retry row; otherwise both the view and its
        // second child must be shown.
        return stateView.isShown() && stateView.getChildCount() > 1 && stateView.getChildAt(1).isShown();
    }

    protected static View inRow(RecyclerView list, int adapterPosition, int id) {
        list.scrollToPosition(adapterPosition);
        idle();
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(id);
    }

    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String barTitle(Activity activity) {
        return text(activity.findViewById(R.id.bar_title_tv));
    }

    protected static void awaitToast(String text) throws Exception {
        // Delegates to ScreenTest, so both base classes share one toast wait.
        ScreenTest.awaitToast(text);
    }

    protected static Intent nextStarted(Class<?> screen) {
        idle();
        // The intent is read from the application's shadow, so a start from any context is seen
        // once idle has let pending work run.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static NewsAndAdvertBean.DataBean.NewsDetail article1Now() {
        // blockingFirst sends a real request and waits for the reply, giving the server's current
        // state of article 1 rather than what a screen shows.
        return NetUtils.getApi().getNewsAndAdvert("1").blockingFirst().getData().getNews_detail();
    }

    protected static int points() {
        // The request uses the stored access token, so it returns the points of whichever user is
        // signed in.
        return NetUtils.getApi().getMeData(TokenManager.getInstance().getAccessToken()).blockingFirst().getData().getAllPoint();
    }
}
