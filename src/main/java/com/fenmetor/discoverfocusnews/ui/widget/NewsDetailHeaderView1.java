/*
 * Shows a news body as HTML in an AgentWeb web view, with optional advert images above and below
 * it. The constructor inflates the layout, binds the views and builds the web view on about:blank.
 * setDetail then loads the HTML and stores the adverts and the listener. When a page finishes, the
 * web client shows or hides each advert image. If a listener is set, it also injects a script that
 * hands every img source to the Java object registered as chaychan, then notifies the listener.
 * Clicking an advert image opens the advert detail screen with that advert's URL and id.
 */
package com.fenmetor.discoverfocusnews.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.interaction.ShowPicRelation;
import com.fenmetor.discoverfocusnews.ui.newsdetails.advertdetail.AdvertAgentDetailActivity;
import com.just.agentweb.AgentWeb;
import com.leo.sys.photo.AppImageLoader;

public class NewsDetailHeaderView1 extends FrameLayout {


    @BindView(R.id.image_top)
    ImageView imageTop;
    @BindView(R.id.image_bottom)
    ImageView imageBottom;
    /**
     * Built once in the constructor; setDetail assumes it exists.
     */
    protected AgentWeb mAgentWeb;
    @BindView(R.id.container)
    LinearLayout mWvContent;
    /**
     * Null until setDetail runs, so the first about:blank load neither injects the picture script
     * nor notifies anyone.
     */
    private LoadWebListener mWebListener;
    /**
     * A null advert hides its image; both are assigned in setDetail after the load call, and the
     * page-finished callback reads them.
     */
    NewsAndAdvertBean.DataBean.Advert top;
    NewsAndAdvertBean.DataBean.Advert bottom;
    /**
     * Holds the constructor context, used to start the advert screen and to build the JavaScript
     * bridge object.
     */
    private Context mContext;

    public NewsDetailHeaderView1(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors all end here, so every instance is inflated and gets a web view.
     */
    public NewsDetailHeaderView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating must come before binding, and binding before buildAgentWeb, because the web
        // view is attached to the bound mWvContent.
        inflate(getContext(), R.layout.header_news_detail1, this);
        ButterKnife.bind(this, this);
        buildAgentWeb();

    }

    /**
     * Each call replaces the listener and both adverts and reloads the body; the HTML is loaded
     * with a null base URL.
     */
    public void setDetail(String newsContent, LoadWebListener loadListener,
                          NewsAndAdvertBean.DataBean.Advert top,
                          NewsAndAdvertBean.DataBean.Advert bottom) {
        this.mWebListener = loadListener;
        mAgentWeb.getUrlLoader().loadDataWithBaseURL(null, newsContent, "text/html", "UTF-8", null);
        this.top = top;
        this.bottom = bottom;
    }

    @OnClick({R.id.image_top, R.id.image_bottom})
    public void onClcikView(View view) {
        // Only the two bound images trigger this method, so the empty URL and id 0 stay only on
        // the default branch.
        String url = "";
        int advertId = 0;
        switch (view.getId()) {
            case R.id.image_top:
                url = top.getAdvert_url();
                advertId = top.getAdvert_id();
                break;
            case R.id.image_bottom:
                url = bottom.getAdvert_url();
                advertId = bottom.getAdvert_id();
                break;
            default:
                break;
        }
        // The extras travel with the URL to AdvertAgentDetailActivity.
        Bundle bundle = new Bundle();
        bundle.putString("mold","normal");
        bundle.putInt("readTime",10);
        bundle.putInt("advertId", advertId);
        AdvertAgentDetailActivity.startActivity(mContext,url,bundle);
    }

    protected void buildAgentWeb() {
        // The context is cast to Activity, so creating this view from a non-Activity context
        // throws ClassCastException. Loading about:blank fires onPageFinished once while both
        // adverts are still null, which hides both images.
        mAgentWeb = AgentWeb.with((Activity) getContext())
                .setAgentWebParent(mWvContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(getWebViewClient())
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("about:blank");
        // Keeps the web view from taking focus inside the header.
        mAgentWeb.getWebCreator().getWebView().setFocusable(false);
        mAgentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE, null);
        // The body's picture script (addJs) calls window.chaychan.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("chaychan", new ShowPicRelation(mContext));

    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first advert photo is shown, so the photo list must hold at least one
                // entry.
                if (top != null) {
                    imageTop.setVisibility(View.VISIBLE);
                    AppImageLoader.displayImage(getContext(), imageTop, top.getAdvert_photo().get(0));
                } else {
                    imageTop.setVisibility(View.GONE);
                }
                if (bottom != null) {
                    imageBottom.setVisibility(View.VISIBLE);
                    AppImageLoader.displayImage(getContext(), imageBottom, bottom.getAdvert_photo().get(0));
                } else {
                    imageBottom.setVisibility(View.GONE);
                }
                // Skipping this block when no listener is set also skips the picture script, not
                // just the callback.
                if (mWebListener != null) {
                    // the body's pictures exist only now
                    addJs(view);
                    mWebListener.onLoadFinished();
                }
            }

        };
    }


    /**
     * Joins every img src with a trailing semicolon, so two pictures give "a.jpg;b.jpg;". It also
     * makes each image call openImg with its own src when tapped, then passes the joined list to
     * getImgArray.
     */
    private void addJs(WebView webView) {
        webView.loadUrl("javascript:(function  pic(){"
                + "var imgList = \"\";" //存放多个图片路径
                + "var imgs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<imgs.length;i++){"
                + "var img = imgs[i];"
                + "imgList = imgList + img.src +\";\";"
                + "img.onclick = function(){"
                + "window.chaychan.openImg(this.src);"
                + "}"
                + "}"
                + "window.chaychan.getImgArray(imgList);" //将图片列表通过js本地桥接的方式传给java代码
                + "})()");
    }

    /**
     * Receives onLoadFinished after the body page finishes, only when it was passed to setDetail.
     */
    public interface LoadWebListener {

        void onLoadFinished();

    }


}
