/*
 * Covers NewsWebDetailsActivity on article 1 against TestBackend. On open it checks the article
 * HTML, the side adverts and the first comment page. It then pages to the last comment, runs the
 * read countdown that posts one read record, and tries likes, comments, collecting and sharing,
 * advert and picture clicks, and the logged-out bar. open() fills activity and body and waits for
 * the screen's asynchronous loads, so later assertions can read the adapter and adverts directly.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.interaction.ShowPicRelation;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.bigImage.ImageViewPagerActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreenTest;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News 1 on the stand-in: 5 comments (4 a page), the newest first; user 1 has liked comment 1. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebDetailsActivityTest extends DetailScreenTest {
    private NewsWebDetailsActivity activity;
    private WebView body;

    /**
     * Waits for both the first page of 4 comments and the left advert, because the checks that
     * follow read each of them.
     */
    private void open() throws Exception {
        activity = open(NewsWebDetailsActivity.class, article1());
        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 4 && activity.left != null);
        body = webViewIn(activity.newsDetailHeaderView);
    }

    /**
     * Indexes the adapter's data, newest comment first. The header comes before the data in the
     * list, so row 1 in inRow is comment(0) and row 2 is comment(1).
     */
    private ComNewsBean comment(int index) {
        return (ComNewsBean) activity.baseQuickAdapter.getItem(index);
    }

    @Test
    public void readingShowsArticleAdvertsPagedCommentsAndPostsTheReadRecordOnce() throws Exception {
        TestBackend.login();
        int reads = article1Now().getRead_cnt();
        open();
        assertEquals(article1Now().getNews_title(), barTitle(activity));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("滨江健身步道"));
        assertEquals(View.VISIBLE, activity.viewLeft.getVisibility());

        // Scrolling loads page 2 with the fifth comment. Index 4 is then the oldest, comment 1,
        // which user 1 has liked, so its is_like shows the request carried the token.
        scrollToEnd(activity.recyclerView);
        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 5);
        assertTrue("the server knows who asks", comment(4).isIs_like());
        // Five comments fill one page of 4 and one of 1, so a further scroll must add nothing.
        scrollToEnd(activity.recyclerView);
        assertEquals(5, activity.baseQuickAdapter.getData().size());

        pageFinished(body);
        // Three of the ten seconds (3 + 7) have passed at this point, and the label is expected to
        // read 6.
        passSeconds(3);
        assertEquals("6", text(activity.tvTime));
        passSeconds(7);
        TestBackend.await(() -> article1Now().getRead_cnt() == reads + 1);
        assertEquals(View.GONE, activity.tvTime.getVisibility());
        assertEquals(View.GONE, activity.viewLeft.getVisibility());

        // A further finish and resume, then 20 more seconds, must not post the read again. The
        // sleep and idle give any such request time to reach the backend before the count is
        // compared.
        pageFinished(body);
        activity.onResume();
        passSeconds(20);
        Thread.sleep(300);
        idle();
        assertEquals(reads + 1, article1Now().getRead_cnt());
    }

    @Test
    public void aResumeBeforeTheArticleArrivesStillLetsTheReadingCount() throws Exception {
        TestBackend.login();
        int reads = article1Now().getRead_cnt();
        // A TestScheduler on the io scheduler holds the article request until triggerActions, so
        // the login event and the pause and resume happen first. The handler is reset before that
        // point, so requests made afterwards use the normal io scheduler.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        activity = open(NewsWebDetailsActivity.class, article1());
        EventBus.getDefault().post(new LoginEvent());
        controller.pause().resume();
        RxJavaPlugins.setIoSchedulerHandler(null);
        io.triggerActions();
        TestBackend.await(() -> activity.left != null);
        pageFinished(webViewIn(activity.newsDetailHeaderView));
        passSeconds(10);
        TestBackend.await(() -> article1Now().getRead_cnt() == reads + 1);
    }

    @Test
    public void anArticleThatFailsToLoadOffersRetryAndAFailedCommentPageKeepsTheArticle() throws Exception {
        Intent article = article1();
        open();
        // With the data cleared, a failed comment refresh leaves the header and a retry row, 2
        // items in all.
        activity.baseQuickAdapter.setNewData(null);
        activity.refreshCommentFail();
        assertEquals("the article header and the retry row", 2, activity.baseQuickAdapter.getItemCount());

        // With the backend stopped, a freshly opened screen fails its article request and ends up
        // showing retry.
        TestBackend.stop();
        activity = open(NewsWebDetailsActivity.class, article);
        TestBackend.await(() -> showsRetry(activity.stateView));
    }

    @Test
    public void commentLikeCollectAndShare() throws Exception {
        String token = TestBackend.login().getToken();
        open();
        pageFinished(body);

        inRow(activity.recyclerView, 1, R.id.tv_like_count).performClick();
        TestBackend.await(() -> comment(0).isIs_like());
        inRow(activity.recyclerView, 1, R.id.tv_like_count).performClick();
        awaitToast("已点赞");
        // The second tap is answered as already liked, so the count keeps only the one like it
        // gained.
        assertEquals(3, comment(0).getLike_cnt());

        NetUtils.getApi().postNewsLove(token, comment(1).getNews_cmt_id()).blockingFirst();
        inRow(activity.recyclerView, 2, R.id.tv_like_count).performClick();
        TestBackend.await(() -> comment(1).isIs_like());
        assertEquals("1001 marks it liked without counting it again", 0, comment(1).getLike_cnt());

        activity.findViewById(R.id.tv_comment).performClick();
        activity.edtComment.setText("写得好");
        activity.dialog.findViewById(R.id.tv_commit).performClick();
        // The posted comment becomes comment(0), because the list is ordered newest first.
        TestBackend.await(() -> "写得好".equals(comment(0).getCmt_content()));

        activity.ivCollect.performClick();
        awaitToast("已添加我的收藏");

        activity.findViewById(R.id.iv_share).performClick();
        // The tap ends in the cancel toast. onComplete is then called by hand to take the success
        // path, which must raise the article's share count by one.
        awaitToast("分享取消");
        int shares = article1Now().getShare_cnt();
        activity.new NewsShareCallBack().onComplete(null, Platform.ACTION_SHARE, new HashMap<>());
        awaitToast("分享成功");
        TestBackend.await(() -> article1Now().getShare_cnt() == shares + 1);
    }

    @Test
    public void advertsOpenWithTheirIdPicturesInTheViewer() throws Exception {
        open();
        pageFinished(body);
        activity.ivLeft.performClick();
        Intent advert = nextStarted(AdvertAgentDetailActivity.class);
        assertEquals(9, advert.getIntExtra("advertId", 0));
        activity.newsDetailHeaderView.findViewById(R.id.image_top).performClick();
        assertEquals(7, nextStarted(AdvertAgentDetailActivity.class).getIntExtra("advertId", 0));

        assertTrue(shadowOf(body).getLastLoadedUrl().contains("window.chaychan.getImgArray"));
        ShowPicRelation pictures = (ShowPicRelation) shadowOf(body).getJavascriptInterface("chaychan");
        // Picture URLs arrive as one ';'-separated string, and the trailing ';' yields no empty
        // entry. Opening the second URL starts the viewer at position 1.
        pictures.getImgArray("http://a/1.png;http://a/2.png;");
        pictures.openImg("http://a/2.png");
        Intent viewer = nextStarted(ImageViewPagerActivity.class);
        assertEquals(Arrays.asList("http://a/1.png", "http://a/2.png"), viewer.getStringArrayListExtra("imgUrls"));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void aLoneSideAdvertShowsOnItsOwnSide() throws Exception {
        open();
        // Both adverts are kept from the first load, then shown one side at a time to check that
        // each one hides the other.
        NewsAndAdvertBean.DataBean.Advert left = activity.left, right = activity.right;
        activity.showAdvert(left, null);
        assertEquals(View.VISIBLE, activity.viewLeft.getVisibility());
        assertEquals(View.GONE, activity.viewRight.getVisibility());
        activity.showAdvert(null, right);
        assertEquals(View.GONE, activity.viewLeft.getVisibility());
        assertEquals(View.VISIBLE, activity.viewRight.getVisibility());
        activity.ivRight.performClick();
        assertEquals(10, nextStarted(AdvertAgentDetailActivity.class).getIntExtra("advertId", 0));
    }

    @Test
    public void loggedOutTheBarOpensLoginOnceTheBodyHasLoaded() throws Exception {
        open();
        // This test never logs in. Before the body finishes, the comment bar starts nothing; once
        // it has finished, collect opens LoginActivity.
        activity.findViewById(R.id.tv_comment).performClick();
        idle();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        pageFinished(body);
        activity.findViewById(R.id.iv_collect).performClick();
        nextStarted(LoginActivity.class);
    }
}
