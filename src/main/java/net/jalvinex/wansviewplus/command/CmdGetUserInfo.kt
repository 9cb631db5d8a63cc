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
import unnamed.DeviceUtils2
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.ThemeUtils

class CmdGetUserInfo : Command {
    override fun execute(parameters: Map<String, Any?>?, callback: ICallbackMain2StoreInterface?) {
        Logger.infoTagged("Command_log", Gson().toJson(parameters))
        val callbackname = parameters?.get("callbackname")?.toString()
        if (callbackname == null || callback == null) return

        
        val deviceList: List<CmdDeviceInfoBean> = MainApplication.getInstance().deviceManager.allDevices.map { it ->
            CmdDeviceInfoBean(
                deviceId = it.deviceId,
                deviceType = it.deviceType,
                conStatus = it.conStatus,
                conType = it.conType,
                is4GCamera = it.is4GCamera(),
                aliasName = it.aliasName ?: "",
                modelName = it.prodName ?: "",
                prodNum = it.vendorCode ?: "",
                inDKService = it.isCloudInService,
                isBirdFeeder = it.isBirdFeeder,
                planId = it.protectionPlan?.orderId ?: ""
            )
        }

        val uiManager = MainApplication.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // 0 follows the system night mode, 2 forces the dark theme
        val themeMode = ThemeUtils.nightMode(MainApplication.getInstance())
        val isDarkMode = if (themeMode != 0) themeMode == 2
                else uiManager.nightMode == UiModeManager.MODE_NIGHT_YES


        val userInfo = UserInfoBean(
            AccountManager.currentAccount,
            "jalvinex",
            DeviceUtils2.getUuid(),
            "AJC",
            AccountManager.currentAccountInfo?.region ?: "us",
            MainApplication.getInstance().appSettings.appLang,
            MainApplication.getInstance().appSettings.timeZone,
            AccountManager.currentAccountAccessToken,
            AccountManager.currentSignToken,
            WebUrls.cloudAgreementUrl ?: "",
            deviceList,
            MainApplication.getInstance().appEnv,
            AccountManager.currentAccountInfo?.nodeName ?: "us",
            AccountManager.currentRegTime ?: "",
            if (isDarkMode) 2 else 1,
            true,
            AccountManager.currentAccountUid ?: "",
            BrimeLioManager.trackUacEvents ?: "",
            BrimeLioManager.trackHost, 
            BrimeLioManager.trackApiKey,
            WebUrls.helpFaqUrl,
            WebUrls.aiAssistantUrl,
            MainApplication.getInstance().cloudStorage.currentOrderBean?.orders,
            AccountManager.currentAccountInfo?.email
        )

        Logger.debug(
            "CmdGetUserInfo",
            "${AppCompatDelegate.getDefaultNightMode()}, $isDarkMode"
        )
        try {
            callback.onResult(callbackname, Gson().toJson(userInfo))
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    override fun name(): String {
        return "getUserInfo"
    }
}
