package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Both calls are keyed by userId, and only the stats call is sorted and paged.
 */
public interface DramaListModelContract extends IModel {

    /**
     * 获取推荐剧集
     * @param blockId 板块ID
     */
    Observable<ObserverResponse> getRecommendations(int blockId);


    /**
     * 获取指定用户的主页统计数据（支持排序、分页）
     *
     * @param userId 用户ID
     * @param sort 排序方式
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getBlockContents(int userId,int sort, int page, int pageSize);

}
