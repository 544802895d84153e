/*
 * Shows one news article in an AgentWeb view, built from a server response rather than from a URL.
 * loadNewsDetail fetches the article HTML and up to five advert slots. It rewrites the HTML with
 * Jsoup to add sizing CSS, the top and bottom advert images, and a script whose clicks call the
 * Java object registered as jsCallApp. It then loads the result and, for a logged-in user, starts
 * a per-second countdown from readTime that posts a read record when it reaches zero. The bottom
 * bar offers commenting, collecting, sharing, and a comment list dialog with paging and likes.
 * Login and logout EventBus events decide whether onResume restarts the countdown. Requests go
 * through NetUtils.subScribe with SysCallBack objects given mList, and onDestroy disposes every
 * entry of mList plus the countdown.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.webdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseAgentActivity;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.bean.CommentListBean;
import com.fenmetor.discoverfocusnews.bean.CommentNewsBean;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.interaction.ShowPicRelation;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.fenmetor.discoverfocusnews.utils.ShareUtil;
import com.github.nukc.stateview.StateView;
import com.just.agentweb.IUrlLoader;
import com.leo.sys.utils.LogUtil;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Registers itself as the load-more listener and the child-click listener of the comment list
 * adapter, so onLoadMoreRequested and onItemChildClick serve only that dialog.
 */
