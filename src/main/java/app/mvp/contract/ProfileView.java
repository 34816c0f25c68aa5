package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Declares no members and only inherits from the extended interface.
 */
public interface ProfileView extends c_2{
}
