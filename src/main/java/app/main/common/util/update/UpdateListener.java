/*
 * Callback that receives update download progress as an int.
 */
package app.main.common.util.update;

/**
 * 更新下载进度回调
 */
public interface UpdateListener {

    void onProgress(int progress);
}
