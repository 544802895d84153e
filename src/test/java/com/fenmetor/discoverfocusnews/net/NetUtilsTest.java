/*
 * Sends real requests through NetUtils to a backend started fresh for each test and checks how
 * SysCallBack sorts the answers. A good login succeeds with a token, and a wrong password fails
 * with the server's code and message. An unknown token fails with 1002, posts TokenMissEvent and
 * logs the user out. The callback writes the shared fields, and the done flag is what await polls.
 */
package com.fenmetor.discoverfocusnews.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.TokenMissEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NetUtils and SysCallBack against the running stand-in backend, reached through the setting. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {
    private TokenBean success;
    private int failCode;
    private String failMsg;
    private boolean done;
    private int tokenMisses;

    @Before
    public void setUp() throws Exception {
        // start also clears NetUtils.apiService, TokenManager and EventBus, so each test builds an
        // API aimed at the new port and inherits no login or subscriber.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Subscribe
    public void onTokenMiss(TokenMissEvent event) {
        tokenMisses++;
    }

    /**
     * Both callers here expect a TokenBean, so onSuccess casts to it.
     */
    private <T extends BaseBean> SysCallBack<T> callBack() {
        return new SysCallBack<T>() {
            @Override
            protected void onSuccess(T bean) {
                success = (TokenBean) bean;
                // done is set after the result fields, so once await sees it the results are
                // already in place.
                done = true;
            }

            @Override
            protected void onFail(int code, String msg) {
                failCode = code;
                failMsg = msg;
                done = true;
            }
        };
    }

    @Test
    public void aGoodLoginAnswersTheUsersToken() throws Exception {
        NetUtils.subScribe(NetUtils.getApi().login(TestBackend.MOBILE, TestBackend.PASSWORD, "test"), callBack());
        // await keeps running the main looper, where the answer is delivered, until a callback has
        // run.
        TestBackend.await(() -> done);
        assertNotNull(success);
        assertFalse(success.getToken().isEmpty());
        // The API URL comes from the system property start set, so it points at the local
        // backend's port.
        assertTrue(NetUtils.apiUrl().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void aWrongPasswordFailsWithTheServersMessage() throws Exception {
        NetUtils.subScribe(NetUtils.getApi().login(TestBackend.MOBILE, "wrong", "test"), callBack());
        TestBackend.await(() -> done);
        assertEquals(null, success);
        // A failure other than success (1000) and token miss (1002).
        assertTrue(failCode != 1000 && failCode != 1002);
        assertFalse(failMsg.isEmpty());
    }

    @Test
    public void anUnknownTokenLogsTheUserOut() throws Exception {
        // Logs the seeded user in, so the test has a login to lose.
        TestBackend.login();
        assertTrue(TokenManager.getInstance().isUserLogin());
        // No unregister is needed: the next start clears the default bus.
        EventBus.getDefault().register(this);
        NetUtils.subScribe(NetUtils.getApi().getUserInfo("no-such-token"), callBack());
        TestBackend.await(() -> done);
        assertEquals(1002, failCode);
        assertEquals(1, tokenMisses);
        assertFalse(TokenManager.getInstance().isUserLogin());
    }
}
