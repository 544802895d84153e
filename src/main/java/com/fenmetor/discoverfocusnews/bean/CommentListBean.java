package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * One page of an article's comments (news/newsCmtList).
 */
public class CommentListBean extends BaseListBean {

    private List<ComNewsBean> data;

    public List<ComNewsBean> getData() {
        return data;
    }
}
