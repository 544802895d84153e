package com.fenmetor.discoverfocusnews.bean;

/**
 * The answer to posting an article comment: the new comment, which the list shows first.
 */
public class CommentNewsBean extends BaseBean {

    private ComNewsBean data;

    public ComNewsBean getData() {
        return data;
    }
}
