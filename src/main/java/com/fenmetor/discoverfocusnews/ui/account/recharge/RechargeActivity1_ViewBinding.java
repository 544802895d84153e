/*
 * Binds RechargeActivity1's toolbar, its two balance labels and its balance container by id,
 * searching either the window's decor view or a given root, with no click listeners. unbind nulls
 * those four fields once and throws IllegalStateException if it is called again.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class RechargeActivity1_ViewBinding implements Unbinder {
  private RechargeActivity1 target;

  @UiThread
  public RechargeActivity1_ViewBinding(RechargeActivity1 target) {
    // The one-argument form searches the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity1_ViewBinding(RechargeActivity1 target, View source) {
    this.target = target;

    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalance1 = Utils.findRequiredViewAsType(source, R.id.tv_balance1, "field 'tvBalance1'", TextView.class);
    target.balanceView = Utils.findRequiredView(source, R.id.balance_view, "field 'balanceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind call fail at the null check above.
    this.target = null;

    target.tooBar = null;
    target.tvBalance = null;
    target.tvBalance1 = null;
    target.balanceView = null;
  }
}
