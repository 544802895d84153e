package com.fenmetor.discoverfocusnews.bean;

/**
 * An agreement or rules page (home/allAgreement): data holds its text.
 */
public class AgmentBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
