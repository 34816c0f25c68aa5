package app.callback;

import com.altatia.video.entity.SignBean;

/**
 * 签到监听器接口
 * 处理签到相关的事件回调
 */
public interface SignListener {
    /**
     * 点击签到事件
     * @param item 签到数据
     * @param position 点击位置
     */
    void onSignClick(SignBean item, int position);

    /**
     * 签到状态变化事件
     * @param state 状态值
     */
    void onSignStateChanged(int state);
}
