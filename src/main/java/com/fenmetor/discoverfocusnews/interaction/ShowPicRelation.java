package com.fenmetor.discoverfocusnews.interaction;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.fenmetor.discoverfocusnews.ui.bigImage.ImageViewPagerActivity;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;

import java.util.ArrayList;

/**
 * The app side of an article page's picture script (registered as window.jsCallApp or
 * window.chaychan): the script first hands over the addresses of all the page's pictures
 * (getImgArray), then a tapped picture opens the picture viewer on it (openImg) and a tapped advert
 * picture opens that advert's page (openAdvert). Pages call these on a background thread.
 */
public class ShowPicRelation {
    private final Context context;
    private volatile ArrayList<String> imgUrls = new ArrayList<>();

    public ShowPicRelation(Context context) {
        this.context = context;
    }

    /** list: each picture address followed by ";", e.g. "a.jpg;b.jpg;". */
    @JavascriptInterface
    public void getImgArray(String list) {
        ArrayList<String> urls = new ArrayList<>();
        for (String url : list.split(";")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        imgUrls = urls;
    }

    /** Pages through the page's pictures, starting at src (alone, if the list lacks it). */
    @JavascriptInterface
    public void openImg(String src) {
        ArrayList<String> urls = imgUrls;
        if (!urls.contains(src)) {
            urls = new ArrayList<>();
            urls.add(src);
        }
        ImageViewPagerActivity.startActivity(context, urls, urls.indexOf(src));
    }

    /** Opens the advert's page, whose reading earns that advert's reward. */
    @JavascriptInterface
    public void openAdvert(String url, int advertId) {
        Bundle bundle = new Bundle();
        bundle.putString("mold", "normal");
        bundle.putInt("readTime", 10);
        bundle.putInt("advertId", advertId);
        AdvertAgentDetailActivity.startActivity(context, url, bundle);
    }
}
