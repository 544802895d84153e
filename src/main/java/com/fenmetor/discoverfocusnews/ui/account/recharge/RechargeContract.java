/*
 * Groups the view callbacks and presenter calls used by the recharge screens. Views call Presenter
 * methods and receive results through View callbacks, such as setMyBalance or showGetFail after
 * getBalance.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class RechargeContract {

    /**
     * Package-private, so only classes in this package can implement it; CzFragment and
     * RechargeActivity1 both do.
     */
    interface View extends BaseView {
        //获取我的余额
        void setMyBalance(int banance);

        void setPointBalance(int point);

        //调用充值接口，返回支付接口，再调用支付接口返回结果
        void toPay(String paySign);


        //调用提现接口返回的结果
        void showForwardSuccess();

        //调用绑定支付宝接口
        void showBindAliPaySuccess(String account);

        //调用绑定微信账号
        void showBindWeixinSuccess(String account);


        //获取余额失败
        void showGetFail();

        //提现或者充值时需要绑定账号
        void showToBind(String tips,int type);

        //调用提现接口的时候没有绑定
        void showNotBindAliPay();
    }

    /**
     * Extends BasePresenter typed with this View, so a presenter for this contract works with
     * these callbacks.
     */
    interface Presenter extends BasePresenter<View> {

        //获取我的余额
        void getBalance();

        //调用绑定接口，更新绑定的状态
        void isBind(int type);

        //支付调用
        void recharge(String payType, int money);

        //提现
        void putForward(String type, int money);

    }
}
