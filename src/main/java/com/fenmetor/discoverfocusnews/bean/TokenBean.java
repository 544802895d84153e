/*
 * token sits beside data at the top level rather than inside it. DataBean keeps the user profile
 * as strings. Avatar, nick name, sign, gender and birth date have setters, so an edited profile
 * can be written back into the held object, while user id and mobile stay read-only.
 */
package com.fenmetor.discoverfocusnews.bean;

/**
 * The answer of login, register and user/getUserInfo: the token and the user it belongs to.
 */
public class TokenBean extends BaseBean {
    /**
     * Read through getToken, not through getData.
     */
    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String user_mobile;
        private String user_avatar;
        private String nick_name;
        private String user_sign;
        /**
         * Kept as text; nothing here maps it to a fixed set of values.
         */
        private String user_gender;
        /**
         * A plain string with no date parsing here.
         */
        private String birth_date;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_sign() {
            return user_sign;
        }

        public void setUser_sign(String user_sign) {
            this.user_sign = user_sign;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }
    }
}
