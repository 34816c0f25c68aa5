package app.mvp.contract;

import com.jess.arms.mvp.c_2;
import com.altatia.video.entity.NewsBean;

import java.util.List;

/**
 * News for refresh and later pages comes through here, with isRefresh telling them apart.
 */
public interface NewsView extends c_2{
    /**
     * 展示资讯列表
     * @param isRefresh 是否为刷新操作
     * @param news 资讯列表
     */
    void showNews(boolean isRefresh, List<NewsBean> news);

}
