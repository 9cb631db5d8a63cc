/*
 * ViewModel that keeps a device id and siren sound config, and lists, locates, deletes and renames
 * sound files in the record directory for the current account and a device. getFilePath reads the
 * deviceId field, so that field must be set first, while getFileList takes the id as an argument.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import java.io.File
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class WhistleSetModel : ViewModel() {
    var deviceId: String? = ""
    var sirenSoundsConfig: SirenSoundsConfig? = null

    /**
     * Number of customs plus one; a null config or null customs gives 1, and 3 customs gives 4.
     */
    val defaultCount: Int
        get() = sirenSoundsConfig?.customs?.size?.plus(1) ?: 1

    /**
     * Returns null if the directory is missing or listFiles returns null; an existing empty
     * directory gives an empty list.
     */
    fun getFileList(deviceId: String): List<String>? {
        val accountId: String? = AccountManager.getCurrentAccount()
        val path =
            MainApplication.fileIO.getRecordDir(accountId, deviceId)
        val dirs = File(path)
        if (dirs.exists()) {
            val filesName = dirs.listFiles()
            if (filesName != null) {
                val list: MutableList<String> = mutableListOf()
                for (f in filesName) {
                    Logger.debug("", "测试获取文件名：" + f.name)
                    list.add(f.name)
                }
                return list
            }
        }
        return null
    }

    fun getFilePath(fileName: String): String? {
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        val accountId: String? = AccountManager.getCurrentAccount()
        val path =
            MainApplication.fileIO.getRecordDir(accountId, deviceId)
        // The directory path and the name are joined with no separator added, and ".g711" is
        // appended.
        return "$path$fileName.g711"
    }


    /**
     * 删除文件
     */
    fun deleteFile(filePath: String?): Boolean {
        val file = File(filePath ?: return false)
        return if (file.exists()) {
            file.delete()
        } else {
            false
        }
    }

    /**
     * Returns false after a toast if the target already exists; returns true without renaming if
     * the old file is missing.
     */
    fun renameFile(oldFilePath: String?, newNamePath: String?): Boolean {
        val oldFile = File(oldFilePath ?: return false)
        val file = File(newNamePath ?: return false)
        if (file.exists()) {
            ToastUtil.showShortToast(MainApplication.getInstance().getString(R.string.devtings_share_name_exist))
            return false
        }
        return if (oldFile.exists()) {
            oldFile.renameTo(file)
        } else {
            true
        }
    }
}
