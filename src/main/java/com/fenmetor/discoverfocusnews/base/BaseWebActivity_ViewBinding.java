/*
 * Binds a BaseWebActivity to its views. The constructors look up the web view and toolbar by id
 * into the activity's fields. They also route clicks on the left bar text to the activity's
 * onClick through a debouncing listener. unbind undoes both.
 */
package com.fenmetor.discoverfocusnews.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  private View barLeftTvView;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    target.baseWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'baseWebview'", WebView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'toolBar'", CuToolBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onClick'");
    // Kept so that unbind can remove the click listener.
    barLeftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseWebview = null;
    target.toolBar = null;

    barLeftTvView.setOnClickListener(null);
    barLeftTvView = null;
  }
}
