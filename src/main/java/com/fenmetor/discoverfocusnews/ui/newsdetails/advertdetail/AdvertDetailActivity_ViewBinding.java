/*
 * Binds tv_time into the web advert screen's tvTime field after the base web bindings, and clears
 * it on unbind.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseWebActivity_ViewBinding;

public class AdvertDetailActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private AdvertDetailActivity target;

  @UiThread
  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target) {
    // The decor view is searched, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertDetailActivity_ViewBinding(AdvertDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_time is missing or is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertDetailActivity target = this.target;
    // Unbinding twice throws; the field is cleared before the base class unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;

    super.unbind();
  }
}
