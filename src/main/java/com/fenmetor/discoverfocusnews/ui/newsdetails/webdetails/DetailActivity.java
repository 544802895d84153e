/*
 * Shows one news article in a WebView, built from HTML the server returns along with several
 * advert slots, and adds comment, like, collect and share actions around it. initView calls
 * loadUrl, which runs loadNewsDetail; its success callback parses the article with Jsoup, injects
 * the top and bottom advert images, a style block and a script that wires image taps to the
 * jsCallApp bridge, loads the page and shows the side adverts. For logged-in users a per-second
 * countdown of readTime then posts a read record at zero; login and logout events and onResume
 * stop and restart it through the shared subscribe field. Comment posting and a paged comment list
 * use two lazily built bottom dialogs that share baseQuickAdapter, and onDestroy disposes mList
 * and the countdown.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.webdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.fenmetor.discoverfocusnews.base.BaseWebActivity;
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

public class DetailActivity extends BaseWebActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Countdown disposable from addUserTime. Null means no countdown has started or logout reset
     * it, which lets onResume start one. A finished or placeholder disposable stays non-null, so
     * the countdown does not run twice.
     */
    Disposable subscribe;
    /**
     * Handed to most SysCallBack instances and disposed one by one in onDestroy.
     */
    List<Disposable> mList = new ArrayList<>();
    String news_id;
    @BindView(R.id.tv_time)
    TextView tvTime;
    Dialog dialog;
    EditText edtComment;
    Dialog commentListDailog;
    BaseQuickAdapter<ComNewsBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Next comment page for load-more. loadComment and each successful load-more set it to the
     * returned page plus one, so after page 2 it becomes 3.
     */
    int commentPage = 1;
    StateView dialogStateView;
    /**
     * Starts true so onResume does not start the countdown before the article has loaded.
     * loadNewsDetail clears it for logged-in users, and the login and logout events flip it.
     */
    boolean isUserLogOut = true;
    Drawable drawableUnliked, drawableLiked;
    @BindView(R.id.image_top)
    ImageView ivTop;
    @BindView(R.id.image_left)
    ImageView ivLeft;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.image_right)
    ImageView ivRight;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;


    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        // readTime read here is only the starting value; loadNewsDetail replaces it with the
        // server's value before the countdown starts.
        super.initBeforeContentView(bundle);
        news_id = bundle.getString("news_id");
        imageUrl = bundle.getString("imageUrl");
        readTime = bundle.getInt("readTime");
    }

    @Override
    protected void initView(Bundle bundle) {
        // The state view covers the WebView with a loading state until loadNewsDetail's callback
        // shows content or retry; retry reloads the WebView rather than calling loadNewsDetail
        // again.
        stateView = StateView.inject(baseWebview);
        stateView.showLoading();
        stateView.setOnRetryClickListener(() -> baseWebview.reload());

        loadUrl();
        // The script injected by loadNewsDetail calls window.jsCallApp.openAdvert, openImg and
        // getImgArray, so JavaScript and this exact bridge name are both needed for image taps to
        // work.
        baseWebview.getSettings().setJavaScriptEnabled(true);
        //添加js点击接口，jsCallApp为该内部类别名
        baseWebview.addJavascriptInterface(new ShowPicRelation(this), "jsCallApp");

        //设置setWebViewClient
        baseWebview.setWebViewClient(new WebViewClient() {
            //            页面加载完成之后调用
            @Override
            public void onPageFinished(WebView view, String url) {
                // addJs only writes a log line and this class's onPageFinish is empty, so nothing
                // here changes the loaded page.
                addJs(view);
                onPageFinish();
            }
        });
    }

    // 仅输出图片点击脚本日志，脚本已在加载html时写入页面
    private void addJs(WebView view) {
        LogUtil.v("javascript:(function  pic(){" +
                        "var imgList = \"\";" +
                        "var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "var img = imgs[i];" +
"imgList = imgList + img.src +\";\";"
                        + (top != null ? " if(i==0) { img.onclick = function(){window.jsCallApp.openAdvert(\"" + top.getAdvert_url() + "\"); } }else" : "")
                        + (bottom != null ? " if(i==imgs.length-1){ img.onclick = function(){window.jsCallApp.openAdvert(\"" + bottom.getAdvert_url() + "\") ; } }  else " : "")
                        + " { img.onclick = function(){ window.jsCallApp.openImg(this.src); }}" +
                        "} " +
                        "window.jsCallApp.getImgArray(imgList);  })");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onPageFinish() {

    }

    NewsAndAdvertBean.DataBean.Advert top, left, right, bottom, down;
    String imageUrl;
    int readTime;

    /**
     * Fetches the article and adverts through loadNewsDetail instead of loading a URL directly.
     */
    @Override
    public void loadUrl() {
        loadNewsDetail();
    }

    @OnClick({R.id.tv_comment, R.id.fl_comment_icon, R.id.iv_collect, R.id.iv_share})
    public void onViewClick(View view) {
        // loadFinish is set only in loadNewsDetail's success callback, so every button is inert
        // until the article has arrived.
        if (!loadFinish) {
            return;
        }
        // Every button except opening the comment list needs a login; without one the user is sent
        // to LoginActivity and the action is dropped.
        if (view.getId() != R.id.fl_comment_icon)
            //未登录 且 点击不是查看评论列表 就需要登录
            if (!TokenManager.getInstance().isUserLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
        switch (view.getId()) {
            case R.id.iv_collect:
                //收藏新闻
                doCollect();
                break;
            case R.id.fl_comment_icon:
                showCommentListDialog();
                break;
            case R.id.iv_share://分享新闻
                // Shares with the title taken from the article detail and empty text;
                // NewsShareCallBack reports a completed share to the server.
                ShareUtil.showShare(this, barTitle, "", url, imageUrl, new NewsShareCallBack());
                break;
            case R.id.tv_comment://评论新闻
                if (TokenManager.getInstance().isUserLogin()) {
                    showCommentDialog();
                } else
                    startActivity(LoginActivity.class);

                break;
        }
    }

    /**
     * On success the icon switches to the collected image. On failure the message is shown, and
     * the icon still switches when the message contains the same word used in the success toast.
     */
    private void doCollect() {
        NetUtils.subScribe(NetUtils.getApi().collect(TokenManager.getInstance().getAccessToken(), news_id), new SysCallBack(mList) {
            @Override
            protected void onSuccess(BaseBean bean) {
                ToastUtil.show("已添加我的收藏");
                ivCollect.setImageResource(R.drawable.ic_collect);
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.show(msg);
                if (msg.contains("收藏")) {
                    ivCollect.setImageResource(R.drawable.ic_collect);
                }
            }
        });
    }

    //评论弹框
    public void showCommentDialog() {

        // Built once and reused, so edtComment keeps pointing at this one dialog's field; later
        // calls just show it again.
        if (dialog == null) {
            //首先实例化存储有样式和数据的弹框
            dialog = new Dialog(this, R.style.comment_dialog);
            //获取view
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
            edtComment = inflate.findViewById(R.id.edt_comment);

            Button btnCommit = inflate.findViewById(R.id.tv_commit);
            btnCommit.setOnClickListener(v -> {
                String comment = edtComment.getText().toString();
                // Empty input sends nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(comment)) {
                    doComment(comment);
                }
            });
            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取dialog参数
            DisplayMetrics d = getResources().getDisplayMetrics();
            // Anchors the dialog at the bottom and stretches it to the full screen width.
            lp.gravity = Gravity.BOTTOM;
            lp.width = d.widthPixels;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();

        // 显示软键盘
        Window window = dialog.getWindow();
        // The keyboard is forced open on every show, not only on the first build.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //强制显示软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Wraps the request in the loading dialog and stops it on both success and failure.
     */
    private void doComment(String content) {
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().postComment(TokenManager.getInstance().getAccessToken(), news_id, content)
                , new SysCallBack<CommentNewsBean>(mList) {
                    @Override
                    protected void onSuccess(CommentNewsBean bean) {
                        stopLoadDialog();
                        ToastUtil.show("评论成功");
                        dialog.dismiss();
                        // The new comment goes to the top of the list only if the list dialog was
                        // opened before; otherwise the list's first load fetches it from the
                        // server.
                        if (baseQuickAdapter != null) {
                            baseQuickAdapter.addData(0, bean.getData());
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        stopLoadDialog();
                        ToastUtil.show(msg);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever requests are still tracked in mList, then stops the countdown if one
        // exists.
        for (Disposable disposable : mList) {
            disposable.dispose();
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    //评论列表弹框
    public void showCommentListDialog() {

        // Built once; only the first opening calls loadComment, and later openings show the list
        // already in the adapter.
        if (commentListDailog == null) {
            //首先实例化存储有样式和数据的弹框
            commentListDailog = new Dialog(this, R.style.comment_dialog);
            //获取view
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_comment_list, null);
            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new MyDecoration(this));

            // setCompoundDrawables draws with each drawable's own bounds, so both icons get bounds
            // of their minimum size once and every row shares them.
            drawableLiked = getResources().getDrawable(R.drawable.comment_like_icon);
            drawableLiked.setBounds(0, 0, drawableLiked.getMinimumWidth(), drawableLiked.getMinimumHeight());

            drawableUnliked = getResources().getDrawable(R.drawable.comment_like_icon1);
            drawableUnliked.setBounds(0, 0, drawableUnliked.getMinimumWidth(), drawableUnliked.getMinimumHeight());


            baseQuickAdapter = new BaseQuickAdapter<ComNewsBean, BaseViewHolder>(R.layout.item_comment, null) {
                @Override
                protected void convert(BaseViewHolder helper, ComNewsBean item) {
                    // The like count is shown as text, and the icon left of it shows whether this
                    // user already liked the comment.
                    helper.setText(R.id.tv_name, item.getNick_name())
                            .setText(R.id.tv_content, item.getCmt_content())
                            .setText(R.id.tv_time, item.getCreate_time())
                            .setText(R.id.tv_like_count, "" + item.getLike_cnt())
                    ;
                    displayImage(item.getUser_avatar(), helper.getView(R.id.iv_avatar));

                    // Registers the count as a child click target so taps reach onItemChildClick.
                    helper.addOnClickListener(R.id.tv_like_count);
                    ((TextView) (helper.getView(R.id.tv_like_count))).setCompoundDrawables(
                            item.isIs_like() ? drawableLiked : drawableUnliked, null, null, null);
                }
            };
            // The state view shows loading over the list until loadComment finishes; retry calls
            // loadComment again.
            dialogStateView = StateView.inject(recyclerView);
            dialogStateView.setOnRetryClickListener(() -> loadComment());
            dialogStateView.showLoading();

            baseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
            baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
            // Load-more stays off until loadComment learns that there is more than one page.
            baseQuickAdapter.setEnableLoadMore(false);
            baseQuickAdapter.setOnItemChildClickListener(this);

            recyclerView.setAdapter(baseQuickAdapter);

            commentListDailog.setContentView(inflate);
            loadComment();
            Window dialogWindow = commentListDailog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取dialog参数
            DisplayMetrics d = getResources().getDisplayMetrics();
            lp.gravity = Gravity.BOTTOM;
            lp.width = d.widthPixels;
            // Five eighths of the screen height; on a 1920-pixel-tall screen the dialog is 1200
            // pixels high.
            lp.height = d.heightPixels * 5 / 8;
            dialogWindow.setAttributes(lp);
        }
        commentListDailog.show();
    }

    /**
     * Always requests page 1 and replaces the adapter's data, so it also serves as the retry path.
     * The token is added only when the user is logged in.
     */
    public void loadComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", news_id);
        map.put("page", 1);
        if (TokenManager.getInstance().isUserLogin()) {
            map.put("token", TokenManager.getInstance().getAccessToken());
        }
        NetUtils.subScribe(NetUtils.getApi().getCommentList(map), new SysCallBack<CommentListBean>(mList) {
            @Override
            protected void onSuccess(CommentListBean bean) {
                // Load-more is enabled only when the returned page is below maxPage: page 1 of 3
                // enables it and sets commentPage to 2, while page 1 of 1 leaves it off.
                baseQuickAdapter.setEnableLoadMore(bean.getSize().getPage() < bean.getSize().getMaxPage());
                dialogStateView.showContent();
                // An empty first page shows the no-comment view and leaves commentPage unchanged.
                if (bean.getData().size() == 0) {
                    baseQuickAdapter.setEmptyView(R.layout.item_no_comment);
                } else {
                    commentPage = bean.getSize().getPage() + 1;
                    baseQuickAdapter.setNewData(bean.getData());

                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                dialogStateView.showRetry();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", news_id);
        map.put("page", commentPage);
        if (TokenManager.getInstance().isUserLogin()) {
            map.put("token", TokenManager.getInstance().getAccessToken());
        }
        NetUtils.subScribe(NetUtils.getApi().getCommentList(map),

                new SysCallBack<CommentListBean>(mList) {
                    @Override
                    protected void onSuccess(CommentListBean bean) {
                        baseQuickAdapter.addData(bean.getData());
                        if (bean.getSize().getPage() < bean.getSize().getMaxPage()) {
                            baseQuickAdapter.loadMoreComplete();
                        } else {
                            baseQuickAdapter.loadMoreEnd();
                        }
                        commentPage = bean.getSize().getPage() + 1;
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        baseQuickAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Writes the URL into the caller's own bundle under "url" before starting. The bundle should
     * also carry news_id, imageUrl and readTime, which initBeforeContentView reads.
     */
    public static void startDetailActivity(Context context, @NonNull String url, Bundle bundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        ComNewsBean item = (ComNewsBean) adapter.getItem(position);
        if (view.getId() == R.id.tv_like_count) {

            // A comment already marked liked is not sent again; the user only gets a toast.
            if (item.isIs_like()) {
                ToastUtil.show("已点赞");
                return;
            }

            //为评论点赞
            NetUtils.subScribe(NetUtils.getApi().postNewsLove(
                    TokenManager.getInstance().getAccessToken(), item.getNews_cmt_id()),
                    new SysCallBack(mList) {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                            // Updates the item locally and refreshes just that row rather than
                            // reloading the list.
                            item.setLike_cnt(item.getLike_cnt() + 1);
                            item.setIs_like(true);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        protected void onFail(int errorCode, String msg) {
                            // Error code 1001 marks the item as liked without changing its count;
                            // every failure also shows the server message.
                            if (errorCode == 1001) {
                                item.setIs_like(true);
                                adapter.notifyItemChanged(position);
                            }
                            ToastUtil.show(msg);
                        }
                    });
        }
    }


    /**
     * Starts the read countdown, or posts the read record at once when readTime is 0.
     */
    public void addUserTime() {
        if (readTime == 0) {
            tvTime.setVisibility(View.GONE);
            // A finished placeholder, so that onResume does not post the record again.
            subscribe = Disposables.disposed();
            postReadRecord();
            return;
        }
        tvTime.setVisibility(View.VISIBLE);
        // Counts down from readTime - 1 to 0, one value per second starting immediately. With
        // readTime 3 it shows 2, 1 and 0 at 0, 1 and 2 seconds. At 0 it hides the timer and both
        // side adverts and posts the read record.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(readTime)
                .map(aLong -> readTime - 1 - aLong)
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvTime.setText(aLong + "");
                    tvTime.setVisibility(aLong == 0 ? View.GONE : View.VISIBLE);
                    if (aLong == 0) {
                        postReadRecord();
                        viewLeft.setVisibility(View.GONE);
                        viewRight.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The request's result is ignored. Passing null instead of mList keeps it out of onDestroy's
     * disposal loop.
     */
    private void postReadRecord() {
        String accessToken = TokenManager.getInstance().getAccessToken();
        NetUtils.subScribe(NetUtils.getApi().postNewsReadRecord(accessToken, news_id)
                , new SysCallBack(null) {
            @Override
            protected void onFail(int errorCode, String msg) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            protected void onSuccess(BaseBean bean) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent event) {
        // Stops a running countdown and clears subscribe, so after a later login onResume starts a
        // fresh countdown from the full readTime.
        if (subscribe != null) {
            subscribe.dispose();
            tvTime.setVisibility(View.GONE);
            subscribe = null;
        }
        isUserLogOut = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        isUserLogOut = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the countdown only for a logged-in user when none exists yet, which happens after
        // a logout and login while this screen was in the background.
        if (!isUserLogOut && subscribe == null) {
            addUserTime();
        }
    }

    @OnClick({R.id.image_top, R.id.image_right, R.id.image_left, R.id.iv_del_left,
            R.id.iv_del_right})
    public void advertClick(View view) {
        // Every advert opens with mold "normal" and a readTime of 10 plus its advert id. The two
        // delete icons only hide their side advert.
        Bundle bundle = new Bundle();
        bundle.putString("mold", "normal");
        bundle.putInt("readTime", 10);
        switch (view.getId()) {
            case R.id.image_left:
                bundle.putInt("advertId", left.getAdvert_id());
                AdvertAgentDetailActivity.startActivity(this, left.getAdvert_url(), bundle);
                break;
            case R.id.image_right:
                bundle.putInt("advertId", right.getAdvert_id());
                AdvertAgentDetailActivity.startActivity(this, right.getAdvert_url(), bundle);
                break;
            case R.id.image_top:
                bundle.putInt("advertId", top.getAdvert_id());
                AdvertAgentDetailActivity.startActivity(this, top.getAdvert_url(), bundle);
                break;
            case R.id.iv_del_left:
                viewLeft.setVisibility(View.GONE);
                break;
            case R.id.iv_del_right:
                viewRight.setVisibility(View.GONE);
                break;
        }
    }

    public void loadNewsDetail() {
        NetUtils.subScribe(NetUtils.getApi().getNewsAndAdvert(news_id),

                new SysCallBack<NewsAndAdvertBean>(mList) {
                    @Override
                    protected void onSuccess(NewsAndAdvertBean bean) {
                        // Marks loading finished before the page is built, which unblocks
                        // onViewClick.
                        stateView.showContent();
                        loadFinish = true;

                        NewsAndAdvertBean.DataBean.NewsDetail news_detail
                                = bean.getData().getNews_detail();

                        barTitle = news_detail.getNews_title();
                        toolBar.setBarTitle(barTitle);
                        // Replaces the readTime from the intent with the server's value for this
                        // article.
                        readTime = news_detail.getScan_min_news();


                        top = bean.getData().getTop();
                        left = bean.getData().getLeft();
                        right = bean.getData().getRight();
                        bottom = bean.getData().getBottom();
                        down = bean.getData().getDown();

                        Document document = Jsoup.parse(news_detail.getNews_html());
                        //1.body 内容
                        Element body = document.body();


                        //2.head 内容
                        Element head = document.head();
                        // Makes article images fill the width and fixes the top and bottom advert
                        // images at 80 pixels high.
                        head.append("<style> \nimg{width:100%;height:auto }\n" +
                                ".minetop,.minebootom{width:100%;height:80px} "
                                + " </style>");

                        String html = "<!DOCTYPE HTML html>\n" + head.toString() + " <body>\n";
                        LogUtil.v(html);
                        //3.填充广告内容
                        if (top != null) {
                            // The top advert becomes the first img in the body and the bottom one,
                            // from the down slot, the last, which the tap script below relies on.
                            // Each present advert needs at least one photo; only the first is
                            // used.
                            body.prependElement("p").appendElement("img")
                                    .addClass("minetop")
                                    .attr("src", String.valueOf(top.getAdvert_photo().get(0)));
                        }

                        if (down != null) {
                            body.appendElement("img")
                                    .addClass("minebootom")
                                    .attr("src", String.valueOf(down.getAdvert_photo().get(0)));

                        }
                        //点击图片
                        body.append(" <script> var imgList = \"\";" +
                                "var imgs = document.getElementsByTagName(\"img\");" +
                                "for(var i=0;i<imgs.length;i++){" +
                                "var img = imgs[i];" +
                                "imgList = imgList + img.src +\";\";"

                                //顶部广告跳转
                                + (top != null ? " if(i==0) { img.onclick = function(){window.jsCallApp.openAdvert(\"" + jsStringContent(top.getAdvert_url()) + "\", " + top.getAdvert_id() + "); } }else" : "")
                                //底部广告跳转
                                + (down != null ? " if(i==imgs.length-1){ img.onclick = function(){window.jsCallApp.openAdvert(\"" + jsStringContent(down.getAdvert_url()) + "\", " + down.getAdvert_id() + ") ; } }  else "
                                : "")
                                + " { img.onclick = function(){ window.jsCallApp.openImg(this.src); }}" +
                                "} " +
                                "window.jsCallApp.getImgArray(imgList);   </script>");


                        // 懒加载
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

                        // The document is rebuilt by hand from the head and body strings and
                        // loaded with a null base URL.
                        html += body.toString() + "</body></html>";
                        LogUtil.v("=============");
                        LogUtil.v("boby=========" + html);
                        LogUtil.v("=============");
                        //填充html
                        baseWebview.loadDataWithBaseURL(null, html,
                                "text/html", "UTF-8", null);

                        // The countdown starts only for a logged-in user, and isUserLogOut is
                        // cleared first so the onResume check stays consistent.
                        if (TokenManager.getInstance().isUserLogin()) {
                            isUserLogOut = false;
                            addUserTime();
                        }
                        // The side adverts are shown only after the page has been handed to the
                        // WebView.
                        initAdvert();
                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {
                        // A failed fetch leaves loadFinish false, so the buttons stay inert.
                        stateView.showRetry();
                    }
                });
    }

    private static String jsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each side advert view becomes visible only when its slot is present, which lets advertClick
     * read left and right without checking them.
     */
    private void initAdvert() {

        if (left != null) {
            viewLeft.setVisibility(View.VISIBLE);
            displayImage(left.getAdvert_photo().get(0), ivLeft);
        }
        if (right != null) {
            viewRight.setVisibility(View.VISIBLE);
            displayImage(right.getAdvert_photo().get(0), ivRight);
        }
    }


    /**
     * 新闻分享的回调，分享成功后通知后台
     */
    class NewsShareCallBack implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.show("分享成功");
            NetUtils.subScribe(NetUtils.getApi()
                            .shareSuccess(TokenManager.getInstance().getAccessToken(), news_id, "分享成功"),
                    new SysCallBack(null) {
                        @Override
                        protected void onSuccess(BaseBean bean) {

                        }

                        @Override
                        protected void onFail(int errorCode, String msg) {

                        }
                    });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.show("分享错误");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtil.show("分享取消");
        }
    }
}
