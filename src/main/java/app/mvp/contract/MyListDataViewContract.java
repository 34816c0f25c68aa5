package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * Refresh and load-more share this method, and isRefresh marks which one it is.
 */
public interface MyListDataViewContract extends IView{
    /**
     * 展示点播历史记录
     * @param isRefresh 是否为刷新操作
     * @param dramas 点播历史剧集
     */
    void showBingeWatchHistory(boolean isRefresh, List<DramaBean> dramas);

}
