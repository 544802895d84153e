/*
 * Connects HomeVideoFragment to its layout. The constructor looks up the refresh layout, list, top
 * hint view and popup anchor and stores them into the fragment's fields. unbind clears those
 * fields. No click listeners are bound here.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.TopHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is missing from the inflated layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topHintView = Utils.findRequiredViewAsType(source, R.id.topHintView, "field 'topHintView'", TopHintView.class);
    target.showTopView = Utils.findRequiredView(source, R.id.showTopView, "field 'showTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    // unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.topHintView = null;
    target.showTopView = null;
  }
}
