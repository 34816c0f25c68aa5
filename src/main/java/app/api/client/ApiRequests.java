/*
 * Wraps ApiService endpoints in instance methods. Each method asks the injected repository manager
 * for the Retrofit-backed ApiService and returns that call's Observable without subscribing. No
 * request is sent until a caller subscribes, and the caller also chooses the schedulers. Unlike
 * the repository classes built on RetrofitProvider, these methods take no callbacks and do not
 * handle errors.
 */
package app.api.client;

import com.altatia.video.entity.response.ObserverResponse;

import app.api.ApiService;

import com.jess.arms.integration.IRepositoryManager;
import io.reactivex.Observable;


import java.util.Map;

public class ApiRequests {
    /**
     * Set once in the constructor and used by every method to obtain ApiService. A null manager
     * makes every method throw NullPointerException.
     */
    IRepositoryManager repositoryManager;

    public ApiRequests(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }


    public Observable<ObserverResponse> getDramaAupay() {
        // obtainRetrofitService is asked for ApiService on each call; whether the instance is
        // reused is up to the manager.
        return repositoryManager.obtainRetrofitService(ApiService.class).getDramaAupay();
    }

    public Observable<ObserverResponse> facebookLogin(Map<String, Object> params) {
        // The params map goes to the endpoint unchanged as the POST body.
        return repositoryManager.obtainRetrofitService(ApiService.class).facebookLogin(params);
    }

    /**
     * 获取推荐剧集
     */
    public Observable<ObserverResponse> getRecommendations(int blockId) {
        // Calls the endpoint with no arguments, so the request is the same for every blockId.
        return repositoryManager.obtainRetrofitService(ApiService.class).getRecommendations();
    }

    /**
     * 点播历史记录
     *
     * @param page
     * @param size
     */
    public Observable<ObserverResponse> getBingeWatchHistory(int page, int size) {
        // Pages through the same GET rs/v1/drama/binge-watchs as getBingeWatchList; page and size
        // are sent as query parameters.
        return repositoryManager.obtainRetrofitService(ApiService.class).getBingeWatchHistory(page, size);
    }

    /**
     * 获取推荐剧集内容分页
     *
     * @param blockId
     * @param page
     * @param pageSize
     */
    public Observable<ObserverResponse> getBlockContents(int categoryId, int blockId, int page, int pageSize) {
        // Only blockId, page and pageSize reach the request, with blockId filling the {n} segment.
        // For example, getBlockContents(0, 7, 2, 10) requests
        // rs/v1/drama/block-contents/7?page=2&size=10.
        return repositoryManager.obtainRetrofitService(ApiService.class).getBlockContents(blockId, page, pageSize);
    }

    /**
     * 获取剧信息
     *
     * @param page
     * @param pageSize
     */
    public Observable<ObserverResponse> getBlockDramas(int categoryId, int blockId, int page, int pageSize) {
        // blockId fills the {blockid} segment. For example, getBlockDramas(3, 9, 1, 20) requests
        // rs/v1/drama/block-dramas/9?page=1&size=20.
        return repositoryManager.obtainRetrofitService(ApiService.class).getBlockDramas(blockId, page, pageSize);
    }

    /**
     * 获取Drama类型
     */
    public Observable<ObserverResponse> getCategory() {
        return repositoryManager.obtainRetrofitService(ApiService.class).getCategory();
    }

    /**
     * 获取剧集信息
     *
     * @param dramaId
     * @param page
     * @param pageSize
     */
    public Observable<ObserverResponse> getDramaEpisodes(int dramaId, String sn, int page, int pageSize) {
        // Arguments pass by position: the first becomes the dramaid path segment and sn the sn
        // segment. sn must therefore not be null.
        return repositoryManager.obtainRetrofitService(ApiService.class).getDramaEpisodes(dramaId, sn, page, pageSize);
    }

