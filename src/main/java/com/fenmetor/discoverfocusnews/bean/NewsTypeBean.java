/*
 * Holds a response whose data is a list of menu entries, each with an int id, a name and two int
 * scan minimums, all stored as given.
 */
package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

public class NewsTypeBean extends BaseBean {

    /**
     * May be null rather than empty when absent. getData returns the stored list itself, so edits
     * by a caller show in this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int menu_client_id;
        private String menu_client_name;
        /**
         * Both minimums default to 0 when unset, and nothing checks that they are non-negative.
         */
        private int scan_min_news;
        private int scan_min_advert;

        public int getMenu_client_id() {
            return menu_client_id;
        }

        public void setMenu_client_id(int menu_client_id) {
            this.menu_client_id = menu_client_id;
        }

        public String getMenu_client_name() {
            return menu_client_name;
        }

        public void setMenu_client_name(String menu_client_name) {
            this.menu_client_name = menu_client_name;
        }

        public int getScan_min_news() {
            return scan_min_news;
        }

        public void setScan_min_news(int scan_min_news) {
            this.scan_min_news = scan_min_news;
        }

        public int getScan_min_advert() {
            return scan_min_advert;
        }

        public void setScan_min_advert(int scan_min_advert) {
            this.scan_min_advert = scan_min_advert;
        }
    }
}
