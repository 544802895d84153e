/*
 * Wires a MeFragment to its inflated layout using ButterKnife's helpers. The constructor looks up
 * each required view by resource id and casts it into the matching fragment field. It also
 * attaches debounced click listeners, and every one of them forwards to the fragment's single
 * onViewClicked handler. References to the clickable views are kept here so unbind can later
 * detach their listeners and null out every fragment field. The constructor must run before the
 * fragment reads any bound field, and unbind may run only once.
 */
package com.fenmetor.discoverfocusnews.ui.index.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the fragment can drop its view references by calling unbind when its view
 * goes away.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays non-null from construction until unbind, which uses null to
   * detect a second call.
   */
  private MeFragment target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener. These are kept
   * apart from the fragment's own fields because the four balance views have no fragment field at
   * all.
   */
  private View viewIvHeader;

  private View viewTaskLoginTodo;

  private View viewTaskArticleTodo;

  private View viewTaskLikeTodo;

  private View viewTaskRecommendTodo;

  private View viewTvBalance1;

  private View viewTvBalance2;

  private View viewTvBalance3;

  private View viewTvBalance4;

  /**
   * Runs on the UI thread, with source as the root of the inflated layout. Each lookup throws if
   * the id is absent from source or the view has the wrong type, and the quoted text names the
   * field or method in that error. A layout change that drops or retypes one of these ids
   * therefore fails here, at bind time.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    // A view that is both a field and a click target is looked up once as a plain View. It is then
    // cast, stored for unbinding and given a listener, all through the shared local variable view.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    viewIvHeader = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class forwards to the same onViewClicked and passes the clicked
        // view, so the fragment has to branch on that view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGongxian = Utils.findRequiredViewAsType(source, R.id.tv_gongxian, "field 'tvGongxian'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSuanli = Utils.findRequiredViewAsType(source, R.id.tv_suanli, "field 'tvSuanli'", TextView.class);
    target.tvDayRihuo = Utils.findRequiredViewAsType(source, R.id.tv_day_rihuo, "field 'tvDayRihuo'", TextView.class);
    target.tvAllSuanli = Utils.findRequiredViewAsType(source, R.id.tv_all_suanli, "field 'tvAllSuanli'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.taskLoginTimes = Utils.findRequiredViewAsType(source, R.id.task_login_times, "field 'taskLoginTimes'", TextView.class);
    target.taskLoginScore = Utils.findRequiredViewAsType(source, R.id.task_login_score, "field 'taskLoginScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_login_todo, "field 'taskLoginTodo' and method 'onViewClicked'");
    target.taskLoginTodo = Utils.castView(view, R.id.task_login_todo, "field 'taskLoginTodo'", TextView.class);
    viewTaskLoginTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskArticleTimes = Utils.findRequiredViewAsType(source, R.id.task_article_times, "field 'taskArticleTimes'", TextView.class);
    target.taskArticleNum = Utils.findRequiredViewAsType(source, R.id.task_article_num, "field 'taskArticleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_article_todo, "field 'taskArticleTodo' and method 'onViewClicked'");
    target.taskArticleTodo = Utils.castView(view, R.id.task_article_todo, "field 'taskArticleTodo'", TextView.class);
    viewTaskArticleTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskLikeTimes = Utils.findRequiredViewAsType(source, R.id.task_like_times, "field 'taskLikeTimes'", TextView.class);
    target.taskLikeNum = Utils.findRequiredViewAsType(source, R.id.task_like_num, "field 'taskLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_like_todo, "field 'taskLikeTodo' and method 'onViewClicked'");
    target.taskLikeTodo = Utils.castView(view, R.id.task_like_todo, "field 'taskLikeTodo'", TextView.class);
    viewTaskLikeTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskRecommendTimes = Utils.findRequiredViewAsType(source, R.id.task_recommend_times, "field 'taskRecommendTimes'", TextView.class);
    target.taskRecommendNum = Utils.findRequiredViewAsType(source, R.id.task_recommend_num, "field 'taskRecommendNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_recommend_todo, "field 'taskRecommendTodo' and method 'onViewClicked'");
    target.taskRecommendTodo = Utils.castView(view, R.id.task_recommend_todo, "field 'taskRecommendTodo'", TextView.class);
    viewTaskRecommendTodo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Field name and id differ here: the nestedScrollView id fills the scrollView field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
    // The field is spelled tvTimeTile while its id is tv_time_title.
    target.tvTimeTile = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTile'", TextView.class);
    target.tv_time_content = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'tv_time_content'", TextView.class);
    // The four balance views are click targets only; they are stored here but never assigned to a
    // fragment field.
    view = Utils.findRequiredView(source, R.id.tv_balance1, "method 'onViewClicked'");
    viewTvBalance1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance2, "method 'onViewClicked'");
    viewTvBalance2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance3, "method 'onViewClicked'");
    viewTvBalance3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance4, "method 'onViewClicked'");
    viewTvBalance4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases all bindings. A second call throws IllegalStateException because target is already
   * null. CallSuper requires any overriding subclass to still run this body.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are released, so any repeated call is rejected by the
    // check above.
    this.target = null;

    // Nulling each fragment field stops the fragment from holding views of a destroyed layout, so
    // the fragment must not read these fields after unbind.
    target.tooBar = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvGongxian = null;
    target.tvScore = null;
    target.tvSuanli = null;
    target.tvDayRihuo = null;
    target.tvAllSuanli = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.tvLike = null;
    target.taskLoginTimes = null;
    target.taskLoginScore = null;
    target.taskLoginTodo = null;
    target.taskArticleTimes = null;
    target.taskArticleNum = null;
    target.taskArticleTodo = null;
    target.taskLikeTimes = null;
    target.taskLikeNum = null;
    target.taskLikeTodo = null;
    target.taskRecommendTimes = null;
    target.taskRecommendNum = null;
    target.taskRecommendTodo = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.tvTimeHour = null;
    target.tvTimeMinute = null;
    target.tvTimeSecond = null;
    target.tvTimeTile = null;
    target.tv_time_content = null;

    // Listeners are removed because each anonymous listener captures target, so leaving them set
    // would keep the fragment reachable from the views.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewTaskLoginTodo.setOnClickListener(null);
    viewTaskLoginTodo = null;
    viewTaskArticleTodo.setOnClickListener(null);
    viewTaskArticleTodo = null;
    viewTaskLikeTodo.setOnClickListener(null);
    viewTaskLikeTodo = null;
    viewTaskRecommendTodo.setOnClickListener(null);
    viewTaskRecommendTodo = null;
    viewTvBalance1.setOnClickListener(null);
    viewTvBalance1 = null;
    viewTvBalance2.setOnClickListener(null);
    viewTvBalance2 = null;
    viewTvBalance3.setOnClickListener(null);
    viewTvBalance3 = null;
    viewTvBalance4.setOnClickListener(null);
    viewTvBalance4 = null;
  }
}
