/*
 * Starts recording on the view's media player into the current account's video directory, and does
 * nothing when no view is attached.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

internal suspend fun LiveVerticalViewModel.StartRecordTask() {
    this.viewReference?.get()?.getCustomMedia()?.startRecord(
        MainApplication.assetLoader.getVideoDir(AccountManager.getCurrentAccount())
    )
}
