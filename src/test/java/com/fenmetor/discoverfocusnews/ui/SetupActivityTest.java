/*
 * Checks that the logout button on the setup screen ends the session in three ways. A LogOutEvent
 * is posted on EventBus and counted, TokenManager holds no user afterwards, and the server answers
 * a user-info request made with the old token with code 1002.
 */
package com.fenmetor.discoverfocusnews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class SetupActivityTest extends ScreenTest<SetupActivity> {
    private int logOuts;

    @Subscribe
    public void onLogOut(LogOutEvent event) {
        logOuts++;
    }

    @Test
    public void loggingOutForgetsTheLoginHereAndOnTheServer() throws Exception {
        String token = TestBackend.login().getToken();
        // The token is read before the screen opens because logout clears it locally. Registering
        // before the tap lets onLogOut count the event it posts.
        EventBus.getDefault().register(this);
        open(SetupActivity.class, null);
        click(R.id.btn_logout);
        awaitFinish();
        assertEquals(1, logOuts);
        assertNull(TokenManager.getInstance().getUser());
        assertEquals(1002, NetUtils.getApi().getUserInfo(token).blockingFirst().getCode());
    }
}
