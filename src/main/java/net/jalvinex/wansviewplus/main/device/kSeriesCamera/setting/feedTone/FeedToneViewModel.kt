package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import java.io.File
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

/**
 * Shared by FeedToneActivity and its list and record fragments: the device, its feed-tone config
 * and the local files of the custom tones (stored as "<name>.g711").
 */
class FeedToneViewModel : ViewModel() {
    private var deviceId: String? = null
    private var config: FeedToneConfig? = null

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun getDeviceId(): String? = deviceId

    fun setConfig(config: FeedToneConfig?) {
        this.config = config
    }

    fun getConfig(): FeedToneConfig? = config

    fun getFeedToneConfig(): FeedToneConfig? = config

    /** Takes the config the device cache holds for this device, when there is one. */
    fun loadData(deviceId: String) {
        MainApplication.getInstance().deviceCache.get(deviceId)?.feedTonesConfig?.let { config = it }
    }

    /** The saved file of a custom tone; null without a device. */
    fun getTonePath(name: String?): String? {
        if (TextUtils.isEmpty(deviceId)) return null
        return MainApplication.assetLoader.getFeedToneDir(AccountManager.getCurrentAccount(), deviceId) + name + ".g711"
    }

    /** Where a new recording is kept until it is uploaded. */
    fun getCacheFilePath(name: String?): String? {
        if (TextUtils.isEmpty(deviceId)) return null
        return MainApplication.assetLoader.getTempDir(deviceId) + name + ".g711"
    }

    /** False when the file is absent or cannot be deleted. */
    fun deleteFile(filePath: String?): Boolean {
        val file = File(filePath ?: return false)
        return file.exists() && file.delete()
    }

    /** An existing target is left alone (false); a missing source counts as renamed. */
    fun renameFile(oldFilePath: String?, newFilePath: String?): Boolean {
        val old = File(oldFilePath ?: return false)
        val target = File(newFilePath ?: return false)
        if (target.exists()) return false
        return !old.exists() || old.renameTo(target)
    }
}
