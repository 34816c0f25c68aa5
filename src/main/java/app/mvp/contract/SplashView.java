package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Declares nothing of its own, so all members come from the extended interface.
 */
public interface SplashView extends c_2 {
}
