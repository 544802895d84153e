package com.fenmetor.discoverfocusnews.bean;

/**
 * The envelope of every answer: code 1000 is success, 1002 a missing or expired login.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
