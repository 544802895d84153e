/*
 * Connects FoundFragmentNew's bound field to its layout. The constructor looks up the required
 * view by id and stores it in the fragment, and unbind clears it again.
 */
package com.fenmetor.discoverfocusnews.ui.index.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalong.library.view.LoopRotarySwitchView;
import com.fenmetor.discoverfocusnews.R;

public class FoundFragmentNew_ViewBinding implements Unbinder {
  private FoundFragmentNew target;

  @UiThread
  public FoundFragmentNew_ViewBinding(FoundFragmentNew target, View source) {
    this.target = target;

    target.loopRotarySwitchView = Utils.findRequiredViewAsType(source, R.id.mLoopRotarySwitchView, "field 'loopRotarySwitchView'", LoopRotarySwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragmentNew target = this.target;
    // A second unbind call fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopRotarySwitchView = null;
  }
}
