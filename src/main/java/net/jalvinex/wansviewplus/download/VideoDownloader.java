/*
 * Downloads one task's TS segments one after another into a folder for the task, joins them into
 * an MP4 with SE_MP4.TS2MP4, copies that file into the account's video folder and deletes the
 * segment folder. start queues the segments whose files are not yet on disk, and downloadPendingTs
 * fetches them on the calling thread, blocking on each request; the last one leads to tryMerge and
 * mergeTsFiles. The volatile enabled and downloading flags are shared with pause and cancel, which
 * clear them, drop the listener and abort tagged requests, ending the loop.
 */
package net.jalvinex.wansviewplus.download;

import android.text.TextUtils;

import com.utility.SE_MP4;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.Queue;

import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.storage.StoragePathProvider;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.download.M3U8Model;
import net.jalvinex.wansviewplus.support.core.bean.download.TaskModel;
import net.jalvinex.wansviewplus.support.core.bean.download.TsModel;
import net.jalvinex.wansviewplus.support.core.okgo.OkGo;
import net.jalvinex.wansviewplus.support.core.okgo.convert.FileConvert;
import net.jalvinex.wansviewplus.support.core.okgo.model.Progress;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import okhttp3.OkHttpClient;

public class VideoDownloader {

    private TaskModel task = null;
    /**
     * Segments still to fetch. The head is the one in progress and leaves the queue only once its
     * file exists.
     */
    private Queue<TsModel> pendingTs = null;
    private FileUtil downloadStorage = null;
    private String saveDir = "";
    private OkHttpClient httpClient = null;

    /**
     * Cleared by pause and cancel; nothing in this class sets it back to true, so after that start
     * returns at once.
     */
    public volatile boolean enabled = true;
    /**
     * True while a start run is active. It blocks a second start and is cleared on every failure
     * and after merging, which ends the download loop.
     */
    private volatile boolean downloading = false;
    private volatile DownloadListener listener = null;

    public VideoDownloader(int downloaderIndex, TaskModel task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
        pendingTs = new LinkedList<>();
        downloadStorage = MainApplication.assetLoader;
        // The segment folder is the account's download directory plus the task id, and the merged
        // MP4 is written there first.
        saveDir = downloadStorage.getDownloadDir(UserSession.getInstance().getUsername()) + File.separator + task.getTaskId();

        httpClient = new OkHttpClient().newBuilder()
                .build();
    }

    public void start() {
        if (!enabled || downloading) {
            return;
        }
        downloading = true;

        // An "_all" file in the task directory sends the task straight to merging
        boolean hasMergedFile = false;
        File saveDirFile = new File(saveDir);
        File[] savedFiles = null;
        // savedFiles is kept for the skip check below and stays null when the folder is missing.
        if (saveDirFile.isDirectory() && saveDirFile.length() > 0) {
            savedFiles = saveDirFile.listFiles();
            for (File savedFile : savedFiles) {
                if (savedFile.getName().contains("_all")) {
                    hasMergedFile = true;
                }
            }
        }
        if (hasMergedFile) {
            mergeTsFiles();
        } else {
            pendingTs.clear();
            // A task with no M3U8 entries is reported as failed without any network call.
            if (null == task || null == task.getM3u8Infos() || task.getM3u8Infos().size() == 0) {
                downloading = false;
                if (listener != null) {
                    listener.onFailure(task.getTaskId());
                }
            } else {
                for (M3U8Model m3U8Model : task.getM3u8Infos()) {
                    for (TsModel tsModel : m3U8Model.getTsInfos()) {
                        boolean isAlreadyDownloaded = false;
                        if (null != savedFiles && savedFiles.length > 0) {
                            for (int i = 0; i < savedFiles.length; i++) {
                                // A segment counts as done when a file named after it plus .ts
                                // exists, e.g. fileName seg7 matches seg7.ts.
                                if (TextUtils.equals(savedFiles[i].getName(), tsModel.getFileName() + ".ts")) {
                                    isAlreadyDownloaded = true;
                                    break;
                                }
                            }
                        }
                        if (!isAlreadyDownloaded) {
                            pendingTs.offer(tsModel);
                        }
                    }
                }
                if (pendingTs.size() > 0) {
                    downloadPendingTs();
                } else {
                    // Every segment is already on disk, so merging starts at once.
                    tryMerge();
                }
            }
        }
    }

    public void pause() {
        enabled = false;
        if (downloading) {
            downloading = false;
            if (listener != null) {
                listener = null;
            }
            // The tag string is shared by every instance, so this aborts all tagged downloads, not
            // only this task's. Nulling the listener first means the interrupted request's failure
            // path reports nothing.
            OkGo.getInstance().cancelTag("VIDEO_DOWNLOAD_TAG");
        }
        // Status 2 is stored even when nothing was downloading, and the write is asynchronous.
        task.setStatus(2);
        TaskDbManager.getInstance().updateTaskAsync(task);
    }

    /**
     * Same as pause, but the task's stored status is left unchanged.
     */
    public void cancel() {
        enabled = false;
        if (downloading) {
            downloading = false;
            if (listener != null) {
                listener = null;
            }
            OkGo.getInstance().cancelTag("VIDEO_DOWNLOAD_TAG");
        }
    }

