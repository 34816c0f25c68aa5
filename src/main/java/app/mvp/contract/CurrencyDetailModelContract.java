package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * The home feed is paged, so every call must pass both page and pageSize.
 */
public interface CurrencyDetailModelContract extends IModel {
    /**
     * 获取首页feed流
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getFeeds(int page, int pageSize);
}
