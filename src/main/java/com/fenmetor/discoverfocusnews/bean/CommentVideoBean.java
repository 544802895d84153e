package com.fenmetor.discoverfocusnews.bean;

/**
 * The answer to posting a video comment: the new comment, which the list shows first.
 */
public class CommentVideoBean extends BaseBean {

    private ComVideoBean data;

    public ComVideoBean getData() {
        return data;
    }
}
