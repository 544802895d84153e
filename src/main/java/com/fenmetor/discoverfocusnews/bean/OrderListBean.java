package com.fenmetor.discoverfocusnews.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the user's orders (order/orderList).
 */
public class OrderListBean extends BaseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        private long order_id;
        /**
         * FOR_PAY, FOR_SEND, FOR_RECV, FOR_CMT or ORDER_FINISH; never null.
         */
        private String current_node_code;
        /**
         * In 1/100 yuan.
         */
        private int order_price_sum;
        private int order_point_sum;
        private int goods_qty_total;
        private String create_time;
        /**
         * At least one entry; an order of several goods shows the first two.
         */
        private List<GoodsBean> goods;

        public long getOrder_id() {
            return order_id;
        }

        public String getCurrent_node_code() {
            return current_node_code;
        }

        public void setCurrent_node_code(String current_node_code) {
            this.current_node_code = current_node_code;
        }

        public int getOrder_price_sum() {
            return order_price_sum;
        }

        public int getOrder_point_sum() {
            return order_point_sum;
        }

        public int getGoods_qty_total() {
            return goods_qty_total;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * The order total built from its money and point sums: "X元", "N积分" or "X元+N积分".
         */
        public String getAllPrice() {
            if (order_point_sum == 0) {
                return order_price_sum / 100f + "元";
            }
            if (order_price_sum == 0) {
                return order_point_sum + "积分";
            }
            return order_price_sum / 100f + "元+" + order_point_sum + "积分";
        }

        /**
         * 0 for an order of one goods entry (item_order1), 1 for more (item_order).
         */
        @Override
        public int getItemType() {
            return goods != null && goods.size() == 1 ? 0 : 1;
        }

        public static class GoodsBean {
            private String goods_name;
            private String photo_url;

            public String getGoods_name() {
                return goods_name;
            }

            public String getPhoto_url() {
                return photo_url;
            }
        }
    }
}
