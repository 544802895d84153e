/*
 * Requests account data over the network for a recharge and withdrawal screen and hands each
 * result to the bound view. Every method reads the access token from TokenManager, builds an API
 * call and subscribes it through NetUtils with a SysCallBack created with mDisposables, which ties
 * each request to the presenter's disposable set. putForward and recharge open the view's loading
 * dialog before the request and close it on both success and failure. getBalance and isBind do not
 * show a dialog.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.BaseMsgBean;
import com.fenmetor.discoverfocusnews.bean.MyBalanceBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.utils.LogUtil;

public class RechargePresenter extends BasePresenterImpl<RechargeContract.View> implements RechargeContract.Presenter {


    @Override
    public void getBalance() {

        // One balance response carries both a cash balance and a point balance, and they reach the
        // view as two separate calls.
        NetUtils.subScribe(NetUtils.getApi().getMyBalance(TokenManager.getInstance().getAccessToken()), new SysCallBack<MyBalanceBean>(mDisposables) {
            @Override
            protected void onSuccess(MyBalanceBean bean) {
                // The view may detach before the response arrives, so this returns early instead
                // of calling into a null view.
                if (mView == null) {
                    LogUtil.v("================mView=null");
                    return;
                }
                mView.setMyBalance(bean.getData().getAccount_balance());
                mView.setPointBalance(bean.getData().getPoint_balance());
            }

            @Override
            protected void onFail(int code, String message) {
                if (mView == null) {
                    return;
                }
                // On failure the view gets the server message first and then its failure state.
                mView.showMessage(message);
                mView.showGetFail();
            }
        });
    }

    @Override
    public void putForward(String type, int money) {
        mView.showLoadingDialog();
        NetUtils.subScribe(NetUtils.getApi().postForward(TokenManager.getInstance().getAccessToken(), type, money), new SysCallBack<BaseBean>(mDisposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                mView.stopLoadingDialog();
                mView.showForwardSuccess();
            }

            @Override
            protected void onFail(int code, String message) {
                mView.stopLoadingDialog();
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void isBind(int type) {
        NetUtils.subScribe(NetUtils.getApi().isBinding(TokenManager.getInstance().getAccessToken(), type), new SysCallBack<BaseMsgBean>(mDisposables) {
            @Override
            protected void onSuccess(BaseMsgBean bean) {
                // A non-empty data string is the bound account. Type 1 routes it to the alipay
                // view and any other type to the weixin view. For example, isBind(2) with data
                // calls showBindWeixinSuccess, while isBind(2) with empty data calls nothing.
                if (!TextUtils.isEmpty(bean.getData())) {
                    if (type == 1) {
                        mView.showBindAliPaySuccess(bean.getData());
                    } else {
                        mView.showBindWeixinSuccess(bean.getData());
                    }
                } else {
                    if (type == 1)
                        mView.showNotBindAliPay();
                }
            }

            @Override
            protected void onFail(int code, String message) {
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void recharge(String rechargeType, int money) {
        mView.showLoadingDialog();
        NetUtils.subScribe(NetUtils.getApi().recharge(TokenManager.getInstance().getAccessToken(), money), new SysCallBack<BaseMsgBean>(mDisposables) {
            @Override
            protected void onSuccess(BaseMsgBean bean) {
                mView.stopLoadingDialog();
                // The returned data string is handed to toPay as its url argument.
                mView.toPay(bean.getData());
            }

            @Override
            protected void onFail(int code, String message) {
                mView.stopLoadingDialog();
                mView.showMessage(message);
            }
        });
    }
}
