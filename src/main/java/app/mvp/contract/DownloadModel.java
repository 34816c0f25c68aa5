package app.mvp.contract;


/**
 * Has no methods of its own and only inherits from the extended interface.
 */
public interface DownloadModel extends a {
}
