/*
 * Holds two strings from the answer, qrcode and url, with getters only; nothing here turns them
 * into an image.
 */
package com.fenmetor.discoverfocusnews.bean;

/**
 * The user's referral QR code and link (center/shareApp).
 */
public class Recommend extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrcode;
        private String url;

        public String getQrcode() {
            return qrcode;
        }

        public String getUrl() {
            return url;
        }
    }
}
