/*
 * Wires FoundFragment to its layout. The constructor looks up each required view by id, assigns it
 * into the fragment's fields, and attaches debounced click listeners that route the three tab
 * views to onTabClick. unbind reverses this, nulling the fragment fields and detaching the
 * listeners, and can run only once.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.FloatView;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * Held only so unbind can remove the click listeners it attached.
   */
  private View tvTab1View;
  private View tvTab2View;
  private View ivMoreView;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, and the quoted description names the field in
    // the error.
    target.floatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'floatView'", FloatView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.tvTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_time_second, "field 'tvTimeSecond'", TextView.class);
    target.tvAllPoint = Utils.findRequiredViewAsType(source, R.id.tv_all_point, "field 'tvAllPoint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab1, "method 'onTabClick'");
    tvTab1View = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "method 'onTabClick'");
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onTabClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatView = null;
    target.swipeRefreshLayout = null;
    target.tv1 = null;
    target.tvTimeHour = null;
    target.tvTimeMinute = null;
    target.tvTimeSecond = null;
    target.tvAllPoint = null;

    // Detaching the listeners breaks the reference from each view back to the fragment held by the
    // anonymous classes.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
