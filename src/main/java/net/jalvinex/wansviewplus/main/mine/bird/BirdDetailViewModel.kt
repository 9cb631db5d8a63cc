/*
 * Backs a detail screen for one bird summary, taken from saved state and held as Compose state,
 * and exposes one BirdUiState flow that every operation changes by copy. Records load once when
 * the view model is built. Downloads and shares turn saved record media into queued tasks, and
 * removal calls the remote API and then trims the local list. Each operation sets loading first
 * and clears it when done, and errors or notices go through showMsg, which shows a message for
 * four seconds.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.wansviewplus.download.RecordDownloadManager
import net.jalvinex.wansviewplus.download.TaskQueryService
import net.jalvinex.wansviewplus.support.tools.Logger
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.network2.model.bean.BirdRecord
import net.jalvinex.network2.model.bean.BirdRecordsBean
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import java.io.File

class BirdDetailViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * checkNotNull throws when the saved state lacks "bird_summary", so the screen must always be
     * opened with that argument.
     */
    private val birdSummaryState: MutableState<BirdSummary> =
        mutableStateOf(checkNotNull(savedStateHandle["bird_summary"]))

    val birdSummary: BirdSummary
        get() = birdSummaryState.value

    private val _uiState = MutableStateFlow(BirdUiState())
    val uiState: StateFlow<BirdUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            val api = AlertApiUnit(MainApplication.getInstance())
            // On success the fetched bean replaces the whole records value; on failure records
            // stay unchanged and only the message appears.
            api.getBirdRecords(birdSummary.scientificName, 0, object : ApiCallback<BirdRecordsBean> {
                override fun onSuccess(bean: BirdRecordsBean) {
                    _uiState.update {
                        it.copy(
                            records = bean,
                            loading = false
                        )
                    }
                }

                override fun onFail(code: Int, msg: String) {
                    _uiState.update {
                        it.copy(loading = false)
                    }
                    showMsg(msg)
                }
            })
        }
    }

    /**
     * Each call starts its own coroutine, and its clear step sets message to null whatever message
     * is current then. For example, A shown at 0 s and B at 2 s means A's clear at 4 s also
     * removes B.
     */
    private fun showMsg(msg: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(message = msg)
            }
            delay(4 * 1000)
            _uiState.update {
                it.copy(message = null)
            }
        }
    }

    fun download(context: Context, data: BirdRecord) {
        // Loading is set on the caller's thread before the IO work starts, so the spinner shows at
        // once.
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val entities = TaskQueryService.queryTasks(data._id, null, data.cts, 13, data.imageUrl, null, data.videoUrl, null)
            // The downloading notice below is still shown when the query returns no tasks.
            if (entities.isNotEmpty()) {
                for (entity in entities) {
                    RecordDownloadManager.getInstance().enqueue(entity)
                }
            }
            _uiState.update { it.copy(loading = false) }
            showMsg(ContextCompat.getString(context, R.string.wv_downloading_task))
        }
    }

    fun jumpToDetail(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }catch (e: Exception){
            e.printStackTrace()
            // A failed launch, such as no app for the URL, surfaces the exception message, or an
            // empty string when it has none.
            showMsg(e.message?:"")
        }
    }

    fun remove(scientificName: String, id: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(loading = true)
            }
            AlertApiUnit(MainApplication.getInstance()).removeBirdRecords(
                scientificName,
                listOf(id),
                object : ApiCallback<Any> {

                    override fun onFail(code: Int, msg: String) {
                        _uiState.update {
                            it.copy(loading = false)
                        }
                        showMsg(msg)
                    }

                    // Only the entry whose _id matches is dropped, the server's cts is kept, and
                    // nothing is fetched again.
                    override fun onSuccess(bean: Any) {
                        _uiState.update {
                            it.copy(
                                records = BirdRecordsBean(
                                    it.records?.records?.filter {
                                        it._id != id
                                    } ?: listOf(),
                                    it.records!!.cts
                                ),
                                loading = false
                            )
                        }
                    }
                })
        }
    }

    fun share(context: Context, data: BirdRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(loading = true) }
            // The share folder is deleted and made again on each call, so the polling below only
            // sees media fetched for this share.
            val parentDir = context.cacheDir.absolutePath + File.separator + "share" + File.separator
            val parentDirFile = File(parentDir)
            if (parentDirFile.exists()) {
                (MainApplication.fileIO as FileUtil).delete(parentDirFile.absolutePath)
            }
            parentDirFile.mkdirs()
            val entities = TaskQueryService.queryTasks(data._id, null, data.cts, 13, data.imageUrl, null, data.videoUrl, null)
            if (entities.isNotEmpty()) {
                for (entity in entities) {
                    // Tasks are sent to the share folder instead of the usual download place, and
                    // that folder is what the loop then watches.
                    RecordDownloadManager.getInstance().enqueueTo(entity, parentDir)
                }
                // Poll the share directory until the downloaded media show up
                var files: List<File> = listOf()
                var seconds = 0
                // Checks once per second and stops as soon as at least one .png or .mp4 is
                // present, or after 60 checks with none (the download failed).
                while (files.isEmpty() && seconds++ < 60) {
                    files = parentDirFile.listFiles()?.filter {
                        it.name.endsWith(".png") || it.name.endsWith(".mp4")
                    } ?: emptyList()
                    Logger.log("SharedMethod",
                        "shareRemoteMedia fetch file: ${files.toTypedArray().contentToString()}"
                    )
                    delay(1000)
                }
                if (files.isNotEmpty()) SharedMethod.shareMedia(context, files.map { it.absolutePath }, if (files[0].name.endsWith(".png")) "image/*" else "video/*")
            }
            // Loading is cleared on every path, including when the query returned no tasks.
            _uiState.update { it.copy(loading = false) }
        }
    }
}
