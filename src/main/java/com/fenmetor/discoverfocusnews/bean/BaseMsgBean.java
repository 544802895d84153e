/*
 * An answer whose data is a single string beside code and msg.
 */
package com.fenmetor.discoverfocusnews.bean;

public class BaseMsgBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
