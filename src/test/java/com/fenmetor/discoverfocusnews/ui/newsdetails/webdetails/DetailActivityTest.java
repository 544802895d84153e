package com.fenmetor.discoverfocusnews.ui.newsdetails.webdetails;

import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.article;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.assertStarted;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.clickInRow;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.nextStarted;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.passSeconds;
import static com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.interaction.ShowPicRelation;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.bigImage.ImageViewPagerActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreens;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** DetailActivity (a WebView) and DetailAgentActivity (AgentWeb) build news 1 into one HTML page. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        DetailScreens.useClock();
        TestBackend.login();
    }

    @After
    public void tearDown() {
        controller.destroy();
        DetailScreens.reset();
    }

    private Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent().putExtra("news_id", "1").putExtra("imageUrl", "pic").putExtra("readTime", 10)
                .putExtra("url", TestBackend.server.baseUrl() + "web/news/1");
        controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static void readArticle(Activity activity, WebView page, Callable<Boolean> loaded) throws Exception {
        int reads = article("1").getRead_cnt();
        TestBackend.await(loaded);
        assertEquals(article("1").getNews_title(), ((TextView) activity.findViewById(R.id.bar_title_tv)).getText());
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("滨江健身步道") && html.contains("minetop") && html.contains("minebootom"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_left).getVisibility());

        ShowPicRelation js = (ShowPicRelation) shadowOf(page).getJavascriptInterface("jsCallApp");
        assertTrue(html.contains("window.jsCallApp.openAdvert(\"" + TestBackend.server.baseUrl() + "web/advert/7\", 7)"));
        js.openAdvert(TestBackend.server.baseUrl() + "web/advert/7", 7);
        Intent advert = nextStarted();
        assertStarted(AdvertAgentDetailActivity.class, advert);
        assertEquals(7, advert.getIntExtra("advertId", 0));
        js.getImgArray("http://a/1.png;");
        js.openImg("http://a/1.png");
        assertStarted(ImageViewPagerActivity.class, nextStarted());

        activity.findViewById(R.id.fl_comment_icon).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        BaseQuickAdapter<ComNewsBean, ?> comments = (BaseQuickAdapter<ComNewsBean, ?>) list.getAdapter();
        TestBackend.await(() -> comments.getData().size() == 4);
        clickInRow(list, 0, R.id.tv_like_count);
        TestBackend.await(() -> comments.getItem(0).isIs_like());
        assertEquals(3, comments.getItem(0).getLike_cnt());

        activity.findViewById(R.id.tv_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_comment)).setText("好文");
        input.findViewById(R.id.tv_commit).performClick();
        awaitToast("评论成功");
        assertEquals("好文", comments.getItem(0).getCmt_content());

        activity.findViewById(R.id.iv_collect).performClick();
        awaitToast("已添加我的收藏");

        passSeconds(10);
        TestBackend.await(() -> article("1").getRead_cnt() == reads + 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void detailActivityShowsTheBuiltArticleItsCommentsAndCountsTheReading() throws Exception {
        DetailActivity activity = (DetailActivity) open(DetailActivity.class);
        readArticle(activity, activity.baseWebview, () -> activity.loadFinish);
    }

    @Test
    public void detailAgentActivityShowsTheBuiltArticleItsCommentsAndCountsTheReading() throws Exception {
        DetailAgentActivity activity = (DetailAgentActivity) open(DetailAgentActivity.class);
        readArticle(activity, webViewIn(activity.findViewById(R.id.web_container)), () -> activity.loadFinish);
    }
}
