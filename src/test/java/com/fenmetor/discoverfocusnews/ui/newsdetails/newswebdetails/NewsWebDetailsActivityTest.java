package com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails;

import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.article;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.assertStarted;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.clickInRow;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.idle;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.likes;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.nextStarted;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.pageFinished;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.passSeconds;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.scrollToEnd;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.interaction.ShowPicRelation;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.bigImage.ImageViewPagerActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** News 1 on the stand-in: 5 comments (4 a page), the newest first; user 1 has liked comment 1. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebDetailsActivityTest {
    private ActivityController<NewsWebDetailsActivity> controller;
    private NewsWebDetailsActivity activity;
    private WebView body;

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

    private void open() throws Exception {
        Intent intent = new Intent().putExtra("news_id", "1").putExtra("readTime", 10)
                .putExtra("imageUrl", "pic").putExtra("url", TestBackend.server.baseUrl() + "web/news/1");
        controller = Robolectric.buildActivity(NewsWebDetailsActivity.class, intent).setup();
        activity = controller.get();
        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 4 && activity.left != null);
        body = webViewIn(activity.newsDetailHeaderView);
    }

    private ComNewsBean comment(int index) {
        return (ComNewsBean) activity.baseQuickAdapter.getItem(index);
    }

    @Test
    public void readingShowsTheArticleItsAdvertsAndPagedCommentsAndPostsTheReadRecordOnce() throws Exception {
        TestBackend.login();
        int reads = article("1").getRead_cnt();
        open();
        assertEquals(article("1").getNews_title(), ((TextView) activity.findViewById(R.id.bar_title_tv)).getText());
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("滨江健身步道"));
        assertEquals(View.VISIBLE, activity.viewLeft.getVisibility());
        assertEquals(View.VISIBLE, activity.viewRight.getVisibility());

        scrollToEnd(activity.recyclerView);
        TestBackend.await(() -> activity.baseQuickAdapter.getData().size() == 5);
        assertTrue("the server knows who asks", comment(4).isIs_like());
        scrollToEnd(activity.recyclerView);
        assertEquals(5, activity.baseQuickAdapter.getData().size());

        pageFinished(body);
        assertEquals(View.VISIBLE, activity.newsDetailHeaderView.findViewById(R.id.image_top).getVisibility());
        assertTrue(shadowOf(body).getLastLoadedUrl().contains("window.chaychan.getImgArray"));
        passSeconds(3);
        assertEquals("7", activity.tvTime.getText().toString());
        passSeconds(7);
        TestBackend.await(() -> article("1").getRead_cnt() == reads + 1);
        assertEquals(View.GONE, activity.tvTime.getVisibility());
        assertEquals(View.GONE, activity.viewLeft.getVisibility());

        pageFinished(body);
        activity.onResume();
        passSeconds(20);
        Thread.sleep(300);
        idle();
        assertEquals(reads + 1, article("1").getRead_cnt());
    }

    @Test
    public void commentLikeCollectAndShare() throws Exception {
        String token = TestBackend.login().getToken();
        open();
        pageFinished(body);

        clickInRow(activity.recyclerView, 1, R.id.tv_like_count);
        TestBackend.await(() -> comment(0).isIs_like());
        assertEquals("3", likes(activity.recyclerView, 1));
        clickInRow(activity.recyclerView, 1, R.id.tv_like_count);
        awaitToast("已点赞");
        assertEquals(3, comment(0).getLike_cnt());

        NetUtils.getApi().postNewsLove(token, comment(1).getNews_cmt_id()).blockingFirst();
        clickInRow(activity.recyclerView, 2, R.id.tv_like_count);
        TestBackend.await(() -> comment(1).isIs_like());
        assertEquals("1001 marks it liked without counting it again", 0, comment(1).getLike_cnt());

        activity.findViewById(R.id.tv_comment).performClick();
        activity.edtComment.setText("写得好");
        activity.dialog.findViewById(R.id.tv_commit).performClick();
        TestBackend.await(() -> "写得好".equals(comment(0).getCmt_content()));

        activity.ivCollect.performClick();
        awaitToast("已添加我的收藏");
        assertEquals(R.drawable.ic_collect, shadowOf(activity.ivCollect.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.iv_share).performClick();
        awaitToast("分享取消");
        int shares = article("1").getShare_cnt();
        activity.new NewsShareCallBack().onComplete(null, Platform.ACTION_SHARE, new HashMap<>());
        awaitToast("分享成功");
        TestBackend.await(() -> article("1").getShare_cnt() == shares + 1);
    }

    @Test
    public void advertsOpenWithTheirIdAndPicturesOpenInTheViewer() throws Exception {
        open();
        pageFinished(body);
        activity.ivLeft.performClick();
        Intent advert = nextStarted();
        assertStarted(AdvertAgentDetailActivity.class, advert);
        assertEquals(9, advert.getIntExtra("advertId", 0));
        assertEquals(activity.left.getAdvert_url(), advert.getStringExtra("url"));
        activity.newsDetailHeaderView.findViewById(R.id.image_top).performClick();
        assertEquals(7, nextStarted().getIntExtra("advertId", 0));

        ShowPicRelation pictures = (ShowPicRelation) shadowOf(body).getJavascriptInterface("chaychan");
        pictures.getImgArray("http://a/1.png;http://a/2.png;");
        pictures.openImg("http://a/2.png");
        Intent viewer = nextStarted();
        assertStarted(ImageViewPagerActivity.class, viewer);
        assertEquals(Arrays.asList("http://a/1.png", "http://a/2.png"), viewer.getStringArrayListExtra("imgUrls"));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void loggedOutTheBottomBarOpensTheLoginScreenOnceTheBodyHasLoaded() throws Exception {
        open();
        activity.findViewById(R.id.tv_comment).performClick();
        assertNull(nextStarted());
        pageFinished(body);
        activity.findViewById(R.id.iv_collect).performClick();
        assertStarted(LoginActivity.class, nextStarted());
        assertFalse(TokenManager.getInstance().isUserLogin());
    }
}
