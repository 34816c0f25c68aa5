package app.callback;

/**
 * 列表点击事件回调接口
 */
public interface ItemCallback<T> {
    /**
     * 列表项点击事件
     */
    void onItemSelected(T item, int position);
}
