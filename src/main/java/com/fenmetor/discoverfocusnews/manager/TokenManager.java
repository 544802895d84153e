/*
 * Keeps the signed-in token bean both in memory and as JSON in shared preferences, so it survives
 * restarts. saveUser writes both copies, and getUser reloads the field from storage only when it
 * is null. logOut blanks both copies and posts a LogOutEvent. isUserLogin and getAccessToken are
 * both derived from getUser.
 */
package com.fenmetor.discoverfocusnews.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.leo.sys.utils.GsonUtil;
import com.leo.sys.utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class TokenManager {
    static TokenManager instance;
    TokenBean userBean;
    private final static String SAVE_KEY = "user_token";

    /**
     * Lazy singleton; the outer null check skips the lock once the instance exists.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public void saveUser(@NonNull TokenBean bean) {
        userBean = bean;
        SharePreferenceUtils.save(SAVE_KEY, GsonUtil.beanToJson(bean));
    }

    public TokenBean getUser() {
        if (userBean == null) {
            String beanStr = SharePreferenceUtils.getString(SAVE_KEY);
            // logOut stores an empty string, so a signed-out state also lands here and reads back
            // as null.
            if (TextUtils.isEmpty(beanStr)) {
                return null;
            } else {
                userBean = GsonUtil.JsonToBean(beanStr, TokenBean.class);
            }

        }
        return userBean;
    }

    public void logOut() {
        userBean = null;
        // An empty string rather than a removed key, so the getUser emptiness check covers it.
        SharePreferenceUtils.save(SAVE_KEY, "");
        EventBus.getDefault().post(new LogOutEvent());
    }

    public boolean isUserLogin() {
        return getUser() != null;
    }

    public String getAccessToken() {
        // Gives an empty string, never null, when nobody is signed in.
        return getUser() == null ? "" : getUser().getToken();
    }



}
