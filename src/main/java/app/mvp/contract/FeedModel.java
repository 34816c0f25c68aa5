package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * The home feed is paged, so every call must pass both page and pageSize.
 */
public interface FeedModel extends a {
    /**
     * 获取首页feed流
     * @param page 页码
     * @param pageSize 每页数量
     */
    e_2<ObserverResponse> getFeeds(int page, int pageSize);
}
