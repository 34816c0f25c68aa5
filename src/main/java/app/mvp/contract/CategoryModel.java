package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

/**
 * Categories are paged, so page and pageSize are required on every call.
 */
public interface CategoryModel extends a {
    /**
     * 获取所有分类
     * @param page 页码
     * @param pageSize 每页数量
     */
    e_2<ObserverResponse> getCategories(int page, int pageSize);
}
