/*
 * A two-level answer: data wraps list, the ranked users with nick name, balance and avatar, and
 * mine, the caller's own place and balance. Callers reach them through getData().getList() and
 * getData().getMine().
 */
package com.fenmetor.discoverfocusnews.bean;

import java.util.List;

/**
 * A ranking (center/rankings): the ranked users and the caller's own place.
 */
public class RankBean extends BaseBean {

    private DataBeanBean data;

    public DataBeanBean getData() {
        return data;
    }

    /**
     * The wrapper level between the envelope and the two parts.
     */
    public static class DataBeanBean {
        private List<DataBean> list;
        private MineBean mine;

        public List<DataBean> getList() {
            return list;
        }

        public MineBean getMine() {
            return mine;
        }

        public static class DataBean {
            private String nick_name;
            private int balance;
            private String user_avatar;

            public String getNick_name() {
                return nick_name;
            }

            public int getBalance() {
                return balance;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }

        public static class MineBean {
            private int place;
            private int balance;

            public int getPlace() {
                return place;
            }

            public int getBalance() {
                return balance;
            }
        }
    }
}
