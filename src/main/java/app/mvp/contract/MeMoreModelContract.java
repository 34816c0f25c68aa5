/*
 * Declares no calls beyond IModel, so its model needs only IModel's members.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IModel;


public interface MeMoreModelContract extends IModel {
}
