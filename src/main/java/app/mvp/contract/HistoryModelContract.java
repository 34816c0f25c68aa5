package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Categories are paged, so page and pageSize are required on every call.
 */
public interface HistoryModelContract extends IModel {
    /**
     * 获取所有分类
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getCategories(int page, int pageSize);
}
