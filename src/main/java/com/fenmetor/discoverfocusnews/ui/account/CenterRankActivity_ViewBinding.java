/*
 * Connects the rank screen's six annotated view fields to views found under a given root, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it must run after the content view is set.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class CenterRankActivity_ViewBinding implements Unbinder {
  private CenterRankActivity target;

  @UiThread
  public CenterRankActivity_ViewBinding(CenterRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterRankActivity_ViewBinding(CenterRankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterRankActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.tooBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.circleImageView = null;
    target.tvName = null;
    target.tvRank = null;
  }
}
