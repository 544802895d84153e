package com.fenmetor.discoverfocusnews.ui.bigImage;

import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.fenmetor.discoverfocusnews.net.TestBackend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {
    private ActivityController<ImageViewPagerActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    @Test
    public void thePicturesPageWithTheirIndicatorAndSaveWritesTheShownOneToThePicturesFolder() throws Exception {
        String base = TestBackend.server.baseUrl() + "files/";
        Intent intent = new Intent().putExtra("position", 1)
                .putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList(base + "green.png", base + "red.png")));
        controller = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup();
        ImageViewPagerActivity activity = controller.get();
        assertEquals(1, activity.mVpPics.getCurrentItem());
        assertEquals("2/2", activity.mTvIndicator.getText().toString());
        activity.mVpPics.setCurrentItem(0);
        idle();
        assertEquals("1/2", activity.mTvIndicator.getText().toString());
        activity.mVpPics.setCurrentItem(1);

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "red.png");
        activity.mTvSave.performClick();
        awaitToast("图片已保存到" + saved.getParent());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/red.png")), Files.readAllBytes(saved.toPath()));
    }
}
