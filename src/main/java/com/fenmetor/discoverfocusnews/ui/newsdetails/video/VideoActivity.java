/*
 * Video screen activity bound to VideoPresenter through VideoContract; it supplies layout id 0 and
 * an empty initView.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.video;

import android.os.Bundle;

import com.fenmetor.discoverfocusnews.mvp.MVPBaseActivity;

public class VideoActivity extends MVPBaseActivity<VideoContract.View, VideoPresenter> implements VideoContract.View {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
