package app.mvp.contract;

import com.jess.arms.mvp.a;

/**
 * Has no methods beyond those of the interface it extends.
 */
public interface AboutModel extends a {
}
