package com.fenmetor.discoverfocusnews.bean;

/**
 * The answer of news/getDetail; nothing reads more than its envelope.
 */
public class NewDetail extends BaseBean {
}
