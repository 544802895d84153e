/*
 * Opens the referral screen and waits until it shows the user ID and the invite link built from
 * the backend URL and the seeded mobile number. It then taps the copy action and checks that the
 * clipboard holds exactly that link and that a confirmation toast appears.
 */
package com.fenmetor.discoverfocusnews.ui.index;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;

import org.junit.Test;

public class RecommendActivityTest extends MoneyScreenTest {

    @Test
    public void theReferralLinkIsShownAndCopied() throws Exception {
        RecommendActivity screen = open(RecommendActivity.class, null);
        String link = TestBackend.server.baseUrl() + "web/invite?re_mobile=" + TestBackend.MOBILE;
        until(() -> shows(of(screen), link) && shows(of(screen), "用户ID:  1"));
        tap(of(screen), "复制链接");
        assertEquals(link, ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功，可以发给朋友们了。", toast());
    }
}