    /**
     * 剧集连播接口
     *
     * @param params dramaid 剧ID，sn：剧编号，epid:当前播放剧集ID，epsn: 剧集编号
     */
    public Observable<ObserverResponse> linkEpisode(Map<String, Object> params) {
        // The map must carry dramaid, sn, epid and epsn, as DramaRepository.loadEpisodeLink builds
        // it.
        return repositoryManager.obtainRetrofitService(ApiService.class).linkEpisode(params);
    }

    /**
     * 用户支付金币
     */
    public Observable<ObserverResponse> regold(Map<String, Object> params) {
        // Posts to rs/v1/order/regold. regoldGoogle posts to the regold-googver path instead.
        return repositoryManager.obtainRetrofitService(ApiService.class).regold(params);
    }

    /**
     * 点播历史记录
     *
     * @param page
     * @param pageSize
     */
    public Observable<ObserverResponse> getBingeWatchList(int page, int pageSize) {
        // Sends exactly the same request as getBingeWatchHistory with the same page and size.
        return repositoryManager.obtainRetrofitService(ApiService.class).getBingeWatchList(page, pageSize);
    }

    /**
     * 获取充值／消费金币历史记录
     *
     * @param page
     * @param size
     */
    public Observable<ObserverResponse> getGoldTransactions(int page, int size) {
        return repositoryManager.obtainRetrofitService(ApiService.class).getGoldTransactions(page, size);
    }

    /**
     * 用户支付金币
     */
    public Observable<ObserverResponse> regoldGoogle(Map<String, Object> params) {
        // Posts the payment map to regold-googver. AppRepository.submitPayment fills it with o,
        // tid, productid, receipt, package_name, amount and regaimount.
        return repositoryManager.obtainRetrofitService(ApiService.class).regoldGoogle(params);
    }


    /**
     * 获取金币套餐
     */
    public Observable<ObserverResponse> getGolds() {
        return repositoryManager.obtainRetrofitService(ApiService.class).getGolds();
    }

    /**
     * 获取私信消息
     *
     * @param page
     * @param pageSize
     */
    public Observable<ObserverResponse> getPrivateMessages(int page, int pageSize) {
        // pageSize is sent as the size query parameter.
        return repositoryManager.obtainRetrofitService(ApiService.class).getPrivateMessages(page, pageSize);
    }

    /**
     * 搜索剧信息
     *
     * @param page
     * @param size
     */
    public Observable<ObserverResponse> searchDramas(String k, int cateid, int finish, int dsort, int page, int size) {
        // Arguments are forwarded by position in the order k, cateid, finish, dsort, page, size.
        // Because five of them are ints, swapping two silently changes the query instead of
        // failing to compile.
        return repositoryManager.obtainRetrofitService(ApiService.class).searchDramas(k, cateid, finish, dsort, page, size);
    }

    /**
     * 用户续购vip
     */
    public Observable<ObserverResponse> revip(Map<String, Object> params) {
        return repositoryManager.obtainRetrofitService(ApiService.class).revip(params);
    }

    /**
     * 用户续购vip
     */
    public Observable<ObserverResponse> revipGoogle(Map<String, Object> params) {
        // Same map contract as regoldGoogle, but for a VIP purchase. AppRepository.submitPayment
        // chooses between the two by purchase type.
        return repositoryManager.obtainRetrofitService(ApiService.class).revipGoogle(params);
    }

    /**
     * 获取vip套餐
     */
    public Observable<ObserverResponse> getVips() {
        return repositoryManager.obtainRetrofitService(ApiService.class).getVips();
    }

    /**
     * 用户登录
     */

    public Observable<ObserverResponse> googleLogin(Map<String, Object> params) {
        // The map is posted as the body of rs/v1/login/google-login.
        return repositoryManager.obtainRetrofitService(ApiService.class).googleLogin(params);
    }

    /**
     * 剧观看次数
     */
    public Observable<ObserverResponse> rewatchNum(Map<String, Object> params) {
        // The map is posted unchanged as the body of rs/v1/drama/rewatch-num.
        return repositoryManager.obtainRetrofitService(ApiService.class).rewatchNum(params);
    }
}
