package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

/**
 * Rankings are keyed by tabId with a string order, while filtering takes a free-form map instead.
 */
public interface DramaPlayModelContract extends IModel {

    /**
     *获取排行榜列表
     */
    Observable<ObserverResponse> getRankings(int tabId,String order,int page, int pageSize);


    /**
     * 排行榜的标签
     */
    Observable<ObserverResponse> getRankingTabs();


    /**
     * 筛选
     */

    Observable<ObserverResponse> filterRankings(Map<String,Object> rankings);
}
