/*
 * Binds ImageViewPagerActivity's pager, indicator text and save text fields to views by id, and
 * nulls them again on unbind. The one-argument constructor searches the activity's window decor
 * view, so it must run after the activity's content view is set.
 */
package com.fenmetor.discoverfocusnews.ui.bigImage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // The decor view is the search root because it holds whatever content setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the layout must contain all
    // three views.
    target.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mVpPics'", ViewPager.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    // Nulling target first makes unbind single-use; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPics = null;
    target.mTvIndicator = null;
    target.mTvSave = null;
  }
}
