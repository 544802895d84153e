/*
 * Connects NewsWebDetailsActivity to its layout. The constructor finds each view by id under the
 * given root, assigns the activity's view fields and attaches click listeners that forward to
 * onViewClick or advertClick. A lookup fails with the quoted description when a required view is
 * missing or has the wrong type. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind may run only once, and it clears both the activity's fields and these
 * references.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.newswebdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class NewsWebDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private NewsWebDetailsActivity target;

  private View viewIvCollect;

  private View viewImageLeft;

  private View viewImageRight;

  private View viewTvComment;

  private View viewTvCommentCount;

  private View viewIvShare;

  private View viewFlCommentIcon;

  private View viewIvDelLeft;

  private View viewIvDelRight;

  @UiThread
  public NewsWebDetailsActivity_ViewBinding(NewsWebDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebDetailsActivity_ViewBinding(final NewsWebDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_content = Utils.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.cuToolBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'cuToolBar'", CuToolBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_collect and the two advert images each fill a field and also get a listener, so the view
    // is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    view = Utils.findRequiredView(source, R.id.image_left, "field 'ivLeft' and method 'advertClick'");
    target.ivLeft = Utils.castView(view, R.id.image_left, "field 'ivLeft'", ImageView.class);
    viewImageLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "field 'ivRight' and method 'advertClick'");
    target.ivRight = Utils.castView(view, R.id.image_right, "field 'ivRight'", ImageView.class);
    viewImageRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    // These views have no field in the activity, only a click handler, so only the listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "method 'onViewClick'");
    viewTvCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClick'");
    viewFlCommentIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The delete buttons also go to advertClick, which hides just their own advert side.
    view = Utils.findRequiredView(source, R.id.iv_del_left, "method 'advertClick'");
    viewIvDelLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_right, "method 'advertClick'");
    viewIvDelRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebDetailsActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the activity no longer holds layout views after unbinding.
    target.recyclerView = null;
    target.fl_content = null;
    target.cuToolBar = null;
    target.tvTime = null;
    target.ivCollect = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.ivLeft = null;
    target.ivRight = null;

    // Listeners are removed before the references are dropped, so taps after unbind cannot reach
    // the activity.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewImageLeft.setOnClickListener(null);
    viewImageLeft = null;
    viewImageRight.setOnClickListener(null);
    viewImageRight = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvCommentCount.setOnClickListener(null);
    viewTvCommentCount = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewFlCommentIcon.setOnClickListener(null);
    viewFlCommentIcon = null;
    viewIvDelLeft.setOnClickListener(null);
    viewIvDelLeft = null;
    viewIvDelRight.setOnClickListener(null);
    viewIvDelRight = null;
  }
}
