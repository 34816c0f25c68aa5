package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * History is paged, so each call passes both page and pageSize explicitly.
 */
public interface NewsModelContract extends IModel {
    /**
     * 获取历史记录
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getHistory(int page, int pageSize);
}
