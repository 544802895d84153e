/*
 * The sub-categories come as a list, and each one carries its id, its name and its own list of
 * GoodBean entries. One answer therefore holds the goods already grouped by sub-category.
 */
package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * The sub-categories of one category, each with its goods (goods/goodsList_pid).
 */
public class GoodsTypeTwoBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goods_category_id;
        private String goods_category_name;
        /**
         * The goods belonging to this sub-category alone.
         */
        private List<GoodBean> goods;

        public int getGoods_category_id() {
            return goods_category_id;
        }

        public String getGoods_category_name() {
            return goods_category_name;
        }

        public List<GoodBean> getGoods() {
            return goods;
        }
    }
}
