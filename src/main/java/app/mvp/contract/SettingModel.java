package app.mvp.contract;


/**
 * Has no methods of its own beyond the extended interface.
 */
public interface SettingModel extends a {
}