public class DetailAgentActivity extends BaseAgentActivity implements
        BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.image_top)
    ImageView ivTop;
    @BindView(R.id.image_left)
    ImageView ivLeft;
    @BindView(R.id.image_right)
    ImageView ivRight;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    /**
     * Taken from the launch bundle and sent as the article id in every request here (detail,
     * collect, comment, likes list, read record, share report).
     */
    String news_id;
    Dialog dialog;
    EditText edtComment;
    /**
     * Built once on first open and reused, so the comment list and its scroll state survive
     * closing and reopening the dialog.
     */
    Dialog commentListDailog;
    Drawable drawableLiked;
    Drawable drawableUnliked;
    /**
     * Stays null until the comment list dialog is first built, which is why doComment checks it
     * before inserting a new comment.
     */
    BaseQuickAdapter<ComNewsBean, BaseViewHolder> baseQuickAdapter;
    String  imageUrl;
    /**
     * Starts as the bundle value (0 when the key is absent) and is overwritten by the article's
     * scan_min_news in loadNewsDetail. addUserTime treats it as a count of seconds.
     */
    int readTime;
    String  barTitle;
    /**
     * Each slot is null when the response has none. top and down are injected into the HTML, and
     * left and right drive the overlay views in initAdvert.
     */
    NewsAndAdvertBean.DataBean.Advert top, left, right, bottom, down;
    @Override
    protected void initBeforeContentView(@NonNull Bundle readBundle) {
        super.initBeforeContentView(readBundle);
        news_id = readBundle.getString("news_id");
        imageUrl  =readBundle.getString("imageUrl");
        readTime=  readBundle.getInt("readTime");
    }
    StateView dialogStateView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The Java object must be registered before loadNewsDetail loads the HTML, because the
        // injected script calls window.jsCallApp.openAdvert, openImg and getImgArray as soon as it
        // runs.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("jsCallApp", new ShowPicRelation(this));
        loadNewsDetail();
    }

    /**
     * Gates onViewClick. It becomes true either when the web page finishes or when the detail
     * response arrives, whichever comes first.
     */
    boolean loadFinish = false;

    @Override
    public void onWebPageFinished(WebView view, String url) {
        super.onWebPageFinished(view, url);
        loadFinish = true;
    }

    List<Disposable> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_agent;
    }

    /**
     * These overrides configure BaseAgentActivity. Content never comes from getUrl; loadNewsDetail
     * feeds the HTML through the URL loader instead.
     */
    @Override
    public boolean isNeedAgentWeb() {
        return false;
    }

    @Override
    public boolean isCloseIndicator() {
        return true;
    }

    @Override
    protected int getIndicatorHeight() {
        return 0;
    }


    @Nullable
    @Override
    protected String getUrl() {
        return "";
    }

    /**
     * Clicks are dropped until loadFinish is set. Every button except the comment list icon needs
     * a login and opens LoginActivity otherwise, so anonymous users can read comments but not
     * post, collect or share.
     */
    @OnClick({R.id.tv_comment, R.id.iv_collect, R.id.iv_share, R.id.fl_comment_icon})
    public void onViewClick(View v) {
        if (!loadFinish) {

            return;
        }

        if (v.getId() != R.id.fl_comment_icon) {
            if (!TokenManager.getInstance().isUserLogin()) {
                startActivity(LoginActivity.class);
                return;

            }
        }


        switch (v.getId()) {


            case R.id.fl_comment_icon:

                showCommentListDialog();

                break;
            case R.id.iv_collect:
                doCollect();
                break;

            case R.id.iv_share:
                // barTitle is set by loadNewsDetail, and mUrl is a field of the base class. The
                // share result comes back through NewsShareCallBack.
                ShareUtil.showShare(this, barTitle, "", mUrl, imageUrl, new
                        NewsShareCallBack());

                break;

            case R.id.tv_comment:
                if (TokenManager.getInstance().isUserLogin()) {
                    showCommentDialog();
                } else {
                    startActivity(LoginActivity.class);
                }


                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * On success the collect icon switches to its filled form. The icon is never switched back
     * here, so a second tap simply sends another collect request.
     */
    private void doCollect() {
        NetUtils.subScribe(NetUtils.getApi().collect(TokenManager.getInstance().getAccessToken(), news_id),

                new SysCallBack(mList) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        ToastUtil.show("已添加我的收藏");
                        ivCollect.setImageResource(R.drawable.ic_collect);
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        ToastUtil.show(message);
                        // A failure whose message contains the same keyword as the success toast
                        // is still treated as collected, and the icon is filled anyway.
                        if (message.contains("收藏")) {
                            ivCollect.setImageResource(R.drawable.ic_collect);
                        }
                    }
                });
    }

    /**
     * Builds the bottom comment dialog once and reuses it along with its EditText. Empty input is
     * ignored, and non-empty text goes to doComment.
     */
    public void showCommentDialog() {

        if (dialog == null) {
            dialog = new Dialog(this, R.style.comment_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);

            edtComment = view.findViewById(R.id.edt_comment);
            Button button = view.findViewById(R.id.tv_commit);

            button.setOnClickListener(v -> {

                String content = edtComment.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    doComment(content);
                }
            });
            dialog.setContentView(view);

            // 对话框贴在底部，宽度为屏幕宽度
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            params.gravity = Gravity.BOTTOM;
            // Width is set to the full screen width in pixels, and gravity bottom pins the dialog
            // to the screen's lower edge.
            params.width = dm.widthPixels;
            win.setAttributes(params);
        }

        dialog.show();
        // The soft-input mode is applied to the dialog window after show(), and toggleSoftInput
        // then raises the keyboard so the user can type immediately.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //显示键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the load dialog until the request ends either way. On success it closes the input
     * dialog and puts the returned comment at position 0 of the list, but only if the list dialog
     * has already been built.
     */
    private void doComment(String content) {
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().postComment(TokenManager.getInstance().getAccessToken
                (), news_id, content),

                new SysCallBack<CommentNewsBean>(mList) {
                    @Override
                    protected void onSuccess(CommentNewsBean comNewsBean) {

                        stopLoadDialog();
                        ToastUtil.show("评论成功");
                        dialog.dismiss();
                        if (baseQuickAdapter != null) {

                            baseQuickAdapter.addData(0, comNewsBean.getData());
                        }

                    }

                    @Override
                    protected void onFail(int code, String message) {

                        stopLoadDialog();
                        ToastUtil.show(message);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request that was given mList is disposed here, so callbacks that touch views are
        // cut off once the activity is gone.
        for (Disposable disposable : mList) {
            disposable.dispose();
        }
        // Also stops the read countdown. A placeholder set by addUserTime is already disposed, and
        // disposing it again has no effect.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Builds the list dialog once, and the first build triggers loadComment. Later opens only call
     * show(), so the list is not refetched and keeps any comments added by doComment.
     */
    public void showCommentListDialog() {
        if (commentListDailog == null) {
            commentListDailog = new Dialog(this, R.style.comment_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment_list, null);


            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new MyDecoration(this));

            // setCompoundDrawables draws nothing unless bounds are set, so both like icons get
            // their intrinsic minimum size once here and are shared by every row.
            drawableLiked = getResources().getDrawable(R.drawable.comment_like_icon);
            drawableLiked.setBounds(0, 0, drawableLiked.getMinimumWidth(),
                    drawableLiked.getMinimumHeight());
            drawableUnliked = getResources().getDrawable(R.drawable.comment_like_icon1);
            drawableUnliked.setBounds(0, 0, drawableUnliked.getMinimumWidth(),
                    drawableUnliked.getMinimumHeight());

            baseQuickAdapter = new BaseQuickAdapter<ComNewsBean, BaseViewHolder>(R.layout
                    .item_comment, null) {
                @Override
                protected void convert(BaseViewHolder helper, ComNewsBean item) {
                    helper.setText(R.id.tv_name, item.getNick_name())
                            .setText(R.id.tv_content, item.getCmt_content())
                            .setText(R.id.tv_time, item.getCreate_time())
                            .setText(R.id.tv_like_count, "" + item.getLike_cnt());

                    displayImage(item.getUser_avatar(), helper.getView(R.id.iv_avatar));
                    // Routes taps on the like count to onItemChildClick, where the like is sent to
                    // the server.
                    helper.addOnClickListener(R.id.tv_like_count);

                    ((TextView) helper.getView(R.id.tv_like_count)).setCompoundDrawables(item
                            .isIs_like() ? drawableLiked : drawableUnliked, null, null, null);

                }
            };

            // StateView overlays the RecyclerView. It shows loading until loadComment answers, and
            // its retry button reruns loadComment after a failure.
            dialogStateView = StateView.inject(recyclerView);
            dialogStateView.setOnRetryClickListener(() -> {
                loadComment();
            });

            dialogStateView.showLoading();


            baseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
            baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
            // Paging stays off until the first page reports that more pages exist.
            baseQuickAdapter.setEnableLoadMore(false);
            baseQuickAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(baseQuickAdapter);

            commentListDailog.setContentView(view);

            loadComment();

            // 对话框贴在底部，宽度为屏幕宽度，高度为屏幕高度的5/8
            Window win = commentListDailog.getWindow();

            WindowManager.LayoutParams params = win.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            params.gravity = Gravity.BOTTOM;
            params.width = dm.widthPixels;
            // Multiplication happens before integer division. For example, 1920 px high gives
            // 1920*5 = 9600, and 9600/8 = 1200 px.
            params.height = dm.heightPixels * 5 / 8;
            win.setAttributes(params);
        }

        commentListDailog.show();


    }


    /**
     * Next page to request in onLoadMoreRequested. Only a non-empty first load or a successful
     * load-more moves it.
     */
    int commentPage = 1;

    /**
     * Always requests page 1 and replaces the list. If the response reports page 1 of maxPage 3,
     * load-more is enabled and commentPage becomes 2. An empty result shows the no-comment view
     * and leaves commentPage unchanged.
     */
    public void loadComment() {

        Map body = new HashMap();
        body.put("news_id", news_id);
        body.put("page", 1);
        // The token is added only for a logged-in user, so anonymous users can still fetch the
        // list.
        if (TokenManager.getInstance().isUserLogin()) {
            body.put("token", TokenManager.getInstance().getAccessToken());
        }

        NetUtils.subScribe(NetUtils.getApi().getCommentList(body),

                new SysCallBack<CommentListBean>(mList) {
                    @Override
                    protected void onSuccess(CommentListBean comNewsBeans) {

                        // Paging is enabled only while the current page is below maxPage. With a
                        // single page, the load-more footer never appears.
                        baseQuickAdapter.setEnableLoadMore(comNewsBeans.getSize().getPage() <
                                comNewsBeans.getSize().getMaxPage());
                        dialogStateView.showContent();

                        if (comNewsBeans.getData().size() == 0) {
                            baseQuickAdapter.setEmptyView(R.layout.item_no_comment);

                        } else {
                            commentPage = comNewsBeans.getSize().getPage() + 1;
                            baseQuickAdapter.setNewData(comNewsBeans.getData());
                        }


                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // On failure the list is replaced by the retry view. The adapter keeps
                        // whatever data it had.
                        dialogStateView.showRetry();

                    }
                });
    }


    /**
     * Appends the next page. If page 2 of 3 comes back, loadMoreComplete keeps paging on and
     * commentPage becomes 3. If page 3 of 3 comes back, loadMoreEnd stops further requests. A
     * failure leaves commentPage unchanged, so the adapter's retry asks for the same page again.
     */
    @Override
    public void onLoadMoreRequested() {

        Map body = new HashMap();
        body.put("news_id", news_id);
        body.put("page", commentPage);
        if (TokenManager.getInstance().isUserLogin()) {
            body.put("token", TokenManager.getInstance().getAccessToken());
        }
        NetUtils.subScribe(NetUtils.getApi().getCommentList(body),

                new SysCallBack<CommentListBean>(mList) {
                    @Override
                    protected void onSuccess(CommentListBean comNewsBeans) {
                        baseQuickAdapter.addData(comNewsBeans.getData());

                        if (comNewsBeans.getSize().getPage() < comNewsBeans.getSize().getMaxPage()) {
                            baseQuickAdapter.loadMoreComplete();
                        } else {
                            baseQuickAdapter.loadMoreEnd();

                        }
                        commentPage = comNewsBeans.getSize().getPage() + 1;

                    }

                    @Override
                    protected void onFail(int code, String message) {

                        baseQuickAdapter.loadMoreFail();

                    }
                });

    }

    /**
     * The caller's bundle must be non-null and is changed in place: "url" is added next to the
     * news_id, imageUrl and readTime keys that initBeforeContentView reads.
     */
    public static void startDetailActivity(Context context,

                                           @NonNull String url, Bundle bundle) {
        Intent intent = new Intent(context, DetailAgentActivity.class);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Each comment can be liked once. A comment already marked liked only shows a toast. A
     * successful request adds one to the count, sets the flag and rebinds that single row. Failure
     * code 1001 marks the comment liked without changing the count.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        ComNewsBean item = (ComNewsBean) adapter.getItem(position);

        if (view.getId() == R.id.tv_like_count) {
            if (item.isIs_like()) {
                ToastUtil.show("已点赞");
            } else {

                NetUtils.subScribe(NetUtils.getApi().postNewsLove(TokenManager.getInstance()
                        .getAccessToken(), item.getNews_cmt_id()),

                        new SysCallBack(mList) {
                            @Override
                            protected void onSuccess(BaseBean baseBean) {

                                item.setLike_cnt(item.getLike_cnt() + 1);
                                item.setIs_like(true);
                                adapter.notifyItemChanged(position);

                            }

                            @Override
                            protected void onFail(int code, String message) {

                                if (code == 1001) {
                                    item.setIs_like(true);
                                    adapter.notifyItemChanged(position);
                                }
                                ToastUtil.show(message);

                            }
                        });

            }

        }
    }

    /**
     * Handle of the read countdown. null means no countdown is running, which is the only state in
     * which onResume starts one. Both logoutEvent and a fresh activity leave it null.
     */
    Disposable subscribe;

    /**
     * With readTime 0, the timer is hidden and the record is posted at once. Otherwise, with
     * readTime 5, interval emits 0..4 starting immediately, take(5) stops after five ticks, and
     * the map turns them into 4,3,2,1,0. At 0 the timer hides, the read record is posted and both
     * side adverts are closed.
     */
    public void addUserTime() {
        if (readTime == 0) {
            tvTime.setVisibility(View.GONE);
            // A finished placeholder, so that onResume does not post the record again.
            subscribe = Disposables.disposed();
            postReadRecord();
        } else {
            tvTime.setVisibility(View.VISIBLE);

            subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(readTime).map(e -> (readTime


                            - 1 - e))
                    .observeOn
                            (AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        tvTime.setText(String.valueOf(e));
                        tvTime.setVisibility(e == 0 ? View.GONE : View.VISIBLE);
                        if (e == 0) {
                            postReadRecord();
                            viewLeft.setVisibility(View.GONE);
                            viewRight.setVisibility(View.GONE);

                        }
                    });
        }

    }

    /**
     * Posts the read record and ignores the result. Every callback, including onNext, is empty,
     * and the callback is given null instead of mList.
     */
    private void postReadRecord() {
        String token = TokenManager.getInstance().getAccessToken();

        // token,news_id
        NetUtils.subScribe(NetUtils.getApi()
                        .
                                postNewsReadRecord(token, news_id),
                new SysCallBack(null) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }


    /**
     * Starts true and turns false through loginEvent, or when the detail loads for an already
     * logged-in user. onResume restarts the countdown only while it is false.
     */
    boolean isUserLogOut = true;

    /**
     * Stops a running countdown and clears the handle, so a later login followed by onResume
     * restarts the countdown from the full readTime instead of resuming it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent logOutEvent) {
        if (subscribe != null) {
            subscribe.dispose();
            tvTime.setVisibility(View.GONE);

            subscribe = null;
        }
        isUserLogOut = true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        isUserLogOut = false;

    }

    /**
     * Handles returning from LoginActivity after a login on this screen. LoginEvent clears
     * isUserLogOut, subscribe is still null, and the countdown starts here. On the first resume
     * isUserLogOut is still true, so nothing starts before the detail has loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isUserLogOut)
            if (subscribe == null)
                addUserTime();
    }

    /**
     * Each advert opens AdvertAgentDetailActivity with mold "normal" and a fixed readTime of 10,
     * using the matching slot's id and URL. The two delete buttons only hide their overlay.
     */
    @OnClick({R.id.image_top, R.id.image_left, R.id.image_right,
                       R.id.iv_del_right, R.id.iv_del_left})
    public void advertClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("mold", "normal");
        bundle.putInt("readTime", 10);
        switch (v.getId()) {
            case R.id.image_top:
                bundle.putInt("advertId", top.getAdvert_id());
                AdvertAgentDetailActivity.startActivity(this, top.getAdvert_url(), bundle);


                break;
            case R.id.image_left:
                bundle.putInt("advertId", left.getAdvert_id());
                AdvertAgentDetailActivity.startActivity(this, left.getAdvert_url(), bundle);

                break;
            case R.id.image_right:
                bundle.putInt("advertId", right.getAdvert_id());
                AdvertAgentDetailActivity.startActivity(this, right.getAdvert_url(), bundle);
                break;
            case R.id.iv_del_left:

                viewLeft.setVisibility(View.GONE);

                break;
            case R.id.iv_del_right:
                viewRight.setVisibility(View.GONE);

                break;

        }


    }

    /**
     * Left empty so the page's own title never replaces the barTitle set from the detail response.
     */
    @Override
    protected void setTitle(WebView view, String title) {

    }

    /**
     * Fetches the article and its adverts in one request. On success it builds the final HTML
     * page, loads it, starts the countdown for a logged-in user and shows the side adverts. On
     * failure it only shows the server message.
     */
    public void loadNewsDetail() {


        NetUtils.subScribe(NetUtils.getApi().
                        getNewsAndAdvert (news_id),
                new SysCallBack<NewsAndAdvertBean>(mList) {
                    @Override
                    protected void onSuccess(NewsAndAdvertBean newsAndAdvertBean) {
                        // Set here as well as in onWebPageFinished, so the bottom buttons work as
                        // soon as the data arrives, even before rendering finishes.
                        loadFinish = true;
                        NewsAndAdvertBean.DataBean.NewsDetail newsDetail=
                                newsAndAdvertBean.getData().getNews_detail();
                         barTitle = newsDetail.getNews_title() ;
                        toolBar.setBarTitle(barTitle );
                        // Replaces the bundle value before addUserTime reads it below.
                        readTime = newsDetail.getScan_min_news();

                        top = newsAndAdvertBean.getData().getTop();
                        left = newsAndAdvertBean.getData().getLeft();
                        right = newsAndAdvertBean.getData().getRight();
                        bottom = newsAndAdvertBean.getData().getBottom();
                          down = newsAndAdvertBean.getData().getDown();
                        // Jsoup wraps the article fragment in html, head and body elements, which
                        // is why head() and body() are non-null below.
                        Document document = Jsoup.parse(newsDetail.getNews_html());

                        Element body = document.body();
                        Element head = document.head();
                        // Makes every image fill the width with its aspect ratio kept, and gives
                        // the two injected advert images a fixed height of 80px.
                        head.append("<style> \n" +
                                "img{width:100%;height:auto }\n" +
                                ".minetop,.minebootom{width:100%;height:80px}  </style>");
                        // Built after the style append, so the head includes the CSS. The body is
                        // serialized later, after the adverts and scripts are added.
                        String htmlStart =
                                "<!DOCTYPE HTML html>\n" +
                                        head.toString() +
                                        " <body>\n";

                        LogUtil.v(htmlStart);

                        // Prepended as the first body child, so the top advert is the document's
                        // first img. The script below relies on that position.
                        if (top != null)
                            body.prependElement("p").appendElement("img")
                                    .addClass("minetop")
                                    .attr("src", String.valueOf(top.getAdvert_photo().get(0)));

                        // Appended as the last body child, so the bottom advert is the last img.
                        // The click script runs before later content is added, so this stays true
                        // when it runs.
                        if (down != null)
                            body.appendElement("img")
                                    .addClass("minebootom")
                                    .attr("src", String.valueOf(down.getAdvert_photo().get(0)));

                        // Joins every img src with ";" for getImgArray and sets click handlers.
                        // Index 0 opens the top advert when top exists, the last index opens the
                        // bottom advert when down exists, and all others call openImg. For
                        // example, with both adverts and 3 article images, index 0 and index 4 are
                        // adverts and indexes 1–3 open the image viewer. Advert URLs go through
                        // jsString because they sit inside double-quoted literals, while the int
                        // ids are concatenated as they are.
                        String imgClickScript = " <script> var imgList = \"\";var imgs = document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){var" +
                                " img = imgs[i];imgList = imgList + img.src +\";\";" + (top == null ? "" : " if" +
                                "(i==0) {" +
                                " img" +
                                ".onclick" +
                                " =" +
                                " function(){" +
                                "window.jsCallApp.openAdvert(\""+ jsString(top.getAdvert_url())+"\", " + top.getAdvert_id() + "); } }else") + (down == null ? "" : " if(i==imgs.length-1){" +
                                " img.onclick " +
                                "= function(){" +
                                "window" +
                                ".jsCallApp.openAdvert(\""+jsString(down.getAdvert_url())+"\", " + down.getAdvert_id() + ") ; } } " +
                                " else " ) +
                                " { img.onclick = function(){ window.jsCallApp.openImg(this." +
                                "src); }}} window.jsCallApp.getImgArray(imgList);   </script>";

                        body.append(imgClickScript);
                        // Appended after the click script, so it comes last in the body. It waits
                        // 10 ms with setTimeout before calling LazyLoad.loadOnce on the listed
                        // paths.
                        body.append("<script src=\"/css/j/lazyload-min.js\" type=\"text/javascript\"></script>\n" +
                               "\n" +
                               "        <script type=\"text/javascript\" charset=\"utf-8\"> \n" +
                               "\n" +
                               "       function loadComplete(){\n" +
                               "\n" +
                               "          //instead of document.read()\n" +
                               "\n" +
                               "       }\n" +
                               "\n" +
                              "        function loadscript()\n" +
                               "\n" +
                               "        {\n" +
                               "\n" +
                               "\t\tLazyLoad.loadOnce([\n" +
                               "\n" +
                               "\t\t\t'/css/j/jquery-1.6.2.min.js',\n" +
                               "\n" +
                               "\t\t\t'/css/j/flow/jquery.flow.1.1.min.js',  \n" +
                               "\n" +
                               "\t\t\t'/css/j/min.js?v=2011100852'\n" +
                               "\n" +
                               "\t\t], loadComplete);\n" +
                               "\n" +
                               "        }\n" +
                               "\n" +
                               "        setTimeout(loadscript,10);\n" +
                               "\n" +
                               "        </script>");
                        String html = htmlStart + body.toString() + "</body></html>";
                        LogUtil.v("=============");

                        LogUtil.v("boby=========" + html);

                        LogUtil.v("=============");

                        // If there is no URL loader, a toast is shown and nothing is loaded.
                        // Otherwise the HTML is loaded with a null base URL and UTF-8 encoding.
                        IUrlLoader urlLoader = mAgentWeb.getUrlLoader();
                        if (urlLoader == null) {
                            ToastUtil.show(" urlLoader ==null");
                        } else {
                            urlLoader.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        }
                        // Anonymous readers get no countdown. A later login reaches it through
                        // loginEvent and onResume.
                        if (TokenManager.getInstance().isUserLogin()) {
                            isUserLogOut = false;
                            addUserTime();
                        }


                        initAdvert();

                    }

                    @Override
                    protected void onFail(int code, String message) {
                        ToastUtil.show(message);
                    }
                });

    }

    private static String jsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/.-_?=&%#+,;~@!$*()".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Shows each side overlay only when its slot exists, using the slot's first photo. The
     * countdown reaching zero or the delete buttons hide them again.
     */
    private void initAdvert() {
        if (left != null) {
            viewLeft.setVisibility(View.VISIBLE);
            displayImage (left.getAdvert_photo().get(0),ivLeft);
        }
        if (right != null) {
            viewRight.setVisibility(View.VISIBLE);
            displayImage (right.getAdvert_photo().get(0),ivRight);
        }
    }


    /**
     * Receives the share result. Only a completed share is reported to the server; errors and
     * cancels just show a toast.
     */
    class NewsShareCallBack implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

            ToastUtil.show("分享成功");

            // The report is fire-and-forget: its callbacks are empty and it is given null instead
            // of mList.
            NetUtils.subScribe(NetUtils.getApi().shareSuccess(TokenManager.getInstance()
                            .getAccessToken
                            (), news_id, "分享成功"),
                    new SysCallBack (null) {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {

                        }

                        @Override
                        protected void onFail(int code, String message) {

                        }
                    });

        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ToastUtil.show("分享错误");

        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.show("分享取消");
        }

    }
}
