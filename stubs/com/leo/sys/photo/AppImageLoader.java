// Stand-in for com.leo.sys.photo.AppImageLoader (the app maker's utility library, not served here):
// image loading through Glide. A missing URL (null, "null" or empty) clears the view instead of
// loading; a destroyed activity is skipped, since Glide refuses to start loads for it.
package com.leo.sys.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public final class AppImageLoader {

    private AppImageLoader() {
    }

    /** Plain load; the ImageView's scale type decides the fit. */
    public static void displayImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, new RequestOptions());
    }

    /** Load cropped to fill the view (thumbnails, goods pictures). */
    public static void displayImage1(Context context, ImageView imageView, String url) {
        load(context, imageView, url, RequestOptions.centerCropTransform());
    }

    /** Avatar load without the cross-fade, which circular image views cannot draw. */
    public static void displayHeaderImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url, new RequestOptions().dontAnimate());
    }

    private static void load(Context context, ImageView imageView, String url, RequestOptions options) {
        if (!isUsable(context)) {
            return;
        }
        RequestManager glide = Glide.with(context);
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            glide.clear(imageView);
        } else {
            glide.load(url).apply(options).into(imageView);
        }
    }

    private static boolean isUsable(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context != null && !(c instanceof Activity && ((Activity) c).isDestroyed());
    }
}
