/*
 * Returns the view model's cloud record load result, typed as Any.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

internal suspend fun LiveVerticalViewModel.ModelPrimaryLoad(): Any? {
    return loadCloudRecords()
}
