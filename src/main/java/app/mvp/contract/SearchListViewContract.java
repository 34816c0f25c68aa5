package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * Search results for refresh and later pages both arrive here, split by isRefresh.
 */
public interface SearchListViewContract extends IView{
    /**
     * 展示剧集列表
     * @param isRefresh 是否为刷新操作
     * @param dramas  剧集列表
     */
    void showDramaSearchResults(boolean isRefresh, List<DramaBean> dramas);
}
