package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Gold transactions are paged, so every call must pass both page and pageSize.
 */
public interface CurrencyDetailModelContract extends IModel {
    /**
     * 获取充值／消费金币历史记录
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getGoldTransactions(int page, int pageSize);
}
