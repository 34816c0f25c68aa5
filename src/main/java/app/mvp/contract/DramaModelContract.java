package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Unlike the other list models, categories are requested with no paging arguments at all.
 */
public interface DramaModelContract extends IModel {
    /**
     * 获取Drama类型
     */
    Observable<ObserverResponse> getCategory();
}
