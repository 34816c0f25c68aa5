package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.NewsBean;

import java.util.List;

/**
 * News for refresh and later pages comes through here, with isRefresh telling them apart.
 */
public interface NewsViewContract extends IView{
    /**
     * 展示资讯列表
     * @param isRefresh 是否为刷新操作
     * @param news 资讯列表
     */
    void showNews(boolean isRefresh, List<NewsBean> news);

}
