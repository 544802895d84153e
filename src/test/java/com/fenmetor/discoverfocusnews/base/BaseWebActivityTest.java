package com.fenmetor.discoverfocusnews.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void aPlainPageLoadsItsUrlAndShowsItsTitle() {
        String url = "http://127.0.0.1:1/web/news/1";
        ActivityController<BaseWebActivity> controller = Robolectric.buildActivity(BaseWebActivity.class,
                new Intent().putExtra(BaseWebActivity.WEB_URL_KEY, url)).setup();
        BaseWebActivity activity = controller.get();
        assertEquals(url, shadowOf(activity.baseWebview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.stateView.getVisibility());

        shadowOf(activity.baseWebview).getWebChromeClient().onReceivedTitle(activity.baseWebview, "城市夜跑");
        shadowOf(activity.baseWebview).getWebViewClient().onPageFinished(activity.baseWebview, url);
        assertEquals("城市夜跑", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
        assertEquals(View.GONE, activity.stateView.getVisibility());
        controller.destroy();
    }
}
