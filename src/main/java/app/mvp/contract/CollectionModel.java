package app.mvp.contract;


/**
 * Adds no methods and only takes on the interface it extends.
 */
public interface CollectionModel extends a {
}
