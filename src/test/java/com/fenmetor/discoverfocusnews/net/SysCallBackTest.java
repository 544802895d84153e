/*
 * Calls SysCallBack's onNext and onError directly, with no network, and checks how each answer
 * maps to onSuccess or onFail. Code 1000 passes the same object to onSuccess. Any other code goes
 * to onFail with the server's code and message, and 1002 also logs the user out and posts one
 * TokenMissEvent. Each kind of exception maps to a fixed code and message.
 */
package com.fenmetor.discoverfocusnews.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.TokenMissEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SysCallBackTest {
    /**
     * These fields are written by callBack and read straight after, since onNext and onError run
     * synchronously here.
     */
    private BaseBean success;
    private int failCode;
    private String failMsg;
    private int tokenMisses;

    private final SysCallBack<BaseBean> callBack = new SysCallBack<BaseBean>() {
        @Override
        protected void onSuccess(BaseBean bean) {
            success = bean;
        }

        @Override
        protected void onFail(int code, String msg) {
            failCode = code;
            failMsg = msg;
        }
    };

    @Subscribe
    public void onTokenMiss(TokenMissEvent event) {
        tokenMisses++;
    }

    /**
     * msg is pasted into the JSON as is, so it must hold no quote or backslash.
     */
    private static BaseBean answer(int code, String msg) {
        return new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}", BaseBean.class);
    }

    @Test
    public void code1000IsASuccessAndOtherCodesFailWithTheServersMessage() {
        BaseBean ok = answer(1000, "ok");
        callBack.onNext(ok);
        // assertSame shows onSuccess receives the very object passed in, not a copy.
        assertSame(ok, success);

        // Clearing success shows that the failing answer below does not reach onSuccess.
        success = null;
        callBack.onNext(answer(1001, "已点赞"));
        assertNull(success);
        assertEquals(1001, failCode);
        assertEquals("已点赞", failMsg);
    }

    @Test
    public void code1002LogsTheUserOutAndAsksForALogin() {
        // A saved user with a token gives the 1002 answer a login to clear.
        TokenManager.getInstance().saveUser(new Gson().fromJson("{\"token\":\"t\",\"data\":{}}", TokenBean.class));
        EventBus.getDefault().register(this);
        // The finally block unregisters even if onNext throws, so the default bus does not keep
        // this test.
        try {
            callBack.onNext(answer(1002, "请登录"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(TokenManager.getInstance().isUserLogin());
        assertEquals(1, tokenMisses);
        assertEquals(1002, failCode);
        assertEquals("请登录", failMsg);
    }

    @Test
    public void networkErrorsGetTheirOwnCodesAndMessages() {
        // An HTTP 500 error maps to code 10000.
        callBack.onError(new HttpException(Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "x"))));
        assertEquals(10000, failCode);
        assertEquals("网络错误", failMsg);

        // Only the message is checked for a timeout; its code is not asserted.
        callBack.onError(new SocketTimeoutException("timeout"));
        assertEquals("网络连接超时", failMsg);

        callBack.onError(new ConnectException("refused"));
        assertEquals(10001, failCode);
        assertEquals("网络连接错误", failMsg);

        // A JSON parse failure maps to 10004.
        callBack.onError(new JsonParseException("bad"));
        assertEquals(10004, failCode);
        assertEquals("解析错误", failMsg);

        // An exception of any other type falls to the last message, and its code is not checked.
        callBack.onError(new IllegalArgumentException("?"));
        assertEquals("未知错误", failMsg);
    }
}
