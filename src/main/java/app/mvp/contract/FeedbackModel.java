package app.mvp.contract;


/**
 * Contributes no methods and relies solely on the interface it extends.
 */
public interface FeedbackModel extends a {
}
