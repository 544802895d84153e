/*
 * Relative endpoint paths for the backend, used by the Retrofit annotations in ApiService.
 * Retrofit resolves each path against the base address from NetUtils.apiUrl. The paths have no
 * leading slash, so they are appended to the base address's path rather than replacing it.
 */
package com.fenmetor.discoverfocusnews.net;

public class Api {
    /**
     * Sent as a query map by ApiService.updateUserInfo, while UPDATE_HEADER takes a posted
     * multipart body.
     */
    public static final String UPDATE_USERINFO = "user/updateUserInfo";
    public static final String UPDATE_HEADER = "user/uploadPic";

    /**
     * Checked by ApiService.isBinding with a token and an int type.
     */
    public static final String IS_BINDING = "user/isBinding";

    /**
     * LOGIN and FORGET_PWD are posted as forms, while SEND_SMS and REGISTER send everything as GET
     * query parameters.
     */
    public static final String LOGIN = "user/login";
    public static final String SEND_SMS = "user/sendSms";
    public static final String REGISTER = "user/register";
    public static final String FORGET_PWD = "user/forgetPassword";
    /**
     * The news list and search both parse into HomeBean and page with page plus maxid.
     */
    public static final String GET_NEWS_TYPES = "home/menu";
    public static final String GET_NEWS_LIST = "home/headline";
    public static final String SEARCH_NEWS = "home/findNews";
    public static final String GET_NEWS_DETAIL = "news/getDetail";
    /**
     * LOOK_ADVERT sends a mold value that the special variant leaves out.
     */
    public static final String LOOK_ADVERT = "advert/lookAdvert";
    public static final String LOOK_ADVERT_SPECIAL = "advert/lookSpecialAdvert";
    public static final String SING_IN = "user/signIn";
    public static final String SHARE_SUCCESS = "news/shareNews";

    //读取时长
    public final static String NEWS_READ_RECORD = "news/addUserTime";

    //获取个人信息
    public static final String GET_USER_MSG = "user/getUserInfo";
    //修改密码
    public static final String ALTER_PWD = "user/changePassword";
    public static final String CENTER_ALL = "center/userStatistics";

    /**
     * Used by getPretrat, which sends no token and returns LastTimeBean.
     */
    public static final String GET_PRETRAT = "center/pretreat";

    //保存资讯阅读记录
    public static final String NEWS_READ = "user/news/viewRead";
    //资讯点赞
    public static final String NEWS_LOVE = "news/cmtLike";
    //点赞评论
    public static final String COMM_LIKE = "video/cmtLike";
    //发表资讯评论
    public static final String NEWS_COMMENT = "news/discussNews";
    //发表视频评论
    public static final String DISCUSS_VIDEO = "video/discussVideo";
    public static final String GET_AMENT = "home/allAgreement";
    //最新版本
    public static final String CHECK_VERSION = "home/checkVersion";
    /**
     * POST_FORWARD sends a token, a string type and an int money; GET_WARD_INFO takes no
     * parameters and returns MoneyBean.
     */
    public static final String POST_FORWARD = "account/putForward";
    public static final String GET_WARD_INFO = "user/putForwardInfo";

    public static final String GET_BALANCE_RECORD = "center/balanceRecord";
    public static final String BIND_PAY = "user/bindingAlipay";

    /**
     * RECHARE takes a token and an int money, while PAY_ORDER takes a caller-built query map.
     */
    public static final String RECHARE = "pay/recharge";
    public static final String PAY_ORDER = "pay/alipay_order";

    //资讯详情页广告
    public static final String NEW_ADVERTS = "advert/newsAdvert";
    public static final String VIDEO_COMM_LIST = "video/videoCmtList";
    public static final String VIDEO_DATA= "video/videoList";
    public static final String ADVERT_DATA = "advert/advertList";

    /**
     * Holds the same path as NEW_ADVERTS; ApiService uses this constant for both getNewsAdvert and
     * getNewsAndAdvert.
     */
    public static final String GET_NEWS_DETAIL_ADVERT = "advert/newsAdvert";
    public static final String SHARE_ME = "center/shareApp";
    public static final String LOT_OUT = "user/logout";

    public static final String GET_MY_BALANCE = "center/balance";

    public static final String GET_ORDER_LIST = "order/orderList";
    public static final String GET_CENTER_RANK = "center/rankings";
    /**
     * Queried through a free-form map, so callers set its parameter names.
     */
    public static final String GET_NEWS_COMMENT = "news/newsCmtList";
    /**
     * COLLECT and OFF_COLLECT take the same token and news_id pair; only the path differs.
     */
    public static final String COLLECT = "news/collectNews";
    public static final String OFF_COLLECT = "news/offCollectNews";
    /**
     * This path and the three order paths after it all take a token and an order_id string.
     */
    public static final String GET_ORDER_DETAIL = "order/orderDetail";

    public static final String GET_LOGISTICS_MSG = "order/orderLogistics";
    //确认收货
    public static final String CHECK_ORDER = "order/takeOver";
    public static final String DEL_ORDER = "order/delNoPayOrder";
}
