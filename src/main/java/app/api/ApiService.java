/*
 * Declares the Retrofit endpoints of the drama backend. They cover recharge plans and order
 * submissions, drama categories, listings, search, details, episodes and watch records, system
 * config and version checks, user info, messages, check-in, login, sign-out and feedback. Every
 * method returns an RxJava Observable of ObserverResponse, so nothing is sent until a caller
 * subscribes. Besides the endpoints, the interface carries constants: the base URL, the language
 * read at initialization, and the agreement and privacy page links built from them.
 */
package app.api;

import com.altatia.video.entity.response.ObserverResponse;

import app.store.AppConfig;
import app.util.LanguageUtils;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are static final and are computed once, when the interface is first
     * initialized. The setting api.base.url points the app at another server.
     */
    String API_BASE_URL = System.getProperty("api.base.url", "https://api.dramaapp.example");

    /**
     * Read once when the interface is initialized. PRIVACY_URL and AGREEMENT_URL therefore keep
     * the language in effect at that moment, even if the app language changes later.
     */
    String LANGUAGE = LanguageUtils.getCurrentLanguage();

    /**
     * Built by plain string joining. With LANGUAGE "en", the link is the base URL followed by
     * /agreement/Indonesia_service.html?lang=en, so a base URL ending in '/' would produce a
     * double slash.
     */
    String AGREEMENT_URL = ApiService.API_BASE_URL + "/agreement/Indonesia_service.html?lang=" + ApiService.LANGUAGE;

    //隐私政策
    String PRIVACY_URL = ApiService.API_BASE_URL + "/agreement/android_Indonesia_privacy.html?lang=" + ApiService.LANGUAGE;

    /**
     * 获取vip套餐接口
     */

    @GET("rs/v1/recharge/vips")
    Observable<ObserverResponse> getVips();


    /**
     * 获取金币套餐接口
     */

    @GET("rs/v1/recharge/golds")
    Observable<ObserverResponse> getGolds();

    /**
     * 用户续购vip接口
     *
     * @param params o:订单号  tid:google支付的订单号
     */
    @POST("rs/v1/order/revip-googver")
    Observable<ObserverResponse> revipGoogle(@Body Map<String, Object> params);

    /**
     * 用户支付金币
     *
     * @param params 金币充值使用，o:订单号  tid:google支付的订单号
     */
    @POST("rs/v1/order/regold-googver")
    Observable<ObserverResponse> regoldGoogle(@Body Map<String, Object> params);

    /**
     * 获取Drama类型
     */

    @GET("rs/v1/drama/category")
    Observable<ObserverResponse> getCategory();

    /**
     * 获取推荐剧集
     */
    @GET("rs/v1/drama/recommendations")
    Observable<ObserverResponse> getRecommendations();


    /**
     * 检查是否可以观看
     *
     * @param params dramaids 剧ID数组
     */
    @POST("rs/v1/drama/canbinge-watch")
    Observable<ObserverResponse> cancelBingeWatch(@Body Map<String, Object> params);

    /**
     * 新观看接口
     *
     * @param params dramaid 剧ID，sn：剧编号
     */
    @POST("rs/v1/drama/newbinge-watch")
    Observable<ObserverResponse> newBingeWatch(@Body Map<String, Object> params);

    /**
     * @param params dramaid 剧id，epid：集id
     */
    @POST("rs/v1/drama/agree")
    Observable<ObserverResponse> agreeDrama(@Body Map<String, Object> params);

    /**
     * 获取推荐剧集内容分页
     */
    @GET("rs/v1/drama/block-contents/{n}")
    Observable<ObserverResponse> getBlockContents(@Path("n") int blockId, @Query("page") int page, @Query("size") int size);

    /**
     * 获取剧信息
     */
    @GET("rs/v1/drama/block-dramas/{blockid}")
    Observable<ObserverResponse> getBlockDramas(@Path("blockid") int blockId, @Query("page") int page, @Query("size") int size);


    /**
     * 搜索剧信息
     */
    @GET("rs/v1/drama/search-dramas")
    Observable<ObserverResponse> searchDramas(@Query("k") String keyword, @Query("cateid") int cateId, @Query("finish") int finish, @Query("dsort") int dsort, @Query("page") int page, @Query("size") int size);


    /**
     * 获取剧信息
     */
    @GET("rs/v1/drama/details/{dramaid}/{sn}")
    Observable<ObserverResponse> getDramaDetails(@Path("dramaid") int dramaId, @Path("sn") String sn);

    /**
     * 获取剧集信息
     */
    @GET("rs/v1/drama/eps/{dramaid}/{sn}")
    Observable<ObserverResponse> getDramaEpisodes(@Path("dramaid") int dramaId, @Path("sn") String sn, @Query("page") int page, @Query("size") int size);

    /**
     * 获取系统配置
     */
    @GET("rs/v1/sys/conf")
    Observable<ObserverResponse> getSysConf();

    /**
     * 获取充值／消费金币历史记录
     */
    @GET("rs/v1/user/gold-transactions")
    Observable<ObserverResponse> getGoldTransactions(@Query("page") int page, @Query("size") int size);

    /**
     * 点播历史记录
     */
    @GET("rs/v1/drama/binge-watchs")
    Observable<ObserverResponse> getBingeWatchHistory(@Query("page") int page, @Query("size") int size);

    /**
     * 点播历史记录
     */
    @GET("rs/v1/drama/binge-watchs")
    Observable<ObserverResponse> getBingeWatchList(@Query("page") int page, @Query("size") int size);

    /**
     * 剧集连播接口
     *
     * @param params dramaid 剧ID，sn：剧编号，epid:当前播放剧集ID，epsn: 剧集编号
     */
    @POST("rs/v1/drama/eplink")
    Observable<ObserverResponse> linkEpisode(@Body Map<String, Object> params);

    /**
     * 用户支付金币
     */
    @POST("rs/v1/order/regold")
    Observable<ObserverResponse> regold(@Body Map<String, Object> params);


    /**
     * 用户续购vip接口
     */

    @POST("rs/v1/order/revip")
    Observable<ObserverResponse> revip(@Body Map<String, Object> params);


    /**
     * 获取私信消息
     */
    @GET("rs/v1/msg/pm-msgs")
    Observable<ObserverResponse> getPrivateMessages(@Query("page") int page, @Query("size") int size);

    /**
     * 检测App 更新
     */
    @GET("rs/v1/sys/version")
    Observable<ObserverResponse> getVersion(@Query("channel_num") String channel);

    /**
     * 获取用户信息
     */
    @GET("rs/v1/user/userinfo/{id_number}")
    Observable<ObserverResponse> getUserInfo(@Path("id_number") String idNumber);


    /**
     * 获取签到配置
     */
    @GET("rs/v1/checkin/checkin-conf")
    Observable<ObserverResponse> getCheckinConf();

    /**
     * 用户签到
     */
    @POST("rs/v1/checkin/user-checkin")
    Observable<ObserverResponse> userCheckin();

    /**
     * 刷新用户授权信息
     */
    @POST("rs/v1/login/refresh-auth")
    Observable<ObserverResponse> refreshAuth();


    /**
     * Posts the caller-built map as the request body. The keys are whatever the caller puts in the
     * map; nothing in this interface fixes them.
     */
    @POST("rs/v1/login/google-login")
    Observable<ObserverResponse> googleLogin(@Body Map<String, Object> params);

    /**
     * Same shape as googleLogin: a POST whose body is the given map, returning the wrapped server
     * response.
     */
    @POST("rs/v1/login/facebook-login")
    Observable<ObserverResponse> facebookLogin(@Body Map<String, Object> params);

    /**
     * 签出
     */
    @POST("rs/v1/login/signout")
    Observable<ObserverResponse> signOut();

    /**
     * 剧观看次数
     */
    @POST("rs/v1/drama/rewatch-num")
    Observable<ObserverResponse> rewatchNum(@Body Map<String, Object> params);


    /**
     * 游客登录
     */
    @POST("rs/v1/login/tourist-login")
    Observable<ObserverResponse> touristLogin(@Body Map<String, Object> params);

    /**
     * A POST that sends no body or parameters. ApiRequests.getDramaAupay forwards to it unchanged.
     */
    @POST("rs/v1/user/drama-aupay")
    Observable<ObserverResponse> getDramaAupay();

    /**
     * app意见反馈
     */
    @POST("rs/v1/sys/new-feedback")
    Observable<ObserverResponse> sendFeedback(@Body Map<String, Object> params);
}
