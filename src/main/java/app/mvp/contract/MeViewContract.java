/*
 * Adds no methods to IView; its view needs only what IView declares.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;

public interface MeViewContract extends IView{
}
