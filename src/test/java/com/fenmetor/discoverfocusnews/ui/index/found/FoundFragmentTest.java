/*
 * Drives the found tab hosted in a bare activity, with RxJava's computation scheduler replaced by
 * a TestScheduler so that countdowns advance only when a test moves the clock. Setup waits for the
 * 8-point star and a period label ending in 期, so each test starts from loaded data. The tests
 * grab stars and check that the balance rises by their points, and follow links through the
 * intents the tab starts. They also run the period countdown to zero and expect a new period, and
 * remove the fragment to check that no later tick fails.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;
import com.fenmetor.discoverfocusnews.ui.account.AgmentActivity;
import com.fenmetor.discoverfocusnews.ui.account.CenterRankActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/** The found tab, its countdowns on a test clock. The seeded user has stars of 3, 5, 2 and 8 points and 560 points. */
public class FoundFragmentTest extends MoneyScreenTest {
    private final TestScheduler clock = new TestScheduler();
    private AppCompatActivity tab;
    private View found;

    @Before
    public void openTab() throws Exception {
        // The handler is installed before the fragment is hosted, so any interval the fragment
        // creates on the computation scheduler is bound to this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        tab = host(new FoundFragment());
        found = of(tab);
        until(() -> shows(found, "8\n积分") && shown(R.id.tv1).endsWith("期"));
    }

    private String shown(int id) {
        return ((TextView) found.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call returns only the start caused by
     * its own tap.
     */
    private Intent open(String link) {
        tap(found, link);
        return shadowOf(tab).getNextStartedActivity();
    }

    @Test
    public void aTappedStarIsGrabbedForItsPointsAndTheLinksOpen() throws Exception {
        ViewGroup stars = found.findViewById(R.id.float_view);
        // Stars bob up and down by 6 dp, so each must sit at least that far inside the top and
        // bottom padding or the motion would clip it; at density 2 that is 12 pixels.
        int bob = Math.round(6 * stars.getResources().getDisplayMetrics().density); // up and down
        for (int i = 0; i < stars.getChildCount(); i++) {
            View star = stars.getChildAt(i);
            assertTrue("star " + i + " is cut", star.getLeft() >= stars.getPaddingLeft() && star.getTop() - bob >= stars.getPaddingTop()
                    && star.getRight() <= stars.getWidth() - stars.getPaddingRight() && star.getBottom() + bob <= stars.getHeight() - stars.getPaddingBottom());
        }
        tap(found, "3\n积分");
        until(() -> "操作成功".equals(toast()));
        // 560 plus the 3-point star gives 563, and the 5-point star then brings 568.
        assertEquals(563, balance().getPoint_balance());
        tap(found, "5\n积分");
        until(() -> balance().getPoint_balance() == 568);
        assertEquals(2, ((ViewGroup) found.findViewById(R.id.float_view)).getChildCount());
        Intent active = open("活跃排行"), rules = open("积分规则");
        assertEquals(CenterRankActivity.class.getName(), active.getComponent().getClassName());
        assertEquals(0, active.getIntExtra("type", -1));
        assertEquals(AgmentActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("points_explain", rules.getStringExtra("type"));
    }

    /** Points: 1200, then the seeded user's 560, 300 and 80. */
    @Test
    public void thePointsRankingGivesTheFirstThreeMedalsAndTheUsersPlace() throws Exception {
        View rank = of(open(CenterRankActivity.class, open("积分排行")));
        until(() -> shows(rank, "80") && shows(rank, "积分排行") && shows(rank, "当前排名第2位，当前积分：560"));
        for (String points : new String[]{"1200", "560", "300", "80"}) {
            // Only the fourth row, with 80 points, shows tv_1 and its place number, while the top
            // three show tv_position; the user's 560 is second.
            assertEquals(points.equals("80"), row(rank, points).findViewById(R.id.tv_1).isShown());
            assertEquals(!points.equals("80"), row(rank, points).findViewById(R.id.tv_position).isShown());
        }
        assertTrue(shows(row(rank, "80"), "4"));
    }

    @Test
    public void theCountdownAsksForThePeriodAgainAtZero() throws Exception {
        String period = shown(R.id.tv1);
        clock.triggerActions();
        until(() -> shown(R.id.tv_time_second).endsWith("秒"));
        // Converts the shown fields to seconds; for example 01时 02分 03秒 gives 3600 + 120 + 3 =
        // 3723, the exact time the clock must advance to reach zero.
        int left = Integer.parseInt(shown(R.id.tv_time_hour).replace("时", "")) * 3600
                + Integer.parseInt(shown(R.id.tv_time_minute).replace("分", "")) * 60 + Integer.parseInt(shown(R.id.tv_time_second).replace("秒", ""));
        ((TextView) found.findViewById(R.id.tv1)).setText("");
        clock.advanceTimeBy(left, TimeUnit.SECONDS);
        until(() -> shown(R.id.tv_time_hour).equals("00时") && shown(R.id.tv_time_minute).equals("00分") && shown(R.id.tv_time_second).equals("00秒"));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // Only the first ten characters of the old label must match, so the rest may change with
        // the new period.
        until(() -> shown(R.id.tv1).startsWith(period.substring(0, 10)) && shown(R.id.tv1).endsWith("期"));
    }

    @Test
    public void theCountdownStopsWithTheTabsView() throws Exception {
        clock.triggerActions();
        until(() -> shown(R.id.tv_time_second).endsWith("秒"));
        // commitNow removes the fragment synchronously, so its view is gone before the clock
        // moves.
        FoundFragment fragment = (FoundFragment) tab.getSupportFragmentManager().getFragments().get(0);
        tab.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this global handler, so an empty list shows that
        // no tick after removal failed on the destroyed view.
        RxJavaPlugins.setErrorHandler(errors::add);
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a tick reached the gone view: " + errors, errors.isEmpty());
    }
}
