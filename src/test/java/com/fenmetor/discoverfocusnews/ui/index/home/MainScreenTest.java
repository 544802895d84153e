/*
 * Exercises the guide, the index activity and its home, mall, search and me tabs under
 * Robolectric, against a test backend started for each test. The backend initially reports version
 * code 1, unforced. Each test opens one screen through open, which keeps the controller so that
 * tearDown can destroy it after the RxJava hooks are reset. The helpers settle the main looper
 * after clicks, scroll a row into view before fetching its holder, and wait for the next started
 * activity and check its class. They also feed synthetic touch events one frame apart, which drive
 * the pull gestures and the drag in the channel popup. Conditions that depend on backend replies
 * are polled with TestBackend.await.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.RegisterEvent;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.guide.GuideActivity;
import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.fenmetor.discoverfocusnews.ui.index.SearchActivity;
import com.fenmetor.discoverfocusnews.ui.index.shopping.ShoppingFragment;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails.NewsWebDetailsActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail.VedioDetailActivity;
import com.fenmetor.discoverfocusnews.ui.shop.MyOrderActivity;
import com.fenmetor.discoverfocusnews.utils.UpdateUtils;
import com.leo.sys.utils.SharePreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the main screen: the guide, the bar, the update check, and the home, search and me tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;
    private ActivityController<? extends Activity> controller;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The update test's loop shows that codes 0 and 1 bring no dialog, so this version keeps
        // update prompts out of tests that don't set their own.
        server.setLatestVersion(1, "1.0.0", false);
    }

    @After
    public void tearDown() {
        // Scheduler and error hooks a test installs are cleared first, so none of them reach the
        // next test.
        RxJavaPlugins.reset();
        controller.destroy();
        TestBackend.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View open(Class<? extends Activity> cls) {
        // setup drives the activity through create, start and resume. The controller is kept for
        // the pause and resume calls in tests and for destroy in tearDown.
        screen = (controller = Robolectric.buildActivity(cls).setup()).get();
        return screen.getWindow().getDecorView();
    }

    private IndexActivity index() {
        return (IndexActivity) screen;
    }

    private Fragment tab(Class<?> cls) {
        return index().getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    private HomeFragment home() throws Exception {
        open(IndexActivity.class);
        HomeFragment home = (HomeFragment) tab(HomeFragment.class);
        // The home tab counts as ready once its four channel tabs have come from the backend.
        TestBackend.await(() -> home.tabLayout.getTabCount() == 4);
        return home;
    }

    /** Also lets ButterKnife's (static) click debouncer re-arm. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first, since findViewHolderForAdapterPosition finds
        // only rows that are currently laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started(Class<?> cls) throws Exception {
        // peek waits without consuming the intent, and getNext then takes it, so a later call
        // looks at the following start.
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger at (x, y) on the view, then a frame. */
    private static void touch(View view, int action, float x, float y) {
        // The down time and the event time are both set to now, and the 20 ms idle lets
        // frame-driven callbacks run between events.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void pull(View view, int dy) {
        // Seven events: a down at y 300, five moves each adding a further fifth of dy, then an up
        // at the last spot. With dy -300 the y values are 300, 240, 180, 120, 60, 0, and the up is
        // at 0.
        for (int step = 0; step <= 6; step++) {
            touch(view, step == 0 ? MotionEvent.ACTION_DOWN : step == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    100, 300 + dy * Math.min(step, 5) / 5);
        }
    }

    @Test
    public void aFirstStartShowsTheGuideWhoseLastPageEnters() throws Exception {
        ViewPager pager = open(GuideActivity.class).findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        View enter = null;
        // Only the page whose isMaxPosition argument is true may show its enter button; the loop
        // checks this for every page and keeps that button.
        for (Fragment page : ((GuideActivity) screen).getSupportFragmentManager().getFragments()) {
            View button = page.getView().findViewById(R.id.btn_go);
            assertEquals(page.getArguments().getBoolean("isMaxPosition"), button.getVisibility() == View.VISIBLE);
            enter = button.getVisibility() == View.VISIBLE ? button : enter;
        }
        click(enter, R.id.btn_go);
        started(IndexActivity.class);
        assertTrue(screen.isFinishing());
        // Entering stores the flag that a later start reads to skip the guide.
        assertEquals(1, SharePreferenceUtils.getInt("isFirstStart"));
    }

    @Test
    public void aLaterStartOpensTheMainScreenAtOnce() throws Exception {
        // With the flag preset, GuideActivity must forward straight to the index and finish
        // without showing its pages.
        SharePreferenceUtils.save("isFirstStart", 1);
        open(GuideActivity.class);
        started(IndexActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTabIsMadeWhenFirstSelectedThenShownAndHidden() {
        View root = open(IndexActivity.class);
        Fragment home = tab(HomeFragment.class);
        // The mall fragment does not exist until its nav item is first tapped. Afterwards
        // switching hides the inactive tab rather than removing it, and selecting index 2 again
        // reuses the same instance.
        assertNull(tab(ShoppingFragment.class));
        click(root, R.id.nav_item_mall);
        Fragment mall = tab(ShoppingFragment.class);
        assertTrue(home.isHidden() && !mall.isHidden());
        index().selectIndex();
        idle();
        assertTrue(!home.isHidden() && mall.isHidden());
        index().selectIndex(2);
        idle();
        assertSame(mall, tab(ShoppingFragment.class));
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        open(IndexActivity.class);
        // Both presses show the same toast, but only the second, coming right after the first,
        // finishes the activity.
        for (int press = 1; press <= 2; press++) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
            assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
            assertEquals(press == 2, screen.isFinishing());
        }
    }

    @Test
    public void aTokenTheServerRefusesOpensTheLoginScreen() throws Exception {
        // No TestBackend.login has run, so the me tab's request is refused and the login screen is
        // started.
        click(open(IndexActivity.class), R.id.nav_item_me);
        started(LoginActivity.class);
    }

    @Test
    public void theRewardDialogShowsOnceAfterARegistration() {
        open(IndexActivity.class);
        // The registration event is acted on at resume. The second pause and resume must not bring
        // the dialog back, so exactly one dialog is shown.
        EventBus.getDefault().post(new RegisterEvent());
        controller.pause().resume();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.dismiss();
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        server.setLatestVersion(2, "1.1.0", false);
        open(IndexActivity.class);
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The 500-byte file must be replaced by the download, whose 176 bytes the last assertion
        // checks, so a stale file is neither reused nor appended to.
        Files.write(new File(screen.getCacheDir(), "update.apk").toPath(), new byte[500]); // an earlier download's
        dialog.findViewById(R.id.tv_sure).performClick();
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This MIME type marks an Android package, so the view intent goes to the system
        // installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(dialog.isShowing());
        assertEquals(176, new File(screen.getCacheDir(), "update.apk").length());
    }

    @Test
    public void theUpdateIsOfferedOnlyWhenNewerAndForcedAsTheAnswerSays() {
        open(IndexActivity.class);
        // Trampoline runs the version request on the calling thread, so each check completes
        // before its assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Only code 2 brings a dialog, so codes 0 and 1 count as not newer. With forced set to
        // true, that dialog must not be cancelable.
        for (int code = 0; code <= 2; code++) {
            server.setLatestVersion(code, "v" + code, true);
            new UpdateUtils(screen).checkIsUpdate();
            idle();
            assertEquals(code == 2, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void channelsBecomeTabsAndTheSearchBoxOpensSearch() throws Exception {
        HomeFragment home = home();
        // Channels come in backend order: two news feeds, then the video channel third and the
        // advert channel fourth, each mapped to its own fragment type.
        assertEquals("视频", home.tabLayout.getTabAt(2).getText());
        assertTrue(home.fragments.get(0) instanceof HomeChildFragment && home.fragments.get(1) instanceof HomeChildFragment);
        assertTrue(home.fragments.get(2) instanceof HomeVideoFragment && home.fragments.get(3) instanceof AdvertFragment);
        click(home.getView(), R.id.tv_search);
        started(SearchActivity.class);
    }

    @Test
    public void failedChannelsOfferARetry() throws Exception {
        TestBackend.stop();
        open(IndexActivity.class);
        HomeFragment home = (HomeFragment) tab(HomeFragment.class);
        // With the backend down, the state view's second child is the retry row. After the backend
        // restarts, tapping the row must load all four channels.
        TestBackend.await(() -> home.stateView.getChildCount() == 2 && home.stateView.getChildAt(1).isShown());
        TextView retry = (TextView) home.stateView.getChildAt(1);
        assertEquals("加载失败，点击重试", retry.getText().toString());
        TestBackend.start();
        retry.performClick();
        TestBackend.await(() -> home.tabLayout.getTabCount() == 4);
    }

    @Test
    public void aDragInTheChannelPopupReordersThePagesAndATapJumps() throws Exception {
        HomeFragment home = home();
        Fragment first = home.fragments.get(0);
        click(home.getView(), R.id.iv_operation);
        RecyclerView grid = home.customPopWindow.getPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // The drag starts at the centre of the first channel cell and a long click arms it. Moves
        // of 8 pixels then carry the finger past the right edge of the third cell, so the first
        // channel lands third.
        View from = row(grid, 0), to = row(grid, 2);
        float y = from.getY() + from.getHeight() / 2f, x = from.getX() + from.getWidth() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        from.performLongClick();
        for (; x < to.getX() + to.getWidth(); x += 8) {
            touch(grid, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(grid, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing the popup applies the new order: the first channel, 推荐, is now tab 2. The pager
        // follows it to index 2, and the fragment keeps its visible hint because it is still the
        // page in view.
        click(home.getView(), R.id.iv_operation);
        assertEquals("推荐", home.tabLayout.getTabAt(2).getText());
        assertEquals(2, home.viewPager.getCurrentItem());
        assertTrue(first.getUserVisibleHint());
        click(home.getView(), R.id.iv_operation);
        // Tapping a cell closes the popup and selects that channel's tab, here the fourth.
        row(grid, 3).performClick();
        assertFalse(home.customPopWindow.getPopupWindow().isShowing());
        assertEquals(3, home.tabLayout.getSelectedTabPosition());
        click(home.getView(), R.id.iv_operation);
        click(home.customPopWindow.getPopupWindow().getContentView(), R.id.iv_close);
        assertFalse(home.customPopWindow.getPopupWindow().isShowing());
    }

    @Test
    public void aFeedPagesToItsEndOpensItsItemsAndHintsErrors() throws Exception {
        HomeChildFragment feed = (HomeChildFragment) home().fragments.get(0);
        // The first page holds four items: two articles, a video and an advert, each opening its
        // own detail screen with the extras checked below.
        TestBackend.await(() -> feed.baseQuickAdapter.getData().size() == 4);
        row(feed.recyclerView, 0).performClick();
        assertEquals(10, started(NewsWebDetailsActivity.class).getIntExtra("readTime", 0));
        row(feed.recyclerView, 1).performClick();
        assertEquals("5", started(NewsWebDetailsActivity.class).getStringExtra("news_id"));
        row(feed.recyclerView, 2).performClick();
        assertEquals("1", started(VedioDetailActivity.class).getStringExtra("videoId"));
        row(feed.recyclerView, 3).performClick();
        assertEquals("news", started(AdvertAgentDetailActivity.class).getStringExtra("mold"));
        // A pull up by 300 loads the last page of two more items, after which the footer reports
        // that no more data is left.
        pull(feed.smartRefreshLayout, -300);
        TestBackend.await(() -> feed.baseQuickAdapter.getData().size() == 6);
        assertEquals("没有更多数据了", ((TextView) feed.smartRefreshLayout.getChildAt(1)).getText().toString());
        TestBackend.stop();
        // Scrolling back to the first row makes the downward pull a refresh. With the backend
        // stopped, that refresh must show the top hint and keep the six loaded items.
        row(feed.recyclerView, 0);
        pull(feed.smartRefreshLayout, 300);
        TestBackend.await(() -> feed.topHintView.isShown());
        assertEquals(6, feed.baseQuickAdapter.getData().size());
    }

    @Test
    public void aVideoRowOpensTheCommentPopupWhoseBarSwitchesTabs() throws Exception {
        HomeFragment home = home();
        home.tabLayout.getTabAt(2).select();
        HomeVideoFragment videos = (HomeVideoFragment) home.fragments.get(2);
        TestBackend.await(() -> videos.baseQuickAdapter.getData().size() == 4);
        // The comment count on a video row opens a popup. Its view3 bar closes the popup and
        // switches the index to the mall tab.
        click(row(videos.recyclerView, 0), R.id.tv_comment_count);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView(), R.id.view3);
        assertFalse(popup.isShowing());
        assertFalse(tab(ShoppingFragment.class).isHidden());
    }

    @Test
    public void aPlayingVideoScrolledAwayIsReleased() throws Exception {
        HomeFragment home = home();
        home.tabLayout.getTabAt(2).select();
        HomeVideoFragment videos = (HomeVideoFragment) home.fragments.get(2);
        TestBackend.await(() -> videos.baseQuickAdapter.getData().size() == 4);
        Jzvd player = row(videos.recyclerView, 0).findViewById(R.id.video_player);
        // Starting the first row's player makes it JzvdMgr's current player. Scrolling to the last
        // row detaches that row, and the player must then be released so that no current player is
        // left.
        player.startVideo();
        assertSame(player, JzvdMgr.getCurrentJzvd());
        row(videos.recyclerView, 3);
        assertFalse(player.isAttachedToWindow());
        assertNull(JzvdMgr.getCurrentJzvd());
    }

    @Test
    public void advertsAskForALoginAndReloadAfterIt() throws Exception {
        HomeFragment home = home();
        home.tabLayout.getTabAt(3).select();
        AdvertFragment adverts = (AdvertFragment) home.fragments.get(3);
        // Without a login the advert tab shows its login layout. After TestBackend.login and a
        // LoginEvent, the next resume must reload four adverts and hide the layout.
        assertTrue(adverts.loginLayout.isShown());
        click(adverts.getView(), R.id.tv_login);
        started(LoginActivity.class);
        TestBackend.login();
        EventBus.getDefault().post(new LoginEvent());
        controller.pause().resume();
        TestBackend.await(() -> adverts.baseQuickAdapter.getData().size() == 4);
        assertFalse(adverts.loginLayout.isShown());
    }

    @Test
    public void searchFindsOpensAndClears() throws Exception {
        View root = open(SearchActivity.class);
        EditText key = root.findViewById(R.id.edt_key);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        key.setText("分钟");
        // Each search is sent by the keyboard's search action. The list sizes 2 and 1 are what the
        // backend returns for the two keys.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        row(list, 1).performClick();
        started(VedioDetailActivity.class);
        click(root, R.id.iv_del);
        assertEquals("", key.getText().toString());
        key.setText("图书馆");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        row(list, 0).performClick();
        assertEquals("", started(NewsWebDetailsActivity.class).getStringExtra("imageUrl"));
    }

    @Test
    public void meShowsTheUserSignsInOnceAndLinksOn() throws Exception {
        // The nickname comes from the login reply, so the me tab must show the name of the account
        // this test signed in with.
        String name = TestBackend.login().getData().getNick_name();
        View root = open(IndexActivity.class);
        click(root, R.id.nav_item_me);
        TextView sign = root.findViewById(R.id.task_login_todo);
        TestBackend.await(() -> name.equals(((TextView) root.findViewById(R.id.tv_name)).getText().toString()));
        click(sign, R.id.task_login_todo);
        // After signing in, the button reads 已签到 and is disabled, so the sign-in can't be sent
        // twice.
        TestBackend.await(() -> "已签到".equals(sign.getText().toString()) && !sign.isEnabled());
        click(root, R.id.tv_balance3);
        started(MyOrderActivity.class);
        // The article task must switch the index back to the home tab.
        click(root, R.id.task_article_todo);
        assertFalse(tab(HomeFragment.class).isHidden());
    }
}
