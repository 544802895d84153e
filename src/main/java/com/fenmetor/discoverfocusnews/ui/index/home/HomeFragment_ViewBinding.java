/*
 * Connects HomeFragment to its layout. The constructor looks up the tab bar, pager and state-view
 * host, stores them into the fragment's fields, and attaches click listeners that call searck and
 * opeNAtion. unbind reverses this by clearing the fields and detaching both listeners.
 */
package com.fenmetor.discoverfocusnews.ui.index.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View viewTvSearch;

  private View viewIvOperation;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the view id is absent
    // from the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.parentView = Utils.findRequiredView(source, R.id.tv_parent_view, "field 'parentView'");
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searck'");
    viewTvSearch = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searck();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_operation, "method 'opeNAtion'");
    viewIvOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because opeNAtion casts it to ImageView to change the
        // arrow icon.
        target.opeNAtion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.parentView = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvOperation.setOnClickListener(null);
    viewIvOperation = null;
  }
}
