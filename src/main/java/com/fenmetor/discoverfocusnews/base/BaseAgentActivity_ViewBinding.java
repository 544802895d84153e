/*
 * ButterKnife binding for BaseAgentActivity that writes the tool bar and web container into its
 * fields and routes clicks on bar_left_tv to onBack. unbind clears all three and may run only
 * once.
 */
package com.fenmetor.discoverfocusnews.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class BaseAgentActivity_ViewBinding implements Unbinder {
  private BaseAgentActivity target;

  private View barLeftTvView;

  @UiThread
  public BaseAgentActivity_ViewBinding(BaseAgentActivity target) {
    // With no view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAgentActivity_ViewBinding(final BaseAgentActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'toolBar'", CuToolBar.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onBack'");
    barLeftTvView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAgentActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.webContainer = null;

    // The listener is removed so the view no longer holds the activity.
    barLeftTvView.setOnClickListener(null);
    barLeftTvView = null;
  }
}
