package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Every argument except type is an int, including page and pageSize, and the config call takes
 * none.
 */
public interface FilterModelContract extends IModel {
    /**
     * 搜索剧信息
     *
     * @param type     分享类型（string）
     * @param dramaId  剧集ID（integer）
     * @param playlet  剧集（integer）
     * @param videoId  视频ID（integer）
     * @param page     页码（integer）
     * @param pageSize 每页显示条数（integer）
     */
    Observable<ObserverResponse> searchDramas(String type, int dramaId, int playlet, int videoId, int page, int pageSize);

    /**
     * 获取Drama类型
     */
    Observable<ObserverResponse> getCategory();
}
