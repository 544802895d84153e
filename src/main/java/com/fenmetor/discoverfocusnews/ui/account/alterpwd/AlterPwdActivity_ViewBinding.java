/*
 * Wires the change-password screen's five view fields and its two click targets. Both targets are
 * routed to the same onViewClicked, which tells them apart by id. The two clickable views are kept
 * in fields so that unbind can remove their listeners later. unbind clears everything, and a
 * second call throws.
 */
package com.fenmetor.discoverfocusnews.ui.account.alterpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class AlterPwdActivity_ViewBinding implements Unbinder {
  private AlterPwdActivity target;

  private View btnRigisterView;

  private View barLeftTvView;

  @UiThread
  public AlterPwdActivity_ViewBinding(AlterPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPwdActivity_ViewBinding(final AlterPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPwdNew = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new, "field 'edtPwdNew'", EditText.class);
    target.edtPwdNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new_again, "field 'edtPwdNewAgain'", EditText.class);
    // The string names the bound method in the error thrown if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_rigister, "method 'onViewClicked'");
    btnRigisterView = view;
    // DebouncingOnClickListener drops extra clicks until the first one is handled, so a double tap
    // on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onViewClicked'");
    barLeftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.edtPhone = null;
    target.edtPwd = null;
    target.edtPwdNew = null;
    target.edtPwdNewAgain = null;

    // Listeners are removed because each anonymous listener holds a reference to the target
    // activity.
    btnRigisterView.setOnClickListener(null);
    btnRigisterView = null;
    barLeftTvView.setOnClickListener(null);
    barLeftTvView = null;
  }
}
