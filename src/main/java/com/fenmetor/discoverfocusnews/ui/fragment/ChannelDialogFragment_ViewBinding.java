/*
 * Binds ChannelDialogFragment's views from its root view. The constructor assigns mRecyclerView
 * and sends clicks on iv_close to target.onClick through a debouncing listener. unbind clears
 * both, so the fragment stops holding them. unbind works once; a second call throws because target
 * is already null.
 */
package com.fenmetor.discoverfocusnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class ChannelDialogFragment_ViewBinding implements Unbinder {
  private ChannelDialogFragment target;

  private View viewIvClose;

  @UiThread
  public ChannelDialogFragment_ViewBinding(final ChannelDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // Debouncing keeps quick repeat taps from calling onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
