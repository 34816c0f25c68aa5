package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

/**
 * Episodes are keyed by dramaId with a string sn, while the watch count takes a free-form map
 * instead.
 */
public interface DramaPlayModelContract extends IModel {

    /**
     *获取剧集信息
     */
    Observable<ObserverResponse> getDramaEpisodes(int dramaId,String sn,int page, int pageSize);


    /**
     * 排行榜的标签
     */
    Observable<ObserverResponse> getRankingTabs();


    /**
     * 剧观看次数
     */

    Observable<ObserverResponse> rewatchNum(Map<String,Object> params);
}
