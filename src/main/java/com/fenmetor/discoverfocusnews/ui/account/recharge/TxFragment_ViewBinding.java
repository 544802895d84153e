/*
 * Wires a TxFragment's layout to its fields and click handlers. The constructor looks up each view
 * by id in the given root, assigns it into the fragment's fields, and attaches debounced click
 * listeners that forward to one of four handler methods. Views that carry a listener are also kept
 * in this object's own fields so unbind can later detach them. The constructor must run on the UI
 * thread after the layout exists, and unbind may run only once, after which the fragment's view
 * fields are null.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;

public class TxFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TxFragment target;

  /**
   * Each viewX field here holds a view that received a click listener, so unbind can remove
   * exactly those listeners; views bound only as fragment fields are not kept.
   */
  private View viewRadio5;

  private View viewRadio10;

  private View viewRadio30;

  private View viewRadio50;

  private View viewRadio100;

  private View viewRadio500;

  private View viewTvAlipayBind;

  private View viewRadioWeixin;

  private View viewRadioAlipay;

  private View viewViewRechargeType;

  private View viewViewRecharge;

  private View viewBtnCommit;

  private View viewTvweixinBind;

  private View viewTvXieyi;

  private View viewTvAll;

  @UiThread
  public TxFragment_ViewBinding(final TxFragment target, View source) {
    this.target = target;

    // Reused for each lookup that both fills a field and needs a listener.
    View view;
    // radio_5 through radio_500 all route to the same onViewClicked, which receives the clicked
    // view as its only way to tell the six buttons apart.
    view = Utils.findRequiredView(source, R.id.radio_5, "field 'radio5' and method 'onViewClicked'");
    target.radio5 = Utils.castView(view, R.id.radio_5, "field 'radio5'", RadioButton.class);
    viewRadio5 = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps do not
    // reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_10, "field 'radio10' and method 'onViewClicked'");
    target.radio10 = Utils.castView(view, R.id.radio_10, "field 'radio10'", RadioButton.class);
    viewRadio10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_30, "field 'radio30' and method 'onViewClicked'");
    target.radio30 = Utils.castView(view, R.id.radio_30, "field 'radio30'", RadioButton.class);
    viewRadio30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_50, "field 'radio50' and method 'onViewClicked'");
    target.radio50 = Utils.castView(view, R.id.radio_50, "field 'radio50'", RadioButton.class);
    viewRadio50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_100, "field 'radio100' and method 'onViewClicked'");
    target.radio100 = Utils.castView(view, R.id.radio_100, "field 'radio100'", RadioButton.class);
    viewRadio100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_500, "field 'radio500' and method 'onViewClicked'");
    target.radio500 = Utils.castView(view, R.id.radio_500, "field 'radio500'", RadioButton.class);
    viewRadio500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get a field assignment, no listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.edtAlipay = Utils.findRequiredViewAsType(source, R.id.edt_alipay, "field 'edtAlipay'", TextView.class);
    target.tvWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeiXin'", TextView.class);
    // This bind text, both payment radios, and later tvweixin_bind and tv_xieyi all share onViewA.
    view = Utils.findRequiredView(source, R.id.tv_alipay_bind, "field 'tvAlipayBind' and method 'onViewA'");
    target.tvAlipayBind = Utils.castView(view, R.id.tv_alipay_bind, "field 'tvAlipayBind'", TextView.class);
    viewTvAlipayBind = view;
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
    // balanceLAY is bound as a plain View with no type cast.
    target.balanceLAY = Utils.findRequiredView(source, R.id.balanceLAY, "field 'balanceLAY'");
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    // view_recharge_type, view_recharge and later tv_all all go to onViewClicked1.
    view = Utils.findRequiredView(source, R.id.view_recharge_type, "field 'viewRechargeType' and method 'onViewClicked1'");
    target.viewRechargeType = Utils.castView(view, R.id.view_recharge_type, "field 'viewRechargeType'", LinearLayout.class);
    viewViewRechargeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_recharge, "field 'viewRecharge' and method 'onViewClicked1'");
    target.viewRecharge = Utils.castView(view, R.id.view_recharge, "field 'viewRecharge'", LinearLayout.class);
    viewViewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.tvRechargeAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account_title, "field 'tvRechargeAccountTitle'", TextView.class);
    target.tvRechargeAccount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tvRechargeAccount'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // From here on the views are bound only for their click methods, so the fragment has no field
    // for them and only this object keeps a reference.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommit'");
    viewBtnCommit = view;
    // The commit button is the only view routed to onCommit.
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
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewA'");
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked1'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so the null check detects a repeated call
   * while this call can still clear the fragment's fields; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the bound view hierarchy.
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
    target.tvRechargeType = null;
    target.viewRechargeType = null;
    target.viewRecharge = null;
    target.tvRechargeAccountTitle = null;
    target.tvRechargeAccount = null;
    target.edtMoney = null;
    target.recyclerView = null;

    // Listeners are detached before each reference is dropped; every anonymous listener captures
    // the fragment, so leaving one attached would keep the fragment reachable through its view.
    viewRadio5.setOnClickListener(null);
    viewRadio5 = null;
    viewRadio10.setOnClickListener(null);
    viewRadio10 = null;
    viewRadio30.setOnClickListener(null);
    viewRadio30 = null;
    viewRadio50.setOnClickListener(null);
    viewRadio50 = null;
    viewRadio100.setOnClickListener(null);
    viewRadio100 = null;
    viewRadio500.setOnClickListener(null);
    viewRadio500 = null;
    viewTvAlipayBind.setOnClickListener(null);
    viewTvAlipayBind = null;
    viewRadioWeixin.setOnClickListener(null);
    viewRadioWeixin = null;
    viewRadioAlipay.setOnClickListener(null);
    viewRadioAlipay = null;
    viewViewRechargeType.setOnClickListener(null);
    viewViewRechargeType = null;
    viewViewRecharge.setOnClickListener(null);
    viewViewRecharge = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvweixinBind.setOnClickListener(null);
    viewTvweixinBind = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
