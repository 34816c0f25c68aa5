package drama.player.app.data.api;

import com.altatia.video.entity.response.ObserverResponse;

import app.store.AppConfig;
import app.util.LanguageUtils;

import f.a.e_2;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are static final and are computed once, when the interface is first
     * initialized. A later change of domain is not reflected here.
     */
    String API_BASE_URL = AppConfig.getInstance().getOfficialDomain();

    /**
     * The language is also captured once. Switching language at runtime leaves AGREEMENT_URL and
     * PRIVACY_URL on the old value.
     */
    String LANGUAGE = LanguageUtils.getCurrentLanguage();

    /**
     * Fields initialize in textual order. These qualified references would still compile if moved
     * above API_BASE_URL or LANGUAGE, but they would then read null and build
     * "null/agreement/...".
     */
    String AGREEMENT_URL = ApiService.API_BASE_URL + "/agreement/Indonesia_service.html?lang=" + ApiService.LANGUAGE;

    //隐私政策
    String PRIVACY_URL = ApiService.API_BASE_URL + "/agreement/android_Indonesia_privacy.html?lang=" + ApiService.LANGUAGE;

    /**
     * 获取vip套餐接口
     */

    @GET("rs/v1/recharge/vips")
    e_2<ObserverResponse> getVips();


    /**
     * 获取金币套餐接口
     */

    @GET("rs/v1/recharge/golds")
    e_2<ObserverResponse> getGolds();

    /**
     * 用户续购vip接口
     *
     * @param params o:订单号  tid:google支付的订单号
     */
    @POST("rs/v1/order/revip-googver")
    e_2<ObserverResponse> revipGoogle(@Body Map<String, Object> params);

    /**
     * 用户支付金币
     *
     * @param params 金币充值使用，o:订单号  tid:google支付的订单号
     */
    @POST("rs/v1/order/regold-googver")
    e_2<ObserverResponse> regoldGoogle(@Body Map<String, Object> params);

    /**
     * 获取Drama类型
     */

    @GET("rs/v1/drama/category")
    e_2<ObserverResponse> getCategory();

    /**
     * 获取推荐剧集
     */
    @GET("rs/v1/drama/recommendations")
    e_2<ObserverResponse> getRecommendations();


    /**
     * 检查是否可以观看
     *
     * @param params dramaids 剧ID数组
     */
    @POST("rs/v1/drama/canbinge-watch")
    e_2<ObserverResponse> canBingeWatch(@Body Map<String, Object> params);

    /**
     * 新观看接口
     *
     * @param params dramaid 剧ID，sn：剧编号
     */
    @POST("rs/v1/drama/newbinge-watch")
    e_2<ObserverResponse> newBingeWatch(@Body Map<String, Object> params);

    /**
     * @param params dramaid 剧id，epid：集id
     */
    @POST("rs/v1/drama/agree")
    e_2<ObserverResponse> agreeDrama(@Body Map<String, Object> params);

    /**
     * 获取推荐剧集内容分页
     */
    @GET("rs/v1/drama/block-contents/{n}")
    e_2<ObserverResponse> getBlockContents(@Path("n") int blockId, @Query("page") int page, @Query("size") int size);

    /**
     * 获取剧信息
     */
    @GET("rs/v1/drama/block-dramas/{blockid}")
    e_2<ObserverResponse> getBlockDramas(@Path("blockid") int blockId, @Query("page") int page, @Query("size") int size);


    /**
     * 搜索剧信息
     */
    @GET("rs/v1/drama/search-dramas")
    e_2<ObserverResponse> searchDramas(@Query("k") String keyword, @Query("cateid") int cateId, @Query("finish") int finish, @Query("dsort") int dsort, @Query("page") int page, @Query("size") int size);


    /**
     * 获取剧信息
     */
    @GET("rs/v1/drama/details/{dramaid}/{sn}")
    e_2<ObserverResponse> getDramaDetails(@Path("dramaid") int dramaId, @Path("sn") String sn);

    /**
     * 获取剧集信息
     */
    @GET("rs/v1/drama/eps/{dramaid}/{sn}")
    e_2<ObserverResponse> getDramaEpisodes(@Path("dramaid") int dramaId, @Path("sn") String sn, @Query("page") int page, @Query("size") int size);

    /**
     * 获取系统配置
     */
    @GET("rs/v1/sys/conf")
    e_2<ObserverResponse> getSysConf();

    /**
     * 获取充值／消费金币历史记录
     */
    @GET("rs/v1/user/gold-transactions")
    e_2<ObserverResponse> getGoldTransactions(@Query("page") int page, @Query("size") int size);

    /**
     * 点播历史记录
     */
    @GET("rs/v1/drama/binge-watchs")
    e_2<ObserverResponse> getBingeWatchHistory(@Query("page") int page, @Query("size") int size);

    /**
     * 点播历史记录
     */
    @GET("rs/v1/drama/binge-watchs")
    e_2<ObserverResponse> getBingeWatchList(@Query("page") int page, @Query("size") int size);

    /**
     * 剧集连播接口
     *
     * @param params dramaid 剧ID，sn：剧编号，epid:当前播放剧集ID，epsn: 剧集编号
     */
    @POST("rs/v1/drama/eplink")
    e_2<ObserverResponse> linkEpisode(@Body Map<String, Object> params);

    /**
     * 用户支付金币
     */
    @POST("rs/v1/order/regold")
    e_2<ObserverResponse> regold(@Body Map<String, Object> params);


    /**
     * 用户续购vip接口
     */

    @POST("rs/v1/order/revip")
    e_2<ObserverResponse> revip(@Body Map<String, Object> params);


    /**
     * 获取私信消息
     */
    @GET("rs/v1/msg/pm-msgs")
    e_2<ObserverResponse> getPrivateMessages(@Query("page") int page, @Query("size") int size);

    /**
     * 检测App 更新
     */
    @GET("rs/v1/sys/version")
    e_2<ObserverResponse> getVersion(@Query("channel_num") String channel);

    /**
     * 获取用户信息
     */
    @GET("rs/v1/user/userinfo/{id_number}")
    e_2<ObserverResponse> getUserInfo(@Path("id_number") String id_number);


    /**
     * 获取签到配置
     */
    @GET("rs/v1/checkin/checkin-conf")
    e_2<ObserverResponse> getCheckinConf();

    /**
     * 用户签到
     */
    @POST("rs/v1/checkin/user-checkin")
    e_2<ObserverResponse> userCheckin();

    /**
     * 刷新用户授权信息
     */
    @POST("rs/v1/login/refresh-auth")
    e_2<ObserverResponse> refreshAuth();


    /**
     * The credential map is passed through unchanged, and its keys are chosen by the caller.
     */
    @POST("rs/v1/login/google-login")
    e_2<ObserverResponse> googleLogin(@Body Map<String, Object> params);

    /**
     * Uses the same body-map contract as googleLogin.
     */
    @POST("rs/v1/login/facebook-login")
    e_2<ObserverResponse> facebookLogin(@Body Map<String, Object> params);

    /**
     * 签出
     */
    @POST("rs/v1/login/signout")
    e_2<ObserverResponse> signOut();

    /**
     * 剧观看次数
     */
    @POST("rs/v1/drama/rewatch-num")
    e_2<ObserverResponse> rewatchNum(@Body Map<String, Object> params);


    /**
     * 游客登录
     */
    @POST("rs/v1/login/tourist-login")
    e_2<ObserverResponse> touristLogin(@Body Map<String, Object> params);

    /**
     * Takes no body map, unlike the other POST calls on drama data.
     */
    @POST("rs/v1/user/drama-aupay")
    e_2<ObserverResponse> getDramaAupay();

    /**
     * app意见反馈
     */
    @POST("rs/v1/sys/new-feedback")
    e_2<ObserverResponse> sendFeedback(@Body Map<String, Object> params);
}
