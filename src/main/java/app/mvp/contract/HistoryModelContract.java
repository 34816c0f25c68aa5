package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * The binge-watch list is paged, so page and pageSize are required on every call.
 */
public interface HistoryModelContract extends IModel {
    /**
     * 点播历史记录
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getBingeWatchList(int page, int pageSize);
}
