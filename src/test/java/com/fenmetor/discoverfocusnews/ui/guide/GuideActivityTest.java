package com.fenmetor.discoverfocusnews.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.leo.sys.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private ActivityController<GuideActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageEnters() {
        GuideActivity guide = (controller = Robolectric.buildActivity(GuideActivity.class).setup()).get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        guide.viewPager.setCurrentItem(2);
        ImageFragment last = null;
        for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
            ImageFragment page = (ImageFragment) fragment;
            assertEquals(page.isMaxPosition ? View.VISIBLE : View.GONE, page.btnGo.getVisibility());
            last = page.isMaxPosition ? page : last;
        }
        last.btnGo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IndexActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(1, SharePreferenceUtils.getInt("isFirstStart"));
    }

    @Test
    public void laterStartOpensTheMainScreenAtOnce() {
        SharePreferenceUtils.save("isFirstStart", 1);
        GuideActivity guide = (controller = Robolectric.buildActivity(GuideActivity.class).setup()).get();
        assertEquals(IndexActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
