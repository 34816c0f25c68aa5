/*
 * Display contract fed DramaBannerBean banners with an isBannerList flag, and DramaListBean
 * ranking rows marked as a refresh or a further page.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBannerBean;
import com.altatia.video.entity.DramaListBean;

import java.util.List;

public interface DramaListViewContract extends IView{


    /**
     * 加载广告条
     */
    void showBanners(List<DramaBannerBean> banners, boolean isBannerList);

    /**
     * 排行榜
     */
    void showDramaRanking(boolean isRefresh, List<DramaListBean> tabs);


}
