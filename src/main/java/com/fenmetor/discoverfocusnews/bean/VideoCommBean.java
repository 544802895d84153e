package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * One page of a video's comments (video/videoCmtList).
 */
public class VideoCommBean extends BaseListBean {

    private List<ComVideoBean> data;

    public List<ComVideoBean> getData() {
        return data;
    }
}
