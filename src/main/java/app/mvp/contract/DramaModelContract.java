package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Unlike the other list models, subscriptions are requested with no paging arguments at all.
 */
public interface DramaModelContract extends IModel {
    /**
     * 订阅列表
     */
    Observable<ObserverResponse> getSubscriptions();
}
