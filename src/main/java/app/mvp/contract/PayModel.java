package app.mvp.contract;

import com.jess.arms.mvp.a;

/**
 * Adds no methods and relies entirely on the interface it extends.
 */
public interface PayModel extends a {
}
