package app.mvp.contract;


/**
 * Adds no methods and relies entirely on the interface it extends.
 */
public interface PayModel extends a {
}
