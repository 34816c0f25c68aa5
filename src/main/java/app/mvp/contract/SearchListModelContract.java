package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * keyword is a string, while categoryId, finish, sort, page and pageSize are ints.
 */
public interface SearchListModelContract extends IModel {
    /**
     * 搜索剧信息
     *
     * @param keyword    搜索关键字
     * @param categoryId 分类ID
     * @param finish     是否完结
     * @param sort       排序方式
     * @param page       页码
     * @param pageSize   每页数量
     */
    Observable<ObserverResponse> searchDramas(String keyword, int categoryId, int finish, int sort, int page, int pageSize);
}
