/*
 * Plays a video in a full-width popup anchored to a view, with a paged list of that video's
 * comments underneath, and handles posting and liking comments. createVideoPopWindow builds the
 * popup, attaches this object as the view of a new VedioDetailPresenter and requests the first
 * comment page; the presenter then drives the adapter and StateView through the contract callbacks
 * further down. isCommentLoad is set by those callbacks and gates the comment dialog.
 * createVideoPopWindow must run before any other method, since it creates the presenter, adapter,
 * layout manager and popup they all use.
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.ComVideoBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.index.IndexActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail.VedioDetailContract;
import com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail.VedioDetailPresenter;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.fenmetor.discoverfocusnews.utils.PopupWindowUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.nukc.stateview.StateView;
import com.leo.sys.photo.AppImageLoader;
import com.leo.sys.utils.ToastUtil;

import java.util.List;

/**
 * Serves as the presenter's view, as the child-click listener for the like counter, and as the
 * load-more listener of the same adapter.
 */
public class VideoWindowUtil implements VedioDetailContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    Context mContext;
    VedioDetailPresenter videoPresenter;
    View anchor;
    CustomPopWindow customPopWindow;
    BaseQuickAdapter quickAdapter;
    StateView stateView;
    String videoId;
    String url;
    String title;
    String videoPic;
    /**
     * Both like icons are loaded once per popup and given bounds, because setCompoundDrawables
     * only draws drawables whose bounds are set.
     */
    Drawable likedDrawable;
    Drawable unlikedDrawable;
    Jzvd mVideoPlayer;
    /**
     * Built on the first showCommentDialog call and reused afterwards, so the same EditText and
     * whatever text it holds carry over between openings.
     */
    Dialog dialog;

    EditText edtComment;
    /**
     * Kept as a field so commSuccess can scroll the list back to the top after inserting a new
     * comment.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * anchor is the view the popup is shown against. The video id, url, title and picture are
     * only stored here and used when the popup is created.
     */
    public VideoWindowUtil(View view, Context context, String videoId, String url, String title, String videoPic) {
        anchor = view;
        mContext = context;
        this.videoId = videoId;
        this.url = url;
        this.title = title;
        this.videoPic = videoPic;
    }

    /**
     * 弹出视频
     */
    public void createVideoPopWindow() {
        // A new presenter is made on every call; attachView must come before refreshComm so the
        // first-page callbacks reach this object.
        videoPresenter = new VedioDetailPresenter();
        videoPresenter.attachView(this);
        //用LayoutInflater将Layout生成View

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_video_comm, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        mVideoPlayer = contentView.findViewById(R.id.video_player);
        // The fullscreen button is hidden, so playback stays inside the popup.
        mVideoPlayer.fullscreenButton.setVisibility(View.GONE);
        TextView tvMiss = contentView.findViewById(R.id.tv_miss);
        TextView tvComment = contentView.findViewById(R.id.tv_comment);
        contentView.findViewById(R.id.iv_collect).setVisibility(View.GONE);
        contentView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // All four tab views share one listener, which maps them to index 0 to 3.
        contentView.findViewById(R.id.view1).setOnClickListener(tabOnClickListener);
        contentView.findViewById(R.id.view2).setOnClickListener(tabOnClickListener);
        contentView.findViewById(R.id.view3).setOnClickListener(tabOnClickListener);
        contentView.findViewById(R.id.view4).setOnClickListener(tabOnClickListener);

        // Does nothing until the first comment page has loaded; logged-out users are sent to
        // login, which needs the context to be an IndexActivity for the cast to succeed.
        tvComment.setOnClickListener(v -> {
            if (isCommentLoad) {
                if (TokenManager.getInstance().isUserLogin()) {
                    showCommentDialog();
                } else {
                    ((IndexActivity) mContext).startActivity(LoginActivity.class);
                }
            }

        });
        tvMiss.setOnClickListener(v -> {
            customPopWindow.dissmiss();

        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Liked and unliked icons are swapped per row in convert according to each comment's like
        // flag.
        likedDrawable = mContext.getResources().getDrawable(R.drawable.zan_a_14);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
        unlikedDrawable = mContext.getResources().getDrawable(R.drawable.zan_11);
        unlikedDrawable.setBounds(0, 0, unlikedDrawable.getMinimumWidth(), unlikedDrawable.getMinimumHeight());
        quickAdapter = new BaseQuickAdapter<ComVideoBean, BaseViewHolder>(R.layout.item_comment) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ComVideoBean bean) {
                // The like count is turned into text by string concatenation, so a count of 0
                // shows as "0".
                baseViewHolder.setText(R.id.tv_name, bean.getNick_name())
                        .setText(R.id.tv_content, bean.getCmt_content())
                        .setText(R.id.tv_time, bean.getCreate_time())
                        .setText(R.id.tv_like_count, bean.getLike_cnt() + "");
                AppImageLoader.displayImage(mContext, baseViewHolder.getView(R.id.iv_avatar), bean.getUser_avatar());
                // Registering tv_like_count as a child view is what routes its taps to
                // onItemChildClick.
                baseViewHolder.addOnClickListener(R.id.tv_like_count);
                ((TextView) baseViewHolder.getView(R.id.tv_like_count)).setCompoundDrawables(bean.isIs_like() ? likedDrawable : unlikedDrawable, null, null, null);
            }
        };
        quickAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Load more is bound to this recycler, so scrolling to its footer calls
        // onLoadMoreRequested.
        quickAdapter.setOnLoadMoreListener(this, recyclerView);
        quickAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(quickAdapter);
        // The empty layout is shown whenever the adapter holds no comments, including after an
        // empty first page.
        quickAdapter.setEmptyView(R.layout.item_empty, recyclerView);
        recyclerView.addItemDecoration(new MyDecoration(mContext));
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .create();
        // The StateView covers the recycler with a loading state until refreshSuccess shows the
        // content or setRefreshFail shows retry; retry requests the first page again.
        stateView = StateView.inject(recyclerView);
        stateView.showLoading();
        stateView.setOnRetryClickListener(() -> videoPresenter.refreshComm(videoId));
        videoPresenter.refreshComm(videoId);

        // When the underlying PopupWindow is dismissed, the presenter is detached and every Jzvd
        // player is released, which stops this video.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            videoPresenter.detachView();
            JzvdStd.releaseAllVideos();
        });
        // The player is given its url and title before startVideo so it has a source to play.
        mVideoPlayer.setUp(url, title, Jzvd.SCREEN_WINDOW_NORMAL);
        mVideoPlayer.startVideo();


        // The popup is shown only after the list, the player and the dismiss handling are all set
        // up.
        PopupWindowUtil.show(customPopWindow.getPopupWindow(), anchor);

    }


    /**
     * Creates the bottom comment dialog once, then shows it and raises the keyboard on every call.
     */
    public void showCommentDialog() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.comment_dialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
            edtComment = contentView.findViewById(R.id.edt_comment);
            contentView.findViewById(R.id.tv_commit).setOnClickListener((view -> {
                String content = edtComment.getText().toString();
                // Empty input is ignored and the dialog stays open; otherwise the dialog closes
                // before the comment is sent.
                if (!TextUtils.isEmpty(content)) {
                    dialog.dismiss();
                    doComment(content);
                }
            }));

            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Gravity BOTTOM with the full screen width makes the dialog sit as a strip along the
            // bottom edge.
            lp.gravity = Gravity.BOTTOM;
            lp.width = dm.widthPixels; // 宽度为当前屏幕宽
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
        // The soft input mode is set after show, once the dialog window exists, and
        // toggleSoftInput then brings the keyboard up for typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 发布评论
     *
     * @param comm 评论内容
     */
    private void doComment(String comm) {
        // The loading dialog appears only when the context is a BaseActivity, as showLoadingDialog
        // checks.
        showLoadingDialog();
        videoPresenter.postComm(comm);
    }


    /**
     * Closes the popup and switches the hosting IndexActivity to a tab: view2 gives 1, view3 gives
     * 2, view4 gives 3, and view1 or any other id keeps the default 0. For example, tapping view3
     * calls selectIndex(2).
     */
    View.OnClickListener tabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            customPopWindow.dissmiss();
            int type = 0;
            switch (v.getId()) {
                case R.id.view2:
                    type = 1;
                    break;
                case R.id.view3:
                    type = 2;
                    break;
                case R.id.view4:
                    type = 3;
                    break;
            }
            if (mContext instanceof IndexActivity) {
                ((IndexActivity) mContext).selectIndex(type);
            }
        }
    };

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showLoadingDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadDialog();
        }
    }

    @Override
    public void stopLoadingDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).stopLoadDialog();
        }
    }

    /**
     * Handles like taps: an already-liked comment only shows a toast, otherwise a like request is
     * sent with the user's access token and the comment's id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ComVideoBean item = (ComVideoBean) adapter.getItem(position);
        if (view.getId() == R.id.tv_like_count) {
            if (item.isIs_like()) {
                ToastUtil.show("已点赞");
            } else {
                NetUtils.subScribe(NetUtils.getApi().postLikeComm(TokenManager.getInstance().getAccessToken(), item.getVideo_cmt_id()), new SysCallBack<BaseBean>(null) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // On success the count and flag are updated on the local item and only
                        // that row is redrawn, without reloading the list.
                        item.setLike_cnt(item.getLike_cnt() + 1);
                        item.setIs_like(true);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onFail(int code, String err) {
                        ToastUtil.show(err);
                        // On failure code 1001 the item is marked liked but its count is left
                        // unchanged; every failure shows the error text.
                        if (code == 1001) {
                            item.setIs_like(true);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Turning load more off also ends it, so the footer shows its end state instead of waiting
        // for another page.
        quickAdapter.setEnableLoadMore(loadMoreEnable);
        if (!loadMoreEnable) {
            quickAdapter.loadMoreEnd();
        }
    }

    /**
     * True only between a successful first-page load and a later refresh failure; the comment
     * button checks it.
     */
    boolean isCommentLoad = false;

    @Override
    public void refreshSuccess() {
        isCommentLoad = true;
        stateView.showContent();
    }

    @Override
    public void setNewData(List list) {
        quickAdapter.setNewData(list);
    }

    @Override
    public void addData(List list) {
        quickAdapter.addData(list);
    }

    @Override
    public void setRefreshFail(String err) {
        // Clearing the flag blocks the comment dialog until a retry succeeds.
        isCommentLoad = false;
        showMessage(err);
        stateView.showRetry();
    }

    @Override
    public void loadMoreEnd() {
        quickAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        quickAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail(String err) {
        showMessage(err);
        quickAdapter.loadMoreFail();
    }

    @Override
    public void likeSuccess() {
        showMessage("点赞成功");
    }

    @Override
    public void commSuccess(ComVideoBean bean) {
        // New comments go in at position 0 and the list scrolls to offset 0 so the new entry is
        // visible.
        quickAdapter.addData(0, bean);
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        showMessage("评论成功");
    }

    @Override
    public void onLoadMoreRequested() {
        // No video id is passed here; the next page follows from the presenter that refreshComm
        // started.
        videoPresenter.loadMoreComm();
    }
}
