package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * One page of the advert channel (advert/advertList). AdvertBean.SizeBean is the inherited
 * BaseListBean.SizeBean.
 */
public class AdvertBean extends BaseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int advert_id;
        private String advert_title;
        private String advert_url;
        private String effective_time;
        /**
         * The row shows the first photo, so every advert needs at least one.
         */
        private List<String> advert_photo;

        public int getAdvert_id() {
            return advert_id;
        }

        public String getAdvert_title() {
            return advert_title;
        }

        public String getAdvert_url() {
            return advert_url;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public List<String> getAdvert_photo() {
            return advert_photo;
        }
    }
}
