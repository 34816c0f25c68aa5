package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * One method handles refresh and load-more, and isRefresh says which one applies.
 */
public interface HistoryViewContract extends IView{
    /**
     * 展示剧集列表
     * @param isRefresh 是否为刷新操作
     * @param dramas  剧集列表
     */
    void showBingeWatchList(boolean isRefresh, List<DramaBean> dramas);
}
