package app.mvp.contract;


/**
 * Has no methods beyond those of the interface it extends.
 */
public interface AboutModel extends a {
}
