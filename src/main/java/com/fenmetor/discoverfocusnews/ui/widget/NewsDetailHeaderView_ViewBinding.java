/*
 * Fills NewsDetailHeaderView's title, info row, avatar, author, time and web view fields from
 * views found under a source view, and clears them again on unbind. Unlike the
 * NewsDetailHeaderView1 binding, it attaches no click listeners, so unbind only has to null the
 * fields.
 */
package com.fenmetor.discoverfocusnews.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class NewsDetailHeaderView_ViewBinding implements Unbinder {
  private NewsDetailHeaderView target;

  @UiThread
  public NewsDetailHeaderView_ViewBinding(NewsDetailHeaderView target) {
    // The header view serves as its own source, so lookups search its children.
    this(target, target);
  }

  @UiThread
  public NewsDetailHeaderView_ViewBinding(NewsDetailHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all six views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailHeaderView target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlInfo = null;
    target.mIvAvatar = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mWvContent = null;
  }
}
