/*
 * A plain holder of two int balances with getters only.
 */
package com.fenmetor.discoverfocusnews.bean;

/**
 * The user's balances (center/balance): money in 1/100 yuan and points.
 */
public class MyBalanceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int account_balance;
        private int point_balance;

        /**
         * Divide by 100 for yuan: 1250 is 12.5 yuan.
         */
        public int getAccount_balance() {
            return account_balance;
        }

        public int getPoint_balance() {
            return point_balance;
        }
    }
}
