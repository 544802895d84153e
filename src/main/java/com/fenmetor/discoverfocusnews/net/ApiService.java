/*
 * Declares each backend call as a Retrofit method that returns an RxJava Observable of the parsed
 * response bean. Most paths come from Api, but the task, star and goods calls use literal paths.
 * NetUtils.getApi builds the implementation against the base address. Calls that need a session
 * take it as a token query parameter, even when posting.
 */
package com.fenmetor.discoverfocusnews.net;

import com.fenmetor.discoverfocusnews.bean.AdvertBean;
import com.fenmetor.discoverfocusnews.bean.AgmentBean;
import com.fenmetor.discoverfocusnews.bean.BalanceBean;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.bean.BaseMsgBean;
import com.fenmetor.discoverfocusnews.bean.CommentListBean;
import com.fenmetor.discoverfocusnews.bean.CommentNewsBean;
import com.fenmetor.discoverfocusnews.bean.CommentVideoBean;
import com.fenmetor.discoverfocusnews.bean.GoodsBean;
import com.fenmetor.discoverfocusnews.bean.GoodsTypeBean;
import com.fenmetor.discoverfocusnews.bean.GoodsTypeTwoBean;
import com.fenmetor.discoverfocusnews.bean.HomeBean;
import com.fenmetor.discoverfocusnews.bean.LastTimeBean;
import com.fenmetor.discoverfocusnews.bean.LogisticsBean;
import com.fenmetor.discoverfocusnews.bean.MeBean;
import com.fenmetor.discoverfocusnews.bean.MoneyBean;
import com.fenmetor.discoverfocusnews.bean.MyBalanceBean;
import com.fenmetor.discoverfocusnews.bean.NewDetail;
import com.fenmetor.discoverfocusnews.bean.NewsAdvert;
import com.fenmetor.discoverfocusnews.bean.NewsAndAdvertBean;
import com.fenmetor.discoverfocusnews.bean.NewsTypeBean;
import com.fenmetor.discoverfocusnews.bean.OrderDetailBean;
import com.fenmetor.discoverfocusnews.bean.OrderListBean;
import com.fenmetor.discoverfocusnews.bean.PayResultBean;
import com.fenmetor.discoverfocusnews.bean.RankBean;
import com.fenmetor.discoverfocusnews.bean.Recommend;
import com.fenmetor.discoverfocusnews.bean.StarsData;
import com.fenmetor.discoverfocusnews.bean.TaskBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.bean.VersionBean;
import com.fenmetor.discoverfocusnews.bean.VideoCommBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Fetches an absolute URL given at call time instead of the base address. Streaming stops
     * Retrofit from buffering the whole body, which lets NetUtils.downloadAPK write the file from
     * a stream.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downLoad(@Url String url);

    /**
     * Sends only the mobile number as a query parameter and needs no token.
     */
    @GET(Api.SEND_SMS)
    Observable<BaseBean> sendCode(@Query("mobile") String mobile);

    /**
     * Each map entry becomes a query parameter. The reply is a TokenBean, the same type
     * TokenManager stores.
     */
    @GET(Api.REGISTER)
    Observable<TokenBean> register(@QueryMap Map<String, Object> mapParams);

    //绑定支付宝
    @GET(Api.BIND_PAY)
    Observable<BaseBean> bindPayAccount(@Query("token") String token, @Query("code") String code, @Query("alipay_account") String account, @Query("type") int type);

    /**
     * Posts the credentials in a form body rather than the URL, with idfa sent alongside mobile
     * and password.
     */
    @FormUrlEncoded
    @POST(Api.LOGIN)
    Observable<TokenBean> login(@Field("mobile") String mobile, @Field("password") String pwd, @Field("idfa") String idfa);

    @FormUrlEncoded
    @POST(Api.FORGET_PWD)
    Observable<BaseBean> forgetPwd(@Field("mobile") String mobile, @Field("new_password") String pwd, @Field("code") String code);

    /**
     * Sends only the token.
     */
    @GET(Api.LOT_OUT)
    Observable<BaseBean> logout(@Query("token") String token);

    /**
     * Form-posts the old and new passwords; the token still goes in the form.
     */
    @FormUrlEncoded
    @POST(Api.ALTER_PWD)
    Observable<BaseBean> alterPwd(@Field("token") String token, @Field("password") String pwd, @Field("new_password") String newPwd);

    /**
     * money is an int and type is a string here, whereas isBinding takes an int type.
     */
    @GET(Api.POST_FORWARD)
    Observable<BaseBean> postForward(@Query("token") String token, @Query("type") String type, @Query("money") int money);

    //申请提现固定金额值
    @GET(Api.GET_WARD_INFO)
    Observable<MoneyBean> getWardInfo();

    /**
     * Every entry of the caller-built map becomes a query parameter.
     */
    @GET(Api.PAY_ORDER)
    Observable<PayResultBean> payOrder(@QueryMap Map<String, Object> params);

    //绑定状态查询接口
    @GET(Api.IS_BINDING)
    Observable<BaseMsgBean> isBinding(@Query("token") String token, @Query("type") int type);

    //获取资讯类型
    @GET(Api.GET_NEWS_TYPES)
    Observable<NewsTypeBean> getNewsType();

    @GET(Api.CHECK_VERSION)
    Observable<VersionBean> checkVersion();

    //获取资讯列表
    @GET(Api.GET_NEWS_LIST)
    Observable<HomeBean> getIndexData(@Query("category") String id, @Query("page") int page, @Query("maxid") int max);

    //搜索
    @GET(Api.SEARCH_NEWS)
    Observable<HomeBean> searchNews(@Query("keys") String key, @Query("page") int page, @Query("maxid") int max);

    /**
     * Takes an int id, whereas most other news calls pass news ids as strings.
     */
    @GET(Api.GET_NEWS_DETAIL)
    Observable<NewDetail> getNewsDetail(@Query("id") int id);

    @GET(Api.RECHARE)
    Observable<BaseMsgBean> recharge(@Query("token") String token, @Query("money") int money);

    //记录阅读时长
    @GET(Api.NEWS_READ_RECORD)
    Observable<BaseBean> postNewsReadRecord(@Query("token") String token, @Query("news_id") String id);


    /**
     * A POST with no body: the token travels in the query string, and the reply is parsed as
     * TokenBean.
     */
    @POST(Api.GET_USER_MSG)
    Observable<TokenBean> getUserInfo(@Query("token") String token);

    @GET(Api.CENTER_ALL)
    Observable<MeBean> getMeData(@Query("token") String token);

    //保存阅读记录
    @FormUrlEncoded
    @POST(Api.NEWS_READ)
    Observable<BaseBean> postNewRead(@Query("token") String token, @Field("id") String id, @Field("news_id") String newsId);

    /**
     * Needs no token or other parameter.
     */
    @GET(Api.GET_PRETRAT)
    Observable<LastTimeBean> getPretrat();

    /**
     * Mixes a token query parameter with the comment id in the form body.
     */
    @FormUrlEncoded
    @POST(Api.NEWS_LOVE)
    Observable<BaseBean> postNewsLove(@Query("token") String token, @Field("news_cmt_id") int id);

    /**
     * Liking a video comment is a GET with query parameters, unlike the form POST used for news
     * comment likes.
     */
    @GET(Api.COMM_LIKE)
    Observable<BaseBean> postLikeComm(@Query("token") String token, @Query("video_cmt_id") int id);

    /**
     * Comment content travels in the query string, so Retrofit URL-encodes it there rather than
     * sending a body.
     */
    @GET(Api.NEWS_COMMENT)
    Observable<CommentNewsBean> postComment(@Query("token") String token, @Query("news_id") String id, @Query("content") String content);

    @GET(Api.DISCUSS_VIDEO)
    Observable<CommentVideoBean> postCommVideo(@Query("token") String token, @Query("video_id") String id, @Query("content") String content);

    @GET(Api.SING_IN)
    Observable<BaseMsgBean> signIn(@Query("token") String token);

    /**
     * mold is sent as a string; the special variant below sends only the token and the advert id.
     */
    @GET(Api.LOOK_ADVERT)
    Observable<BaseBean> postAdvertScore(@Query("token") String token, @Query("advert_id") int id,@Query("mold") String mold);
    @GET(Api.LOOK_ADVERT_SPECIAL)
    Observable<BaseBean> postAdvertSpecial(@Query("token") String token, @Query("advert_id") int id);
    /**
     * Paged by page and filtered by an int mold and a start and end date, both passed as strings.
     */
    @GET(Api.GET_BALANCE_RECORD)
    Observable<BalanceBean> getBalanceRecode(@Query("token") String token, @Query("page") int page, @Query("mold") int mold, @Query("start_date") String start, @Query("end_date") String end);

    /**
     * Sends only a string type and needs no token.
     */
    @GET(Api.GET_AMENT)
    Observable<AgmentBean> getAment(@Query("type") String type);

    //视频评论列表
    @GET(Api.VIDEO_COMM_LIST)
    Observable<VideoCommBean> videoCommList(@Query("video_id") String id, @Query("page") int page);

    //分享资讯
    @GET(Api.SHARE_SUCCESS)
    Observable<BaseBean> shareSuccess(@Query("token") String token,@Query("news_id") String newsId,@Query("remark") String remark);

    //资讯视频列表
    @GET(Api.VIDEO_DATA)
    Observable<HomeBean> getVideo( @Query("page") int page, @Query("maxid") int max);

    //广告列表
    @GET(Api.ADVERT_DATA)
    Observable<AdvertBean> getAdvert(@Query("token") String token, @Query("page") int page, @Query("maxid") int max,@Query("mold") String mold);
    //资讯详情页视频广告
    @GET(Api.GET_NEWS_DETAIL_ADVERT)
    Observable<NewsAdvert> getNewsAdvert();
    //资讯详情页视频广告
    @GET(Api.GET_NEWS_DETAIL_ADVERT)
    Observable<NewsAndAdvertBean> getNewsAndAdvert(@Query("news_id") String id);

    /**
     * A POST whose fields all come from the map as query parameters, with no body.
     */
    @POST(Api.UPDATE_USERINFO)
    Observable<BaseBean> updateUserInfo(@QueryMap Map<String, Object> params);

    @GET(Api.SHARE_ME)
    Observable<Recommend> getShareImage(@Query("token") String token);

    @GET(Api.GET_MY_BALANCE)
    Observable<MyBalanceBean> getMyBalance(@Query("token") String token);

    /**
     * Filtered by an int type and paged by page.
     */
    @GET(Api.GET_ORDER_LIST)
    Observable<OrderListBean> getMyOrderList(@Query("token") String token,@Query("type") int type,@Query("page") int page);

    /**
     * Takes type before token, the reverse of most methods here, so argument order matters at call
     * sites.
     */
    @GET(Api.GET_CENTER_RANK)
    Observable<RankBean> getCenterRank(@Query("type") int type,@Query("token") String token);

    /**
     * Every parameter comes from the caller's map.
     */
    @GET(Api.GET_NEWS_COMMENT)
    Observable<CommentListBean> getCommentList(@QueryMap Map<String, Object> parms);

    @GET(Api.COLLECT)
    Observable<BaseBean> collect(@Query("token") String token,@Query("news_id") String id);

    @GET(Api.OFF_COLLECT)
    Observable<BaseBean> offCollect(@Query("token") String token,@Query("news_id") String id);

    @GET(Api.GET_ORDER_DETAIL)
    Observable<OrderDetailBean> getOrderDetail(@Query("token") String token,@Query("order_id") String id);

    @GET(Api.GET_LOGISTICS_MSG)
    Observable<LogisticsBean> getLogistics(@Query("token") String token,@Query("order_id") String id);

    @GET(Api.CHECK_ORDER)
    Observable<BaseBean> checkOrder(@Query("token") String token,@Query("order_id") String id);

    @GET(Api.DEL_ORDER)
    Observable<BaseBean> delOrder(@Query("token") String token,@Query("order_id") String id);

    /**
     * Uses a literal path rather than an Api constant, as do the star and goods calls below.
     */
    @GET("center/dayTask")
    Observable<TaskBean> getDayTask(@Query("token") String token);

    /**
     * point_detail_id is an int, sent with the token.
     */
    @GET("center/grabStar")
    Observable<BaseBean> pushStar(@Query("token") String token, @Query("point_detail_id") int point_detail_id);

    @GET("center/findStar")
    Observable<StarsData> getStarData(@Query("token") String token);

    /**
     * Categories are looked up by an int pid, and the next level by cid through getGoodsType2.
     */
    @GET("goods/goodsCategory")
    Observable<GoodsTypeBean> getGoodsType(@Query("pid") int pid);

    @GET("goods/goodsList_pid")
    Observable<GoodsTypeTwoBean> getGoodsType2(@Query("cid") int cid);

    /**
     * Paged by page within category cid.
     */
    @GET("goods/goodsList")
    Observable<GoodsBean> getGoodsList(@Query("cid") int cid,@Query("page") int page);

    /**
     * Posts a caller-assembled multipart body as is, and Retrofit sends the body's own multipart
     * content type.
     */
    @POST(Api.UPDATE_HEADER)
    Observable<BaseMsgBean> upDateImage(@Body MultipartBody file);
}
