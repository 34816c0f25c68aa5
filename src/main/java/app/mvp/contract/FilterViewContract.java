/*
 * Display contract fed TabBean titles, and DramaBean results a page at a time, each page flagged
 * as a refresh or more.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.TabBean;

import java.util.List;

public interface FilterViewContract extends IView{


    /**
     * 加载标签
     */
    void showTabTitles(List<TabBean> tabs);


    /**
     * 标签剧集
     */
    void showTabDramas(boolean isRefresh, List<DramaBean> dramas);


}
