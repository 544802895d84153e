/*
 * Opens VedioDetailActivity for video 1 with the intent extras the screen reads. In one pass it
 * checks the player's URL and title, paging from 4 to 5 comments on scroll, a like on the newest
 * comment, and a posted comment landing at the top.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jzvd.JzvdStd;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video 1 on the stand-in has 5 comments (4 a page), the newest (comment 5) without likes. */
@RunWith(RobolectricTestRunner.class)
public class VedioDetailActivityTest extends DetailScreenTest {

    @Test
    public void watchingSetsUpThePlayerAndPagesPostsAndLikesComments() throws Exception {
        TestBackend.login();
        String url = TestBackend.server.baseUrl() + "files/clip.mp4";
        VedioDetailActivity activity = open(VedioDetailActivity.class, new Intent().putExtra("videoUrl", url)
                .putExtra("videoTitle", "叠衬衫").putExtra("videoPic", "").putExtra("videoId", "1"));
        JzvdStd player = (JzvdStd) activity.mVideoPlayer;
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals("叠衬衫", text(player.titleTextView));

        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 4);
        scrollToEnd(activity.recyclerView);
        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 5);

        // Here row 0 and item 0 are the same comment, the newest one, which starts with no likes.
        // One like therefore makes its count read 1.
        inRow(activity.recyclerView, 0, R.id.tv_like_count).performClick();
        TestBackend.await(() -> activity.baseQuickAdapter.getItem(0).isIs_like());
        assertEquals("1", text(inRow(activity.recyclerView, 0, R.id.tv_like_count)));

        activity.findViewById(R.id.tv_comment).performClick();
        activity.edtComment.setText("学会了");
        activity.dialog.findViewById(R.id.tv_commit).performClick();
        awaitToast("评论成功");
        assertEquals("学会了", activity.baseQuickAdapter.getItem(0).getCmt_content());
    }
}
