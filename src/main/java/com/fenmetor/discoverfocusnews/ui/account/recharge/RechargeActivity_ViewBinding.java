/*
 * Binds RechargeActivity's toolbar and its two tab labels by id, and routes debounced clicks on
 * both labels to onViewClick, which branches on the clicked view's id. The label views are also
 * kept privately so unbind can remove their listeners after clearing the activity's fields. unbind
 * works once and throws IllegalStateException on a second call.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewTvTixian;

  private View viewTvRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    // Each label is both cast into the activity field and kept for unbind; both listeners call the
    // same method.
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTiXian' and method 'onViewClick'");
    target.tvTiXian = Utils.castView(view, R.id.tv_tixian, "field 'tvTiXian'", TextView.class);
    viewTvTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.tvTiXian = null;
    target.tvRecharge = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    viewTvTixian.setOnClickListener(null);
    viewTvTixian = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
  }
}
