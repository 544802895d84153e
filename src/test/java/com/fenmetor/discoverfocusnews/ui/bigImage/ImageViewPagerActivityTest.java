/*
 * Opens the picture pager on the second of two images served by the test backend and checks that
 * the indicator follows the page as it is switched. It then taps save and waits for the toast
 * naming the public Pictures folder. The saved file must equal the stub file byte for byte, so the
 * activity has to write the image now shown, red.png, and not the first one.
 */
package com.fenmetor.discoverfocusnews.ui.bigImage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreenTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest extends DetailScreenTest {

    @Test
    public void thePicturesPageWithTheirIndicatorAndSaveWritesTheShownOneToThePicturesFolder() throws Exception {
        String files = TestBackend.server.baseUrl() + "files/";
        ImageViewPagerActivity activity = open(ImageViewPagerActivity.class, new Intent().putExtra("position", 1)
                .putStringArrayListExtra("imgUrls", new ArrayList<>(Arrays.asList(files + "green.png", files + "red.png"))));
        assertEquals(1, activity.mVpPics.getCurrentItem());
        assertEquals("2/2", text(activity.mTvIndicator));
        activity.mVpPics.setCurrentItem(0);
        assertEquals("1/2", text(activity.mTvIndicator));
        activity.mVpPics.setCurrentItem(1);

        // The expected path is built before the click so that its parent folder can be quoted in
        // the awaited toast text.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "red.png");
        activity.mTvSave.performClick();
        awaitToast("图片已保存到" + saved.getParent());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/red.png")), Files.readAllBytes(saved.toPath()));
    }
}
