package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

/**
 * 订阅对象: 直播&回放竖屏
 */
@FlowPreview
@ExperimentalCoroutinesApi
class LiveVerticalViewModel(contractView: C.IVideoView) : BaseVerticalPlayViewModel(contractView) {

    // 时间轴分组: 按开始时间排序, 补齐时长和设备id, 最后一段截止到当天结束
    private val groupInfoList = groupListTrigger
        .flatMapLatest { flow { emit(requestGroupList()) } }
        .map { list -> list.sortedWith(Comparator { first, second -> first.tsStart.compareTo(second.tsStart) }) }
        .map { list ->
            for (info in list) {
                if (info.duration == null) {
                    // Stored as text, in the same units as the timestamps.
                    info.duration = (info.tsEnd - info.tsStart).toString()
                }
                if (info.did == null) {
                    info.did = camera.deviceId
                }
            }
            // Only the last group is clipped, to 23:59:59.000 of today; an empty list passes
            // through unchanged. Duration is filled before this, so a clipped group keeps its
            // unclipped duration.
            list.lastOrNull()?.let { info ->
                val endOfDay = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                if (info.tsEnd > endOfDay) {
                    info.tsEnd = endOfDay
                }
            }
            list
        }

    override fun playLive() {
        // 每秒递增的计时, 从1开始
        val ticker = flow {
            // Starting at 1 makes the first emission show "00:01" at once.
            var seconds = 1
            while (true) {
                emit(seconds)
                delay(1000)
                seconds++
            }
        }
        // The ticker never completes, so it runs until viewModelScope is cancelled.
        viewModelScope.launch {
            ticker.collect { seconds ->
                val minutes = seconds / 60
                val remainder = seconds % 60
                // Minutes never wrap into hours: 75 s gives "01:15", 3600 s gives "60:00".
                val prefix = (if (minutes < 10) "0" else "") + minutes + ":"
                val text = if (remainder < 10) prefix + "0" + remainder else prefix + remainder
                _viewState.update { it.copy(elapsedTime = text) }
            }
        }
    }

    //region onSnapshop
    override fun onSnapshot(deviceSnapshot: Boolean, updateState: Boolean) {
        // 抓拍
        viewModelScope.launch {
            val parent = if (deviceSnapshot) File(MainApplication.snapshotDirOfDevice(deviceId))
            else File(MainApplication.snapshotDirOfAccount(AccountManager.currentAccount))
            if (!parent.exists()) {
                parent.mkdirs()
            }
            // The trailing separator makes the argument a directory prefix. Without a view, this
            // yields false.
            val success = viewReference?.get()?.customMedia?.takeSnapShot("${parent.absolutePath}${File.separator}",viewReference?.get()?.videoWidth ?: 0,viewReference?.get()?.videoHeight ?: 0) ?: false
            if (success) {
                if (updateState) {
                    // The newest file in the folder is taken as the snapshot just written.
                    val path = findLatestFileOf(parent.absolutePath)
                    _viewState.update { it.copy(snapshotPath = path) }
                }
            }
        }
    }
    //endregion
}
