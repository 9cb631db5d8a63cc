package net.jalvinex.wansviewplus.main.mine.local;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.net.URL;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.download.TaskDbManager;
import net.jalvinex.wansviewplus.common.event.CameraReadyEvent;
import net.jalvinex.wansviewplus.connect.LocalRelayHelper;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8Model;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModel;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadListFragment extends LocalBaseFragment implements VideoDownloadAdapter.TaskActionListener {
    private View rootView;
    private boolean started;
    private RecyclerView downloadListView;
    private LinearLayout emptyLayout, bottomLayout;
    private VideoDownloadAdapter adapter;
    private ImageView controlImage;
    private TextView controlText, countText;
    private TaskModel pendingTask;
    private BottomCommonDialog deleteDialog;
    /**
     * Runs on the main looper. Every message refreshes the controls first, even one without a
     * model. A null model, or one whose getIsValid() is 0, then changes nothing in the list. Codes
     * 0 to 2 update the row and 3 removes it. Code 4 updates the row only while the database still
     * holds the task, so a task deleted meanwhile is not put back.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            refreshControls();
            TaskModel model = (TaskModel) msg.obj;
            if (model == null || model.getIsValid() == 0) {
                return;
            }
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                    adapter.updateTask(model);
                    break;
                case 3:
                    adapter.removeTask(model);
                    break;
                case 4:
                    if (TaskDbManager.getInstance().queryTaskById(model.getTaskId()) != null) {
                        adapter.updateTask(model);
                    }
                    break;
            }
        }
    };


    /**
     * Reads the count from the adapter, so it must run after any adapter change to stay in step.
     * In edit mode the bottom bar is left as it is, not shown. The icon and text follow the
     * started flag, not the live state of the tasks.
     */
    private void refreshControls() {
        int count = adapter.getItemCount();
        if (count == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            downloadListView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            downloadListView.setVisibility(View.VISIBLE);
            if (!adapter.isEditMode()) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (started) {
                controlImage.setImageResource(R.mipmap.ic_stop_dark);
                controlText.setText(R.string.me_download_all_suspended);
            } else {
                controlImage.setImageResource(R.mipmap.ic_play_dar);
                controlText.setText(R.string.me_download_all_start);
            }
            countText.setText("" + count);
        }
    }

    /**
     * The dialog is built once and reused. Its listener reads the selection when the user
     * confirms, not when the dialog opens.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new BottomCommonDialog(activity);
            deleteDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
            deleteDialog.setConfirmBackground(R.drawable.shape_red_fill);
            deleteDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            deleteDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The list is taken before removeUnselected runs, so the background delete
                    // gets exactly the tasks that were selected.
                    List<TaskModel> taskList = adapter.getSelectedTasks();
                    // More than five selected tasks are deleted by the manager on a new thread so
                    // the main thread is not held up. Five or fewer go through
                    // adapter.deleteSelected on the main thread.
                    if (taskList.size() > 5) {
                        adapter.removeUnselected();
                        new Thread(() -> {
                            TaskDownloadManager.getInstance().deleteTasks(taskList);
                        }).start();
                    } else {
                        adapter.deleteSelected();
                    }
                    refreshControls();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * EventBus delivers this on the main thread. It acts only when pendingTask is set for the same
     * device, and it clears pendingTask after one use, so a repeated event does nothing.
     * onTaskAction also calls it directly; with no matching pending task that call does nothing.
     * Without a relay port the task is submitted with its URLs unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryCameraHttpReady(CameraReadyEvent event) {
        if (!TextUtils.isEmpty(event.deviceId) && pendingTask != null && TextUtils.equals(event.deviceId, pendingTask.getDeviceId())) {
            LocalRelayHelper videoProxy = LocalRelayHelper.INSTANCE;
            videoProxy.startRelay(pendingTask.getDeviceId());
            int port = videoProxy.getRelayPort(pendingTask.getDeviceId());
            if (port > 0) {
                startLocalProxy(port, pendingTask);
            } else {
                TaskDownloadManager.getInstance().submitTask(pendingTask);
            }
            pendingTask = null;
        }
    }

    @Override
    void clearSelection() {
        adapter.clearSelection();
    }

    @Override
    void selectAll() {
        adapter.setEditMode(true);
        bottomLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
    }

    public void loadIfReady() {
        // started is set from whether any task is still unfinished, so after a reload the control
        // shows pause if downloads remain.
        started = TaskDbManager.getInstance().hasUnfinishedTasks();
        List<TaskModel> downloadedList = TaskDbManager.getInstance().getFinishedTasks();
        // Needs the adapter created in initViews, so it is only safe after onCreateView.
        adapter.setTasks(downloadedList);
        refreshControls();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_list, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the handler and dropping queued messages stops updates from reaching views
        // while the fragment is paused.
        TaskDownloadManager.getInstance().setHandler(null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfReady();
        // The handler is registered only after the reload, so incoming messages apply to the fresh
        // list.
        TaskDownloadManager.getInstance().setHandler(handler);
    }

    @Override
    void onDeleteClick() {
        // With nothing selected a snackbar is shown and no dialog opens.
        if (adapter.getSelectedTasks().isEmpty()) {
            ToastUtil.showSnackbar(rootView, R.string.me_download_choose_delete);
            return;
        }
        showDeleteDialog();
    }

    @Override
    void cancelSelection() {
        adapter.setEditMode(false);
        bottomLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        refreshControls();
    }

    /**
     * 初始化view
     */
    private void initViews(View rootView) {
        downloadListView = rootView.findViewById(R.id.video_download_listview);
        emptyLayout = rootView.findViewById(R.id.image_ly);
        bottomLayout = rootView.findViewById(R.id.ly_bottom);
        controlImage = rootView.findViewById(R.id.iv_control);
        controlText = rootView.findViewById(R.id.tv_control);
        countText = rootView.findViewById(R.id.tv_num);
        // The work runs on a new thread. started is read there, but it is flipped through a post
        // to the main handler while pauseAll or resumeAll runs on the worker. The icon changes
        // only when refreshControls next runs.
        controlImage.setOnClickListener(view -> new Thread(() -> {
            if (adapter.getItemCount() == 0) {
                return;
            }
            if (started) {
                handler.post(() -> {
                    started = !started;
                });
                TaskDownloadManager.getInstance().pauseAll();
            } else {
                handler.post(() -> {
                    started = !started;
                });
                TaskDownloadManager.getInstance().resumeAll();
            }
        }).start());
        downloadListView.setLayoutManager(new LinearLayoutManager(activity));
        downloadListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Leaves a 24 dp gap below every row.
                outRect.set(0, 0, 0, DensityUtils.dp2px(activity, 24));
            }
        });
        adapter = new VideoDownloadAdapter(activity);
        adapter.setListener(this);
        downloadListView.setAdapter(adapter);
        ((SimpleItemAnimator) downloadListView.getItemAnimator()).setSupportsChangeAnimations(false);
        Animation animation=new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        // Each row starts 0.5 × 200 ms = 100 ms after the one before it, in list order.
        LayoutAnimationController lac=new LayoutAnimationController(animation, 0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        downloadListView.setLayoutAnimation(lac);
    }

    /**
     * Points the task's segment, playlist and picture URLs at the local proxy port,
     * then hands the task to the download manager.
     */
    private void startLocalProxy(int port, TaskModel model) {
        // A malformed or missing URL throws and lands in catch. The task is then submitted anyway,
        // possibly with some URLs already rewritten and without the port recorded.
        try {
            // Segment, playlist and picture URLs are rewritten on the passed model.
            for (M3U8Model m3U8Model : model.getM3u8Infos()) {
                for (TsModel tsModel : m3U8Model.getTsInfos()) {
                    URL tsUrl = new URL(tsModel.getLocationUrl());
                    if (tsUrl.getPort() == -1) {
                        tsModel.setLocationUrl(tsModel.getLocationUrl().replace(tsUrl.getHost(), "127.0.0.1:" + port));
                    } else {
                        tsModel.setLocationUrl(tsModel.getLocationUrl().replace(tsUrl.getHost() + ":" + tsUrl.getPort(), "127.0.0.1:" + port));
                    }
                }
                // The playlist URL gets the same host or host:port swap as its segments.
                URL m3u8Url = new URL(m3U8Model.getLocationUrl());
                if (m3u8Url.getPort() == -1) {
                    m3U8Model.setLocationUrl(m3U8Model.getLocationUrl().replace(m3u8Url.getHost(), "127.0.0.1:" + port));
                } else {
                    m3U8Model.setLocationUrl(m3U8Model.getLocationUrl().replace(m3u8Url.getHost() + ":" + m3u8Url.getPort(), "127.0.0.1:" + port));
                }
            }
            // The picture URL is rewritten the same way.
            URL pictureUrl = new URL(model.getPictureUrl());
            if (pictureUrl.getPort() == -1) {
                model.setPictureUrl(model.getPictureUrl().replace(pictureUrl.getHost(), "127.0.0.1:" + port));
            } else {
                model.setPictureUrl(model.getPictureUrl().replace(pictureUrl.getHost() + ":" + pictureUrl.getPort(), "127.0.0.1:" + port));
            }
            // The recorded port lets onTaskAction skip rewriting when the relay port has not
            // changed.
            model.setPort(port);
            TaskDownloadManager.getInstance().submitTask(model);
        } catch (Exception e) {
            e.printStackTrace();
            TaskDownloadManager.getInstance().submitTask(model);
        }
    }

    @Override
    public void onTaskAction(TaskModel model) {
        // Only type 1 tasks go through the relay. Every other type is submitted directly.
        if (model.getType() == 1) {
            LocalRelayHelper videoProxy = LocalRelayHelper.INSTANCE;
            int port = videoProxy.getRelayPort(model.getDeviceId());
            if (port > 0) {
                // A matching port means the URLs already point at this relay, so the task is
                // resubmitted as it is.
                if (port == model.getPort()) {
                    TaskDownloadManager.getInstance().submitTask(model);
                } else {
                    startLocalProxy(port, model);
                }
            } else {
                // The link is looked up by device id. When there is no link with status 1 and no
                // cached camera, the task is not submitted at all.
                LinkInfo linkInfo = (LinkInfo) MainApplication.getInstance().getCameraChannelHelper().getLinks().get(model.getDeviceId());
                Camera camera = MainApplication.getInstance().getDeviceCache().get(model.getDeviceId());
                if (linkInfo != null && linkInfo.getStatus() == 1) {
                    // A linked battery camera goes through the event path. It starts the relay
                    // only if this same task is already pending.
                    if (camera != null && camera.isBatteryCamera()) {
                        batteryCameraHttpReady(new CameraReadyEvent(model.getDeviceId()));
                    } else {
                        // The relay is started first, then its port is read. A port of 0 or less
                        // means no relay, so the task is submitted unchanged.
                        videoProxy.startRelay(model.getDeviceId());
                        int proxyPort = videoProxy.getRelayPort(model.getDeviceId());
                        if (proxyPort > 0) {
                            startLocalProxy(proxyPort, model);
                        } else {
                            TaskDownloadManager.getInstance().submitTask(model);
                        }
                    }
                } else if (camera != null) {
                    // An unlinked battery camera keeps the task pending until its
                    // CameraReadyEvent arrives. Only one task can be pending, so a
                    // later one replaces it.
                    if (camera.isBatteryCamera()) {
                        pendingTask = model;
                        MainApplication.getInstance().getCameraChannelHelper().connectIfIdle(model.getDeviceId());
                    } else {
                        // A non-battery camera is connected with a callback, so the download waits
                        // for the connection attempt.
                        MainApplication.getInstance().getCameraChannelHelper().connect(camera.deviceId, new LinkInfo.MessageCallback() {
                            @Override
                            public void onConnectFail(String deviceId, int errorCode) {
                                // Even when the connection fails, the task is still submitted,
                                // with its URLs unchanged.
                                TaskDownloadManager.getInstance().submitTask(model);
                            }

                            @Override
                            public void onConnectSuccess(String deviceId, int errorCode) {
                                // Once connected, the relay is set up the same way as on the
                                // already-linked path.
                                LocalRelayHelper videoProxy = LocalRelayHelper.INSTANCE;
                                videoProxy.startRelay(model.getDeviceId());
                                int port = videoProxy.getRelayPort(model.getDeviceId());
                                if (port > 0) {
                                    startLocalProxy(port, model);
                                } else {
                                    TaskDownloadManager.getInstance().submitTask(model);
                                }
                            }
                        });
                    }
                }
            }
        } else {
            TaskDownloadManager.getInstance().submitTask(model);
        }
    }
}
