/*
 * Checks that TokenManager keeps a saved user in preferences, so a new instance finds it again. It
 * also checks that logOut posts one LogOutEvent and clears that user, so a later new instance has
 * no login, no user and an empty token.
 */
package com.fenmetor.discoverfocusnews.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {
    private int logOuts;

    @Subscribe
    public void onLogOut(LogOutEvent event) {
        logOuts++;
    }

    @Test
    public void savedUserIsRestoredAfterARestartAndLogOutForgetsIt() {
        // Parsed from JSON shaped like a server answer, with a token and a nickname.
        TokenBean bean = new Gson().fromJson("{\"code\":1000,\"token\":\"t-1\",\"data\":{\"nick_name\":\"Ann\"}}", TokenBean.class);
        TokenManager.getInstance().saveUser(bean);

        TokenManager.instance = null; // a cold start: only the preferences are left
        assertTrue(TokenManager.getInstance().isUserLogin());
        assertEquals("t-1", TokenManager.getInstance().getAccessToken());
        assertEquals("Ann", TokenManager.getInstance().getUser().getData().getNick_name());

        // Registering lets onLogOut count events; the finally block unregisters even if logOut
        // throws, so the shared default bus keeps no reference to this test.
        EventBus.getDefault().register(this);
        try {
            TokenManager.getInstance().logOut();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, logOuts);
        // A second fresh instance shows that logOut cleared the preferences as well as memory.
        TokenManager.instance = null;
        assertFalse(TokenManager.getInstance().isUserLogin());
        assertNull(TokenManager.getInstance().getUser());
        // After logout the token reads as an empty string, not null.
        assertEquals("", TokenManager.getInstance().getAccessToken());
    }
}
