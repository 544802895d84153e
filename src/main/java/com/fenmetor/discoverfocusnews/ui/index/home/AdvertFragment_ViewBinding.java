/*
 * Connects an AdvertFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's fields and routes tv_login clicks to toLogin, throwing with the
 * given field or method description if a view is missing. unbind undoes all of it.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.TopHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvertFragment_ViewBinding implements Unbinder {
  private AdvertFragment target;

  private View viewTvLogin;

  @UiThread
  public AdvertFragment_ViewBinding(final AdvertFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topHintView = Utils.findRequiredViewAsType(source, R.id.topHintView, "field 'topHintView'", TopHintView.class);
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'toLogin'");
    viewTvLogin = view;
    // The debouncing listener ignores further clicks until the first has been handled, so one tap
    // opens one login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toLogin(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertFragment target = this.target;
    // A second unbind throws rather than working on a cleared target. The click listener is
    // removed so the view no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.topHintView = null;
    target.loginLayout = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
