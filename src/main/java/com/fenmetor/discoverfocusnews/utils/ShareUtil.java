package com.fenmetor.discoverfocusnews.utils;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares a page through ShareSDK's share panel; the outcome (done, failed or cancelled) comes back
 * to the listener.
 */
public class ShareUtil {

    public static void showShare(Context context, String title, String text, String url, String imageUrl,
                                 PlatformActionListener listener) {
        OnekeyShare share = new OnekeyShare();
        share.setTitle(title);
        share.setText(text);
        share.setUrl(url);
        share.setImageUrl(imageUrl);
        share.setCallback(listener);
        share.show(context);
    }
}
