/*
 * Declares empty package-private View and Presenter interfaces that tie VideoActivity to
 * VideoPresenter.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.video;

import com.fenmetor.discoverfocusnews.mvp.BasePresenter;
import com.fenmetor.discoverfocusnews.mvp.BaseView;

public class VideoContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
