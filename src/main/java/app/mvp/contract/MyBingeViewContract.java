package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * One method serves both refresh and load-more, and isRefresh tells them apart.
 */
public interface MyBingeViewContract extends IView{
    /**
     * 展示热播剧列表
     * @param isRefresh 是否为刷新操作
     * @param dramas 热播剧列表
     */
    void showHotDramas(boolean isRefresh, List<DramaBean> dramas);

}
