/*
 * Holds a shop item's id, name, code, sale type, price, points, recommendation flag, sales and
 * favourite counts, and photo URL. getPrice turns the sale type, price and points into display
 * text.
 */
package com.fenmetor.discoverfocusnews.bean;

public class GoodBean {

    private int goods_id;
    private String goods_name;
    private String goods_code;
    /**
     * Selects the branch in getPrice; only point, currency and mixed produce text.
     */
    private String goods_sale_type;
    /**
     * In the smallest currency unit; getPrice divides it by 100 for display.
     */
    private int goods_price;
    private int goods_point;
    private String is_recommend;
    private int sale_total;
    private int collect_cnt;
    private String photo_url;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_sale_type() {
        return goods_sale_type;
    }

    public void setGoods_sale_type(String goods_sale_type) {
        this.goods_sale_type = goods_sale_type;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(int goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_point() {
        return goods_point;
    }

    public void setGoods_point(int goods_point) {
        this.goods_point = goods_point;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getSale_total() {
        return sale_total;
    }

    public void setSale_total(int sale_total) {
        this.sale_total = sale_total;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * 按销售类型拼接价格文本，价格以分为单位
     */
    public String getPrice() {
        String price = "";
        // The sale type must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (goods_sale_type) {
            case "point":
                price = goods_point + "积分";
                break;
            case "currency":
                // Float division keeps the fraction: 1250 gives 12.5元, and 100 gives 1.0元 with the
                // trailing zero.
                price = goods_price / 100f + "元";

                break;
            case "mixed":
                // For example, price 1250 and point 300 give 12.5元+300积分.
                price = goods_price / 100f + "元+" + goods_point + "积分";
                break;
        }
        // Any other sale type matches no case and returns the empty string.
        return price;
    }
}
