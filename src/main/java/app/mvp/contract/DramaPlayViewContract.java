package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.DramaBean;

import java.util.List;

/**
 * Play state carries both the playing and error flags, and onPlayerError is a separate signal that
 * takes no arguments.
 */
public interface DramaPlayViewContract extends IView{
    /**
     * 展示播放状态
     *
     * @param playing 是否播放
     * @param error 是否有播放错误
     */
    void showPlayState(boolean playing, boolean error);

    /**
     * 展示选集列表
     * @param isRefresh 是否为刷新操作
     * @param episodes  选集列表
     * @param selectedEpisode 已选择的集数
     */
    void showEpisodes(boolean isRefresh, List<DramaBean> episodes, int selectedEpisode);

    /**
     * 显示播放错误
     */
    void onPlayerError();
}
