/*
 * Connects LoginActivity's toolbar and two input fields to its layout and sends clicks on the
 * back, login, register and forgot-password views to onViewClicked. The constructor keeps every
 * clickable view so unbind can remove its listener. unbind nulls the fields and refuses to run a
 * second time.
 */
package com.fenmetor.discoverfocusnews.ui.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBarLeftTv;

  private View viewBtnLogin;

  private View viewBtnToRegister;

  private View viewBtnGetBackPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are searched from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view is not of the
    // stated class.
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // These views are only click targets, not fields, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onViewClicked'");
    viewBarLeftTv = view;
    // The debouncing listener drops taps that arrive too close together, so one quick double tap
    // does not fire two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_register, "method 'onViewClicked'");
    viewBtnToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getBack_pwd, "method 'onViewClicked'");
    viewBtnGetBackPwd = view;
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
    LoginActivity target = this.target;
    // target is cleared before anything else, so a repeated call throws rather than touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.edtPhone = null;
    target.edtPwd = null;

    // Removing listeners drops the anonymous classes that hold a reference to target.
    viewBarLeftTv.setOnClickListener(null);
    viewBarLeftTv = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnToRegister.setOnClickListener(null);
    viewBtnToRegister = null;
    viewBtnGetBackPwd.setOnClickListener(null);
    viewBtnGetBackPwd = null;
  }
}
