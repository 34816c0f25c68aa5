package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * Videos are selected by channelId and category together, then paged by page and pageSize.
 */
public interface ChannelModel extends a {
    /**
     * 频道视频列表
     *
     * @param channelId 频道ID
     * @param category  分类筛选
     * @param page      页码
     * @param pageSize  每页数量
     */
    e_2<ObserverResponse> getChannelVideos(int channelId, int category, int page, int pageSize);
}
