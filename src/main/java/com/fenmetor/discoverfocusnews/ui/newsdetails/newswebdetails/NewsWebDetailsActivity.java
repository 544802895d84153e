/*
 * Shows a news article's detail with its comments. initView builds a RecyclerView whose adapter
 * holds two header views, the article detail and then a comment header, followed by comment rows.
 * It then asks the presenter for the news detail. The presenter answers through the
 * NewsWebDetailsContract.View callbacks this activity implements: they fill the title and header,
 * switch the loading state, replace or append comments and show two side adverts. Bottom-bar
 * clicks do nothing until the header reports its content loaded, and they require a logged-in
 * user. Login and logout events flip a flag that decides whether onResume restarts read recording.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails;

import android.app.Dialog;
import android.content.Context;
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
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.ComNewsBean;
import com.fenmetor.discoverfocusnews.bean.CommentNewsBean;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.fenmetor.discoverfocusnews.ui.widget.NewsDetailHeaderView1;
import com.fenmetor.discoverfocusnews.utils.ShareUtil;
import com.github.nukc.stateview.StateView;
import com.leo.sys.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsWebDetailsActivity extends MVPBaseActivity<NewsWebDetailsContract.View, NewsWebDetailsPresenter> implements NewsWebDetailsContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    String imageUrl;
    /**
     * Seconds-or-count value read from the bundle; getTime hands it to the presenter, and it is 0
     * when the bundle lacks the key.
     */
    int readTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    View fl_content;
    @BindView(R.id.too_bar)
    CuToolBar cuToolBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    StateView stateView;
    BaseQuickAdapter baseQuickAdapter;
    NewsDetailHeaderView1 newsDetailHeaderView;
    EditText edtComment;
    LinearLayoutManager linearLayoutManager;
    Drawable drawableLiked, drawableUnliked;

    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.image_left)
    ImageView ivLeft;
    @BindView(R.id.image_right)
    ImageView ivRight;

    String news_id, barTitle, mUrl;
    /**
     * loadFinish gates every bottom-bar click. isUserLogOut starts true, so onResume skips read
     * recording until a LoginEvent arrives.
     */
    boolean loadFinish, isUserLogOut = true;
    /**
     * Set only by showAdvert; advertClick reads their id and url when an advert image is tapped.
     */
    NewsAndAdvertBean.DataBean.Advert left, right;

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // A missing string key leaves its field null, and a missing readTime gives 0.
        news_id = bundle.getString("news_id");
        imageUrl = bundle.getString("imageUrl");
        readTime = bundle.getInt("readTime");
        mUrl = bundle.getString("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Covers fl_content and shows loading until setWebDataLoadSuccess or setWebDataLoadFail
        // switches it to content or retry.
        stateView = StateView.inject(fl_content);
        stateView.showLoading();
        cuToolBar.setOnLeftOnClickListener(view -> finish());
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyDecoration(this));

        // Bounds are set because setCompoundDrawables, used in convert, draws a drawable only when
        // it has bounds; each icon is sized to its own minimum width and height.
        drawableLiked = getResources().getDrawable(R.drawable.zan_a_14);
        drawableLiked.setBounds(0, 0, drawableLiked.getMinimumWidth(), drawableLiked.getMinimumHeight());
        drawableUnliked = getResources().getDrawable(R.drawable.zan_11);
        drawableUnliked.setBounds(0, 0, drawableUnliked.getMinimumWidth(), drawableUnliked.getMinimumHeight());
        // Starts with no data. Each comment row shows name, text, time and like count, with the
        // liked or unliked icon chosen by is_like.
        baseQuickAdapter = new BaseQuickAdapter<ComNewsBean, BaseViewHolder>(R.layout.item_comment, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ComNewsBean comNewsBean) {
                baseViewHolder.setText(R.id.tv_name, comNewsBean.getNick_name())
                        .setText(R.id.tv_content, comNewsBean.getCmt_content())
                        .setText(R.id.tv_time, comNewsBean.getCreate_time())
                        .setText(R.id.tv_like_count, comNewsBean.getLike_cnt() + "");
                displayImage(comNewsBean.getUser_avatar(), baseViewHolder.getView(R.id.iv_avatar));
                // Sends taps on the like count to onItemChildClick rather than to a whole-row
                // click.
                baseViewHolder.addOnClickListener(R.id.tv_like_count);
                ((TextView) baseViewHolder.getView(R.id.tv_like_count)).setCompoundDrawables(comNewsBean.isIs_like() ? drawableLiked : drawableUnliked, null, null, null);
            }

        };
        baseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
        baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
        // Load more stays off until the presenter calls setEnableLoadMore(true).
        // onLoadMoreRequested then asks for the next page, and loadMoreComplete, loadMoreEnd or
        // loadMoreFail close each request.
        baseQuickAdapter.setEnableLoadMore(false);
        baseQuickAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(baseQuickAdapter);
        // Header order matters: the article detail is adapter position 0 and the comment header is
        // position 1, which the scrolls to position 1 rely on.
        newsDetailHeaderView = new NewsDetailHeaderView1(this);
        baseQuickAdapter.addHeaderView(newsDetailHeaderView);
        baseQuickAdapter.addHeaderView(getItemHeader());
        // Runs last so the adapter and both headers exist before any presenter callback touches
        // them.
        mPresenter.getNewsDetail();
    }

    @OnClick({R.id.tv_comment, R.id.tv_comment_count, R.id.iv_collect,R.id.iv_share,R.id.fl_comment_icon})
    public void onViewClick(View view) {
        // loadFinish becomes true only in the detail-loaded callback passed in showTitleContent,
        // so taps before the article finishes do nothing. Users who are not logged in are sent to
        // login instead.
        if (!loadFinish) return;
        if (!TokenManager.getInstance().isUserLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()){
            case R.id.iv_collect:
                mPresenter.conllect();
                break;
            case R.id.tv_comment:
                showCommentDialog();
                break;
            case R.id.iv_share:
                // Shares the stored title with empty text, the article url and the image url;
                // NewsShareCallBack handles the outcome.
                ShareUtil.showShare(this, barTitle, "", mUrl, imageUrl, new NewsShareCallBack());
                break;
            case R.id.fl_comment_icon:
                // Brings the comment header, position 1, to 120 pixels below the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(1, 120);
                break;
        }
    }

    @OnClick({R.id.image_left, R.id.image_right, R.id.iv_del_left, R.id.iv_del_right})
    public void advertClick(View view) {
        // Both advert images open AdvertAgentDetailActivity with the same extras, mold normal and
        // readTime 10, plus the chosen advert's id and url.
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
            // The delete buttons hide only their own side. Nothing shows it again until
            // setAdvertVisible or showAdvert runs.
            case R.id.iv_del_left:
                viewLeft.setVisibility(View.GONE);
                break;
            case R.id.iv_del_right:
                viewRight.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showAdvert(NewsAndAdvertBean.DataBean.Advert leftAdvert, NewsAndAdvertBean.DataBean.Advert rightAdvert) {
        left = leftAdvert;
        right = rightAdvert;
        viewLeft.setVisibility(leftAdvert != null ? View.VISIBLE : View.GONE);
        viewRight.setVisibility(rightAdvert != null ? View.VISIBLE : View.GONE);
        if (leftAdvert != null)
            displayImage(leftAdvert.getAdvert_photo().get(0), ivLeft);
        if (rightAdvert != null) {
            displayImage(rightAdvert.getAdvert_photo().get(0), ivRight);
        }
        mPresenter.advertTime();
    }

    @Override
    public void setAdvertVisible(boolean visible) {
        viewLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void collectSuccess() {
        // Only ever switches to the collected icon; nothing here switches it back.
        ivCollect.setImageResource(R.drawable.ic_collect);
    }

    Dialog dialog;

    /**
     * The dialog is built on first use and reused afterwards, so edtComment, which commentSuccess
     * clears, is assigned only here.
     */
    public void showCommentDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Base_Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
            edtComment = view.findViewById(R.id.edt_comment);
            TextView tvCommit = view.findViewById(R.id.tv_commit);

            tvCommit.setOnClickListener(v -> {
                String content = edtComment.getText().toString();
                // Empty input is ignored and leaves the dialog open; otherwise the dialog closes
                // before the presenter sends the comment.
                if (!TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    mPresenter.comment(content);
                }
            });
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Anchors the dialog to the bottom edge at full screen width.
            params.gravity = Gravity.BOTTOM;
            params.width = dm.widthPixels;
            window.setAttributes(params);
        }
        dialog.show();
        // Asks for the keyboard to show with the dialog, then toggles the input method so it opens
        // for the comment field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showTitleContent also starts read recording once the detail loads, whatever the login
        // flag says.
        if (!isUserLogOut)
            mPresenter.readRecord();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_detail;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent logOut) {
        isUserLogOut = true;
        mPresenter.disReadRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Lets later onResume calls restart read recording.
        isUserLogOut = false;
    }

    @Override
    public void showTitle() {

    }

    @Override
    public void showTitleContent(String title, String content, NewsAndAdvertBean.DataBean.Advert leftAdvert, NewsAndAdvertBean.DataBean.Advert rightAdvert) {
        // Keeps the title for sharing and passes the content and both adverts to the header. Its
        // callback marks loading finished, shows the time view and starts read recording.
        barTitle = title;
        cuToolBar.setBarTitle(title);
        newsDetailHeaderView.setDetail(content, ()->{
            loadFinish = true;
            tvTime.setVisibility(View.VISIBLE);
            mPresenter.readRecord();
        }, leftAdvert, rightAdvert);
    }

    @Override
    public void showComment(List comment) {
        // Replaces all comment rows while the two headers stay in place.
        baseQuickAdapter.setNewData(comment);
    }

    @Override
    public String getNewId() {
        return news_id;
    }

    @Override
    public void commentSuccess(CommentNewsBean comNewsBean) {
        // Puts the new comment first among the comments, scrolls the comment header into view and
        // clears the reused input field.
        baseQuickAdapter.addData(0, comNewsBean.getData());
        linearLayoutManager.scrollToPositionWithOffset(1, 120);
        edtComment.setText("");
    }

    @Override
    public void setTime(Long time) {
        // Shows the raw number and hides the view when it is 0.
        tvTime.setText("" + time);
        tvTime.setVisibility(time == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Long getTime() {
        return (long) readTime;
    }

    @Override
    public void refreshCommentFail() {
        // Inflated against the list for layout params but not attached. The adapter shows it as
        // the empty view, and tapping its error text asks the presenter to reload comments.
        View view = LayoutInflater.from(this).inflate(R.layout.item_comm_load_fail, recyclerView, false);
        TextView textView = view.findViewById(R.id.tv_error);
        textView.setOnClickListener(v -> {
            mPresenter.refreshComment();
        });
        baseQuickAdapter.setEmptyView(view);
        // Keeps the article headers visible while the retry row is shown.
        baseQuickAdapter.setHeaderAndEmpty(true);
    }

    @Override
    public int getId() {
        // Always returns 0.
        return 0;
    }

    @Override
    public void setWebDataLoadSuccess() {
        stateView.showContent();
    }

    @Override
    public void setWebDataLoadFail() {
        stateView.showRetry();
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        baseQuickAdapter.setEnableLoadMore(enable);
    }

    @Override
    public void showCommentEmpty() {
        baseQuickAdapter.setEmptyView(R.layout.item_comm_empty, recyclerView);
        // As with the retry row, the headers stay visible above the empty-comments view.
        baseQuickAdapter.setHeaderAndEmpty(true);
    }

    @Override
    public void addCommentData(List<ComNewsBean> data) {
        baseQuickAdapter.addData(data);
    }

    @Override
    public void loadMoreComplete() {
        baseQuickAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        baseQuickAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        baseQuickAdapter.loadMoreFail();
    }

    @Override
    public void loveSuccess() {

    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreComment();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used as the index into the adapter data here and is passed to love as
        // localPosition. A comment already liked shows a toast instead of sending a second
        // request.
        ComNewsBean newsBean = (ComNewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_like_count:
                if (newsBean.isIs_like())
                    ToastUtil.show("已点赞");
                else
                    mPresenter.love(newsBean.getNews_cmt_id(), position);
                break;
        }
    }

    @Override
    public void setLoveComment(int position, boolean love) {
        ComNewsBean newsBean = (ComNewsBean) baseQuickAdapter.getItem(position);
        if (love)
            newsBean.setLike_cnt(newsBean.getLike_cnt() + 1);
        newsBean.setIs_like(true);
        // adapter position is offset by the detail header
        baseQuickAdapter.notifyItemChanged(position + 1);
    }

    public View getItemHeader() {
        // Inflated with the list as parent only for layout params; initView adds it as the second
        // header.
        return LayoutInflater.from(this).inflate(R.layout.item_comm_header1, recyclerView, false);
    }

    /**
     * Shows a toast for each share outcome. On completion it also reports the share with the
     * user's access token and news_id, and the server's answer is ignored because both callbacks
     * are empty.
     */
    class NewsShareCallBack implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.show("分享成功");
            NetUtils.subScribe(NetUtils.getApi().shareSuccess(TokenManager.getInstance().getAccessToken(), news_id, "分享成功"), new SysCallBack(null) {
                @Override
                protected void onFail(int errCode, String Msg) {

                }

                @Override
                protected void onSuccess(BaseBean data) {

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
