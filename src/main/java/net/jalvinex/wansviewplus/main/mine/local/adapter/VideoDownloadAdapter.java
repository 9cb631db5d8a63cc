/*
 * RecyclerView adapter for download tasks. Each row shows a cover, device name, date and progress,
 * plus a status-dependent tip and action button. The adapter keeps its own list of TaskModel items
 * and stores selection in each task's isSelected flag. Edit mode toggles that flag, while binding
 * outside edit mode clears it. Row actions drive TaskDownloadManager: tapping a downloading or
 * waiting row pauses it, and a paused row's start button resubmits it. A failed row's refresh
 * button is passed to TaskActionListener. Removing a task deletes it in the manager on a
 * background thread and updates the affected rows incrementally.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class VideoDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TaskModel> tasks;
    /**
     * Shared by all instances and uses the default locale. SimpleDateFormat keeps internal state
     * and is used here only from onBindViewHolder.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * When true, rows show a select box, the retry and start buttons are hidden, and row taps do
     * nothing.
     */
    private boolean editMode;
    private TaskActionListener listener;

    public VideoDownloadAdapter(Context context) {
        this.context = context;
        editMode = false;
        this.tasks = new ArrayList<>();
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_download, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * structure do not affect it, then redraws every row.
     */
    public void setTasks(List<TaskModel> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the tasks whose isSelected is set, in display order.
     */
    public List<TaskModel> getSelectedTasks() {
        List<TaskModel> selected = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).isSelected) {
                selected.add(tasks.get(i));
            }
        }
        return selected;
    }

    /**
     * Replaces the first task with the same id and refreshes only that row. A null task or an
     * unknown id leaves the list unchanged. Ids are compared with TextUtils.equals, so two null
     * ids count as a match.
     */
    public void updateTask(TaskModel task) {
        if (tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskModel tmpTask = tasks.get(i);
                if (task != null && TextUtils.equals(tmpTask.getTaskId(), task.getTaskId())) {
                    tasks.set(i, task);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * task must be non-null because its id is read in the loop. The manager deletion runs on a new
     * thread, while the list entry and row are removed immediately on the calling thread.
     */
    public void removeTask(TaskModel task) {
        if (tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskModel tmpTask = tasks.get(i);
                if (TextUtils.equals(tmpTask.getTaskId(), task.getTaskId())) {
                    new Thread(() -> TaskDownloadManager.getInstance().deleteTask(tmpTask.getTaskId())).start();
                    tasks.remove(i);
                    notifyItemRemoved(i);
                    // With 5 tasks, removing index 1 leaves 4, and 3 rows from index 1 are
                    // refreshed.
                    notifyItemRangeChanged(i, tasks.size() - i);
                    return;
                }
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Keeps only the tasks whose isSelected is false and swaps in that new list.
     * TaskDownloadManager is not told about the dropped tasks.
     */
    public void removeUnselected() {
        List<TaskModel> tmpSelected = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isSelected) {
                tmpSelected.add(tasks.get(i));
            }
        }
        tasks = tmpSelected;
        notifyDataSetChanged();
    }

    /**
     * Needs a full redraw because every row changes layout; leaving edit mode also clears
     * isSelected on each row as it is rebound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).isSelected = true;
            notifyItemChanged(i);
        }
    }

    public void clearSelection() {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).isSelected = false;
            notifyItemChanged(i);
        }
    }

    /**
     * Iterates over a copy because removeTask removes entries from tasks, which would shift
     * indices in the live list.
     */
    public void deleteSelected() {
        List<TaskModel> tmpTasks = new ArrayList<>(tasks);
        for (int i = 0; i < tmpTasks.size(); i++) {
            if (tmpTasks.get(i).isSelected) {
                removeTask(tmpTasks.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskModel task = tasks.get(holder.getAdapterPosition());
        ImageLoader.getInstance().loadUrlInContext(context, task.getPictureUrl(), ((TaskViewHolder) holder).coverImage);
        ((TaskViewHolder) holder).nameText.setText(DeviceInfoDictionary.getNameById(task.getDeviceId()));
        ((TaskViewHolder) holder).dateText.setText(dateFormat.format(new Date(task.getTime())));
        ((TaskViewHolder) holder).progressBar.setProgress((int) (task.getProgress() * 100));
        ((TaskViewHolder) holder).sizeText.setText((int) (task.getProgress() * 100) + "%");
        // status: 1 downloading, 5 decoding, 0 waiting, 4 failed, 2 paused
        if (task.getStatus() == 1) {
            ((TaskViewHolder) holder).tipsText.setText(formatSpeed(task.getSpeed()));
            ((TaskViewHolder) holder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((TaskViewHolder) holder).refreshLayout.setVisibility(View.GONE);
            ((TaskViewHolder) holder).startLayout.setVisibility(View.GONE);
        } else if (task.getStatus() == 5) {
            ((TaskViewHolder) holder).tipsText.setText(R.string.me_decoding);
            ((TaskViewHolder) holder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((TaskViewHolder) holder).refreshLayout.setVisibility(View.GONE);
            ((TaskViewHolder) holder).startLayout.setVisibility(View.GONE);
        } else if (task.getStatus() == 0) {
            ((TaskViewHolder) holder).tipsText.setText(R.string.me_wait_for_download);
            ((TaskViewHolder) holder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((TaskViewHolder) holder).refreshLayout.setVisibility(View.GONE);
            ((TaskViewHolder) holder).startLayout.setVisibility(View.GONE);
        } else if (task.getStatus() == 4) {
            ((TaskViewHolder) holder).tipsText.setText(R.string.me_download_fail);
            ((TaskViewHolder) holder).tipsText.setTextColor(context.getResources().getColor(R.color.gesture_error_inner_red));
            ((TaskViewHolder) holder).refreshLayout.setVisibility(View.VISIBLE);
            ((TaskViewHolder) holder).startLayout.setVisibility(View.GONE);
        } else if (task.getStatus() == 2) {
            ((TaskViewHolder) holder).tipsText.setText(R.string.me_download_paused);
            ((TaskViewHolder) holder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((TaskViewHolder) holder).refreshLayout.setVisibility(View.GONE);
            ((TaskViewHolder) holder).startLayout.setVisibility(View.VISIBLE);
        }
        // Edit mode overrides the status buttons chosen above: both are hidden whatever the
        // status, and only the select box shows.
        if (editMode) {
            ((TaskViewHolder) holder).refreshLayout.setVisibility(View.GONE);
            ((TaskViewHolder) holder).startLayout.setVisibility(View.GONE);
            ((TaskViewHolder) holder).selectLayout.setVisibility(View.VISIBLE);
            if (task.isSelected) {
                ((TaskViewHolder) holder).selectedIcon.setImageResource(R.mipmap.ic_selected);
            } else {
                ((TaskViewHolder) holder).selectedIcon.setImageResource(R.mipmap.ic_unselected);
            }
        } else {
            ((TaskViewHolder) holder).selectLayout.setVisibility(View.GONE);
            // Binding outside edit mode resets the flag, so a selection does not survive leaving
            // edit mode.
            task.isSelected = false;
        }
        // Every listener is either set or cleared explicitly because holders are recycled, and a
        // listener from a previously bound task would otherwise remain.
        if (editMode) {
            ((TaskViewHolder) holder).itemView.setOnClickListener(null);
            ((TaskViewHolder) holder).selectLayout.setOnClickListener((view) -> {
                // The toggle flips the flag and the icon directly, without a notify, so the row is
                // not rebound.
                if (task.isSelected) {
                    task.isSelected = false;
                    ((TaskViewHolder) holder).selectedIcon.setImageResource(R.mipmap.ic_unselected);
                } else {
                    task.isSelected = true;
                    ((TaskViewHolder) holder).selectedIcon.setImageResource(R.mipmap.ic_selected);
                }
            });
            ((TaskViewHolder) holder).refreshLayout.setOnClickListener(null);
            ((TaskViewHolder) holder).startLayout.setOnClickListener(null);
        } else {
            ((TaskViewHolder) holder).selectLayout.setOnClickListener(null);
            // Downloading (1) or waiting (0) rows pause when tapped anywhere; decoding and any
            // other status fall through to the final branch, which only clears the row click.
            if (task.getStatus() == 1 || task.getStatus() == 0) {
                ((TaskViewHolder) holder).itemView.setOnClickListener((view) -> {
                    TaskDownloadManager.getInstance().pauseTask(task);
                });
                ((TaskViewHolder) holder).refreshLayout.setOnClickListener(null);
                ((TaskViewHolder) holder).startLayout.setOnClickListener(null);
            } else if (task.getStatus() == 4) {
                ((TaskViewHolder) holder).itemView.setOnClickListener(null);
                ((TaskViewHolder) holder).refreshLayout.setOnClickListener((view) -> {
                    // Failed tasks go to the listener for retry; if no listener is set, the tap is
                    // ignored.
                    if (listener != null) {
                        listener.onTaskAction(task);
                    }
                });
                ((TaskViewHolder) holder).startLayout.setOnClickListener(null);
            } else if (task.getStatus() == 2) {
                ((TaskViewHolder) holder).itemView.setOnClickListener(null);
                ((TaskViewHolder) holder).refreshLayout.setOnClickListener(null);
                ((TaskViewHolder) holder).startLayout.setOnClickListener((view) -> {
                    // Paused tasks are handed back to the manager when the start button is tapped.
                    TaskDownloadManager.getInstance().resubmitTask(task);
                });
            } else {
                ((TaskViewHolder) holder).itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Integer division truncates, and a larger unit is used only once the value exceeds 1024 of
     * the smaller one. For example, 1536000 gives KB 1500, MB 1 and GB 0, so the result is
     * "1MB/s". Exactly 1024 stays "1024B/s".
     */
    private String formatSpeed(long rawSpeed) {
        long KB = rawSpeed / 1024l;
        long MB = KB / 1024l;
        long GB = MB / 1024l;
        if (MB > 1024) {
            return GB + "GB/s";
        } else if (KB > 1024) {
            return MB + "MB/s";
        } else if (rawSpeed > 1024) {
            return KB +"KB/s";
        } else {
            return rawSpeed + "B/s";
        }
    }

    /**
     * Caches the row's child views so binding does no lookups; its itemView field holds the same
     * view passed to the superclass.
     */
    private class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView nameText;
        private TextView dateText;
        private TextView tipsText;
        private ProgressBar progressBar;
        private TextView sizeText;
        private FrameLayout refreshLayout;
        private FrameLayout startLayout;
        private FrameLayout selectLayout;
        private ImageView selectedIcon;
        private View itemView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(R.id.iv_cover);
            refreshLayout = itemView.findViewById(R.id.fl_refresh);
            startLayout = itemView.findViewById(R.id.fl_start);
            selectLayout = itemView.findViewById(R.id.fl_select);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            nameText = itemView.findViewById(R.id.tv_name);
            dateText = itemView.findViewById(R.id.tv_date);
            tipsText = itemView.findViewById(R.id.tv_tips);
            sizeText = itemView.findViewById(R.id.tv_size);
            progressBar = itemView.findViewById(R.id.pb_progress);
        }
    }

    /**
     * Callback for the retry button on a failed task.
     */
    public interface TaskActionListener {
        void onTaskAction(TaskModel task);
    }
}
