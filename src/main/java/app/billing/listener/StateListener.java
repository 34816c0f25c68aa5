/*
 * Reports either completion or failure carrying an integer error code.
 */
package app.billing.listener;

/**
 * 状态监听接口，用于处理完成和错误的回调
 */
public interface StateListener {
    void onComplete();
    void onError(int code);
}
