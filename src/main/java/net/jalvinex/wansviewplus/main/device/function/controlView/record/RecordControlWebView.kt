/*
 * Holds callbacks for RecordControlWebView. GroupLoadCallback sorts the recording groups returned
 * by the server and trims back-to-back segments. It then turns them into second-based units for
 * the time axis and selects today's last record. ConnectCallback runs on a background thread once
 * a link connects. For battery cameras playing cloud records through VlcMedia it restarts the
 * local relay, then waits 500 ms and loads the calendar. FunctionObserver adapts a Kotlin lambda
 * to a LiveData Observer whose equality follows the lambda.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.record

import androidx.lifecycle.Observer

import java.util.Collections
import java.util.Objects

import kotlin.concurrent.thread

import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.ReplayUnitBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlin.jvm.internal.FunctionAdapter
import net.jalvinex.wansviewplus.connect.LocalRelayHelper
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager

/**
 * showLoading tells whether the caller opened the "LOADING" dialog, so the dialog is closed only
 * in that case.
 */
internal class GroupLoadCallback(
    private val showLoading: Boolean,
    private val view: RecordControlWebView
) : ApiCallback<Any> {
    override fun onFail(code: Int, msg: String?) {
        if (showLoading) {
            DialogManager.getInstance().dismiss("LOADING", 0)
        }

        view.refreshLayout!!.isRefreshing = false
        view.showNoRecordView()
    }

    override fun onSuccess(result: Any?) {
        // Expects the result to be a GroupListBean.
        this.handleGroupList(result as GroupListBean)
    }

    fun handleGroupList(bean: GroupListBean) {
        if (showLoading) {
            DialogManager.getInstance().dismiss("LOADING", 0)
        }

        view.refreshLayout!!.isRefreshing = false
        val groups = bean.groups
        // With no groups the time axis is left as it was and only the empty view is shown.
        if (groups.isEmpty()) {
            view.showNoRecordView()
        } else {
            view.addGroups(bean.groups)
            // Sorts the whole view.groups list in ascending tsStart order after the new groups are
            // added.
            Collections.sort(view.groups, Comparator { first, second -> this.compareByStartTime(first, second) })
            val list = ArrayList<ReplayUnitBean>()
            var i = 0
            val len = view.groups.size
            while (i < len) {
                val group = view.groups.get(i)
                // The last group has no successor, so it is never shortened.
                if (i < view.groups.size - 1) {
                    val next = view.groups.get(i + 1)
                    // Shorten a segment that ends exactly where the next one starts
                    if (group.tsEnd == next.tsStart) {
                        // Timestamps are in milliseconds. A group ending at 60000 whose successor
                        // starts at 60000 ends at 59000 instead, which becomes 59 s rather than 60
                        // s. This changes the group stored in view.groups.
                        group.tsEnd = group.tsEnd - 1000L
                    }
                }

                // Converts to seconds by integer division, which truncates; for example 1500 ms
                // becomes 1.
                list.add(
                    ReplayUnitBean(
                        group.tsStart / 1000L,
                        group.tsEnd / 1000L,
                        Objects.requireNonNull(group.recordType)
                    )
                )
                ++i
            }

            val lastRecord = view.todayLastRecord

            view.replayTimeAxisView!!.setRecordList(list)
            view.selectedGroup = lastRecord
            // todayLastRecord must not be null here, because its tsStart is read through !! to
            // centre the axis.
            view.replayTimeAxisView!!.setMidTimeStamp(view.selectedGroup!!.tsStart)
            if (view.callback != null) {
                view.callback!!.onRecordGroups(view.groups)
            }
            // The groups are reported whenever a callback exists, but the selected group is
            // reported only once the view is also ready.
            if ((view.callback != null) && view.isViewReady) {
                view.callback!!.onSelectedGroup(lastRecord)
            }
        }
    }

    fun compareByStartTime(group1: GroupListBean.GroupInfo, group2: GroupListBean.GroupInfo): Int {
        // Uses Long.compareTo rather than subtraction, so large timestamps cannot overflow an Int
        // result.
        return group1.tsStart.compareTo(group2.tsStart)
    }
}

internal class ConnectCallback(private val view: RecordControlWebView) : LinkInfo.MessageCallback {
    override fun onConnectSuccess(info: LinkInfo?) {
        // The relay restart and the sleep run on a new thread, so the connection callback returns
        // right away.
        thread {
            if (CloudRecordLoader.SOURCE_CLOUD == view.recordType && view.camera.isBatteryCamera && view.media is VlcMedia) {
                val tfMgr = LocalRelayHelper
                tfMgr.stopRelay(view.camera.deviceId)
                // The relay is stopped before it is started again, and the port is read only after
                // the restart, for VlcMedia.
                tfMgr.startRelay(view.camera.deviceId)
                (view.media as VlcMedia).setLocalTFPort(tfMgr.getRelayPort(view.camera.deviceId))
            }
            // Waits 500 ms before loadCalendar runs on this worker thread.
            Thread.sleep(500L)

            view.loadCalendar()
        }
    }

    /**
     * Connection failures are ignored, and no calendar load follows them.
     */
    override fun onConnectFail(msg: String?, code: Int) {}
}

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) = function(t)

    override fun getFunctionDelegate(): Function<*>
        = function

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal when both wrap equal lambdas. This lets a fresh wrapper built
        // from the same lambda match one that is already registered, for example in
        // removeObserver.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the delegate so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
