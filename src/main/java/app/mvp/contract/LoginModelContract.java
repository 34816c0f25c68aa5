package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

/**
 * Google and Facebook login both take caller-built parameter maps, so no fixed argument list is
 * enforced.
 */
public interface LoginModelContract extends IModel {
    /**
     * Google登录
     * @param params 参数
     */
    Observable<ObserverResponse> googleLogin(Map<String, Object> params);

    /**
     * Facebook登录
     * @param params 参数
     */
    Observable<ObserverResponse> facebookLogin(Map<String, Object> params);
}
