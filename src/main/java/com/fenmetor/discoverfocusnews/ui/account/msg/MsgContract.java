/*
 * Defines the two interfaces MsgActivity and MsgPresenter use to talk to each other: the view
 * receives the save, upload and refresh results, and the presenter starts those three requests.
 */
package com.fenmetor.discoverfocusnews.ui.account.msg;

import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

import java.util.Map;

public class MsgContract {
    interface View extends BaseView {
        void upMsgSuccess();

        void upFail(String msg);

        void setAvater(String url);

        void initViewData(TokenBean tokenBean);
    }

    interface Presenter extends BasePresenter<View> {
        void saveMsg(Map<String, Object> params);

        void upDateImage(String path);

        void loadUserMsg();
    }

}
