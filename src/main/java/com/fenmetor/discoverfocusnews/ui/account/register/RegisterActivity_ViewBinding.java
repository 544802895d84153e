/*
 * Binds RegisterActivity's views to its fields and routes clicks on the back text, send-code
 * button, agreement text and register button to onViewClicked through debounced listeners. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set; the two-argument form takes any root. Views with listeners are kept here so
 * unbind can detach them, and unbind may be called only once.
 */
package com.fenmetor.discoverfocusnews.ui.account.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * Views holding a listener; btn_rigister has no field in the activity, so viewBtnRigister is its
   * only reference.
   */
  private View viewBarLeftTv;

  private View viewTvAgrass;

  private View viewBtnSendCode;

  private View viewBtnRigister;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, so every id may be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // All four clickable views forward to the single onViewClicked, which switches on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "field 'barLeftTv' and method 'onViewClicked'");
    target.barLeftTv = Utils.castView(view, R.id.bar_left_tv, "field 'barLeftTv'", TextView.class);
    viewBarLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    viewBtnSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agrass, "field 'tvAgrass' and method 'onViewClicked'");
    target.tvAgrass = Utils.castView(view, R.id.tv_agrass, "field 'tvAgrass'", TextView.class);
    viewTvAgrass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtIvPhone = Utils.findRequiredViewAsType(source, R.id.edt_iv_phone, "field 'edtIvPhone'", EditText.class);
    // The register button is bound for its click only, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_rigister, "method 'onViewClicked'");
    viewBtnRigister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing, so a second call throws IllegalStateException while this
    // call can still null the activity's fields.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLeftTv = null;
    target.tooBar = null;
    target.edtPhone = null;
    target.edtPwd = null;
    target.edtVerifyCode = null;
    target.btnSendCode = null;
    target.tvAgrass = null;
    target.edtIvPhone = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewBarLeftTv.setOnClickListener(null);
    viewBarLeftTv = null;
    viewTvAgrass.setOnClickListener(null);
    viewTvAgrass = null;
    viewBtnSendCode.setOnClickListener(null);
    viewBtnSendCode = null;
    viewBtnRigister.setOnClickListener(null);
    viewBtnRigister = null;
  }
}
