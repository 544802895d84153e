/*
 * Plays a video whose URL, title, picture and id arrive as intent extras, and lists the video's
 * comments under the player with load-more paging, a like button per row and a bottom dialog for
 * writing a comment. initBeforeContentView reads the extras, initView starts the player, builds
 * the adapter and asks the presenter for the first comment page with videoId. The presenter
 * answers through the View methods at the end of the class, which replace, append or page the
 * adapter's data and switch the StateView between loading, content and retry. Likes are posted
 * straight from onItemChildClick through NetUtils rather than through the presenter. A LogOutEvent
 * closes the screen.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.vediodetail;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.ComVideoBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.widget.MyDecoration;
import com.github.nukc.stateview.StateView;
import com.jaeger.library.StatusBarUtil;
import com.leo.sys.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe：视频详情页
 */
public class VedioDetailActivity extends MVPBaseActivity<VedioDetailContract.View,
        VedioDetailPresenter>
        implements VedioDetailContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; set when showCommentDialog first builds the dialog.
     */
    EditText edtComment;
    @BindView(R.id.video_player)
    Jzvd mVideoPlayer;
    String url;
    String videoPic;
    /**
     * Rows are ComVideoBean comments; convert draws each one from its bean, so a changed bean
     * shows after notifyItemChanged.
     */
    BaseQuickAdapter<ComVideoBean,BaseViewHolder > baseQuickAdapter;
    /**
     * Shared by every row; their bounds are set once in initView.
     */
    Drawable drawableLiked;
    Drawable drawableUnliked;
    LinearLayoutManager linearLayoutManager;
    /**
     * Built on the first showCommentDialog and reused on every later call.
     */
    Dialog dialog;
    StateView stateView;
    String title;
    String videoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // getString returns null for a missing key, and these four values feed the player and the
        // comment request as they are.
        url = bundle.getString("videoUrl");
        title = bundle.getString("videoTitle");
        videoPic = bundle.getString("videoPic");
        videoId = bundle.getString("videoId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // setUp must come before startVideo, which begins playback as soon as the screen opens.
        mVideoPlayer.setUp(url, title
                , Jzvd.SCREEN_WINDOW_NORMAL);
        mVideoPlayer.startVideo();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        drawableLiked = getResources().getDrawable(R.drawable.comment_like_icon);
        // setCompoundDrawables draws a drawable with its own bounds, so without setBounds the like
        // icon would have zero size.
        drawableLiked.setBounds(0, 0, drawableLiked.getMinimumWidth(), drawableLiked.getMinimumHeight());
        drawableUnliked = getResources().getDrawable(R.drawable.comment_like_icon1);
        drawableUnliked.setBounds(0, 0, drawableUnliked.getMinimumWidth(), drawableUnliked.getMinimumHeight());
        baseQuickAdapter = new BaseQuickAdapter<ComVideoBean,BaseViewHolder>(R.layout.item_comment) {
            @Override
            protected void convert(BaseViewHolder helper, ComVideoBean item) {
                helper.setText(R.id.tv_name, item.getNick_name())
                        .setText(R.id.tv_content, item.getCmt_content())
                        .setText(R.id.tv_time, item.getCreate_time())
                        .setText(R.id.tv_like_count, item.getLike_cnt() + "");
                displayImage(item.getUser_avatar(), helper.getView(R.id.iv_avatar));
                // Lets taps on the like count reach onItemChildClick.
                helper.addOnClickListener(R.id.tv_like_count);
                TextView tvLikeCount = helper.getView(R.id.tv_like_count);
                // drawableLiked marks a comment the user has liked; drawableUnliked marks one not yet liked.
                tvLikeCount.setCompoundDrawables(item.isIs_like() ? drawableLiked : drawableUnliked, null, null, null);

            }
        };
        baseQuickAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Calls onLoadMoreRequested when the list is scrolled to its end.
        baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
        baseQuickAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setEmptyView(R.layout.item_empty, recyclerView);
        recyclerView.addItemDecoration(new MyDecoration(this));
        // Covers the list with a loading state until refreshSuccess shows content or
        // setRefreshFail shows retry.
        stateView = StateView.inject(recyclerView);
        stateView.showLoading();
        mPresenter.refreshComm(videoId);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, the activity stays open.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released on every pause, so playback does not run behind another screen.
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.tv_comment, R.id.fl_comment_icon, R.id.iv_collect, R.id.iv_share})
    public void onViewClick(View view) {

        // Every button in this handler except fl_comment_icon needs a login; a guest is sent to
        // LoginActivity and nothing else runs.
        if(view.getId()!=R.id.fl_comment_icon){
            if (!TokenManager.getInstance().isUserLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_comment:
                if (TokenManager.getInstance().isUserLogin()) {
                    showCommentDialog();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // This case is reached without a login check and does nothing.
            case R.id.fl_comment_icon:
                break;
            case R.id.iv_collect:
                showMessage("暂不支持收藏");
                break;
            case R.id.iv_share:
                showMessage("暂不支持分享");
                break;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean, changed in place by the callbacks below so that convert redraws it.
        ComVideoBean item = (ComVideoBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_like_count:
                // An already liked comment only shows a toast; no request is sent.
                if (item.isIs_like()) {
                    ToastUtil.show("已点赞");
                } else {
                    NetUtils.subScribe(NetUtils.getApi().postLikeComm(TokenManager.getInstance().getAccessToken(), item
                            .getVideo_cmt_id()), new SysCallBack(null) {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            // The count and liked flag change only locally, then that single row
                            // is redrawn; a count of 4 shows 5 with the liked icon.
                            item.setLike_cnt(item.getLike_cnt() + 1);
                            item.setIs_like(true);
                            adapter.notifyItemChanged(position);

                        }

                        @Override
                        protected void onFail(int code, String msg) {
                            ToastUtil.show(msg);
                            // Code 1001 marks the row liked without raising the count; every
                            // failure shows its message.
                            if(code==1001){
                                item.setIs_like(true);
                                adapter.notifyItemChanged(position);
                            }
                        }
                    });

                }


                break;
        }
    }

    public void showCommentDialog() {
        if (dialog == null) {
            // The dialog is placed at the bottom of the window and made as wide as the screen.
            dialog = new Dialog(this, R.style.comment_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout
                    .dialog_comment, null);
            edtComment = view.findViewById(R.id.edt_comment);
            Button tvCommit = view.findViewById(R.id.tv_commit);
            tvCommit.setOnClickListener(v -> {
                String comment = edtComment.getText().toString();

                // Empty text is ignored and the dialog stays open; otherwise it closes before the
                // comment is sent.
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    doComment(comment);
                }

            });
            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕尺寸

            lp.gravity = Gravity.BOTTOM;
            lp.width = d.widthPixels;
            dialogWindow.setAttributes(lp);
        }

        dialog.show();
        // The soft-input mode asks for the keyboard with the window, and toggleSoftInput then
        // flips the keyboard's current state.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

    /**
     * 提交评论内容
     *
     * @param comment
     */
    private void doComment(String comment) {
       showLoadDialog();
        // The presenter posts the text; on success commSuccess puts the new comment at the top.
        mPresenter.postComm(comment);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        baseQuickAdapter.setEnableLoadMore(enable);
        // Turning load-more off also marks the list as ended, so the end footer is shown.
        if (!enable) {
            baseQuickAdapter.loadMoreEnd();
        }
    }



    @Override
    public void refreshSuccess() {
        stateView.showContent();
    }

    @Override
    public void setNewData(List lists) {
        // Replaces the whole list, used for the first page of comments.
        baseQuickAdapter.setNewData(lists);
    }

    @Override
    public void addData(List moreData) {
        baseQuickAdapter.addData(moreData);
    }

    @Override
    public void setRefreshFail(String msg) {
        showMessage(msg);
        // Shows the message and turns the state view into its retry state.
        stateView.showRetry();
    }

    @Override
    public void loadMoreEnd() {
        baseQuickAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        baseQuickAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail(String msg) {
        showMessage(msg);
        baseQuickAdapter.loadMoreFail();
    }

    @Override
    public void likeSuccess() {
        showMessage("点赞成功");
    }

    @Override
    public void commSuccess(ComVideoBean bean) {
        // The new comment goes in at index 0 and the list scrolls to the top so it is in view.
        baseQuickAdapter.addData(0,bean);
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        showMessage("评论成功");
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter keeps the page count and answers through addData and the load-more
        // callbacks.
        mPresenter.loadMoreComm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogOutEvent logOutEvent) {
        finish();

    }

}
