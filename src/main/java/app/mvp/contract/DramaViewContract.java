/*
 * Display contract that is handed a list of TabBean tabs to show.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.TabBean;

import java.util.List;

public interface DramaViewContract extends IView{


    /**
     * 加载标签
     */
    void showTabs(List<TabBean> tabs);


}
