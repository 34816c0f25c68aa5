package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

import java.util.Map;

/**
 * Rankings are keyed by tabId with a string order, while filtering takes a free-form map instead.
 */
public interface RankModel extends a {

    /**
     *获取排行榜列表
     */
    e_2<ObserverResponse> getRankings(int tabId,String order,int page, int pageSize);


    /**
     * 排行榜的标签
     */
    e_2<ObserverResponse> getRankingTabs();


    /**
     * 筛选
     */

    e_2<ObserverResponse> filterRankings(Map<String,Object> rankings);
}
