package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * One order with its goods, address and info text (order/orderDetail).
 */
public class OrderDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long order_id;
        /**
         * FOR_PAY, FOR_SEND, FOR_RECV, FOR_CMT or ORDER_FINISH; never null.
         */
        private String current_node_code;
        /**
         * In 1/100 yuan.
         */
        private int order_price_sum;
        /**
         * The recipient, shown in the address header.
         */
        private String title;
        private String addressDetail;
        /**
         * May hold literal backslash-n sequences, which the screen turns into line breaks.
         */
        private String orderInfo;
        private List<GoodsBean> goods;

        public long getOrder_id() {
            return order_id;
        }

        public String getCurrent_node_code() {
            return current_node_code;
        }

        public int getOrder_price_sum() {
            return order_price_sum;
        }

        public String getTitle() {
            return title;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String goods_name;
            /**
             * In 1/100 yuan.
             */
            private int goods_price;
            private int goods_point;
            private int goods_qty;
            private String photo_url;

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_price() {
                return goods_price;
            }

            public int getGoods_point() {
                return goods_point;
            }

            public int getGoods_qty() {
                return goods_qty;
            }

            public String getPhoto_url() {
                return photo_url;
            }
        }
    }
}
