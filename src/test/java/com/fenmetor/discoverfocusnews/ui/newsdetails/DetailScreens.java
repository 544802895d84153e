package com.fenmetor.discoverfocusnews.ui.newsdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the detail screens' tests share: a clock for the countdowns, web views, rows, toasts. */
public final class DetailScreens {
    private static TestScheduler clock;

    private DetailScreens() {
    }

    /** From now on the countdowns (RxJava's computation scheduler) tick only when passSeconds says. */
    public static void useClock() {
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    public static void passSeconds(int seconds) throws Exception {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** Runs the main looper, frames included, for a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The first web view inside root (AgentWeb's views carry no id). */
    public static WebView webViewIn(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                WebView found = webViewIn(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's web view client hears when its page has loaded (Robolectric loads none). */
    public static void pageFinished(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        idle();
    }

    /** Taps a view in the list row that shows the adapter position. */
    public static void clickInRow(RecyclerView list, int adapterPosition, int id) {
        list.scrollToPosition(adapterPosition);
        idle();
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(id).performClick();
    }

    /** Scrolls to the list's end, where the load-more row asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    public static String likes(RecyclerView list, int adapterPosition) {
        list.scrollToPosition(adapterPosition);
        idle();
        View row = list.findViewHolderForAdapterPosition(adapterPosition).itemView;
        return ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString();
    }

    public static void awaitToast(String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The article as the server has it now (read and share counts). */
    public static NewsAndAdvertBean.DataBean.NewsDetail article(String newsId) {
        return NetUtils.getApi().getNewsAndAdvert(newsId).blockingFirst().getData().getNews_detail();
    }

    public static void reset() {
        RxJavaPlugins.reset();
        TestBackend.stop();
    }
}
