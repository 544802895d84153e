/*
 * A settlement period kept as parsed, with no conversion. The date, end and server time stay
 * strings; the interval, last total points and countdown are ints.
 */
package com.fenmetor.discoverfocusnews.bean;

/**
 * The current settlement period (center/pretreat). data is null when the server has none yet.
 */
public class LastTimeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String settle_date;
        private int interval_value;
        private int last_all_point;
        /**
         * Seconds until the period ends.
         */
        private int count_down;
        private String interval_end;
        private String nowTime;

        public String getSettle_date() {
            return settle_date;
        }

        public int getInterval_value() {
            return interval_value;
        }

        public int getLast_all_point() {
            return last_all_point;
        }

        /**
         * Whole seconds, so 90 means one minute thirty remains.
         */
        public int getCount_down() {
            return count_down;
        }

        public String getInterval_end() {
            return interval_end;
        }

        public String getNowTime() {
            return nowTime;
        }
    }
}
