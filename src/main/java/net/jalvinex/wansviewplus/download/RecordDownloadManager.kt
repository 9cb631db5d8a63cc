package net.jalvinex.wansviewplus.download

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.tools.account.UserSession
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Fetches record files one after another on a single background thread, into the account's
 * download folder or a given folder. A file is written under a temporary name and renamed when
 * complete, so a reader of the folder never sees a partial file.
 */
class RecordDownloadManager private constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    fun enqueue(entity: RecordDownloadEntity) {
        enqueueTo(entity, MainApplication.assetLoader.getDownloadDir(UserSession.getInstance().userId))
    }

    fun enqueueTo(entity: RecordDownloadEntity, dir: String) {
        executor.execute {
            try {
                download(entity, File(dir))
            } catch (e: IOException) {
                Logger.error(TAG, "download ${entity.fileName} failed: ${e.message}")
            }
        }
    }

    private fun download(entity: RecordDownloadEntity, dir: File) {
        if (!dir.exists() && !dir.mkdirs()) throw IOException("cannot create $dir")
        val tmp = File(dir, entity.fileName + ".tmp")
        val request = Request.Builder().url(entity.url).get().build()
        NetworkClient.getInstance().okHttpClient.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("http ${resp.code}")
            val body = resp.body ?: throw IOException("empty body")
            tmp.outputStream().use { os -> body.byteStream().copyTo(os) }
        }
        if (!tmp.renameTo(File(dir, entity.fileName))) {
            tmp.delete()
            throw IOException("cannot save ${entity.fileName}")
        }
    }

    companion object {
        private const val TAG = "RecordDownloadManager"

        private val shared by lazy { RecordDownloadManager() }

        @JvmStatic
        fun getInstance(): RecordDownloadManager = shared
    }
}
