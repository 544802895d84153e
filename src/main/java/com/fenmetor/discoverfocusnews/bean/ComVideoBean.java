/*
 * Holds one comment on a video. It has the same fields as ComNewsBean, except that the comment and
 * target ids are video_cmt_id and video_id. Each field has a plain getter and setter with no
 * validation.
 */
package com.fenmetor.discoverfocusnews.bean;

public class ComVideoBean {

    /**
     * An int, while video_id stays a String.
     */
    private int video_cmt_id;
    private String nick_name;
    private String user_avatar;
    private String video_id;
    private String cmt_content;
    /**
     * Changing is_like does not update like_cnt; the two are set independently.
     */
    private int like_cnt;
    private String create_time;
    /**
     * Defaults to false until set; read it through isIs_like.
     */
    private boolean is_like;


    public int getVideo_cmt_id() {
        return video_cmt_id;
    }

    public void setVideo_cmt_id(int video_cmt_id) {
        this.video_cmt_id = video_cmt_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getCmt_content() {
        return cmt_content;
    }

    public void setCmt_content(String cmt_content) {
        this.cmt_content = cmt_content;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
