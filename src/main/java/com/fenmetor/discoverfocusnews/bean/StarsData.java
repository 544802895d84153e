package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * The stars waiting to be grabbed (center/findStar).
 */
public class StarsData extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int point_detail_id;
        /**
         * A number in text form, e.g. "1.5".
         */
        private String point_amt;

        public int getPoint_detail_id() {
            return point_detail_id;
        }

        public String getPoint_amt() {
            return point_amt;
        }
    }
}
