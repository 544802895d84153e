package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * The amounts one may withdraw, in whole yuan (user/putForwardInfo).
 */
public class MoneyBean extends BaseBean {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    /**
     * One amount of the withdraw grid and whether it is checked; built by the client.
     */
    public static class RadioBean {
        private int money;
        private boolean check;

        public RadioBean(int money) {
            this.money = money;
        }

        public int getMoney() {
            return money;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
