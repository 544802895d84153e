/*
 * Holds a parsed account summary response: a token string plus a nested data object with integer
 * totals, one settlement block and a list of daily tasks. The nested classes are plain static
 * holders, filled through their setters or by Gson, whose annotation is imported here. Nothing
 * validates or derives a value, so each getter returns exactly what was last stored. An unset int
 * reads as 0 and an unset reference as null.
 */
package com.fenmetor.discoverfocusnews.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeBean extends BaseBean {

    /**
     * Kept on the outer object, beside data rather than inside it, so a caller reads it with
     * getToken and not through getData.
     */
    private String token;
    /**
     * Null until set, and every summary value is reached through it, so a chain such as
     * getData().getAllPoint() needs a null check when the response carried no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static, so it can be created on its own without an outer MeBean instance.
     */
    public static class DataBean {
        /**
         * All seven counters are plain ints. A missing value reads as 0, which cannot be told
         * apart from a real zero, and a value beyond the int range cannot be held.
         */
        private int recommendActive;
        private int addActive;
        private int allActive;
        private int allPoint;
        private int allUserTime;
        private int allUserCnt;
        private int allLikeCnt;
        /**
         * Null when absent. It holds the settlement window as string bounds plus an interval
         * value.
         */
        private PretreatData pretreat;
        /**
         * getDayTask returns this list itself, not a copy, so a caller that edits it changes this
         * object; it may be null rather than empty.
         */
        private List<DayTaskBean> dayTask;

        public int getRecommendActive() {
            return recommendActive;
        }

        public void setRecommendActive(int recommendActive) {
            this.recommendActive = recommendActive;
        }

        public int getAddActive() {
            return addActive;
        }

        public void setAddActive(int addActive) {
            this.addActive = addActive;
        }

        public int getAllActive() {
            return allActive;
        }

        public void setAllActive(int allActive) {
            this.allActive = allActive;
        }

        public int getAllPoint() {
            return allPoint;
        }

        public void setAllPoint(int allPoint) {
            this.allPoint = allPoint;
        }

        public int getAllUserTime() {
            return allUserTime;
        }

        public void setAllUserTime(int allUserTime) {
            this.allUserTime = allUserTime;
        }

        public int getAllUserCnt() {
            return allUserCnt;
        }

        public void setAllUserCnt(int allUserCnt) {
            this.allUserCnt = allUserCnt;
        }

        public int getAllLikeCnt() {
            return allLikeCnt;
        }

        public void setAllLikeCnt(int allLikeCnt) {
            this.allLikeCnt = allLikeCnt;
        }

        public PretreatData getPretreat() {
            return pretreat;
        }

        public void setPretreat(PretreatData pretreat) {
            this.pretreat = pretreat;
        }

        public List<DayTaskBean> getDayTask() {
            return dayTask;
        }

        public void setDayTask(List<DayTaskBean> dayTask) {
            this.dayTask = dayTask;
        }

        /**
         * Snake_case names sit beside camelCase nowTime. With Gson's default naming each field
         * name is the key that fills it, so renaming a field changes which key it reads.
         */
        public static class PretreatData {
            /**
             * Dates and times stay as raw strings with no parsing here, so any format check or
             * comparison falls to the caller.
             */
            private String settle_date;
            private int interval_value;
            private String interval_begin;
            private String interval_end;
            private String nowTime;
            /**
             * These two fields lack private, so code in the same package can read or write them
             * without the accessors below.
             */
            int last_all_point;
            int count_down;

            public int getCount_down() {
                return count_down;
            }

            public void setCount_down(int count_down) {
                this.count_down = count_down;
            }

            public int getLast_all_point() {
                return last_all_point;
            }

            public void setLast_all_point(int last_all_point) {
                this.last_all_point = last_all_point;
            }

            public String getSettle_date() {
                return settle_date;
            }

            public void setSettle_date(String settle_date) {
                this.settle_date = settle_date;
            }

            public int getInterval_value() {
                return interval_value;
            }

            public void setInterval_value(int interval_value) {
                this.interval_value = interval_value;
            }

            public String getInterval_begin() {
                return interval_begin;
            }

            public void setInterval_begin(String interval_begin) {
                this.interval_begin = interval_begin;
            }

            public String getInterval_end() {
                return interval_end;
            }

            public void setInterval_end(String interval_end) {
                this.interval_end = interval_end;
            }

            public String getNowTime() {
                return nowTime;
            }

            public void setNowTime(String nowTime) {
                this.nowTime = nowTime;
            }
        }

        /**
         * One daily task entry. value and max_value are separate ints, and nothing checks that
         * value stays at or below max_value.
         */
        public static class DayTaskBean {
            /**
             * Gson reads the JSON key "code" into this field. Changing this value breaks the
             * mapping.
             */
            @SerializedName(value = "code")
            private String code;
            private int value;
            private int max_value;
            private String title;
            /**
             * status and tone are stored as given, with no set of allowed values enforced here.
             */
            private int status;
            private String tone;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public int getMax_value() {
                return max_value;
            }

            public void setMax_value(int max_value) {
                this.max_value = max_value;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTone() {
                return tone;
            }

            public void setTone(String tone) {
                this.tone = tone;
            }
        }
    }
}
