/*
 * Turns (type, retry) requests into UI states. A new request cancels the previous fetch, and a
 * newly emitted mode cancels the previous record list.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest

internal fun Flow<Pair<Int,Int>>.specialFlatMapLatest(model: AIReplayViewModel): Flow<RecordUiState> {
    return transformLatest { pair ->
        val type = pair.first
        val retry = pair.second
        emitAll(
            FetchUiStatusFlow(model, type, retry).flatMapLatest {
                model.recordListLatest(it)
            }
        )
    }
}
