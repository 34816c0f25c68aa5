package app.callback;

/**
 * 完成回调接口
 * 用于处理操作完成和结果返回
 */
public interface CompletionCallback<T> {
    /**
     * 操作完成回调
     * 用于通知操作已执行
     */
    void onComplete();

    /**
     * 结果返回回调
     * @param result 结果数据
     */
    void onResult(T result);
}
