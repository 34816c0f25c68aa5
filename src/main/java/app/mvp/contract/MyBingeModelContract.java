package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * The drama list is paged, and the caller always drives paging through page and pageSize.
 */
public interface MyBingeModelContract extends IModel {
    /**
     * 获取剧集列表
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getDramas(int page, int pageSize);
}
