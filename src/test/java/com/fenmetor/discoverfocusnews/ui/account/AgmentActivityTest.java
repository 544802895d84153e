package com.fenmetor.discoverfocusnews.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgmentActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void theAgreementIsShownUnderItsTitle() throws Exception {
        Intent intent = new Intent().putExtra("type", "reg").putExtra("title", "用户协议");
        ActivityController<AgmentActivity> controller = Robolectric.buildActivity(AgmentActivity.class, intent).setup();
        AgmentActivity activity = controller.get();
        TextView content = activity.findViewById(R.id.tv_content);
        TestBackend.await(() -> content.getText().toString().contains("注册即表示你同意"));
        assertTrue(content.getText().toString().startsWith("用户协议")); // the HTML heading, as text
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
        controller.destroy();
    }
}
