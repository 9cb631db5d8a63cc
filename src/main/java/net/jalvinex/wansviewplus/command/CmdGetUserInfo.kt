/*
 * Answers an H5 bridge request for the current user's context. It copies the cached devices into
 * CmdDeviceInfoBean rows and works out whether the UI is dark. It then gathers account, locale,
 * token and URL values into one UserInfoBean and sends it back as Gson JSON through the callback,
 * under the name the caller supplied. Every value is read at call time from MainApplication,
 * AccountManager, WebUrls and BrimeLioManager, so the reply reflects whatever those hold at that
 * moment.
 */
package net.jalvinex.wansviewplus.command

import android.app.UiModeManager
import android.content.Context
import android.os.RemoteException
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.store.ICallbackMain2StoreInterface
import net.jalvinex.store.command.Command
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.CmdDeviceInfoBean
import net.jalvinex.wansviewplus.support.core.bean.UserInfoBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.DarkModeHelper

class CmdGetUserInfo : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters))
        val callbackname = parameters?.get("callbackname")?.toString()
        // Without a callback name or a callback there is no way to reply, so nothing is gathered
        // at all.
        if (callbackname == null || callback == null) return

        
        // Nullable text fields of each cached device become empty strings, so the JSON always
        // carries them as strings; an empty device cache gives an empty list.
        val deviceList: List<CmdDeviceInfoBean> = MainApplication.getInstance().deviceCache.allDevices.map {
            CmdDeviceInfoBean(
                deviceId = it.deviceId,
                deviceType = it.deviceType,
                conStatus = it.conStatus,
                conType = it.conType,
                is4g = it.is4GCamera(),
                aliasName = it.aliasName ?: "",
                prodName = it.prodName ?: "",
                vendorCode = it.vendorCode ?: "",
                isCloudInService = it.isCloudInService(),
                isBirdDevice = it.isBirdFeeder(),
                orderId = it.protectionPlan?.orderId ?: ""
            )
        }

        val uiManager = MainApplication.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // 0 follows the system night mode, 2 forces the dark theme
        val themeMode = DarkModeHelper.getDarkMode(MainApplication.getInstance())
        // A stored mode of 1 gives false whatever the system says, while 0 defers to
        // UiModeManager, so a system in night mode yields true.
        val isDarkMode = if (themeMode != 0) themeMode == 2
                else uiManager.nightMode == UiModeManager.MODE_NIGHT_YES


        // Arguments are positional and must follow UserInfoBean's constructor order. The dark flag
        // goes out as 2 or 1, and region and node fall back to "us" when no account info is
        // loaded.
        val userInfo = UserInfoBean(
            AccountManager.getCurrentAccount(),
            "jalvinex",
            ApiConfig.getVersionName(),
            "AJC",
            AccountManager.getCurrentAccountInfo()?.region ?: "us",
            MainApplication.getInstance().localInfo.appLang,
            MainApplication.getInstance().localInfo.timeZone,
            AccountManager.getCurrentAccountAccessToken(),
            AccountManager.getCurrentSignToken(),
            WebUrls.cloudAgreementUrl ?: "",
            deviceList.toMutableList(),
            MainApplication.getInstance().getAppStatus(),
            AccountManager.getCurrentAccountInfo()?.nodeName ?: "us",
            AccountManager.getCurrentRegTime() ?: "",
            if (isDarkMode) 2 else 1,
            true,
            AccountManager.getCurrentAccountUid(),
            BrimeLioManager.trackUacEvents ?: "",
            BrimeLioManager.trackHost, 
            BrimeLioManager.trackApiKey,
            WebUrls.helpFaqUrl,
            WebUrls.aiAssistantUrl,
            MainApplication.getInstance().getCloudStorageService().orderBean()?.orders,
            AccountManager.getCurrentAccountInfo()?.email
        )

        Logger.debug(
            "CmdGetUserInfo",
            "${AppCompatDelegate.getDefaultNightMode()}, $isDarkMode"
        )
        try {
            // Only RemoteException from the cross-process callback is caught; it is printed and
            // the request then gets no reply.
            callback.onResult(callbackname, Gson().toJson(userInfo))
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun name(): String {
        return "getUserInfo"
    }
}
