/*
 * View callbacks for the login screen. A plain message, an error and a successful login each get
 * their own method taking a string.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * Plain messages and errors arrive through separate methods, each taking one string.
 */
public interface LoginViewContract extends IView {

    /**
     * 显示Toast
     * @param message 消息
     */
    void showToast(String message);

    /**
     * 显示错误信息
     * @param message 错误消息
     */
    void showError(String message);

    void onLoginSuccess(String message);

}
