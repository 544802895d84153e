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

/**
 * Binds TxFragment's views and click handlers from a layout root. Each clickable view is also kept
 * in its own field, so unbind() can detach its listener.
 */
public class TxFragment_ViewBinding implements Unbinder {
  private TxFragment target;

  private View view2131296513;

  private View view2131296510;

  private View view2131296512;

  private View view2131296514;

  private View view2131296511;

  private View view2131296515;

  private View view2131296638;

  private View view2131296517;

  private View view2131296516;

  private View view2131296746;

  private View view2131296745;

  private View view2131296317;

  private View view2131296725;

  private View view2131296724;

  private View view2131296639;

  /**
   * Every id looked up here must exist under source. findRequiredView throws if one is missing,
   * and castView throws if the view is not the stated class. The quoted descriptions name the
   * field or method in those errors.
   */
  @UiThread
  public TxFragment_ViewBinding(final TxFragment target, View source) {
    this.target = target;

    View view;
    // All six amount radio buttons route to the same onViewClicked. The fragment has to tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.radio_5, "field 'radio5' and method 'onViewClicked'");
    target.radio5 = Utils.castView(view, R.id.radio_5, "field 'radio5'", RadioButton.class);
    view2131296513 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_10, "field 'radio10' and method 'onViewClicked'");
    target.radio10 = Utils.castView(view, R.id.radio_10, "field 'radio10'", RadioButton.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_30, "field 'radio30' and method 'onViewClicked'");
    target.radio30 = Utils.castView(view, R.id.radio_30, "field 'radio30'", RadioButton.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_50, "field 'radio50' and method 'onViewClicked'");
    target.radio50 = Utils.castView(view, R.id.radio_50, "field 'radio50'", RadioButton.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_100, "field 'radio100' and method 'onViewClicked'");
    target.radio100 = Utils.castView(view, R.id.radio_100, "field 'radio100'", RadioButton.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_500, "field 'radio500' and method 'onViewClicked'");
    target.radio500 = Utils.castView(view, R.id.radio_500, "field 'radio500'", RadioButton.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display or input fields with no listener. unbind() only nulls them on the
    // target.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.edtAlipay = Utils.findRequiredViewAsType(source, R.id.edt_alipay, "field 'edtAlipay'", TextView.class);
    target.tvWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeiXin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay_bind, "field 'tvAlipayBind' and method 'onViewA'");
    target.tvAlipayBind = Utils.castView(view, R.id.tv_alipay_bind, "field 'tvAlipayBind'", TextView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    // radioWeixin, radioAlipay and tvAlipayBind share onViewA with the two handler-only views
    // bound further down. onViewA must dispatch on the view id.
    view = Utils.findRequiredView(source, R.id.radio_weixin, "field 'radioWeixin' and method 'onViewA'");
    target.radioWeixin = Utils.castView(view, R.id.radio_weixin, "field 'radioWeixin'", RadioButton.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_alipay, "field 'radioAlipay' and method 'onViewA'");
    target.radioAlipay = Utils.castView(view, R.id.radio_alipay, "field 'radioAlipay'", RadioButton.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    // balanceLAY is bound as a plain View, so no cast is performed.
    target.balanceLAY = Utils.findRequiredView(source, R.id.balanceLAY, "field 'balanceLAY'");
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    // viewRechargeType, viewRecharge and tv_all all route to onViewClicked1.
    view = Utils.findRequiredView(source, R.id.view_recharge_type, "field 'viewRechargeType' and method 'onViewClicked1'");
    target.viewRechargeType = Utils.castView(view, R.id.view_recharge_type, "field 'viewRechargeType'", LinearLayout.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_recharge, "field 'viewRecharge' and method 'onViewClicked1'");
    target.viewRecharge = Utils.castView(view, R.id.view_recharge, "field 'viewRecharge'", LinearLayout.class);
    view2131296745 = view;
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
    // From here on the views only carry a click handler and have no field on the target. The field
    // kept here is the only reference unbind() has for detaching them.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommit'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvweixin_bind, "method 'onViewA'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewA'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked1'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
  }

  /**
   * May be called only once. target is cleared at the start, so a second call throws instead of
   * touching fields that are already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    TxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to the old view tree lets it be collected once the
    // fragment's view is destroyed.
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

    // Each anonymous listener captures target. Removing the listeners breaks the path from these
    // views back to the fragment.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
