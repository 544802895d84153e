package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * The top goods categories (goods/goodsCategory).
 */
public class GoodsTypeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goods_category_id;
        private String goods_category_name;
        /**
         * Whether the category is the one picked in the list; set by the client, not sent.
         */
        private boolean select;

        public int getGoods_category_id() {
            return goods_category_id;
        }

        public String getGoods_category_name() {
            return goods_category_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
