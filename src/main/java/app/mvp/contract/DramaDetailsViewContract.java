package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * The list and the current drama use separate calls, and showDramaDetail also takes isRefresh and
 * the id.
 */
public interface DramaDetailsViewContract extends IView{
    /**
     * 展示剧集列表
     * @param isRefresh 是否为刷新操作
     * @param dramas  剧集列表
     */
    void showDramaList(boolean isRefresh, List<DramaBean> dramas);

    /**
     * 展示播放剧集
     * @param id 剧集ID
     * @param drama 剧集
     */
    void showDramaDetail(boolean isRefresh, int id, DramaBean drama);
}
