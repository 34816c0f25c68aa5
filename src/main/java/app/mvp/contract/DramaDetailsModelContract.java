package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

/**
 * There are two ways to search: fixed typed arguments, or a params map whose keys the caller
 * chooses.
 */
public interface DramaDetailsModelContract extends IModel {
    /**
     * 获取剧集信息
     *
     * @param type     搜索类型（integer）
     * @param keyword  搜索关键字（string）
     * @param page     页码（integer）
     * @param pageSize 每页数量（integer）
     */
    Observable<ObserverResponse> getDramaEpisodes(int type, String keyword, int page, int pageSize);

    /**
     * 剧集连播接口
     *
     * @param params 参数
     */
    Observable<ObserverResponse> linkEpisode(Map<String, Object> params);
}
