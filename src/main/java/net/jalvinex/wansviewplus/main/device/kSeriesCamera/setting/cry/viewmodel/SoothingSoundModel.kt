/*
 * Keeps a device's soothing-sound config and manages its sound files on disk. deviceId and
 * soothingSound are set by the caller; getFilePath and getFileList then resolve the per-account,
 * per-device folder through the asset loader. deleteFile and renameFile act on paths built that
 * way.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

import android.text.TextUtils

import androidx.lifecycle.ViewModel

import java.io.File

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class SoothingSoundModel : ViewModel() {

    var deviceId: String? = ""

    var soothingSound: FeedToneConfig? = null

    /**
     * Counts the custom sounds plus one. A null config or null customs list gives 1, and two
     * customs give 3.
     */
    fun getDefaultCount() : Int {
        return soothingSound?.customs?.let {
            return (it.size + 1)
        } ?: 1
    }

    fun getFilePath(fileName: String) : String? {
        // A null or empty deviceId gives null instead of a path, so deviceId must be set before
        // this is called.
        if(TextUtils.isEmpty(deviceId)) return null
        val currentAccount = AccountManager.getCurrentAccount()
        val fileDir = MainApplication.assetLoader.getSoothingDir(currentAccount,deviceId)
        // No separator is added here. A fileName of "a" becomes the folder string followed
        // directly by a.g711.
        return fileDir + fileName + ".g711"
    }

    /**
     * Uses its own deviceId argument, not the field. Returns bare names, or null when the folder
     * is missing or cannot be listed.
     */
    fun getFileList(deviceId: String) : List<String>? {
        val currentAccount = AccountManager.getCurrentAccount()
        val fileDir = MainApplication.assetLoader.getSoothingDir(currentAccount,deviceId)
        val file = File(fileDir)
        if(file.exists()) {
            val files = file.listFiles()
            if(files != null) {
                val newFiles = ArrayList<String>(files.size)
                files.forEach {
                    Logger.debug("","测试获取文件名：${it.name}")
                    newFiles.add(it.name)
                }
                return newFiles
            }
        }
        return null

    }


    /**
     * Returns false when nothing exists at the path, and also when the delete fails.
     */
    fun deleteFile(filePath: String) : Boolean {
        val file = File(filePath)
        if(file.exists()) {
            return file.delete()
        }
        return false
    }

    fun renameFile(oldFilePath: String, newNamePath: String) : Boolean{
        val file = File(oldFilePath)
        val nFile = File(newNamePath)
        // An existing target is refused with a toast and false, so no file is overwritten.
        if(nFile.exists()) {
            ToastUtil.showShortToast(MainApplication.getInstance().getString(R.string.soothing_sound_empty_error))
            return false
        }
        return if(file.exists()) {
            file.renameTo(nFile)
        }else {
            true
        }

    }

}
