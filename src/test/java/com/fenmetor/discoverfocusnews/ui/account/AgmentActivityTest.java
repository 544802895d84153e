/*
 * Opens the agreement screen with a type and a title in its intent. It checks that the title bar
 * shows the title and that the content loaded from the backend eventually starts with that title.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import org.junit.Test;

public class AgmentActivityTest extends ScreenTest<AgmentActivity> {

    @Test
    public void theAgreementIsShownUnderItsTitle() throws Exception {
        open(AgmentActivity.class, new Intent().putExtra("type", "reg").putExtra("title", "用户协议"));
        assertEquals("用户协议", text(R.id.bar_title_tv));
        TestBackend.await(() -> text(R.id.tv_content).startsWith("用户协议")); // the HTML, as text
    }
}
