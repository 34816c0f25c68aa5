package app.mvp.contract;

import com.jess.arms.mvp.c_2;

/**
 * Adds no members and only inherits from the extended interface.
 */
public interface NoticeView extends c_2{
}
