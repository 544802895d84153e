/*
 * Presenter for the video screen that adds nothing to BasePresenterImpl.
 */
package com.fenmetor.discoverfocusnews.ui.newsdetails.video;

import com.fenmetor.discoverfocusnews.mvp.BasePresenterImpl;

public class VideoPresenter extends BasePresenterImpl<VideoContract.View> implements VideoContract.Presenter {
}
