/*
 * Sends the password change with the stored access token while a loading dialog is shown, and
 * closes the dialog on both outcomes. Success calls alterSuccess on the view, while failure shows
 * the server's message and leaves the screen open. The subscription is registered in mDisposables
 * from the presenter base.
 */
package com.fenmetor.discoverfocusnews.ui.account.alterpwd;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;

public class AlterPwdPresenter extends BasePresenterImpl<AlterPwdContract.View> implements AlterPwdContract.Presenter {

    @Override
    public void alterPwd(String pwd, String pwd_new) {
        mView.showLoadingDialog();
        NetUtils.subScribe(NetUtils.getApi().alterPwd(TokenManager.getInstance().getAccessToken(), pwd, pwd_new), new SysCallBack<BaseBean>(mDisposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                mView.stopLoadingDialog();
                mView.alterSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                mView.stopLoadingDialog();
                mView.showMessage(msg);
            }
        });
    }
}
