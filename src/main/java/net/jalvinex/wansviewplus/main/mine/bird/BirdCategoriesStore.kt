/*
 * Keeps a list of bird categories in a JSON file under the app's files directory, and stores that
 * file's version in the "APP" preference store. ensureSynced sends the local version to the alert
 * repository, which returns a version and a download URL. When a download is needed,
 * downloadAndStore writes the body to a temp file and renames it over the cache file.
 * loadCategories parses that file with the network client's Gson and keeps the list in memory.
 * Both suspend functions share one mutex, so a load waits while a sync is running.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.BirdCategory
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.tools.Logger
import java.io.File
import java.io.IOException
import okhttp3.Request

/**
 * 鸟类分类缓存。ensureSynced() 同步到 filesDir/bird/categories.json，
 * loadCategories() 读取缓存；同步未成功时下次调用会重试。
 */
object BirdCategoriesStore {

    /**
     * Set true only after a confirmed or committed sync, and held in memory only, so each process
     * start repeats the server check once.
     */
    @Volatile
    private var synced = false

    /**
     * Null means the file has not been parsed yet, or a new download has replaced it. Volatile so
     * the lock-free read in loadCategories sees writes made on the IO thread.
     */
    @Volatile
    private var cachedCategories: List<BirdCategory>? = null

    private val mutex = Mutex()

    fun cacheFile(context: Context): File = File(File(context.filesDir, "bird"), "categories.json")

    fun cachedVersion(context: Context): String =
        (PreferenceStore.getInstance(context, "APP")
            .get("BIRD_CATEGORIES_VERSION", "") as? String).orEmpty()

    /**
     * A cache file that is present but has no saved version counts as invalid, which forces a
     * download.
     */
    fun hasValidCache(context: Context): Boolean {
        val file = cacheFile(context)
        return file.exists() && file.length() > 0L && cachedVersion(context).isNotEmpty()
    }

    /**
     * 同步分类 JSON。同步完成且缓存有效后，后续调用直接返回。
     * 失败不抛出，只记录日志。
     */
    suspend fun ensureSynced(context: Context = MainApplication.getInstance()) {
        mutex.withLock {
            // The file is checked again even after a sync, so a cache deleted later is fetched
            // again instead of being skipped.
            if (synced && hasValidCache(context)) return
            withContext(Dispatchers.IO) {
                try {
                    // A missing file sends an empty version, even if the preference still holds an
                    // old one, so the server treats this device as having no copy.
                    val localVersion = if (cacheFile(context).exists()) cachedVersion(context) else ""
                    val result = NetworkRepositories.alert.getBirdCategories(localVersion).execute()
                    when (result) {
                        is NetworkResult.Success -> {
                            val remoteVersion = result.data.version ?: ""
                            val url = result.data.url ?: ""
                            // 服务器未返回下载地址，或版本与本地一致且缓存文件齐全：跳过下载
                            if (url.isEmpty()) {
                                synced = true
                                Logger.infoTagged("BirdCategoriesStore", "categories up to date, version=$localVersion")
                                return@withContext
                            }
                            // Example: local "3" and remote "3" with the file present skips the
                            // download, while remote "4" downloads again.
                            if (remoteVersion == localVersion && hasValidCache(context)) {
                                synced = true
                                Logger.infoTagged("BirdCategoriesStore", "skip download, same version=$remoteVersion")
                                return@withContext
                            }
                            // If this throws, synced stays false and the next call retries. An empty
                            // remoteVersion is saved but leaves the cache invalid, so it is not synced.
                            synced = downloadAndStore(context, url, remoteVersion) && remoteVersion.isNotEmpty()
                        }
                        is NetworkResult.Error -> {
                            Logger.error("BirdCategoriesStore", "getBirdCategories failed: ${result.message}")
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("BirdCategoriesStore", "sync categories failed: ${e.message}")
                }
            }
        }
    }

    /**
     * Returns true once the file is committed and the version saved, and false when it gives up
     * without throwing.
     */
    private fun downloadAndStore(context: Context, url: String, version: String): Boolean {
        val dir = File(context.filesDir, "bird")
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.error("BirdCategoriesStore", "cannot create bird cache dir")
            return false
        }
        val target = File(dir, "categories.json")
        val tmp = File(dir, "categories.json.tmp")
        if (tmp.exists()) tmp.delete()

        val request = Request.Builder().url(url).get().build()
        // A non-2xx status or a missing body throws an IOException here. The catch in ensureSynced
        // handles it, so synced stays false.
        NetworkClient.getInstance().okHttpClient.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("download categories failed: ${resp.code}")
            val body = resp.body ?: throw IOException("empty categories body")
            tmp.outputStream().use { os -> body.byteStream().copyTo(os) }
        }

        // A zero-byte download is discarded and the existing cache file is left as it is.
        if (tmp.length() <= 0L) {
            tmp.delete()
            Logger.error("BirdCategoriesStore", "downloaded categories is empty")
            return false
        }
        // The old file is removed first because File.renameTo may fail when the destination
        // exists, depending on the platform.
        if (target.exists() && !target.delete()) {
            tmp.delete()
            Logger.error("BirdCategoriesStore", "cannot replace categories cache")
            return false
        }
        if (!tmp.renameTo(target)) {
            tmp.delete()
            Logger.error("BirdCategoriesStore", "cannot commit categories cache")
            return false
        }
        // Clearing the list makes the next loadCategories reparse the new file. The version is
        // saved only after the file is committed.
        cachedCategories = null
        PreferenceStore.getInstance(context, "APP")
            .put("BIRD_CATEGORIES_VERSION", version)
        Logger.infoTagged("BirdCategoriesStore", "categories cached, version=$version, size=${target.length()}")
        return true
    }

    /**
     * 读取分类。优先内存缓存，其次本地缓存；本地缓存不存在或为空时返回空列表。
     */
    suspend fun loadCategories(context: Context = MainApplication.getInstance()): List<BirdCategory> {
        // Fast path without locking once the list has been parsed.
        cachedCategories?.let { return it }
        return mutex.withLock {
            // Checked again under the lock, because another caller may have filled the list while
            // this one waited.
            cachedCategories ?: withContext(Dispatchers.IO) {
                val file = cacheFile(context)
                val list = if (file.exists() && file.length() != 0L) {
                    val type = object : TypeToken<List<BirdCategory>>() {}.type
                    NetworkClient.getInstance().gson.fromJson<List<BirdCategory>>(file.readText(), type).orEmpty()
                } else return@withContext emptyList()
                cachedCategories = list
                list
            }
        }
    }
}
