package com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail;

import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.nextStarted;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.pageFinished;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.passSeconds;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Advert 1 (mold news) earns 5 points, advert 2 (special, opened as mold "menu") 10. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDetailActivityTest {
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        DetailScreens.useClock();
    }

    @After
    public void tearDown() {
        controller.destroy();
        DetailScreens.reset();
    }

    private static int points() {
        return NetUtils.getApi().getMeData(TokenManager.getInstance().getAccessToken()).blockingFirst().getData().getAllPoint();
    }

    private static Bundle advert(int advertId, String mold) {
        Bundle bundle = new Bundle();
        bundle.putInt("advertId", advertId);
        bundle.putInt("readTime", 3);
        bundle.putString("mold", mold);
        return bundle;
    }

    private void readAdvert(int advertId, String mold, int reward) throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        String url = TestBackend.server.baseUrl() + "web/advert/" + advertId;
        AdvertAgentDetailActivity.startActivity(RuntimeEnvironment.getApplication(), url, advert(advertId, mold));
        controller = Robolectric.buildActivity(AdvertAgentDetailActivity.class, nextStarted()).setup();
        AdvertAgentDetailActivity activity = (AdvertAgentDetailActivity) controller.get();
        WebView page = webViewIn(activity.findViewById(R.id.web_container));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "广告页");
        assertEquals("广告页", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());

        int before = points();
        pageFinished(page);
        passSeconds(1);
        assertEquals("1", activity.tvTime.getText().toString());
        passSeconds(2);
        TestBackend.await(() -> points() == before + reward);
        assertEquals(View.GONE, activity.tvTime.getVisibility());
    }

    @Test
    public void anAdvertPageCountsDownThenEarnsThatAdvertsReward() throws Exception {
        TestBackend.login();
        readAdvert(1, "news", 5);
        readAdvert(2, "menu", 10);
    }

    @Test
    public void thePlainAdvertPageLoadsItsUrlAndCountsOnceTheUserLogsIn() throws Exception {
        String url = TestBackend.server.baseUrl() + "web/advert/1";
        Intent intent = new Intent().putExtras(advert(1, "news")).putExtra("url", url);
        controller = Robolectric.buildActivity(AdvertDetailActivity.class, intent).setup();
        AdvertDetailActivity activity = (AdvertDetailActivity) controller.get();
        assertEquals(url, shadowOf(activity.baseWebview).getLastLoadedUrl());

        TestBackend.login();
        int before = points();
        EventBus.getDefault().post(new LoginEvent());
        controller.pause().resume();
        passSeconds(3);
        TestBackend.await(() -> points() == before + 5);
    }
}
