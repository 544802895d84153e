// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), not served here. No share platform can be
// reached, so show() shares nothing and reports onCancel(null, Platform.ACTION_SHARE) to the callback,
// posted on the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        PlatformActionListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(null, Platform.ACTION_SHARE));
        }
    }
}
