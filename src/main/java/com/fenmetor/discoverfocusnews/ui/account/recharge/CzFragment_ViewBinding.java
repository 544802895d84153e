/*
 * Connects a CzFragment to its inflated layout: the constructor looks up each annotated view in
 * source by id, stores it in the fragment's fields, and installs debounced click listeners that
 * call onViewA, showPayType or onCommit. The clickable views are also kept in private fields so
 * unbind can detach their listeners. unbind then nulls the fragment's view fields, and it can be
 * called only once.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class CzFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CzFragment target;

  /**
   * These six references exist only so unbind can clear their click listeners after the fragment's
   * own fields have been nulled.
   */
  private View viewTvAlipayBind;

  private View viewRadioWeixin;

  private View viewRadioAlipay;

  private View viewViewPay;

  private View viewBtnCommit;

  private View viewTvweixinBind;

  @UiThread
  public CzFragment_ViewBinding(final CzFragment target, View source) {
    this.target = target;

    View view;
    // The six amount radios get fields only, with no click listener.
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio_5, "field 'radio5'", RadioButton.class);
    target.radio10 = Utils.findRequiredViewAsType(source, R.id.radio_10, "field 'radio10'", RadioButton.class);
    target.radio30 = Utils.findRequiredViewAsType(source, R.id.radio_30, "field 'radio30'", RadioButton.class);
    target.radio50 = Utils.findRequiredViewAsType(source, R.id.radio_50, "field 'radio50'", RadioButton.class);
    target.radio100 = Utils.findRequiredViewAsType(source, R.id.radio_100, "field 'radio100'", RadioButton.class);
    target.radio500 = Utils.findRequiredViewAsType(source, R.id.radio_500, "field 'radio500'", RadioButton.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.edtAlipay = Utils.findRequiredViewAsType(source, R.id.edt_alipay, "field 'edtAlipay'", TextView.class);
    target.tvWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeiXin'", TextView.class);
    // The same View is cast into the fragment field and also stored for unbind; the description
    // string names the field and method so a lookup failure reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_alipay_bind, "field 'tvAlipayBind' and method 'onViewA'");
    target.tvAlipayBind = Utils.castView(view, R.id.tv_alipay_bind, "field 'tvAlipayBind'", TextView.class);
    viewTvAlipayBind = view;
    // A DebouncingOnClickListener ignores further debounced clicks briefly after one is handled,
    // so a fast double tap reaches onViewA once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_weixin, "field 'radioWeixin' and method 'onViewA'");
    target.radioWeixin = Utils.castView(view, R.id.radio_weixin, "field 'radioWeixin'", RadioButton.class);
    viewRadioWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_alipay, "field 'radioAlipay' and method 'onViewA'");
    target.radioAlipay = Utils.castView(view, R.id.radio_alipay, "field 'radioAlipay'", RadioButton.class);
    viewRadioAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    target.balanceLAY = Utils.findRequiredView(source, R.id.balanceLAY, "field 'balanceLAY'");
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // view_pay is bound as a plain View and routed to showPayType, which opens the pay-type sheet.
    view = Utils.findRequiredView(source, R.id.view_pay, "field 'viewPay' and method 'showPayType'");
    target.viewPay = view;
    viewViewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPayType();
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // btn_commit and tvweixin_bind are looked up only for their click handlers; the fragment has
    // no field for either.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommit'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvweixin_bind, "method 'onViewA'");
    viewTvweixinBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio5 = null;
    target.radio10 = null;
    target.radio30 = null;
    target.radio50 = null;
    target.radio100 = null;
    target.radio500 = null;
    target.tvBalance = null;
    target.edtAlipay = null;
    target.tvWeiXin = null;
    target.tvAlipayBind = null;
    target.radioWeixin = null;
    target.radioAlipay = null;
    target.balanceLAY = null;
    target.edtMoney = null;
    target.viewPay = null;
    target.tvPayType = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    viewTvAlipayBind.setOnClickListener(null);
    viewTvAlipayBind = null;
    viewRadioWeixin.setOnClickListener(null);
    viewRadioWeixin = null;
    viewRadioAlipay.setOnClickListener(null);
    viewRadioAlipay = null;
    viewViewPay.setOnClickListener(null);
    viewViewPay = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvweixinBind.setOnClickListener(null);
    viewTvweixinBind = null;
  }
}
