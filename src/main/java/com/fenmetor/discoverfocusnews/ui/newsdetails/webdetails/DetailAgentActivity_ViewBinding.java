/*
 * Binds views from DetailAgentActivity's layout onto its fields and routes their clicks to two
 * handlers, onViewClick and advertClick, through debouncing listeners. The constructor lets the
 * base binding run first, then walks each view ID in turn. unbind reverses this: it clears the
 * target's fields, removes the nine listeners this class set, and then calls the base unbind. The
 * target and the kept views are the state shared between the constructor and unbind, and unbind
 * may run only once.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.webdetails;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseAgentActivity_ViewBinding;

public class DetailAgentActivity_ViewBinding extends BaseAgentActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private DetailAgentActivity target;

  /**
   * Each view<Id> field keeps a view that has a click listener, so unbind() can clear that
   * listener. Views without listeners are not kept.
   */
  private View viewIvCollect;

  private View viewImageTop;

  private View viewTvComment;

  private View viewImageLeft;

  private View viewImageRight;

  private View viewFlCommentIcon;

  private View viewIvShare;

  private View viewIvDelLeft;

  private View viewIvDelRight;

  @UiThread
  public DetailAgentActivity_ViewBinding(DetailAgentActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAgentActivity_ViewBinding(final DetailAgentActivity target, View source) {
    // The base binding runs first, so base-class fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at once if the ID is absent from the layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // Kept only so unbind can later detach the listener from this exact view.
    viewIvCollect = view;
    // The debouncing listener collapses rapid repeated taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The three advert images and both delete icons all call advertClick, which gets the clicked
    // view as its argument and must tell the sources apart by it.
    view = Utils.findRequiredView(source, R.id.image_top, "field 'ivTop' and method 'advertClick'");
    target.ivTop = Utils.castView(view, R.id.image_top, "field 'ivTop'", ImageView.class);
    viewImageTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertClick(p0);
      }
    });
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
    // viewLeft and viewRight are bound as plain View, with no cast and no click handler.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    // The comment text, comment icon and share button have no field on the target; they are looked
    // up only to attach onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClick'");
    viewTvComment = view;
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
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
  public void unbind() {
    DetailAgentActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target was already nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbind.
    target.ivCollect = null;
    target.tvTime = null;
    target.ivTop = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.viewLeft = null;
    target.viewRight = null;

    // Removing each listener drops the view's link to the anonymous listener, which captures the
    // target.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewImageTop.setOnClickListener(null);
    viewImageTop = null;
    viewImageLeft.setOnClickListener(null);
    viewImageLeft = null;
    viewImageRight.setOnClickListener(null);
    viewImageRight = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewFlCommentIcon.setOnClickListener(null);
    viewFlCommentIcon = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvDelLeft.setOnClickListener(null);
    viewIvDelLeft = null;
    viewIvDelRight.setOnClickListener(null);
    viewIvDelRight = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
