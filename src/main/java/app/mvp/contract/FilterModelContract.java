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
     * 获取分享链接
     *
     * @param type     分享类型（string）
     * @param dramaId  剧集ID（integer）
     * @param playlet  剧集（integer）
     * @param videoId  视频ID（integer）
     * @param page     页码（integer）
     * @param pageSize 每页显示条数（integer）
     */
    Observable<ObserverResponse> getShareLinks(String type, int dramaId, int playlet, int videoId, int page, int pageSize);

    /**
     * 分享配置列表
     */
    Observable<ObserverResponse> getShareConfig();
}
