/*
 * Connects ForgetPwdActivity's annotated fields to views found in its layout and routes clicks on
 * the send-code, register and back views to onViewClicked. The constructor fills the target's
 * fields and keeps each clickable view so unbind can later detach its listener. unbind clears both
 * and can run only once.
 */
package com.fenmetor.discoverfocusnews.ui.account.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewBtnSendCode;

  private View viewBtnRigister;

  private View viewBarLeftTv;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the stated class, so layout and field types must agree.
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    // btn_send_code is both a field and a click target, so it is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    viewBtnSendCode = view;
    // Clicks pass through a debouncing listener, which drops taps arriving too close together
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rigister, "method 'onViewClicked'");
    viewBtnRigister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onViewClicked'");
    viewBarLeftTv = view;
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
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of writing nulls into an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.edtPhone = null;
    target.edtPwd = null;
    target.edtVerifyCode = null;
    target.btnSendCode = null;

    // Listeners are removed so these views no longer hold anonymous classes that reference the
    // activity.
    viewBtnSendCode.setOnClickListener(null);
    viewBtnSendCode = null;
    viewBtnRigister.setOnClickListener(null);
    viewBtnRigister = null;
    viewBarLeftTv.setOnClickListener(null);
    viewBarLeftTv = null;
  }
}
