package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * The anime list is paged, and callers must supply page and pageSize each time.
 */
public interface AnimeModel extends a {
    /**
     * 获取动漫列表
     * @param page 页码
     * @param pageSize 每页数量
     */
    e_2<ObserverResponse> getAnimes(int page, int pageSize);
}
