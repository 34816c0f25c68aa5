package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Both calls are keyed by userId, and only the stats call is sorted and paged.
 */
public interface DramaListModelContract extends IModel {

    /**
     * 获取指定的用户信息
     * @param userId 用户ID
     */
    Observable<ObserverResponse> getUserInfo(int userId);


    /**
     * 获取指定用户的主页统计数据（支持排序、分页）
     *
     * @param userId 用户ID
     * @param sort 排序方式
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getProfileStats(int userId,int sort, int page, int pageSize);

}
