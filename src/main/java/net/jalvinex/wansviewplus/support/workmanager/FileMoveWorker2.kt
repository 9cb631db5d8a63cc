/*
 * Copies the app's older folders into shared DCIM/jalvinex and Documents/jalvinex trees as a
 * WorkManager job. The source and destination roots are fixed in init from the storage state.
 * doWork then walks seven folder names for each of two source roots, and moveFile copies each
 * folder that exists. The sources stay in place. Only a run in which every copy succeeds records
 * HAS_MOVE_FILE_STEP_2 in the "APP" preferences; any exception ends the run with a retry.
 */
package net.jalvinex.wansviewplus.support.workmanager

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.util.PreferenceStore
import org.apache.commons.io.FileUtils

open class FileMoveWorker2(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Older root with a trailing separator, so a folder name appends directly, e.g. "<external
     * root>/jalvinex/" + "Video".
     */
    private val filePath: String
    private val d_video = "Video"
    private val d_image = "Image"
    private val d_realtimepicture = "RealTimePicture"
    private val d_tmp = "temp"
    private val d_viewangle = "ViewAngle"
    private val d_crash = "crash"
    private val d_logger = "logger"
    private val newFilePathMedia: String
    private val newFilePathDoc: String

    /**
     * An exception from any copy skips the remaining copies and the flag. A retry starts again
     * from the first folder and copies into folders that may already hold files from the earlier
     * run.
     */
    override fun doWork(): Result {
        try {
            moveFile(filePath + d_video, newFilePathMedia + d_video)
            moveFile(filePath + d_image, newFilePathMedia + d_image)
            moveFile(filePath + d_realtimepicture, newFilePathMedia + d_realtimepicture)
            moveFile(filePath + d_tmp, newFilePathMedia + d_tmp)
            moveFile(filePath + d_viewangle, newFilePathMedia + d_viewangle)

            moveFile(filePath + d_crash, newFilePathDoc + d_crash)
            moveFile(filePath + d_logger, newFilePathDoc + d_logger)

            // The same seven folder names, now read from the external cache directory.
            moveFile(filePath_28 + d_video, newFilePathMedia + d_video)
            moveFile(filePath_28 + d_image, newFilePathMedia + d_image)
            moveFile(filePath_28 + d_realtimepicture, newFilePathMedia + d_realtimepicture)
            moveFile(filePath_28 + d_tmp, newFilePathMedia + d_tmp)
            moveFile(filePath_28 + d_viewangle, newFilePathMedia + d_viewangle)

            moveFile(filePath_28 + d_crash, newFilePathDoc + d_crash)
            moveFile(filePath_28 + d_logger, newFilePathDoc + d_logger)
            // Written only after all fourteen copies have returned normally.
            PreferenceStore.getInstance(applicationContext, "APP").put("HAS_MOVE_FILE_STEP_2", true)
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.retry()
        }
    }

    /**
     * Does nothing when the source is absent; otherwise copies the whole tree into newPath,
     * creating it, and keeps the source.
     */
    private fun moveFile(originPath: String, newPath: String) {
        val originFile = File(originPath)
        val newFile = File(newPath)
        if (originFile.exists()) {
            FileUtils.copyDirectory(originFile, newFile)
        }
    }

    private val filePath_28: String

    init {
        // When external storage is not mounted, the older root is the internal files directory;
        // otherwise it is a jalvinex folder at the external storage root.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            filePath = MainApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator
        } else {
            filePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "jalvinex" + File.separator
        }
        filePath_28 = appContext.getExternalCacheDir()?.getAbsolutePath() + File.separator
        // Media goes to DCIM/jalvinex and crash and logger go to Documents/jalvinex, e.g.
        // "<root>/DCIM/jalvinex/Video". The root is the internal files directory when external
        // storage is not mounted.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            newFilePathMedia = MainApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "jalvinex" + File.separator
        } else {
            newFilePathMedia = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "jalvinex" + File.separator
        }
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            newFilePathDoc = MainApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "jalvinex" + File.separator
        } else {
            newFilePathDoc = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "jalvinex" + File.separator
        }
    }
}
