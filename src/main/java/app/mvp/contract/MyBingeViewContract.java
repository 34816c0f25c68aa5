package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * One method serves both refresh and load-more, and isRefresh tells them apart.
 */
public interface MyBingeViewContract extends IView{
    /**
     * 展示点播历史记录
     * @param isRefresh 是否为刷新操作
     * @param dramas 点播历史剧集
     */
    void showBingeWatchHistory(boolean isRefresh, List<DramaBean> dramas);

}
