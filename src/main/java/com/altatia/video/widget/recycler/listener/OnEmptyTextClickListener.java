/*
 * A one-method callback, so a lambda can implement it. It receives the clicked view.
 */
package com.altatia.video.widget.recycler.listener;

import android.view.View;

/**
 * 列表无数据时底部按钮的点击回调
 */
public interface OnEmptyTextClickListener {

    void onClick(View view);
}
