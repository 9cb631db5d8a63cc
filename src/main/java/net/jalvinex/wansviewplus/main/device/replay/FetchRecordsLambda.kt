/*
 * Fetches one day's GroupInfo list and emits it to a flow collector. It first sets the model's
 * loadingFlow to true. It asks the model for mixed or plain record data depending on
 * playbackTypeFlow. Failures are logged and rethrown as ReplayException.
 */
package net.jalvinex.wansviewplus.main.device.replay

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import unnamed.CloudRecordLoader
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * 拉取指定日期的 GroupInfo 列表（按 playbackTypeFlow 走 record 或 mixed）。
 */
class FetchRecordsLambda(
    private val model: AIReplayViewModel,
    private val notInRecordDates: List<String>,
    private val date: String,
) {

    suspend operator fun invoke(collector: FlowCollector<List<GroupListBean.GroupInfo>>) {
        model.loadingFlow.value = true
        // 日期不在列表中时不发起请求，直接发出空列表
        if (date !in notInRecordDates) {
            Logger.log(model.listTag, "4.1.skipFetch date=$date notInRecordDates size=${notInRecordDates.size}")
            collector.emit(emptyList())
            return
        }
        // playbackTypeFlow is read again in the branch below, so source only labels the log.
        val source = if (model.playbackTypeFlow.value == CloudRecordLoader.MIXED_TYPE) "mixed" else "record"
        Logger.log(model.listTag, "4.1.fetchRecords start source=$source date=$date type=${model.playbackTypeFlow.value}")
        val list = try {
            if (model.playbackTypeFlow.value == CloudRecordLoader.MIXED_TYPE) {
                model.callGetMixedData(date)
            } else {
                model.callGetRecordList(date)
            }
        } catch (e: CancellationException) {
            Logger.log(model.listTag, "4.1.fetchRecords cancelled")
            throw e
        } catch (e: ReplayException) {
            Logger.error(model.listTag, "4.1.fetchRecords fail errorType=${e.errorType}", e)
            throw e
        } catch (e: Exception) {
            Logger.error(model.listTag, "4.1.fetchRecords fail: ${e.message}", e)
            // Any other failure is reported as NO_NETWORK, and the original exception is kept only
            // in the log.
            throw ReplayException(ReplayError.NO_NETWORK)
        }
        // These are null for an empty list and are only logged.
        val first = list.firstOrNull()?.tsStart
        val last = list.lastOrNull()?.tsEnd
        Logger.log(model.listTag, "4.1.fetchRecords ok size=${list.size} first=$first last=$last")
        // Throws if the coroutine was cancelled during the fetch, so a stale list is not emitted.
        coroutineContext.ensureActive()
        collector.emit(list)
    }
}
