package com.fenmetor.discoverfocusnews.bean;

/**
 * The Alipay order string for paying an order (pay/alipay_order).
 */
public class PayResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