    private void downloadPendingTs() {
        while (downloading && enabled) {
            // peek rather than poll, so a segment whose download fails stays queued.
            TsModel tsModel = pendingTs.peek();
            try {
                FileConvert fileConvert = new FileConvert(saveDir, tsModel.getFileName() + ".ts", new FileConvert.OnProgressListener() {
                    @Override
                    public void onDownloadProgress(Progress progress) {
                        File saveDirFile = new File(saveDir);
                        File[] savedFiles = saveDirFile.listFiles();
                        if (listener != null) {
                            // Progress is the number of files in the folder minus one, plus the
                            // current fraction, over the segment count: with 10 segments, 4 files
                            // present and fraction 0.5 it gives 3/10 + 0.05 = 0.35.
                            listener.onProgress(task.getTaskId(), (savedFiles.length - 1) * 1f / task.getTsCount() + progress.fraction / task.getTsCount(), progress.speed);
                        }
                    }
                });
                // execute() blocks this thread. retryCount(1) allows one retry, and the tag lets
                // pause and cancel abort the call.
                File file = (File) OkGo.<File>get(tsModel.getLocationUrl())
                        .client(httpClient)
                        .tag("VIDEO_DOWNLOAD_TAG")
                        .retryCount(1)
                        .converter(fileConvert)
                        .adapt()
                        .execute()
                        .body();

                if (file.exists()) {
                    pendingTs.remove();
                    if (pendingTs.size() == 0) {
                        // After the last segment the merge runs inside this loop and clears
                        // downloading, which ends the loop before peek can return null.
                        tryMerge();
                    }
                } else throw new FileNotFoundException();
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing downloading ends the loop, so one failed segment stops the whole task.
                downloading = false;
                if (listener != null) {
                    listener.onFailure(task.getTaskId());
                }
            }
        }
    }

    private void tryMerge() {
        try {
            if (!downloading || !enabled) {
                return;
            }
            if (listener != null) {
                listener.onMerging(task.getTaskId());
            }
            mergeTsFiles();
        } catch (Exception e) {
            e.printStackTrace();
            downloading = false;
            if (listener != null) {
                listener.onFailure(task.getTaskId());
            }
        }
    }

    private void mergeTsFiles() {
        try {
            if (!downloading || !enabled) {
                return;
            }
            if (listener != null) {
                listener.onMerging(task.getTaskId());
            }
            StringBuilder filesPath = new StringBuilder();
            // The paths are joined with commas in getAllTsMode order, e.g. dir/a.ts,dir/b.ts.
            // Every segment is listed, including those skipped as already downloaded.
            for (int i = 0; i < task.getAllTsMode().size(); i++) {
                if (i != 0) {
                    filesPath.append(",");
                }
                filesPath.append(saveDir).append(File.separator).append(task.getAllTsMode().get(i).getFileName()).append(".ts");
            }
            Logger.debug("VIDEO_DOWNLOAD_TAG", "filesPath: " + filesPath.toString());
            int TS2MP4_status = SE_MP4.TS2MP4(filesPath.toString(),
                    2,
                    259,
                    8000,
                    1,
                    saveDir + File.separator + "vlc-record-" + TimeUtils.formatTime(task.getTime()) + "-rtsp.mp4");
            Logger.debug("VIDEO_DOWNLOAD_TAG", "status:" + TS2MP4_status);
            // Only a return of 0 counts as success; any other value reports failure and keeps the
            // segment folder.
            if (0 == TS2MP4_status) {
                File videoDir = new File(downloadStorage.getVideoDir(UserSession.getInstance().getUsername()));
                if (!videoDir.exists()) {
                    videoDir.mkdirs();
                }
                // The copy in the video folder adds __ and the task id to the name, so two tasks
                // with the same formatted time get different files.
                StoragePathProvider.copyFile(saveDir + File.separator + "vlc-record-" + TimeUtils.formatTime(task.getTime()) + "-rtsp.mp4",
                        videoDir + File.separator + "vlc-record-" + TimeUtils.formatTime(task.getTime()) + "-rtsp__" + task.getTaskId() + ".mp4");
                // Deleting the task folder removes the segments and the first MP4, so a later
                // start would fetch every segment again.
                downloadStorage.delete(saveDir);
                if (listener != null) {
                    listener.onSuccess(task.getTaskId());
                }
            } else {
                if (listener != null) {
                    listener.onFailure(task.getTaskId());
                }
            }
            downloading = false;
        } catch (Exception e) {
            e.printStackTrace();
            downloading = false;
            if (listener != null) {
                listener.onFailure(task.getTaskId());
            }
        }
    }

    /**
     * Every callback carries the task id. progress is a fraction of the whole task, and speed is
     * taken from the library's Progress object.
     */
    public interface DownloadListener {
        void onProgress(String taskId, float progress, long speed);

        void onFailure(String taskId);

        void onMerging(String taskId);

        void onSuccess(String taskId);
    }
}
