package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * The drama list is paged, and the caller always drives paging through page and pageSize.
 */
public interface DramaModel2 extends a {
    /**
     * 获取剧集列表
     * @param page 页码
     * @param pageSize 每页数量
     */
    e_2<ObserverResponse> getDramas(int page, int pageSize);
}
