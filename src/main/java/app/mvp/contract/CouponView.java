package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Adds no members, so everything comes from the extended interface.
 */
public interface CouponView extends c_2{
}
