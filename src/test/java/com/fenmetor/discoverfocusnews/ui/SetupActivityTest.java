package com.fenmetor.discoverfocusnews.ui;

import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    private int logOuts;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Subscribe
    public void onLogOut(LogOutEvent event) {
        logOuts++;
    }

    @Test
    public void loggingOutForgetsTheLoginHereAndOnTheServer() throws Exception {
        String token = TestBackend.login().getToken();
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        SetupActivity activity = controller.get();
        click(activity, R.id.btn_logout);
        TestBackend.await(activity::isFinishing);
        assertEquals(1, logOuts);
        assertNull(TokenManager.getInstance().getUser());
        assertEquals(1002, NetUtils.getApi().getUserInfo(token).blockingFirst().getCode());
        controller.destroy();
        controller = Robolectric.buildActivity(SetupActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.btn_logout).getVisibility());
        controller.destroy();
    }
}
