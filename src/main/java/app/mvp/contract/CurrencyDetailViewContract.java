/*
 * Display contract handed CDetailBean rows, with a flag telling a refresh from a following page.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.CDetailBean;

import java.util.List;

public interface CurrencyDetailViewContract extends IView{
    /**
     * 展示合集详情
     */
    void showCDetails(boolean isRefresh, List<CDetailBean> datas);

}
