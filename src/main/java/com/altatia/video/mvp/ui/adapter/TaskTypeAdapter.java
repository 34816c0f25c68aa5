/*
 * Binds task categories, each showing its name and its own nested vertical list of tasks. Every
 * holder builds one TaskAdapter and layout manager when it is created, and each bind loads the
 * category's tasks into that adapter through replaceData. The row layout of each bound position is
 * recorded in taskTypeLayouts, which getTaskTypeLayouts returns.
 */
package com.altatia.video.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.altatia.video.R;
import com.altatia.video.entity.TaskTypeBean;
import com.altatia.video.widget.recycler.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeAdapter extends BaseAdapter<TaskTypeAdapter.TaskTypeViewHolder, TaskTypeBean> {

    private List<LinearLayout> taskTypeLayouts = new ArrayList<>();

    /**
     * Returns the adapter's own list. Positions that were never bound hold null.
     */
    public List<LinearLayout> getTaskTypeLayouts() {
        return taskTypeLayouts;
    }

    @Override
    public TaskTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_type_view, parent, false);
        return new TaskTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskTypeViewHolder holder, int position) {
        final TaskTypeBean taskType = getData().get(position);
        // Set on every bind, before the empty check, so index i holds the layout showing row i.
        while (taskTypeLayouts.size() <= position) taskTypeLayouts.add(null);
        taskTypeLayouts.set(position, holder.typeLayout);

        // An empty category returns early, so a recycled holder keeps the previous category's name
        // and tasks.
        if (CommonUtils.isEmpty(taskType)) {
            return;
        }
        holder.nameView.setText(taskType.getName());

        // A null list leaves the row without tasks.
        holder.taskAdapter.replaceData(taskType.getList());
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    static class TaskTypeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout typeLayout;

        // 分类名称
        private TextView nameView;
        // 分类列表项
        private RecyclerView listView;

        private TaskAdapter taskAdapter;

        /**
         * Each holder builds its nested adapter once. When the holder is recycled, that adapter is
         * reused and only its data changes.
         */
        public TaskTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeLayout = itemView.findViewById(R.id.item_task_type_layout);
            nameView = itemView.findViewById(R.id.item_name);
            listView = itemView.findViewById(R.id.item_list_view);

            taskAdapter = new TaskAdapter();
            listView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            listView.setAdapter(taskAdapter);
        }
    }
}
