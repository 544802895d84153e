/*
 * Holds a token and a single delivery record for an order: order id, tracking code, carrier id,
 * name, logo and code, and two receive times kept as strings. toString gives a two-line summary of
 * the order id and carrier name.
 */
package com.fenmetor.discoverfocusnews.bean;

public class LogisticsBean extends BaseBean {

    /**
     * A single object rather than a list; null until setData is called.
     */
    private DataBean data;
    private String token;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested type, so it can be built or filled without a LogisticsBean instance.
     */
    public static class DataBean {

        private String order_id;
        private String delivery_code;
        /**
         * The only numeric field; the carrier name, logo and code are strings.
         */
        private int delivery_com_id;
        /**
         * Both receive times are stored unparsed.
         */
        private String user_recv_time;
        private String sys_recv_time;
        private String delivery_com;
        private String delivery_com_logo;
        private String delivery_com_code;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }

        public int getDelivery_com_id() {
            return delivery_com_id;
        }

        public void setDelivery_com_id(int delivery_com_id) {
            this.delivery_com_id = delivery_com_id;
        }

        public String getUser_recv_time() {
            return user_recv_time;
        }

        public void setUser_recv_time(String user_recv_time) {
            this.user_recv_time = user_recv_time;
        }

        public String getSys_recv_time() {
            return sys_recv_time;
        }

        public void setSys_recv_time(String sys_recv_time) {
            this.sys_recv_time = sys_recv_time;
        }

        public String getDelivery_com() {
            return delivery_com;
        }

        public void setDelivery_com(String delivery_com) {
            this.delivery_com = delivery_com;
        }

        public String getDelivery_com_logo() {
            return delivery_com_logo;
        }

        public void setDelivery_com_logo(String delivery_com_logo) {
            this.delivery_com_logo = delivery_com_logo;
        }

        public String getDelivery_com_code() {
            return delivery_com_code;
        }

        public void setDelivery_com_code(String delivery_com_code) {
            this.delivery_com_code = delivery_com_code;
        }

        @Override
        public String toString() {
            // Uses only order_id and delivery_com. For order 123 and carrier X it gives 订单号：123, a
            // newline, then 物流公司：X; a null field prints as null.
            return "订单号：" + order_id + "\n物流公司：" + delivery_com;
        }
    }
}
