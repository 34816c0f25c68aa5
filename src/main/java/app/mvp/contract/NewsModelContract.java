package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Private messages are paged, so each call passes both page and pageSize explicitly.
 */
public interface NewsModelContract extends IModel {
    /**
     * 获取私信消息
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getPrivateMessages(int page, int pageSize);
}
