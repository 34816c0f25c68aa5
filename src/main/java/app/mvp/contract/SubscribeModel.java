package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * Unlike the other list models, subscriptions are requested with no paging arguments at all.
 */
public interface SubscribeModel extends a {
    /**
     * 订阅列表
     */
    e_2<ObserverResponse> getSubscriptions();
}
