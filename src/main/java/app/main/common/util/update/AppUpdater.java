/*
 * Holds an update host address and a progress listener, both fixed at construction.
 */
package app.main.common.util.update;

/**
 * 应用更新：保存更新服务地址和进度回调。调用方只创建它，没有开始下载。
 */
public class AppUpdater {
    private final String hostUrl;
    private final UpdateListener listener;

    public AppUpdater(String hostUrl, UpdateListener listener) {
        this.hostUrl = hostUrl;
        this.listener = listener;
    }
}
