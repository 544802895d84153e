/*
 * Holds an advert response split into four fixed named slots, each an Advert with an id, type,
 * title, url, value and a list of photo strings. The slots are independent fields, so any of them
 * can be null when absent, and nothing here chooses among them.
 */
package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

public class NewsAdvert extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Advert top;
        private Advert mid;
        private Advert down;
        private Advert bottom;

        public Advert getTop() {
            return top;
        }

        public void setTop(Advert top) {
            this.top = top;
        }

        public Advert getMid() {
            return mid;
        }

        public void setMid(Advert mid) {
            this.mid = mid;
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
         * A separate type from NewsAndAdvertBean.DataBean.Advert despite having the same fields,
         * so an instance of one cannot be assigned where the other is expected.
         */
        public static class Advert {
            /**
             * advert_id is an int, so a missing id reads as 0, while the string fields stay null
             * when missing.
             */
            private int advert_id;
            private String advert_type;
            private String advert_title;
            private String advert_url;
            private String advert_value;
            /**
             * getAdvert_photo returns this list itself, not a copy, and it may be null instead of
             * empty, so check it before indexing the first photo.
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
    }
}
