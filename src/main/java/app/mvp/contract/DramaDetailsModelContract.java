package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

/**
 * Episodes are asked for with fixed typed arguments, the episode link with a params map whose keys
 * the caller chooses.
 */
public interface DramaDetailsModelContract extends IModel {
    /**
     * 获取剧集信息
     *
     * @param dramaId  剧ID（integer）
     * @param sn       剧编号（string）
     * @param page     页码（integer）
     * @param pageSize 每页数量（integer）
     */
    Observable<ObserverResponse> getDramaEpisodes(int dramaId, String sn, int page, int pageSize);

    /**
     * 剧集连播接口
     *
     * @param params 参数
     */
    Observable<ObserverResponse> linkEpisode(Map<String, Object> params);
}
