/*
 * Drives AdvertAgentDetailActivity under Robolectric against TestBackend. WebView callbacks are
 * fed in by hand, passSeconds advances the countdown, and then the points or the repeat reports
 * are checked. readAdvert starts the screen through startActivity, as the app does, and runs twice
 * in one test, once for each advert kind. openAdvert builds the intent directly when only a loaded
 * page is needed.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Advert 1 (mold news) earns 5 points, advert 2 (special, opened as mold "menu") 10. */
@RunWith(RobolectricTestRunner.class)
public class AdvertAgentDetailActivityTest extends DetailScreenTest {

    /**
     * With readTime 3, the label is expected to read 1 after one second, which is one below the
     * seconds left. The reward is expected to land after the other two seconds.
     */
    private void readAdvert(Activity from, int advertId, String mold, int reward) throws Exception {
        String url = TestBackend.server.baseUrl() + "web/advert/" + advertId;
        Bundle bundle = new Bundle();
        bundle.putInt("advertId", advertId);
        bundle.putInt("readTime", 3);
        bundle.putString("mold", mold);
        AdvertAgentDetailActivity.startActivity(from, url, bundle);
        // The activity is built from the intent that startActivity fired, so the bundle's extras
        // are checked exactly as the app sends them.
        AdvertAgentDetailActivity activity = open(AdvertAgentDetailActivity.class, nextStarted(AdvertAgentDetailActivity.class));
        WebView page = webViewIn(activity.findViewById(R.id.web_container));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the title is delivered through the chrome
        // client.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "广告页");
        assertEquals("广告页", barTitle(activity));

        // This is read before the countdown, so the second call measures its reward from the total
        // the first call left.
        int before = points();
        pageFinished(page);
        passSeconds(1);
        assertEquals("1", text(activity.tvTime));
        passSeconds(2);
        TestBackend.await(() -> points() == before + reward);
        assertEquals(View.GONE, activity.tvTime.getVisibility());
    }

    private WebView openAdvert(int readTime) {
        Intent intent = new Intent().putExtra("url", TestBackend.server.baseUrl() + "web/advert/1")
                .putExtra("advertId", 1).putExtra("mold", "news").putExtra("readTime", readTime);
        return webViewIn(open(AdvertAgentDetailActivity.class, intent).findViewById(R.id.web_container));
    }

    @Test
    public void withoutAReadTimeTheAdvertIsReportedOnceHoweverOftenItResumes() throws Exception {
        TestBackend.login();
        pageFinished(openAdvert(0));
        assertResumesReportNoMore();
    }

    @Test
    public void leavingDuringTheCountdownSendsNoReport() throws Exception {
        TestBackend.login();
        WebView page = openAdvert(3);
        pageFinished(page);
        pageFinished(page);
        assertLeavingStopsTheCountdown();
    }

    @Test
    public void anAdvertPageCountsDownThenEarnsThatAdvertsReward() throws Exception {
        TestBackend.login();
        // startActivity needs an Activity to start from, so a bare host is set up here and
        // destroyed once both adverts are read.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        readAdvert(host.get(), 1, "news", 5);
        readAdvert(host.get(), 2, "menu", 10);
        host.destroy();
    }
}
