package app.callback;

/**
 * 通用结果回调接口
 * 用于异步操作的结果通知
 */
public interface ResultCallback<T> {
    /**
     * 操作完成回调
     * @param result 结果数据
     */
    void onResult(T result);
}
