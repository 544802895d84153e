package com.fenmetor.discoverfocusnews.bean;

/**
 * The answer of center/dayTask; nothing reads more than its envelope.
 */
public class TaskBean extends BaseBean {
}
