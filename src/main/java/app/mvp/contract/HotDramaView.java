package app.mvp.contract;

import com.jess.arms.mvp.c_2;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * One method serves both refresh and load-more, and isRefresh tells them apart.
 */
public interface HotDramaView extends c_2{
    /**
     * 展示热播剧列表
     * @param isRefresh 是否为刷新操作
     * @param dramas 热播剧列表
     */
    void showHotDramas(boolean isRefresh, List<DramaBean> dramas);

}
