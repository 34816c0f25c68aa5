/*
 * Binds TaskBean items to rows showing a name, a "+gold" reward and a status button whose
 * background and text come from the status code. Clicking the status button reports the task and
 * its position to the ItemCallback. Each bind also records the holder's layout under its position
 * in itemLayouts. The row's progress bar is hidden when the holder is created.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.main.common.util.click.SafeClickListener;

import com.altatia.video.R;
import com.altatia.video.entity.TaskBean;
import com.altatia.video.widget.recycler.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter<TaskAdapter.TaskViewHolder, TaskBean> {

    /**
     * One layout per position, set on every bind before the empty check.
     */
    private List<ConstraintLayout> itemLayouts = new ArrayList<>();

    /**
     * No setter exists here. While this is null, status clicks are ignored.
     */
    public ItemCallback<TaskBean> clickListener;

    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_view, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * Status 0, 1 and 2 each get their own text and background. Any other code leaves the view
     * unchanged, so a recycled holder keeps an earlier task's status.
     */
    private void bindStatus(TextView textview, int status) {
        switch (status) {
            case 0:
                textview.setBackgroundResource(R.drawable.task_item_o_bg);
                textview.setText(mContext.getResources().getString(R.string.gain));
                break;
            case 1:
                // 已获取
                textview.setBackgroundResource(R.drawable.task_item_h_bg);
                textview.setText(mContext.getResources().getString(R.string.gained));
                break;
            case 2:
                // 未完成
                textview.setBackgroundResource(R.drawable.task_item_r_bg);
                textview.setText(mContext.getResources().getString(R.string.incomplete));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        final TaskBean task = getData().get(position);
        while (itemLayouts.size() <= position) itemLayouts.add(null);
        // Rebinding at the same position overwrites the entry. Positions that were never bound
        // stay null.
        itemLayouts.set(position, holder.taskLayout);

        // An empty task returns early, so the row keeps the previous task's text.
        if (CommonUtils.isEmpty(task)) {
            return;
        }

        holder.nameView.setText(task.getName());
        holder.goldView.setText("+" + task.getGold());
        bindStatus(holder.numView, task.getStatus());
        // setBackgroundResource in bindStatus can replace the view's padding with the drawable's,
        // so 5dp horizontal padding is reapplied after it.
        holder.numView.setPadding(ScreenUtils.dpToPx(5.0F), 0, ScreenUtils.dpToPx(5.0F), 0);

        // The listener is replaced on each bind and captures this bind's task and position.
        holder.numView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemSelected(task, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout taskLayout;

        // 活动名称
        private TextView nameView;
        private TextView numView;
        // 奖励
        private TextView goldView;

        private ProgressBar progressBar;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            taskLayout = itemView.findViewById(R.id.item_task_layout);
            nameView = itemView.findViewById(R.id.item_name);
            numView = itemView.findViewById(R.id.item_num);
            goldView = itemView.findViewById(R.id.item_gold);
            progressBar = itemView.findViewById(R.id.item_pro);
            // Hidden once at creation, and no bind shows it again.
            progressBar.setVisibility(View.GONE);
        }
    }
}
