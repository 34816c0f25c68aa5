package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * The drama list is paged, and the caller always drives paging through page and pageSize.
 */
public interface MyBingeModelContract extends IModel {
    /**
     * 点播历史记录
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getBingeWatchHistory(int page, int pageSize);
}
