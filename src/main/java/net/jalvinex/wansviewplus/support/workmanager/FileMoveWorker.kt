package net.jalvinex.wansviewplus.support.workmanager

import net.jalvinex.wansviewplus.support.tools.Logger
import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import net.jalvinex.wansviewplus.main.application.MainApplication
import org.apache.commons.io.FileExistsException
import org.apache.commons.io.FileUtils

open class FileMoveWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    private val originFilePath: String
    private val newFilePath: File?

    override fun doWork(): Result {
        Logger.log("FileMoveWorker","FileMoveWorker start work")
        val file = File(originFilePath)
        if (newFilePath == null) {
            return Result.failure()
        }
        if (!file.exists()) {
            return Result.success()
        }
        return try {
            // Moves the whole source folder into the app-specific external files directory,
            // creating that directory if needed. A folder of that name already there ends the work
            // as failed; any other failure asks WorkManager to retry.
            FileUtils.moveToDirectory(file, newFilePath, true)
            Result.success()
        } catch (e: FileExistsException) {
            e.printStackTrace()
            Result.failure()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    init {
        // The source is the internal files directory when external storage is not mounted,
        // otherwise an "jalvinex" folder at the external storage root.
        originFilePath = if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            (MainApplication.getInstance().getApplicationContext().getFilesDir().absolutePath
                    + File.separator)
        } else {
            (Environment.getExternalStorageDirectory().absolutePath
                    + File.separator + "jalvinex" + File.separator)
        }
        newFilePath = appContext.getExternalFilesDir(null)
    }
}
