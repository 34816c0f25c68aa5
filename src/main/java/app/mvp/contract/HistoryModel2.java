package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * History is paged, so each call passes both page and pageSize explicitly.
 */
public interface HistoryModel2 extends a {
    /**
     * 获取历史记录
     * @param page 页码
     * @param pageSize 每页数量
     */
    e_2<ObserverResponse> getHistory(int page, int pageSize);
}
