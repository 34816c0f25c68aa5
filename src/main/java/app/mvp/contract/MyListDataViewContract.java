package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * Refresh and load-more share this method, and isRefresh marks which one it is.
 */
public interface MyListDataViewContract extends IView{
    /**
     * 展示最新剧集列表
     * @param isRefresh 是否为刷新操作
     * @param dramas 最新剧集列表
     */
    void showNewDramas(boolean isRefresh, List<DramaBean> dramas);

}
