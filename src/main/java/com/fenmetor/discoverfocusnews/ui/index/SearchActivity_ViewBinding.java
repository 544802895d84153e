/*
 * Binds SearchActivity's annotated fields to views found by id, with the window's decor view as
 * the default source. Clicks on iv_del and bar_left_tv both go through debouncing listeners to
 * onViewClicked, which tells them apart by id. unbind nulls the four fields and removes both
 * listeners, and a second unbind throws.
 */
package com.fenmetor.discoverfocusnews.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The two click targets are kept only so unbind can remove their listeners.
   */
  private View viewIvDel;

  private View viewBarLeftTv;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtKey = Utils.findRequiredViewAsType(source, R.id.edt_key, "field 'edtKey'", EditText.class);
    // iv_del is both a field and a click target, so it is found once as a View, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // bar_left_tv has no field; only its listener is bound, and the view is kept in viewBarLeftTv.
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onViewClicked'");
    viewBarLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Fails on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtKey = null;
    target.ivDel = null;
    target.tooBar = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewBarLeftTv.setOnClickListener(null);
    viewBarLeftTv = null;
  }
}
