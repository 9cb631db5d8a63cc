/*
 * Returns the view model's alarm list load result, typed as Any.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

internal suspend fun LiveVerticalViewModel.ModelSecondaryLoad(): Any? {
    return loadAlarmList()
}
