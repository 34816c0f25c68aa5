package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Adds nothing, so every member comes from the extended interface.
 */
public interface HomeView extends c_2 {
}
