/*
 * Base RecyclerView adapter that owns the item list. addData reports only the inserted range,
 * while replaceData and clearData report a full data-set change. checkLogin asks UserManager for
 * the login state and, when the user is not logged in, posts a true value on the EventBus under
 * the tag user_Login_show.
 */
package com.altatia.video.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.store.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BaseAdapter<T extends RecyclerView.ViewHolder, D>
        extends RecyclerView.Adapter<T> {

    public Context mContext;
    /**
     * Never null. getData returns this same list, so outside edits also need a notify call.
     */
    private List<D> mData = new ArrayList<>();
    private int insertStart = 0;
    public int mWidth = 0;
    public int mHeight = 0;
    public int viewHeight = 0;
    public float handRatio = 0.55401665F;

    public void addData(List<D> data) {
        if (data != null && data.size() > 0) {
            // insertStart is the first index of the appended range. Example: 10 existing items plus
            // 5 new ones gives the range 10 to 14.
            insertStart = getItemCount();
            mData.addAll(data);
            notifyItemRangeInserted(insertStart, data.size());
        }
    }

    public void clearData() {
        // Every row is reported as changed, so the list redraws as empty.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<D> getData() {
        return mData;
    }

    /**
     * 是否登录，未登录时发出显示登录的事件
     */
    protected boolean checkLogin() {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin) {
            postLoginEvent();
        }
        return isLogin;
    }

    /**
     * 替换数据
     *
     * @param data 替换的数据
     */
    public void replaceData(List<D> data) {
        // Clearing first means a null or empty argument leaves the adapter empty.
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    protected void postLoginEvent() {
        EventBus.getDefault().post(true, "user_Login_show");
    }

}
