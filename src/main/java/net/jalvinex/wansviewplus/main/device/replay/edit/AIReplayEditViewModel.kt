/*
 * Deletes and downloads the selected replay clips of one camera, with the device, mode, record
 * type and local port read from the navigation arguments. Deletion bridges the callback-based
 * loader into coroutines and runs every clip's request at once. Downloading walks the clips in
 * order on the IO dispatcher. A mixed clip is first merged from its m3u8 parts, and each clip is
 * then handed to the download manager on the main thread. isLoading is true while either operation
 * runs.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import net.jalvinex.wansviewplus.download.TaskDownloadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.resume
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.videolan.libvlc.util.AndroidUtil

class AIReplayEditViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when a required argument is absent, so the
     * ViewModel cannot be built without DEVICE_ID, MODE, RECORD_TYPE and PORT.
     */
    val deviceId: String = checkNotNull(savedStateHandle["DEVICE_ID"])
    val mode: Int = checkNotNull(savedStateHandle.get<Int>("MODE"))
    val recordType: Int = checkNotNull(savedStateHandle.get<Int>("RECORD_TYPE"))
    internal val localPort: Int = checkNotNull(savedStateHandle.get<Int>("PORT"))
    val id: String? = savedStateHandle.get<String>("CURRENT_ID")
    val camera: Camera = MainApplication.getInstance().deviceCache.get(deviceId)
    /**
     * The loader is told the record type once, here, and every later delete goes through it.
     */
    private val dataFactory = CloudRecordLoader(MainApplication.getInstance()).apply {
        setType(recordType)
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Set to true when a delete starts and never reset in this class.
     */
    var isDelete = false

    internal suspend fun doDelete(data: TimelineEditModel) {
        return suspendCancellableCoroutine { continuation ->
            val url = camera.cloudStorUrl
            val host = if (recordType == CloudRecordLoader.TYPE_LOCAL) "127.0.0.1:$localPort" else url
            // A mixed clip is deleted as the range from its first to its last record; a plain clip
            // passes the same converted record as both start and end.
            dataFactory.deleteRecords(
                host!!,
                camera,
                if (data.isMixed && data.mixedList.isNotEmpty()) data.mixedList.first() else TimelineEditFactory.toRecordItem(
                    data
                ),
                if (data.isMixed && data.mixedList.isNotEmpty()) data.mixedList.last() else TimelineEditFactory.toRecordItem(
                    data
                ),
                object : ApiCallback<Any> {
                    // Failure resumes too, ignoring code and message, so one failed delete does
                    // not hold up the others.
                    override fun onFail(code: Int, msg: String?) {
                        continuation.resume(Unit)
                    }

                    override fun onSuccess(bean: Any?) {
                        continuation.resume(Unit)
                    }
                }
            )
        }
    }

    fun delete(data: List<TimelineEditModel>, onComplete: () -> Unit) {
        viewModelScope.launch {
            _isLoading.update { true }
            isDelete = true
            // Each clip gets its own async child, so all requests run at once; awaitAll waits for
            // every one before loading is cleared.
            data.map { model -> async { doDelete(model) } }.awaitAll()
            _isLoading.update { false }
            // viewModelScope runs on the main dispatcher, so the callback arrives on the main
            // thread.
            onComplete()
        }
    }

    fun download(data: List<TimelineEditModel>, onComplete: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.update { true }
            for (item in data) {
                if (item.isMixed) {
                    // The merge only runs when no video URI is stored yet, so downloading the same
                    // item again skips it.
                    if (item.videoUrl1 == null) {
                        val collect = item.mixedList.map { it.m3u8Url }
                        val downloadVideo: File? = SharedMethod.downloadM3u8(collect)
                        if (downloadVideo == null) {
                            // Stop at the first mixed clip that could not be merged
                            _isLoading.update { false }
                            withContext(Dispatchers.Main) {
                                onComplete(false)
                            }
                            return@launch
                        }
                        item.videoUrl1 = AndroidUtil.FileToUri(downloadVideo).toString()
                    }
                    withContext(Dispatchers.Main) {
                        // The group key joins start and end times, so 100 and 200 give "100200";
                        // cloud records pass 3 with port 0, and local ones pass 1 with the local
                        // port.
                        TaskDownloadManager.getInstance().downloadGroupWithCheck(
                            item.mixedList,
                            "${item.startTime}${item.endTime}",
                            if (recordType == CloudRecordLoader.TYPE_CLOUD) 3 else 1,
                            if (recordType == CloudRecordLoader.TYPE_CLOUD) 0 else localPort
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        TaskDownloadManager.getInstance().downloadGroupWithCheck(
                            listOf(TimelineEditFactory.toRecordItem(item)),
                            "${item.startTime}${item.endTime}",
                            if (recordType == CloudRecordLoader.TYPE_CLOUD) 3 else 1,
                            if (recordType == CloudRecordLoader.TYPE_CLOUD) 0 else localPort
                        )
                    }
                }
            }
            // Reached only if every mixed clip merged, so true means each item was handed over.
            _isLoading.update { false }
            withContext(Dispatchers.Main) {
                onComplete(true)
            }
        }
    }
}
