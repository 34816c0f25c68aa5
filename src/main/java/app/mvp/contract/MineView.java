package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Declares no members of its own beyond the extended interface.
 */
public interface MineView extends c_2{
}
