/*
 * Loads a news article's web body and advert slots together with the first page of its comments,
 * then handles comment paging, posting comments, liking a comment, collecting the article and two
 * second-by-second countdowns. getNewsDetail merges the comment-list request and the
 * news-and-advert request into one stream, and onNext sorts each response by its type into
 * initCommentData or initWebData. Two fields carry state between calls: commentPage, the next
 * comment page to ask for, is written by initCommData and loadMoreComment; readTime, taken from
 * the article detail, is written by initWebData and read as a number of seconds by readRecord and
 * advertTime. Subscriptions are added to mDisposables, except the one made by love(int, int).
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.CommentListBean;
import com.fenmetor.discoverfocusnews.bean.CommentNewsBean;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.LogUtil;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NewsWebDetailsPresenter extends BasePresenterImpl<NewsWebDetailsContract.View>
        implements NewsWebDetailsContract.Presenter {
    /**
     * Page number sent by loadMoreComment; it keeps its default of 0 until a non-empty comment
     * page has been shown.
     */
    int commentPage;
    /**
     * Non-null from the moment readRecord starts a countdown until disReadRecord clears it, even
     * after the countdown has finished, so readRecord runs at most once between clears.
     */
    Disposable readRecordsubscribe;
    /**
     * Seconds to count in readRecord and advertTime; 0 until initWebData has run.
     */
    int readTime;

    @Override
    public void getNewsDetail() {
        // Asks for comment page 1; the token is added only for a logged-in user.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("news_id", mView.getNewId());
        paramsMap.put("page", 1);
        if (TokenManager.getInstance().isUserLogin()) {
            paramsMap.put("token", TokenManager.getInstance().getAccessToken());
        }
        // merge emits each response as it arrives, in no fixed order, and the raw Observer
        // receives Object, so onNext tells the two apart with instanceof.
        NetUtils.subScribe(Observable.merge(NetUtils.getApi().getCommentList
                        (paramsMap),
                NetUtils.getApi()
                        .getNewsAndAdvert(mView.getNewId())), new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so the shared disposables can cancel both requests.
                mDisposables.add(d);

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof CommentListBean) {
                    initCommentData((CommentListBean) o);
                } else if (o instanceof NewsAndAdvertBean) {
                    initWebData((NewsAndAdvertBean) o);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error from either request ends the merged stream, so a failed comment request
                // also reports a web load failure, and a response not yet delivered is dropped.
                mView.setWebDataLoadFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initCommentData(CommentListBean commentListBean) {
        // Only code 1000 fills the comments; any other code reports a refresh failure.
        if (commentListBean.getCode() == 1000) {
            initCommData(commentListBean);
        } else {
            mView.refreshCommentFail();
        }
    }

    private void initWebData(NewsAndAdvertBean newsAndAdvertBean) {
        if (newsAndAdvertBean.getCode() == 1000) {
            mView.setWebDataLoadSuccess();
            // readTime is set here, before the view is filled. readRecord and advertTime both read
            // it: advertTime started before this point counts zero ticks, and readRecord waits.
            readTime = newsAndAdvertBean.getData().getNews_detail().getScan_min_news();
            NewsAndAdvertBean.DataBean.NewsDetail newsDetail = newsAndAdvertBean.getData()
                    .getNews_detail();
            // The top and down slots are shown with the title and body; left and right go to
            // showAdvert.
            NewsAndAdvertBean.DataBean.Advert top = newsAndAdvertBean.getData().getTop();
            NewsAndAdvertBean.DataBean.Advert left = newsAndAdvertBean.getData().getLeft();
            NewsAndAdvertBean.DataBean.Advert right = newsAndAdvertBean.getData().getRight();
            NewsAndAdvertBean.DataBean.Advert down = newsAndAdvertBean.getData().getDown();
            mView.showTitleContent(newsDetail.getNews_title(), newsDetail.getNews_html(), top,
                    down);
            mView.showAdvert(left, right);
        } else {
            mView.setWebDataLoadFail();
        }

    }

    @Override
    public void love() {

    }


    @Override
    public void readRecord() {
        // A countdown that is already running is left alone. disReadRecord clears the field so the
        // next call starts over. While readTime is 0 (no web data yet) nothing starts, so the call
        // made once the body has loaded still counts.
        if (readRecordsubscribe == null && readTime > 0) {
            // Counts readTime down to zero, one value per second. With readTime 5 the values are
            // 4, 3, 2, 1, 0, and the last comes about four seconds in because the first tick is
            // immediate.
            readRecordsubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(readTime)
                    .map(l -> readTime - 1 - l)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(l -> {
                        // Runs on the main thread because of the observeOn before flatMap, so the
                        // view receives every remaining count, including 0.
                        mView.setTime(l);
                        // the read record is posted once the countdown reaches zero
                        if (l == 0) {
                            // The token is read at the zero tick, not when the countdown started.
                            String token = TokenManager.getInstance().getAccessToken();
                            return NetUtils.getApi().postNewsReadRecord(token, mView.getNewId())
                                    .subscribeOn(Schedulers.io());
                        } else {
                            // Non-zero ticks map to an Observable that emits one empty BaseBean,
                            // which the subscriber ignores.
                            return new Observable<BaseBean>() {
                                @Override
                                protected void subscribeActual(Observer<? super BaseBean> observer) {
                                    observer.onNext(new BaseBean());
                                }
                            };
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {

                    }, throwable -> LogUtil.v("readRecord: " + throwable));
            mDisposables.add(readRecordsubscribe);
        }
    }

    @Override
    public void disReadRecord() {
        if (readRecordsubscribe != null) {
            // Stops the countdown and any pending post; with the field cleared, the next
            // readRecord counts the full readTime again.
            readRecordsubscribe.dispose();
            readRecordsubscribe = null;
        }
    }


    @Override
    public void comment(String comment) {
        // The loading dialog opened here is closed in both callbacks.
        mView.showLoadingDialog();
        String token = TokenManager.getInstance().getAccessToken();
        // The news id is turned into a String by concatenation for this call, while the other
        // requests pass it unchanged.
        NetUtils.subScribe(NetUtils.getApi().postComment(token, mView.getNewId() + "", comment),
                new SysCallBack<CommentNewsBean>(mDisposables) {
                    @Override
                    protected void onSuccess(CommentNewsBean commentNewsBean) {
                        mView.stopLoadingDialog();
                        mView.commentSuccess(commentNewsBean);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        mView.stopLoadingDialog();
                        mView.showMessage(msg);
                    }
                });
    }

    @Override
    public void refreshComment() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("news_id", mView.getNewId());
        paramsMap.put("page", 1);
        if (TokenManager.getInstance().isUserLogin()) {
            paramsMap.put("token", TokenManager.getInstance().getAccessToken());
        }
        // Unlike getNewsDetail, no code 1000 check is made here; SysCallBack decides between
        // onSuccess and onFail.
        NetUtils.subScribe(NetUtils.getApi().getCommentList(paramsMap), new SysCallBack<CommentListBean>(mDisposables) {
            @Override
            protected void onSuccess(CommentListBean commentListBean) {

                initCommData(commentListBean);
            }

            @Override
            protected void onFail(int code, String msg) {
                mView.refreshCommentFail();
            }
        });

    }


    private void initCommData(CommentListBean commentListBean) {
        // An empty list shows the empty state and leaves commentPage unchanged.
        if (commentListBean.getData().size() == 0) {
            mView.showCommentEmpty();
        } else {
            // Example: a response for page 1 of 3 sets commentPage to 2 and enables load-more;
            // page 3 of 3 disables it.
            commentPage = commentListBean.getSize().getPage() + 1;
            mView.showComment(commentListBean.getData());
        }
        mView.setEnableLoadMore(commentListBean.getSize().getPage() < commentListBean.getSize()
                .getMaxPage());
    }

    @Override
    public void getWebData() {
        // Reloads only the body and adverts; success goes through initWebData, so readTime is set
        // again.
        NetUtils.subScribe(NetUtils.getApi().getNewsAndAdvert(mView.getNewId()), new
                SysCallBack<NewsAndAdvertBean>(mDisposables) {
                    @Override
                    protected void onSuccess(NewsAndAdvertBean newsDetailBean) {
                        initWebData(newsDetailBean);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        mView.setWebDataLoadFail();
                    }
                });

    }

    @Override
    public void loadMoreComment() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("news_id", mView.getNewId());
        // Requests the page stored by the last successful comment load.
        paramsMap.put("page", commentPage);
        if (TokenManager.getInstance().isUserLogin()) {
            paramsMap.put("token", TokenManager.getInstance().getAccessToken());
        }
        NetUtils.subScribe(NetUtils.getApi().getCommentList(paramsMap), new SysCallBack<CommentListBean>(mDisposables) {
            @Override
            protected void onSuccess(CommentListBean commentListBean) {
                // The new rows are appended first; then page 2 of 3 ends with loadMoreComplete,
                // page 3 of 3 with loadMoreEnd, and commentPage becomes page + 1 either way.
                mView.addCommentData(commentListBean.getData());
                if (commentListBean.getSize().getPage() < commentListBean.getSize().getMaxPage()) {
                    mView.loadMoreComplete();
                } else {
                    mView.loadMoreEnd();
                }
                commentPage = commentListBean.getSize().getPage() + 1;
            }

            @Override
            protected void onFail(int code, String msg) {
                // commentPage is left as it was, so the next attempt asks for the same page.
                mView.loadMoreFail();

            }
        });

    }


    @Override
    public void love(int id, int position) {
        // SysCallBack gets null here, so this request is not added to mDisposables.
        NetUtils.subScribe(NetUtils.getApi().postNewsLove(TokenManager.getInstance()
                .getAccessToken(), id), new SysCallBack(null) {
            @Override
            protected void onSuccess(BaseBean baseBean) {


                mView.setLoveComment(position, true);
            }

            @Override
            protected void onFail(int code, String msg) {
                // On code 1001 the row is still shown with liked set to false; the message is
                // shown for every failure.
                if (code == 1001) {
                    mView.setLoveComment(position, false);
                }
                ToastUtil.show(msg);
            }
        });

    }

    @Override
    public void advertTime() {
        // Each call starts its own timer of readTime seconds. At the last tick the view is told
        // setAdvertVisible(false).
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(readTime)
                .map(l -> readTime - 1 - l)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                    if (l == 0) {
                        mView.setAdvertVisible(false);
                    }
                });
        mDisposables.add(disposable);
    }

    @Override
    public void conllect() {
        // On success the view is told the article is collected; on failure it is told so too
        // whenever the message contains "收藏", and the message is shown either way.
        NetUtils.subScribe(NetUtils.getApi().collect(TokenManager.getInstance()
                .getAccessToken(), mView.getNewId()), new SysCallBack(mDisposables) {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                ToastUtil.show("已添加我的收藏");
                mView.collectSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.show(msg);
                if(msg.contains("收藏")){
                    mView.collectSuccess();
                }
            }
        });

    }

}
