/*
 * Finds the activity's tab layout, pager and toolbar in a root view and stores them in its fields;
 * unbind clears those fields again. A second unbind throws, because the target reference is
 * cleared on the first call.
 */
package com.fenmetor.discoverfocusnews.ui.account.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class FinancialActivity_ViewBinding implements Unbinder {
  private FinancialActivity target;

  @UiThread
  public FinancialActivity_ViewBinding(FinancialActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancialActivity_ViewBinding(FinancialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tooBar = null;
  }
}
