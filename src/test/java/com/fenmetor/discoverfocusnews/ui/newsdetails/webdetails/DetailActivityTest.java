/*
 * Checks the web detail screens under Robolectric, feeding WebView callbacks in by hand.
 * readArticle is shared by DetailActivity and DetailAgentActivity. It waits for loadFinish, then
 * walks the built HTML, the jsCallApp bridge, the comment dialog and its likes, posting a comment,
 * and the read reward after the countdown. The remaining tests cover BaseWebActivity's loading
 * state and retry, AdvertDetailActivity's reporting, and the retry shown when the news detail
 * cannot load.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.webdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseWebActivity;
import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.interaction.ShowPicRelation;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.newsdetails.DetailScreenTest;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens nothing starts yet; DetailActivity and DetailAgentActivity build news 1 into one page. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends DetailScreenTest {

    /**
     * The dialog's adapter is reached through RecyclerView.getAdapter, which is why the cast is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private void readArticle(Activity activity, WebView page, Callable<Boolean> loaded) throws Exception {
        // Taken before waiting, so the single read posted at the end is measured against it.
        int reads = article1Now().getRead_cnt();
        TestBackend.await(loaded);
        assertEquals(article1Now().getNews_title(), barTitle(activity));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("滨江健身步道") && html.contains("minetop") && html.contains("minebootom"));
        // The top advert, 7, is wired into the page as a jsCallApp.openAdvert call carrying its
        // URL and id.
        assertTrue(html.contains("jsCallApp.openAdvert(\"" + TestBackend.server.baseUrl() + "web/advert/7\", 7)"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_left).getVisibility());

        ShowPicRelation js = (ShowPicRelation) shadowOf(page).getJavascriptInterface("jsCallApp");
        // Calling the bridge directly with advert 8 checks that it starts the agent screen with
        // that id.
        js.openAdvert(TestBackend.server.baseUrl() + "web/advert/8", 8);
        assertEquals(8, nextStarted(AdvertAgentDetailActivity.class).getIntExtra("advertId", 0));

        // Comment 4 is liked through the API first. With five comments ordered newest first, item
        // 1 is expected to be that comment and to come back liked.
        NetUtils.getApi().postNewsLove(TokenManager.getInstance().getAccessToken(), 4).blockingFirst();
        activity.findViewById(R.id.fl_comment_icon).performClick();
        // The comments live in a dialog, so the list is taken from the latest dialog.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        BaseQuickAdapter<ComNewsBean, ?> comments = (BaseQuickAdapter<ComNewsBean, ?>) list.getAdapter();
        TestBackend.await(() -> comments.getData().size() == 4);
        assertTrue("the server knows who asks", comments.getItem(1).isIs_like());
        inRow(list, 0, R.id.tv_like_count).performClick();
        TestBackend.await(() -> comments.getItem(0).isIs_like());

        activity.findViewById(R.id.tv_comment).performClick();
        // The input is a second dialog. The new comment shows at item 0 of the first dialog's
        // adapter, which the screen updates after posting.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_comment)).setText("好文");
        input.findViewById(R.id.tv_commit).performClick();
        awaitToast("评论成功");
        assertEquals("好文", comments.getItem(0).getCmt_content());

        passSeconds(10);
        TestBackend.await(() -> article1Now().getRead_cnt() == reads + 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void detailActivityShowsTheBuiltArticle() throws Exception {
        TestBackend.login();
        DetailActivity activity = open(DetailActivity.class, article1());
        readArticle(activity, activity.baseWebview, () -> activity.loadFinish);
    }

    @Test
    public void detailAgentActivityShowsTheBuiltArticle() throws Exception {
        TestBackend.login();
        DetailAgentActivity activity = open(DetailAgentActivity.class, article1());
        readArticle(activity, webViewIn(activity.findViewById(R.id.web_container)), () -> activity.loadFinish);
    }

    @Test
    public void aPlainPageShowsItsUrlAndTitle() {
        String url = "http://127.0.0.1:1/page";
        // Robolectric's WebView loads nothing, so the chrome and view clients are called directly
        // to play out the page load.
        BaseWebActivity activity = open(BaseWebActivity.class, new Intent().putExtra(BaseWebActivity.WEB_URL_KEY, url));
        assertEquals(url, shadowOf(activity.baseWebview).getLastLoadedUrl());
        // The state view shows while the page loads and hides once the page finishes.
        assertEquals(View.VISIBLE, activity.stateView.getVisibility());
        shadowOf(activity.baseWebview).getWebChromeClient().onReceivedTitle(activity.baseWebview, "城市夜跑");
        shadowOf(activity.baseWebview).getWebViewClient().onPageFinished(activity.baseWebview, url);
        assertEquals("城市夜跑", barTitle(activity));
        assertEquals(View.GONE, activity.stateView.getVisibility());
        assertFalse("later pages load their pictures", activity.baseWebview.getSettings().getBlockNetworkImage());
    }

    @Test
    public void aStartPageThatFailsKeepsItsRetryWhichLoadsItAgain() {
        String url = "http://127.0.0.1:1/page";
        BaseWebActivity activity = open(BaseWebActivity.class, new Intent().putExtra(BaseWebActivity.WEB_URL_KEY, url));
        WebViewClient client = shadowOf(activity.baseWebview).getWebViewClient();
        // An error on the start page, followed by its finish, makes the screen load about:blank.
        // After that blank page finishes, the state view still shows. Its last child, the retry,
        // reloads the original URL, and that URL's finish hides the state view.
        client.onReceivedError(activity.baseWebview, WebViewClient.ERROR_CONNECT, "refused", url);
        client.onPageFinished(activity.baseWebview, url);
        assertEquals("about:blank", shadowOf(activity.baseWebview).getLastLoadedUrl());
        client.onPageFinished(activity.baseWebview, "about:blank");
        assertEquals(View.VISIBLE, activity.stateView.getVisibility());
        activity.stateView.getChildAt(activity.stateView.getChildCount() - 1).performClick();
        assertEquals(url, shadowOf(activity.baseWebview).getLastLoadedUrl());
        client.onPageFinished(activity.baseWebview, url);
        assertEquals(View.GONE, activity.stateView.getVisibility());
    }

    private AdvertDetailActivity openPlainAdvert(int readTime) {
        // Uses the same advert and extras as the agent screen's tests, so both screens are held to
        // the same reports.
        return open(AdvertDetailActivity.class, new Intent().putExtra("url", TestBackend.server.baseUrl() + "web/advert/1")
                .putExtra("advertId", 1).putExtra("mold", "news").putExtra("readTime", readTime));
    }

    @Test
    public void withoutAReadTimeThePlainAdvertIsReportedOnceHoweverOftenItResumes() throws Exception {
        TestBackend.login();
        AdvertDetailActivity activity = openPlainAdvert(0);
        shadowOf(activity.baseWebview).getWebViewClient().onPageFinished(activity.baseWebview, activity.getUrl());
        assertResumesReportNoMore();
    }

    @Test
    public void leavingThePlainAdvertDuringItsCountdownsSendsNoReport() throws Exception {
        TestBackend.login();
        AdvertDetailActivity activity = openPlainAdvert(3);
        shadowOf(activity.baseWebview).getWebViewClient().onPageFinished(activity.baseWebview, activity.getUrl());
        shadowOf(activity.baseWebview).getWebViewClient().onPageFinished(activity.baseWebview, activity.getUrl());
        assertLeavingStopsTheCountdown();
    }

    @Test
    public void aNewsDetailThatFailsToLoadOffersRetry() throws Exception {
        // The intent is taken before the backend stops. The screen then cannot load the article
        // and shows retry.
        Intent article = article1();
        TestBackend.stop();
        DetailActivity activity = open(DetailActivity.class, article);
        TestBackend.await(() -> showsRetry(activity.stateView));
    }

    @Test
    public void thePlainAdvertPageCountsDownOnceLoadedThenEarnsItsReward() throws Exception {
        TestBackend.login();
        String url = TestBackend.server.baseUrl() + "web/advert/1";
        AdvertDetailActivity activity = openPlainAdvert(3);
        assertEquals(url, shadowOf(activity.baseWebview).getLastLoadedUrl());
        int before = points();
        // With readTime 3, three seconds after the page finishes the points rise by 5, which is
        // advert 1's reward.
        shadowOf(activity.baseWebview).getWebViewClient().onPageFinished(activity.baseWebview, url);
        passSeconds(3);
        TestBackend.await(() -> points() == before + 5);
    }
}
