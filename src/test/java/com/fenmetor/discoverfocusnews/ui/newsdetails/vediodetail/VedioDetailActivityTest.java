package com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail;

import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.clickInRow;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.likes;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.scrollToEnd;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Video 1 on the stand-in has 5 comments (4 a page), the newest (comment 5) without likes. */
@RunWith(RobolectricTestRunner.class)
public class VedioDetailActivityTest {
    private ActivityController<VedioDetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.destroy();
        DetailScreens.reset();
    }

    @Test
    public void watchingSetsUpThePlayerAndPagesPostsAndLikesComments() throws Exception {
        TestBackend.login();
        String url = TestBackend.server.baseUrl() + "files/clip.mp4";
        Intent intent = new Intent().putExtra("videoUrl", url).putExtra("videoTitle", "一分钟学会叠衬衫")
                .putExtra("videoPic", TestBackend.server.baseUrl() + "files/blue.png").putExtra("videoId", "1");
        controller = Robolectric.buildActivity(VedioDetailActivity.class, intent).setup();
        VedioDetailActivity activity = controller.get();
        JzvdStd player = (JzvdStd) activity.mVideoPlayer;
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals("一分钟学会叠衬衫", player.titleTextView.getText().toString());

        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 4);
        scrollToEnd(activity.recyclerView);
        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 5);

        clickInRow(activity.recyclerView, 0, R.id.tv_like_count);
        TestBackend.await(() -> activity.baseQuickAdapter.getItem(0).isIs_like());
        assertEquals("1", likes(activity.recyclerView, 0));

        activity.findViewById(R.id.tv_comment).performClick();
        activity.edtComment.setText("学会了");
        activity.dialog.findViewById(R.id.tv_commit).performClick();
        awaitToast("评论成功");
        assertEquals("学会了", activity.baseQuickAdapter.getItem(0).getCmt_content());
    }
}
