package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Every argument except keyword is an int, including page and pageSize, and the category call
 * takes none.
 */
public interface FilterModelContract extends IModel {
    /**
     * 搜索剧信息
     *
     * @param keyword    搜索关键字（string）
     * @param categoryId 分类ID（integer）
     * @param finish     是否完结（integer）
     * @param sort       排序方式（integer）
     * @param page       页码（integer）
     * @param pageSize   每页显示条数（integer）
     */
    Observable<ObserverResponse> searchDramas(String keyword, int categoryId, int finish, int sort, int page, int pageSize);

    /**
     * 获取Drama类型
     */
    Observable<ObserverResponse> getCategory();
}
