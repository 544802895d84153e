/*
 * Finds DetailActivity's views under a root view, stores some of them in the activity's fields,
 * and routes taps to its onViewClick and advertClick handlers through debouncing listeners. The
 * constructor lets the base binding attach its own views first and then binds this screen's views.
 * The private View fields keep each clickable view so that unbind can remove its listener. unbind
 * clears the activity's fields and listeners, then hands off to the base class, and may run only
 * once.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.webdetails;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseWebActivity_ViewBinding;

public class DetailActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  /**
   * Activity being bound, or null once unbind has run; a null value here is what makes a second
   * unbind throw.
   */
  private DetailActivity target;

  /**
   * Each of these View fields exists only so unbind can detach the listener that was set on that
   * view.
   */
  private View collectView;

  private View topView;

  private View leftView;

  private View rightView;

  private View commentView;

  private View commentIconView;

  private View shareView;

  private View deleteLeftView;

  private View deleteRightView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    // The base class binds its shared web views before this screen's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if iv_collect is absent, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClick'");
    // castView checks that the found view really is an ImageView before it is assigned.
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // All three advert images call advertClick, which receives the tapped view and can tell them
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.image_top, "field 'ivTop' and method 'advertClick'");
    target.ivTop = Utils.castView(view, R.id.image_top, "field 'ivTop'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "field 'ivLeft' and method 'advertClick'");
    target.ivLeft = Utils.castView(view, R.id.image_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "field 'ivRight' and method 'advertClick'");
    target.ivRight = Utils.castView(view, R.id.image_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    // These two views get no listener and are only exposed as fields.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    // The comment text is bound for its click alone and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClick'");
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The delete icons also go to advertClick, so that handler must cover removal as well as
    // opening.
    view = Utils.findRequiredView(source, R.id.iv_del_left, "method 'advertClick'");
    deleteLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_right, "method 'advertClick'");
    deleteRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.tvTime = null;
    target.ivTop = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.viewLeft = null;
    target.viewRight = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    collectView.setOnClickListener(null);
    collectView = null;
    topView.setOnClickListener(null);
    topView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    deleteLeftView.setOnClickListener(null);
    deleteLeftView = null;
    deleteRightView.setOnClickListener(null);
    deleteRightView = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
