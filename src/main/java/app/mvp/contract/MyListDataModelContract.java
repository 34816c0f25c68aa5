package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * The anime list is paged, and callers must supply page and pageSize each time.
 */
public interface MyListDataModelContract extends IModel {
    /**
     * 获取动漫列表
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getAnimes(int page, int pageSize);
}
