package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * One method covers refresh and load-more, and isRefresh tells the two apart.
 */
public interface DMDetailsListViewContract extends IView{
    /**
     * 展示推荐剧集列表
     * @param isRefresh 是否为刷新操作
     * @param dramas 推荐剧集列表
     */
    void showRecommendDramas(boolean isRefresh, List<DramaBean> dramas);

}
