package app.mvp.contract;

import com.jess.arms.mvp.a;

/**
 * Adds no methods and only takes on the interface it extends.
 */
public interface CollectionModel extends a {
}
