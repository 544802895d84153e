/*
 * Runs the profile screen's three network requests and turns their results into calls on the
 * attached view. saveMsg sends the edited fields, copies the accepted values into the cached user
 * and then lets the view close. loadUserMsg replaces the cached user with the server copy before
 * refilling the form, and upDateImage uploads a local image and hands back the returned URL. Each
 * callback is created with mDisposables from the base presenter, and every path that shows the
 * loading dialog stops it on both success and failure.
 */
package com.fenmetor.discoverfocusnews.ui.account.msg;

import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.BaseMsgBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.leo.sys.net.RetroFitUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MsgPresenter extends BasePresenterImpl<MsgContract.View> implements MsgContract.Presenter {

    /**
     * 保存资料
     */
    @Override
    public void saveMsg(Map<String, Object> map) {
        // Stopped in both callbacks below, before upMsgSuccess or upFail runs.
        mView.showLoadingDialog();
        // The same map is read again in onSuccess, so the values written into the cached user are
        // exactly the ones sent.
        NetUtils.subScribe(NetUtils.getApi().updateUserInfo(map), new SysCallBack<BaseBean>(mDisposables) {
            @Override
            protected void onSuccess(BaseBean obj) {
                // After the server accepts, the sent values are copied into the stored user. Empty
                // or missing values leave the stored field unchanged.
                String avatar = (String) map.get("avatar");
                TokenBean user = TokenManager.getInstance().getUser();
                TokenBean.DataBean bean = user.getData();
                if (!TextUtils.isEmpty(avatar)) {
                    bean.setUser_avatar(avatar);
                }
                String gender = (String) map.get("gender");
                // The undisclosed gender arrives as an empty string, so it leaves the stored
                // gender unchanged.
                if (!TextUtils.isEmpty(gender)) {
                    bean.setUser_gender(gender);
                }
                String user_sign = (String) map.get("user_sign");
                if (!TextUtils.isEmpty(user_sign)) {
                    bean.setUser_sign(user_sign);
                }
                String nikeName = (String) map.get("name");
                if (!TextUtils.isEmpty(nikeName)) {
                    bean.setNick_name(nikeName);
                }
                String birth = (String) map.get("birth_date");
                if (!TextUtils.isEmpty(birth)) {
                    bean.setBirth_date(birth);
                }
                // Saved before upMsgSuccess, which posts UserUpdateEvent and finishes, so anything
                // reacting to that event reads the updated user from TokenManager.
                TokenManager.getInstance().saveUser(user);
                mView.showMessage(obj.getMsg());
                mView.stopLoadingDialog();
                mView.upMsgSuccess();
            }


            @Override
            protected void onFail(int errType, String errMsg) {
                mView.stopLoadingDialog();
                mView.upFail(errMsg);
            }

        });
    }

    @Override
    public void loadUserMsg() {
        NetUtils.subScribe(NetUtils.getApi().getUserInfo(TokenManager.getInstance().getAccessToken()), new SysCallBack<TokenBean>(mDisposables) {
            @Override
            protected void onSuccess(TokenBean obj) {
                // Cached first because initViewData reads from TokenManager, not from obj.
                TokenManager.getInstance().saveUser(obj);
                mView.initViewData(obj);
            }

            @Override
            protected void onFail(int errType, String errMsg) {
                // On failure the form keeps the cached values that initView already showed.
                mView.showMessage(errMsg);
            }
        });
    }

    @Override
    public void upDateImage(String path) {
        mView.showLoadingDialog();
        // path is a local file path. It is sent as the multipart part "files".
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("files", file.getName(), requestFile);
        builder.setType(MultipartBody.FORM);
        MultipartBody parts = builder.build();
        RetroFitUtil.subScribe(NetUtils.getApi().upDateImage(parts), new SysCallBack<BaseMsgBean>(mDisposables) {
            @Override
            protected void onFail(int errType, String errMsg) {
                mView.stopLoadingDialog();
                mView.showMessage(errMsg);
            }

            @Override
            protected void onSuccess(BaseMsgBean obj) {
                mView.stopLoadingDialog();
                // The response data is taken as the uploaded image's URL and becomes the avatar
                // that the next save sends.
                mView.setAvater(obj.getData());
                mView.showMessage("上传头像成功");
            }
        });

    }
}
