package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/**
 * One load of the replay list: the panel mode, the day's record groups, and the failure if the
 * load failed (records then empty).
 */
data class ReplayUiState(
    val mode: RECORD_UI_MODE,
    val records: List<GroupListBean.GroupInfo> = emptyList(),
    val error: ReplayError = ReplayError.NONE
)

/** A failed replay load, carrying the kind of failure the screen shows. */
class ReplayException(val errorType: ReplayError) : Exception(errorType.name)
