/*
 * Holds one news article response together with five named advert slots placed around it. DataBean
 * pairs a NewsDetail record (ids, title, date, author, url, raw html, counters, a collected flag
 * and a minimum scan value) with Advert records shaped like those in NewsAdvert. Every value is
 * stored as given, with no derivation or checks. A missing object slot is therefore null and a
 * missing number reads as 0.
 */
package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

public class NewsAndAdvertBean extends BaseBean {

    /**
     * Null until filled. The article and all the adverts sit under it, so a null here hides every
     * one of them.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Five slots: left and right are added beyond NewsAdvert's set, and there is no mid. Each
         * slot may be null independently of the article.
         */
        private Advert top;
        private Advert left;
        private Advert right;
        private Advert down;
        private Advert bottom;
        /**
         * Null when the response carries no article, even if some advert slots are filled.
         */
        private NewsDetail news_detail;

        public NewsDetail getNews_detail() {
            return news_detail;
        }

        public void setNews_detail(NewsDetail news_detail) {
            this.news_detail = news_detail;
        }

        public Advert getTop() {
            return top;
        }

        public void setTop(Advert top) {
            this.top = top;
        }

        public Advert getLeft() {
            return left;
        }

        public void setLeft(Advert left) {
            this.left = left;
        }

        public Advert getRight() {
            return right;
        }

        public void setRight(Advert right) {
            this.right = right;
        }

        public Advert getDown() {
            return down;
        }

        public void setDown(Advert down) {
            this.down = down;
        }

        public Advert getBottom() {
            return bottom;
        }

        public void setBottom(Advert bottom) {
            this.bottom = bottom;
        }

        /**
         * A distinct type from NewsAdvert.DataBean.Advert despite identical fields, so values move
         * between the two only by copying each field.
         */
        public static class Advert {
            private int advert_id;
            private String advert_type;
            private String advert_title;
            private String advert_url;
            private String advert_value;
            /**
             * Returned as the stored list itself; it may be null, so guard before reading photo
             * entries.
             */
            private List<String> advert_photo;

            public int getAdvert_id() {
                return advert_id;
            }

            public void setAdvert_id(int advert_id) {
                this.advert_id = advert_id;
            }

            public String getAdvert_title() {
                return advert_title;
            }

            public void setAdvert_title(String advert_title) {
                this.advert_title = advert_title;
            }

            public String getAdvert_url() {
                return advert_url;
            }

            public void setAdvert_url(String advert_url) {
                this.advert_url = advert_url;
            }

            public String getAdvert_type() {
                return advert_type;
            }

            public void setAdvert_type(String advert_type) {
                this.advert_type = advert_type;
            }

            public String getAdvert_value() {
                return advert_value;
            }

            public void setAdvert_value(String advert_value) {
                this.advert_value = advert_value;
            }

            public List<String> getAdvert_photo() {
                return advert_photo;
            }

            public void setAdvert_photo(List<String> advert_photo) {
                this.advert_photo = advert_photo;
            }
        }

        /**
         * These fields have package access, not private, so other classes in the bean package can
         * read or set them without the accessors.
         */
        public static class NewsDetail {
            /**
             * news_id is a String while the advert ids are ints, so compare news ids as text.
             */
            String news_id;
            String news_title;
            String news_date;
            String author_name;
            String news_url;
            /**
             * news_html keeps the article markup as one string, and nothing here escapes or trims
             * it.
             */
            String news_html;
            /**
             * The three counts are ints, so a missing count reads as 0 and cannot be told apart
             * from a real zero.
             */
            int share_cnt;
            int collent_cnt;
            int read_cnt;
            /**
             * Defaults to false when unset, and its getter uses the is prefix, as isIf_collect.
             */
            boolean if_collect;
            /**
             * Stored as given. NewsTypeBean's menu entries carry a field with the same name, but
             * nothing here ties the two together.
             */
            int scan_min_news;

            public int getScan_min_news() {
                return scan_min_news;
            }

            public void setScan_min_news(int scan_min_news) {
                this.scan_min_news = scan_min_news;
            }

            public String getNews_id() {
                return news_id;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }

            public String getNews_date() {
                return news_date;
            }

            public void setNews_date(String news_date) {
                this.news_date = news_date;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getNews_url() {
                return news_url;
            }

            public void setNews_url(String news_url) {
                this.news_url = news_url;
            }

            public String getNews_html() {
                return news_html;
            }

            public void setNews_html(String news_html) {
                this.news_html = news_html;
            }

            public int getShare_cnt() {
                return share_cnt;
            }

            public void setShare_cnt(int share_cnt) {
                this.share_cnt = share_cnt;
            }

            public int getCollent_cnt() {
                return collent_cnt;
            }

            public void setCollent_cnt(int collent_cnt) {
                this.collent_cnt = collent_cnt;
            }

            public int getRead_cnt() {
                return read_cnt;
            }

            public void setRead_cnt(int read_cnt) {
                this.read_cnt = read_cnt;
            }

            public boolean isIf_collect() {
                return if_collect;
            }

            public void setIf_collect(boolean if_collect) {
                this.if_collect = if_collect;
            }
        }
    }
}
