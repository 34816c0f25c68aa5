package app.mvp.contract;


/**
 * Contributes no methods and only inherits from the extended interface.
 */
public interface WelcomeModel extends a {
}
