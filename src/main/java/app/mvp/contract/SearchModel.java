package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

import java.util.Map;

/**
 * There are two ways to search: fixed typed arguments, or a params map whose keys the caller
 * chooses.
 */
public interface SearchModel extends a {
    /**
     * 搜索
     *
     * @param type     搜索类型（integer）
     * @param keyword  搜索关键字（string）
     * @param page     页码（integer）
     * @param pageSize 每页数量（integer）
     */
    e_2<ObserverResponse> getSearchResults(int type, String keyword, int page, int pageSize);

    /**
     * 按参数搜索
     *
     * @param params 参数
     */
    e_2<ObserverResponse> searchWithParams(Map<String, Object> params);
}
