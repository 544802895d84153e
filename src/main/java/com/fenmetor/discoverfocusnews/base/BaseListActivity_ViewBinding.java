/*
 * Binds BaseListActivity's toolbar, list, refresh layout and root view by id into its fields, and
 * routes clicks on the two toolbar text views to onViewClicked. A lookup that finds no view for an
 * id fails when binding, and the quoted field or method name identifies which lookup failed.
 * unbind reverses all of this once: it nulls the fields and detaches both click listeners, and a
 * second call throws.
 */
package com.fenmetor.discoverfocusnews.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  private View viewBarLeftTv;

  private View viewBarRightTv;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.parentView = Utils.findRequiredView(source, R.id.parent_view, "field 'parentView'");
    // Both toolbar buttons share one handler, and onViewClicked tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener later.
    viewBarLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_right_tv, "method 'onViewClicked'");
    viewBarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.parentView = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity.
    viewBarLeftTv.setOnClickListener(null);
    viewBarLeftTv = null;
    viewBarRightTv.setOnClickListener(null);
    viewBarRightTv = null;
  }
}
