/*
 * Queues camera recording and alarm clip downloads, keeps their state in TaskDbManager and reports
 * each status change to an optional Handler. Entry points build a TaskModel, save it and start a
 * picture download. A background thread then turns the playlist into segment rows and calls
 * submitTask. submitTask wraps the model in a DownloadTask and runs it on a single-thread
 * executor, so downloads run one after another. DownloadTask turns VideoDownloader callbacks into
 * status codes, written to the database and sent as Message.what: 0 waiting, 1 downloading, 2
 * paused, 3 done, 4 failed, 5 merging. The shared tasks map, keyed by task id, is what pause,
 * cancel and delete act on.
 */
package net.jalvinex.wansviewplus.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.connect.LocalRelayHelper;
import net.jalvinex.wansviewplus.util.NetworkTypeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.UrlRewriter;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8Model;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModel;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.customview.dialog.NoWifiDialog;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Process-wide singleton reached through getInstance; the private constructor keeps other code
 * from making a second queue.
 */
public class TaskDownloadManager {
    /**
     * Unbounded queue behind the executor, kept as a field so an executor rebuilt in submitTask
     * after shutdown() reuses it; shutdownNow drains whatever is still queued.
     */
    private LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();
    /**
     * Incremented by showWifiDialog whenever a top activity exists, even when that activity is
     * destroyed and no dialog is shown.
     */
    private int dialogCount = 0;
    /**
     * Core and maximum size are both 1, so queued DownloadTasks start strictly in submission order
     * and only one runs at a time.
     */
    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, taskQueue);
    /**
     * Concurrent map because submitTask is called from download threads while pause and delete
     * come from the UI; a resubmission with the same id replaces the entry, so pause and cancel
     * reach the newest DownloadTask.
     */
    private Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Null until setHandler is called; every send checks it, and messages posted from worker
     * threads are delivered on the Handler's own thread.
     */
    private Handler handler;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TaskDownloadManager instance;
    private static final Object lock = new Object();

    private TaskDownloadManager() {

    }

    public static TaskDownloadManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the model waiting, persists it, notifies the UI with what 0, then registers and queues
     * a DownloadTask. The DownloadTask constructor may assign and persist a missing database id,
     * so it must run before the map entry and execution.
     */
    public void submitTask(TaskModel taskModel) {
        // 0: 等待中
        taskModel.setStatus(0);
        TaskDbManager.getInstance().updateTaskAsync(taskModel);

        if (handler != null) {
            Message message = new Message();
            message.what = 0;
            message.obj = taskModel;
            handler.sendMessage(message);
        }

        DownloadTask task = new DownloadTask(taskModel);

        tasks.put(taskModel.getTaskId(), task);

        // After shutdown() the old executor rejects work, so a fresh single-thread executor is
        // built on the same queue.
        if (executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, taskQueue);
        }

        executor.execute(task);
    }

    /**
     * Same path as submitTask; the retry counter is left unchanged, unlike retryTask.
     */
    public void resubmitTask(TaskModel task) {
        submitTask(task);
    }

    /**
     * Does nothing for a null model, an empty id or an id with no registered DownloadTask; the
     * second lookup guards against removal between the two reads.
     */
    public void pauseTask(TaskModel taskModel) {
        if (taskModel != null && !TextUtils.isEmpty(taskModel.getTaskId()) && tasks.get(taskModel.getTaskId()) != null) {
            DownloadTask task = tasks.get(taskModel.getTaskId());
            if (task != null) {
                task.pause();
            }
        }
    }

    /**
     * Pauses only if the task still has a database row; a running task whose row is gone is not
     * reached here.
     */
    public void pauseTaskById(String taskId) {
        TaskModel taskModel = TaskDbManager.getInstance().queryTaskById(taskId);
        if (taskModel != null) {
            pauseTask(taskModel);
        }
    }

    /**
     * Pauses every registered task, queued ones included, but leaves them in the map so they can
     * be found again.
     */
    public void stopRunningTasks() {
        for (DownloadTask task : tasks.values()) {
            task.pause();
        }
    }

    /**
     * Failed tasks are resubmitted before paused ones, so on the single-thread executor they run
     * first.
     */
    public void resumeAll() {
        List<TaskModel> failed = TaskDbManager.getInstance().getFailedTasks();
        for (TaskModel task : failed) {
            resubmitTask(task);
        }

        List<TaskModel> paused = TaskDbManager.getInstance().getPausedTasks();
        for (TaskModel task : paused) {
            resubmitTask(task);
        }
    }

    /**
     * Pauses all registered tasks, then sets status 2 on each model returned by getFinishedTasks.
     */
    public void pauseAll() {
        stopRunningTasks();
        List<TaskModel> tasks = TaskDbManager.getInstance().getFinishedTasks();
        for (TaskModel task : tasks) {
            // 2: 暂停
            task.setStatus(2);
            TaskDbManager.getInstance().updateTaskAsync(task);
        }
    }

    /**
     * Allows a retry only while the counter is 0, 1 or 2: a count of 2 becomes 3 and is submitted,
     * a count of 3 or a negative count returns false with nothing queued.
     */
    public boolean retryTask(TaskModel task) {
        if (task != null && task.getRetryTimes() >= 0 && task.getRetryTimes() < 3) {
            task.setRetryTimes(task.getRetryTimes() + 1);
            submitTask(task);
            return true;
        }
        return false;
    }

    /**
     * Run in place of the dialog when it cannot be shown, so the caller's download still goes
     * ahead.
     */
    interface CancelCallback {
        void onCancel();
    }

    /**
     * With no top activity, or a destroyed one, the cancel callback runs at once. Callers pass the
     * same download action to both arguments, so the download starts either after the dialog click
     * or straight away.
     */
    private void showWifiDialog(View.OnClickListener onClickListener, CancelCallback callback) {
        final Activity activity = MainApplication.getInstance().getTopActivity();
        if (activity == null) {
            callback.onCancel();
            return;
        } else {
            if (!activity.isDestroyed()) {
                NoWifiDialog dialog = new NoWifiDialog(activity,
                        onClickListener);
                dialog.show();
            } else {
                callback.onCancel();
            }
        }
        dialogCount++;
    }

    /**
     * The duplicate check uses the did as task id, so a second request for an id that already has
     * a row only shows a toast.
     */
    public void downloadGroupWithCheck(final List<GroupListBean.GroupInfo> groups, final String did, int type, int port) {
        if (TaskDbManager.getInstance().queryTaskById(did) != null) {
            ToastUtil.showShortToastReused(R.string.play_download_repeat);
            return;
        }
        // shouldShowWifiTip is false when there is no top activity, so the cancel path in
        // showWifiDialog is reached here only for a destroyed activity.
        if (shouldShowWifiTip()) {
            showWifiDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadGroup(groups, did, type, port);
                }
            }, new CancelCallback() {
                @Override
                public void onCancel() {
                    downloadGroup(groups, did, type, port);
                }
            });
        } else {
            downloadGroup(groups, did, type, port);
        }
    }

    /**
     * groups must be non-empty: the first group supplies device id, picture, start time and fps
     * for the whole task. The row is saved before the parse thread starts, so a repeat request is
     * rejected by the duplicate check at once.
     */
    private void downloadGroup(final List<GroupListBean.GroupInfo> groups, final String did, int type, int port) {
        String account = UserSession.getInstance().getUsername();
        ToastUtil.showLongToastReused(R.string.play_down_video_tip);
        final TaskModel taskModel = new TaskModel();
        taskModel.setAccount(account);
        taskModel.setDeviceId(groups.get(0).did);
        taskModel.setTaskId(did);
        taskModel.setProgress(0.0f);

        // Rewriting changes only the stored picture URL; the .jpg download below still fetches the
        // original intraPicture.
        if(UrlRewriter.getEnabled()){
            taskModel.setPictureUrl(UrlRewriter.rewriteUrl(groups.get(0).intraPicture));
        }else {
            taskModel.setPictureUrl(groups.get(0).intraPicture);
        }

        taskModel.setTime(groups.get(0).tsStart);
        taskModel.setFps(Integer.valueOf(groups.get(0).fps));
        taskModel.setType(type);
        taskModel.setPort(port);
        taskModel.setIsValid(1);
        //本地存储
        TaskDbManager.getInstance().saveTask(taskModel);
        //同时图片要下载
        OkGo.downloadFile(groups.get(0).intraPicture, MainApplication.assetLoader.getDownloadDir(account), did + ".jpg", file -> {
        });
        //创建下载线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Running total of segments across all groups: playlists of 5 and 3 segments give
                // a count of 8.
                int ts_count = 0;
                for (int index = 0; index < groups.size(); index++) {
                    GroupListBean.GroupInfo cd = groups.get(index);
                    //逐个解析出ts链接进行下载
                    try {
                        // fetchM3u8Playlist saves each segment row itself; a non-200 reply returns
                        // null, and the next line's NullPointerException lands in the catch below
                        // as a failure.
                        M3U8Model model = fetchM3u8Playlist(did, index, cd.m3u8Url);
                        // Each playlist's duration is its group span cast to int: tsStart 1000 and
                        // tsEnd 1060 give 60.
                        model.setDuration((int) (cd.tsEnd - cd.tsStart));
                        model.setIndex(index);
                        //本地存储m3u8解析出来的文件
                        TaskDbManager.getInstance().saveM3u8(model);

                        ts_count += model.getTsInfos().size();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (handler != null) {
                            Message message = new Message();
                            message.what = 4;
                            message.obj = taskModel;
                            handler.sendMessage(message);
                        }
                        // A failing group stops parsing of all later groups; the saved task row
                        // stays as it is and is never submitted.
                        return;
                    }
                }
                // Adds the duration of every segment model the task returns from getAllTsMode to
                // the task's current duration.
                for (TsModel tsModel : taskModel.getAllTsMode()) {
                    taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
                }
                taskModel.setTsCount(ts_count);
                submitTask(taskModel);
            }
        }).start();
    }

    /**
     * 下载报警图片和视频
     */

    public void downloadAlarm(final AlarmBean cd, final String did) {
        // A missing first clip, or a URL with ".m3u8?", takes the playlist path; any other URL is
        // treated as a direct link and handled by downloadAlarmWithCheck, which does its own
        // duplicate and wifi checks.
        if (cd.avs.get(0) == null || cd.avs.get(0).url.contains(".m3u8?")) {
            if (TaskDbManager.getInstance().queryTaskById(did) != null) {
                ToastUtil.showShortToastReused(R.string.play_download_repeat);
                return;
            }
            if (shouldShowWifiTip()) {
                showWifiDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadAlarmVideo(cd, did);
                    }
                }, new CancelCallback() {
                    @Override
                    public void onCancel() {
                        downloadAlarmVideo(cd, did);
                    }
                });
            } else {
                downloadAlarmVideo(cd, did);
            }
        } else {
            downloadAlarmWithCheck(cd, did);
        }
    }

    /**
     * Returns true only when a top activity exists, the network is not wifi, and the per-account
     * preference holds true. That preference defaults to true, so the tip shows until the account
     * stores false.
     */
    private boolean shouldShowWifiTip() {
        final Activity activity = MainApplication.getInstance().getTopActivity();

        if (activity == null) {
            return false;
        }

        String account = UserSession.getInstance().getUsername();

        // 是否关闭了省流提醒[按账号来区分]
        boolean isWifiTips = (boolean) PreferenceStore.getInstance(activity, "ACCOUNT")
                .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", account), true);

        // Any non-wifi result, including no connection, counts as metered here.
        int netType = NetworkTypeUtils.getNetworkType(activity);
        return netType != NetworkTypeUtils.NET_WIFI && isWifiTips;
    }

    /**
     * 下载报警视频
     */
    private void downloadAlarmVideo(final AlarmBean cd, final String did) {
        String account = null;
        try {
            ToastUtil.showLongToastReused(R.string.play_down_video_tip);
            account = UserSession.getInstance().getUsername();
            final net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean imageBean = cd.images.get(0);
            net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean avsBean = cd.avs.get(0);
            // Writes rewritten URLs back into the caller's AlarmBean, so the bean keeps them after
            // this call.
            if (UrlRewriter.getEnabled()) {
                imageBean.url = UrlRewriter.rewriteUrl(imageBean.url);
                //如果是B2CDN 链接,添加私有参数
                if(avsBean.url.contains("m3u8") && avsBean.url.contains("?")){
                    // A playlist URL with a query keeps its host and gets "&b2cdn=true" appended;
                    // every other URL goes through rewriteUrl.
                    avsBean.url = avsBean.url + "&b2cdn=true";
                }else {
                    avsBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                }
            }

            final TaskModel taskModel = new TaskModel();
            taskModel.setAccount(account);
            taskModel.setDeviceId(cd.did);
            taskModel.setTaskId(did);
            taskModel.setProgress(0.0f);
            taskModel.setPictureUrl(imageBean.url);
            // cts must parse as a long; a NumberFormatException here is caught below and reported
            // as a failure.
            taskModel.setTime(Long.valueOf(cd.cts));
            // Alarm clips use a fixed fps of 15 and type 1, unlike group downloads which take both
            // from the caller.
            taskModel.setFps(15);
            taskModel.setType(1);
            taskModel.setIsValid(1);

            //本地存储
            TaskDbManager.getInstance().saveTask(taskModel);
            //同时图片要下载
            OkGo.downloadFile(imageBean.url, MainApplication.assetLoader.getDownloadDir(account), did + ".jpg", file -> {
            });
            //创建下载线程
            new Thread(() -> {
                int tsCount = 0;
                try {
                    // tsCount is still 0 here, so the playlist index and the id suffix of its
                    // segments are both 0.
                    M3U8Model model = fetchM3u8Playlist(did, tsCount, avsBean.url);
                    model.setDuration((int) (cd.tsEnd - cd.tsStart));
                    model.setIndex(tsCount);
                    //本地存储m3u8解析出来的文件
                    TaskDbManager.getInstance().saveM3u8(model);

                    tsCount += model.getTsInfos().size();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 4;
                        message.obj = taskModel;
                        handler.sendMessage(message);
                    }
                    // On a parse failure the saved row stays and nothing is submitted.
                    return;
                }
                for (TsModel tsModel : taskModel.getAllTsMode()) {
                    taskModel.setDuration(taskModel.getDuration() + tsModel.getDuration());
                }
                taskModel.setTsCount(tsCount);
                submitTask(taskModel);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                // Covers errors before the thread starts, such as empty images or avs lists; the
                // row may not be saved yet, so the message object can be null.
                TaskModel task = TaskDbManager.getInstance().queryTaskById(did);
                Message message = new Message();
                message.what = 4;
                message.obj = task;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 下载报警图片和视频(直链)
     *
     * @param cd 对象
     * @param did 任务ID
     */
    public void downloadAlarmWithCheck(final AlarmBean cd, final String did) {
        if (TaskDbManager.getInstance().queryTaskById(did) != null) {
            ToastUtil.showShortToastReused(R.string.play_download_repeat);
            return;
        }
        if (shouldShowWifiTip()) {
            showWifiDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAlarmPlaceholder(cd, did);
                }
            }, new CancelCallback() {
                @Override
                public void onCancel() {
                    downloadAlarmPlaceholder(cd, did);
                }
            });
        } else {
            downloadAlarmPlaceholder(cd, did);
        }
    }

    /**
     * do download Alarm Placeholder
     * @param cd AlarmBean
     * @param did 任务ID
     */
    private void downloadAlarmPlaceholder(final AlarmBean cd, final String did){
        String account = null;
        try {
            ToastUtil.showLongToastReused(R.string.play_down_video_tip);
            account = UserSession.getInstance().getUsername();
            final net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean imageBean = cd.images.get(0);
            net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean avsBean = cd.avs.get(0);
            if (UrlRewriter.getEnabled()) {
                // When rewriting is on, imageBean.url takes the rewritten video URL, so the stored
                // picture URL and the .jpg download both use it.
                imageBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                //如果是B2CDN 链接,添加私有参数
                if(avsBean.url.contains("m3u8") && avsBean.url.contains("?")){
                    avsBean.url = avsBean.url + "&b2cdn=true";
                }else {
                    avsBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                }
            }

            final TaskModel taskModel = new TaskModel();
            taskModel.setAccount(account);
            taskModel.setDeviceId(cd.did);
            taskModel.setTaskId(did);
            taskModel.setProgress(0.0f);
            taskModel.setPictureUrl(imageBean.url);
            taskModel.setTime(Long.valueOf(cd.cts));
            taskModel.setFps(15);
            // The single direct link counts as one segment of fixed duration 13, the same value
            // given to the segment and playlist rows below.
            taskModel.setTsCount(1);
            taskModel.setDuration(13);
            taskModel.setType(1);
            taskModel.setIsValid(1);
            //本地存储
            TaskDbManager.getInstance().saveTask(taskModel);

            TsModel tsModel = new TsModel();
            // The segment id did + "_0" equals the playlist id set below, the same taskId_index
            // scheme the playlist parsers use to tie segments to their playlist.
            tsModel.setTsId(did + "_0");
            tsModel.setDuration(13);
            tsModel.setLocationUrl(avsBean.url);
            // The current millisecond time serves as the segment's local file name.
            tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
            TaskDbManager.getInstance().saveTs(tsModel);

            M3U8Model m3u8Model = new M3U8Model();
            m3u8Model.setDuration(13);
            m3u8Model.setIndex(0);
            m3u8Model.setLocationUrl(avsBean.url);
            m3u8Model.setM3u8TaskId(did);
            m3u8Model.setM3u8Id(did + "_0");
            TaskDbManager.getInstance().saveM3u8(m3u8Model);

            //同时图片要下载
            OkGo.downloadFile(imageBean.url, MainApplication.assetLoader.getDownloadDir(account), did + ".jpg", file -> {
            });

            //创建下载线程
            new Thread(() -> submitTask(taskModel)).start();

        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                TaskModel task = TaskDbManager.getInstance().queryTaskById(did);
                Message message = new Message();
                message.what = 4;
                message.obj = task;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 批量下载报警图片和视频
     */
    public void downloadAlarmList(List<AlarmEditBean> cd) {
        // The whole batch runs on one background thread. cd must be non-empty, because cd.get(0)
        // is read before any loop; an empty list ends the thread with nothing saved.
        new Thread(() -> {
            Logger.debug("TaskDownloadManager", "-----------startDownloadM3u8-----------------");
            List<TaskModel> taskModelList = new ArrayList<>();
            List<M3U8Model> m3u8ModelList = new ArrayList<>();
            List<TsModel> tsModelList = new ArrayList<>();
            // The first item alone picks the branch for the whole batch: a non-null clip without
            // ".m3u8?" sends every item down the direct-link branch, otherwise every item is
            // parsed as a playlist.
            if (cd.get(0).avs.get(0) != null && !cd.get(0).avs.get(0).url.contains(".m3u8?")) {
                for (AlarmEditBean bean : cd) {
                    String account;
                    String did;
                    // The task id is the alarm's date and time strings joined; unlike the
                    // single-item paths, no duplicate check is made against existing rows.
                    did = bean.cdate + bean.ctime;
                    try {
                        account = UserSession.getInstance().getUsername();
                        final net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean imageBean = bean.images.get(0);
                        net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean avsBean = bean.avs.get(0);
                        boolean PictureEnabled = UrlRewriter.getEnabled();
                        if (PictureEnabled) {
                            // Same URL handling as downloadAlarmPlaceholder, applied to each item
                            // in place.
                            imageBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                            //如果是B2CDN 链接,添加私有参数
                            if(avsBean.url.contains("m3u8") && avsBean.url.contains("?")){
                                avsBean.url = avsBean.url + "&b2cdn=true";
                            }else {
                                avsBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                            }
                        }

                        final TaskModel taskModel = new TaskModel();
                        taskModel.setAccount(account);
                        taskModel.setDeviceId(bean.did);
                        taskModel.setTaskId(did);
                        taskModel.setProgress(0.0f);
                        taskModel.setPictureUrl(imageBean.url);
                        taskModel.setTime(Long.valueOf(bean.cts));
                        taskModel.setFps(15);
                        taskModel.setTsCount(1);
                        taskModel.setDuration(13);
                        taskModel.setType(1);
                        taskModel.setIsValid(1);
                        taskModelList.add(taskModel);

                        TsModel tsModel = new TsModel();
                        tsModel.setTsId(did + "_0");
                        tsModel.setDuration(13);
                        tsModel.setLocationUrl(avsBean.url);
                        tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                        tsModelList.add(tsModel);

                        M3U8Model m3u8Model = new M3U8Model();
                        m3u8Model.setDuration(13);
                        m3u8Model.setIndex(0);
                        m3u8Model.setLocationUrl(avsBean.url);
                        m3u8Model.setM3u8TaskId(did);
                        m3u8Model.setM3u8Id(did + "_0");
                        m3u8ModelList.add(m3u8Model);

                        //同时图片要下载
                        OkGo.downloadFile(imageBean.url, MainApplication.assetLoader.getDownloadDir(account), did + ".jpg",
                                file -> {
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (handler != null) {
                            // Batch rows are not saved until after the loops, so this lookup finds
                            // only an older row with the same id, if any, and the message object
                            // may be null.
                            TaskModel task = TaskDbManager.getInstance().queryTaskById(did);
                            Message message = new Message();
                            message.what = 4;
                            message.obj = task;
                            handler.sendMessage(message);
                        }
                    }
                }
            } else {
                //获取片段的tslist格式
                for (AlarmEditBean bean : cd) {
                    String account;
                    String did;
                    did = bean.cdate + bean.ctime;
                    TaskModel taskModel;
                    // Declared outside the try so the parse step below can use them; the catch
                    // always continues, so both are assigned before that step.
                    net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean avsBean;
                    try {
                        account = UserSession.getInstance().getUsername();
                        final net.jalvinex.wansviewplus.support.core.bean.AlarmBean.ItemInfoBean imageBean = bean.images.get(0);
                        avsBean = bean.avs.get(0);
                        boolean PictureEnabled = UrlRewriter.getEnabled();
                        if (PictureEnabled) {
                            imageBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                            //如果是B2CDN 链接,添加私有参数
                            if(avsBean.url.contains("m3u8") && avsBean.url.contains("?")){
                                avsBean.url = avsBean.url + "&b2cdn=true";
                            }else {
                                avsBean.url = UrlRewriter.rewriteUrl(avsBean.url);
                            }
                        }

                        taskModel = new TaskModel();
                        taskModel.setAccount(account);
                        taskModel.setDeviceId(bean.did);
                        taskModel.setTaskId(did);
                        taskModel.setProgress(0.0f);
                        taskModel.setPictureUrl(imageBean.url);
                        taskModel.setTime(Long.valueOf(bean.cts));
                        taskModel.setFps(15);
                        taskModel.setType(1);
                        taskModel.setIsValid(1);
                        taskModelList.add(taskModel);

                        //同时图片要下载
                        OkGo.downloadFile(imageBean.url, MainApplication.assetLoader.getDownloadDir(account), did + ".jpg",
                                file -> {
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (handler != null) {
                            TaskModel task = TaskDbManager.getInstance().queryTaskById(did);
                            Message message = new Message();
                            message.what = 4;
                            message.obj = task;
                            handler.sendMessage(message);
                        }
                        // Only this item is skipped; the batch goes on with the next one.
                        continue;
                    }

                    // 解析失败时整个批量下载终止
                    try {
                        // Adds the segment models to tsModelList and sets ts count and duration on
                        // taskModel; a null return for a non-200 reply fails at setIndex and is
                        // caught below.
                        M3U8Model model = fetchM3u8PlaylistInto(did, 0, avsBean.url, taskModel, tsModelList);
                        model.setIndex(0);
                        m3u8ModelList.add(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (handler != null) {
                            Message message = new Message();
                            message.what = 4;
                            message.obj = taskModel;
                            handler.sendMessage(message);
                        }
                        // A parse failure ends the whole batch, and because saving happens after
                        // the loops, no row from this batch is written or submitted, including
                        // items parsed before it.
                        return;
                    }

                }
            }

            // Tasks, playlists and segments are saved in one batch each, before any task is
            // submitted, so workers find their segment rows.
            TaskDbManager.getInstance().saveTasks(taskModelList.toArray(new TaskModel[0]));
            TaskDbManager.getInstance().saveM3u8s(m3u8ModelList.toArray(new M3U8Model[0]));
            TaskDbManager.getInstance().saveTsList(tsModelList.toArray(new TsModel[0]));
            // Submitted in list order; the single-thread executor runs them one by one.
            for (TaskModel model : taskModelList) {
                //创建下载线程
                submitTask(model);
            }
            Logger.debug("TaskDownloadManager", "-----------startDownloadM3u8----DONE-------------");
        }).start();
    }

    /**
     * Batch variant of the playlist parser: segments go into the caller's list rather than the
     * database, and totals are written onto the given TaskModel. synchronized on the manager, so
     * only one playlist fetch runs at a time across threads.
     */
    private synchronized M3U8Model fetchM3u8PlaylistInto(String taskId, int index, String m3u8plist, TaskModel model, List<TsModel> tsModelList)
            throws IOException {

        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(m3u8plist).openConnection();
        BufferedReader input = null;
        try {
        if (httpURLConnection.getResponseCode() == 200) {
            //取重定向后的地址作为ts基础路径
            String redirectUrl = httpURLConnection.getURL().toString();
            input = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String str = "";
            int replayIndex;
            String replayPart;
            String line;
            int duration;
            duration = 0;
            int tsCount = 0;
            int ts_total_duration = 0;
            // Base path is the final URL up to and including its last slash: a final URL ending in
            // /a/b/list.m3u8 yields a prefix ending in /a/b/.
            replayIndex = redirectUrl.lastIndexOf("/");
            replayPart = redirectUrl.substring(0, replayIndex+1);

            M3U8Model m3u8Model = new M3U8Model();
            // The playlist row stores that base prefix; segment rows keep the raw lines read from
            // the playlist.
            m3u8Model.setLocationUrl(replayPart);
            m3u8Model.setM3u8TaskId(taskId);
            m3u8Model.setM3u8Id(taskId + "_" + index);

            //正常m3u8文件并且继续解析
            while ((line = input.readLine()) != null) {
                // Of all tag lines only #EXTINF is read, for the next segment's duration; every
                // other tag is skipped.
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXTINF:")) {
                        // Decimal durations are rounded: "#EXTINF:9.97," gives 10.
                        str = line.substring(8);
                        if (str.endsWith(",")) {
                            str = str.substring(0, str.length() - 1);
                        }
                        duration = Math.round(Float.parseFloat(str));
                    }
                } else {
                    if (line.endsWith("m3u8")) {
                        // A line ending in m3u8 is a nested playlist, resolved against the base
                        // and parsed recursively. Its result is returned, so segment lines after
                        // it are not read; segments gathered before it stay in tsModelList.
                        return fetchM3u8PlaylistInto(taskId, index, replayPart + line, model, tsModelList);
                    }
                    TsModel tsModel = new TsModel();
                    tsCount += 1;
                    ts_total_duration += duration;
                    // Every segment gets the playlist's id, taskId_index, as its own id, which
                    // links it to the playlist row.
                    tsModel.setTsId(taskId + "_" + index);
                    tsModel.setLocationUrl(line);
                    tsModel.setDuration(duration);
                    tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                    tsModelList.add(tsModel);
                    // Reset so a segment line with no preceding #EXTINF gets duration 0.
                    duration = 0;
                }
            }
            input.close();
            //设置总的时间和一共多少片段
            model.setTsCount(tsCount);
            model.setDuration(ts_total_duration);
            return m3u8Model;
        }
        // A non-200 reply yields null; callers treat the resulting NullPointerException as a parse
        // failure.
        return null;
        } finally {
            // Runs on success, on null and on exceptions, so the connection is always released.
            httpURLConnection.disconnect();
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * 解析出m3u8地址里面的tslist片段
     */
    private synchronized M3U8Model fetchM3u8Playlist(String videoId, int index, String m3u8plist)
            throws IOException {

        // URLs that already carry "&b2http=true&ip=" are left untouched; otherwise a playlist URL
        // with a query gets "&b2cdn=true" appended and any other URL is rewritten.
        if(UrlRewriter.getEnabled()) {
            if (!m3u8plist.contains("&b2http=true&ip=")) {
                //如果是B2CDN 链接,添加私有参数
                if (m3u8plist.contains("m3u8") && m3u8plist.contains("?")) {
                    m3u8plist += "&b2cdn=true";
                } else {
                    m3u8plist = UrlRewriter.rewriteUrl(m3u8plist);
                }
            }
        }

        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(m3u8plist).openConnection();
        BufferedReader input = null;
        try {
        if (httpURLConnection.getResponseCode() == 200) {
            //取重定向后的地址作为ts基础路径
            String redirectUrl = httpURLConnection.getURL().toString();

            //开始逐行读取
            input = new BufferedReader(new InputStreamReader(
                    httpURLConnection.getInputStream()));
            String str = "";
            int replayIndex;
            String replayPart;
            String line;
            int duration;
            duration = 0;
            replayIndex = redirectUrl.lastIndexOf("/");
            replayPart = redirectUrl.substring(0, replayIndex+1);

            M3U8Model m3u8Model = new M3U8Model();
            m3u8Model.setLocationUrl(replayPart);
            m3u8Model.setM3u8TaskId(videoId);
            m3u8Model.setM3u8Id(videoId + "_" + index);
            //正常m3u8文件并且继续解析
            while ((line = input.readLine()) != null) {
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXTINF:")) {
                        str = line.substring(8);
                        if (str.endsWith(",")) {
                            str = str.substring(0, str.length() - 1);
                        }
                        // Same rounding as in fetchM3u8PlaylistInto.
                        duration = Math.round(Float.parseFloat(str));
                    }
                } else {
                    if (line.endsWith("m3u8")) {
                        // The nested URL passes through the rewriting check again at the top of
                        // the recursive call.
                        return fetchM3u8Playlist(videoId, index, replayPart + line);
                    } else {
                        TsModel tsModel = new TsModel();
                        tsModel.setTsId(videoId + "_" + index);
                        tsModel.setLocationUrl(line);
                        tsModel.setDuration(duration);
                        tsModel.setFileName(String.valueOf(System.currentTimeMillis()));
                        // Saved one row per segment line, so a failure later in the playlist
                        // leaves the segment rows already written.
                        TaskDbManager.getInstance().saveTs(tsModel);
                        duration = 0;
                    }
                }
            }
            input.close();
            return m3u8Model;
        }
        return null;
        } finally {
            httpURLConnection.disconnect();
            if (input != null) {
                input.close();
            }
        }
    }

    /**
     * Pause runs first because pauseTaskById needs the database row; deleting the row first would
     * leave a running worker unpaused.
     */
    public void deleteTask(String taskId) {
        pauseTaskById(taskId);
        tasks.remove(taskId);
        TaskDbManager.getInstance().deleteTask(taskId);
    }

    public void deleteTasks(List<TaskModel> taskList) {
        // Tasks are collected as they are removed, so the cancel loop below still reaches tasks
        // just dropped from the map. It cancels only the tasks in taskList.
        List<DownloadTask> tempTasks = new ArrayList<>();

        for (TaskModel taskModel : taskList) {
            // Rows are marked invalid and written with updateTasks before their workers are
            // cancelled and the rows deleted.
            taskModel.setIsValid(0);
            DownloadTask removed = tasks.remove(taskModel.getTaskId());
            if (removed != null) {
                tempTasks.add(removed);
            }
        }
        TaskDbManager.getInstance().updateTasks(taskList.toArray(new TaskModel[0]));

        for (DownloadTask task : tempTasks) {
            task.cancel();
        }

        for (TaskModel taskModel : taskList) {
            TaskDbManager.getInstance().deleteTask(taskModel.getTaskId());
        }
    }

    /**
     * shutdownNow interrupts the running worker and drains the queue; the map and all task rows
     * are then cleared. Errors are only logged, and the next submitTask builds a new executor.
     */
    public void shutdown() {
        try {
            executor.shutdownNow();
            tasks.clear();
            TaskDbManager.getInstance().deleteAllTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载结束后,若相关播放页不在前台则释放设备连接
     **/
    private void releaseCameraAfterDownload(String cid) {
        Camera camera = MainApplication.getInstance().getDeviceCache().get(cid);
        //拿到下载设备的对象
        if (camera != null) {
            if (camera.isIPC()) {//ipc
                boolean isRunningDeviceDetail = false;
                try {
                    for (Activity activity : MainApplication.getInstance().getActivities()) {
                        //如果在设备详情页,就不能deinit
                        if (TextUtils.equals(activity.getClass().getSimpleName(), "DeviceDetailActivity")) {
                            isRunningDeviceDetail = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isRunningDeviceDetail) {
                    Logger.debug("CameraChannelHelper", "download complete deinit true");
                    LocalRelayHelper.instance.stopRelaySafe(camera.deviceId);
                } else {
                    Logger.debug("CameraChannelHelper", "download complete deinit false");
                }
            } else if (camera.isBatteryCamera()) {//低功耗
                boolean isRunningBatteryPlay = false;
                try {
                    for (Activity activity : MainApplication.getInstance().getActivities()) {
                        //如果在播放页,就不能断开
                        if (TextUtils.equals(activity.getClass().getSimpleName(), "BatteryPlayActivity")) {
                            isRunningBatteryPlay = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isRunningBatteryPlay) {
                    //斷開連接
                    Logger.debug("CameraChannelHelper", "download complete disconnect true");
                    MainApplication.getInstance().getCameraChannelHelper().disconnect(camera.deviceId, true);
                } else {
                    Logger.debug("CameraChannelHelper", "download complete disconnect false");
                }
            }
        }
    }


    /**
     * Runs one VideoDownloader on the executor thread and maps its callbacks to status codes,
     * database rows and Handler messages. pause, onFailure and onProgress reload the row from the
     * database, while cancel, onSuccess and onMerging work on the model held in the field.
     */
    private class DownloadTask implements Runnable, VideoDownloader.DownloadListener {

        TaskModel task;
        VideoDownloader worker;

        public DownloadTask(TaskModel taskModel) {
            this.task = taskModel;

            // A model without a database id gets the current millisecond time as its id, persisted
            // before the worker is built.
            if (taskModel.getId() == null) {
                taskModel.setId(System.currentTimeMillis());
                TaskDbManager.getInstance().updateTaskAsync(taskModel);
            }

            // intValue keeps only the low 32 bits of the long id for VideoDownloader.
            worker = new VideoDownloader(taskModel.getId().intValue(), taskModel, this);
        }

        public void pause() {
            worker.pause();

            // This local shadows the field; the message below carries the reloaded row, which is
            // null if the row was deleted.
            TaskModel task = TaskDbManager.getInstance().queryTaskById(getTaskId());
            if (task != null) {
                // 2: 暂停
                task.setStatus(2);
                TaskDbManager.getInstance().updateTaskAsync(task);
                releaseCameraAfterDownload(task.getDeviceId());
            }
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.obj = task;
                handler.sendMessage(message);
            }
        }

        /**
         * Unlike pause, no status is written, since deleteTasks removes the rows; the UI still
         * receives what 2 with the in-memory model.
         */
        public void cancel() {
            worker.cancel();
            releaseCameraAfterDownload(task.getDeviceId());
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.obj = task;
                handler.sendMessage(message);
            }
        }

        public String getTaskId() {
            return task.getTaskId();
        }

        @Override
        public void onSuccess(String taskId) {
            // 3: 完成
            task.setStatus(3);
            task.setProgress(1.0f);
            TaskDbManager.getInstance().updateTaskAsync(task);
            releaseCameraAfterDownload(task.getDeviceId());
            // The row is deleted right after being marked done, so the completed model reaches the
            // UI only through the message object.
            TaskDbManager.getInstance().deleteTask(taskId);
            if (handler != null) {
                Message message = new Message();
                message.what = 3;
                message.obj = task;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onFailure(String taskId) {
            // Reloaded from the database; if the row is gone, nothing is updated or released and
            // the message object is null.
            TaskModel task = TaskDbManager.getInstance().queryTaskById(getTaskId());
            if (task != null ) {
                // 4: 失败
                task.setStatus(4);
                TaskDbManager.getInstance().updateTaskAsync(task);
                releaseCameraAfterDownload(task.getDeviceId());
            }
            if (handler != null) {
                Message message = new Message();
                message.what = 4;
                message.obj = task;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onProgress(String taskId, float progress, long speed) {
            // One database read and one async write per progress callback; speed is stored
            // together with the progress fraction.
            TaskModel task = TaskDbManager.getInstance().queryTaskById(getTaskId());
            if (task != null) {
                // 1: 下载中
                task.setStatus(1);
                task.setProgress(progress);
                task.setSpeed(speed);
                TaskDbManager.getInstance().updateTaskAsync(task);
            }

            if (handler != null) {
                Message message = new Message();
                message.what = 1;
                message.obj = task;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onMerging(String taskId) {
            // 5: 合并中
            task.setStatus(5);
            task.setProgress(1.0f);
            TaskDbManager.getInstance().updateTaskAsync(task);

            if (handler != null) {
                Message message = new Message();
                message.what = 5;
                message.obj = task;
                handler.sendMessage(message);
            }
        }

        @Override
        public void run() {
            // Called on the executor's single thread.
            worker.start();
        }
    }

    /**
     * Replaces any earlier handler; passing null stops all status messages.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
