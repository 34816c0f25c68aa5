package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Declares nothing beyond what the extended interface already provides.
 */
public interface ShareView extends c_2{
}
