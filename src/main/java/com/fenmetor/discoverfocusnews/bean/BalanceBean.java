/*
 * Holds a token and a list of transaction records. Each record is a plain holder of amounts,
 * identifiers, type, channel, remark, status and timestamps kept as strings. The getters and
 * setters read and write the fields directly with no checks.
 */
package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

public class BalanceBean extends BaseListBean {

    private String token;
    /**
     * Null until setData is called, so readers see null rather than an empty list.
     */
    private List<DataBean> data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so records can be created without a BalanceBean instance.
     */
    public static class DataBean {
        /**
         * Amounts are whole ints; no unit is applied here.
         */
        private int amt;
        private String trans_id;
        private int trans_amt;
        private String trans_type;
        private String trans_channel;
        private String trans_remark;
        private String trans_status;
        /**
         * Typed Object, so it accepts any value, including null, with no conversion. Callers must
         * check its runtime type before using it.
         */
        private Object trans_process_time;
        /**
         * Kept as the raw string; nothing here parses it.
         */
        private String create_time;

        public int getAmt() {
            return amt;
        }

        public void setAmt(int amt) {
            this.amt = amt;
        }

        public String getTrans_id() {
            return trans_id;
        }

        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }

        public int getTrans_amt() {
            return trans_amt;
        }

        public void setTrans_amt(int trans_amt) {
            this.trans_amt = trans_amt;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(String trans_type) {
            this.trans_type = trans_type;
        }

        public String getTrans_channel() {
            return trans_channel;
        }

        public void setTrans_channel(String trans_channel) {
            this.trans_channel = trans_channel;
        }

        public String getTrans_remark() {
            return trans_remark;
        }

        public void setTrans_remark(String trans_remark) {
            this.trans_remark = trans_remark;
        }

        public String getTrans_status() {
            return trans_status;
        }

        public void setTrans_status(String trans_status) {
            this.trans_status = trans_status;
        }

        public Object getTrans_process_time() {
            return trans_process_time;
        }

        public void setTrans_process_time(Object trans_process_time) {
            this.trans_process_time = trans_process_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
