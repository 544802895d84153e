/*
 * Caches the user profile bean the same way TokenManager caches the token: in a field and as JSON
 * in shared preferences under its own key, reloaded lazily by getUser.
 */
package com.fenmetor.discoverfocusnews.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.UserBean;
import com.leo.sys.utils.GsonUtil;
import com.leo.sys.utils.SharePreferenceUtils;

public class UserManager {
    static UserManager userManager;
    UserBean userBean;
    /**
     * Differs from TokenManager's key, so the profile and the token are stored and cleared
     * independently.
     */
    private final static String SAVE_KEY = "save_user_info";

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    public void saveUser(@NonNull UserBean bean) {
        userBean = bean;
        SharePreferenceUtils.save(SAVE_KEY, GsonUtil.beanToJson(bean));
    }

    public UserBean getUser() {
        if (userBean == null) {
            String beanStr = SharePreferenceUtils.getString(SAVE_KEY);
            // Empty after logOut as well, so a cleared profile reads back as null.
            if (TextUtils.isEmpty(beanStr)) {
                return null;
            } else {
                userBean = GsonUtil.JsonToBean(beanStr, UserBean.class);
            }

        }
        return userBean;
    }

    /**
     * Unlike TokenManager.logOut, posts no event and leaves the stored token untouched.
     */
    public void logOut() {
        userBean = null;
        SharePreferenceUtils.save(SAVE_KEY, "");
    }


}
