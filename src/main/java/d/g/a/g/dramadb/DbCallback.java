/*
 * Receives either a result or an error message from a database call.
 */
package d.g.a.g.dramadb;

public interface DbCallback<T> {

    void onSuccess(T data);

    void onError(String msg);
}
