/*
 * Builds the display data for one add-device entry from the DeviceInfoDictionary entry at index
 * bindType, resolving text through the application's resources.
 */
package net.jalvinex.wansviewplus

import android.text.TextUtils
import kotlin.jvm.JvmOverloads
import net.jalvinex.base.viewmodel.BaseCustomViewModel
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

class AddDeviceViewModel : BaseCustomViewModel {
    var iconRes: Int = 0
    var tittle: String = ""
    var tips: String = ""
    var bindType: Int = 0

    @JvmOverloads
    constructor(bindType: Int, constTips: String = "") {
        this.bindType = bindType
        // bindType is used as a list index, so it must lie within the range of
        // getAddDeviceDataList.
        val infoBean = DeviceInfoDictionary.getAddDeviceDataList()[bindType]
        iconRes = infoBean.iconRes
        // bind type 3 uses the card title in this build variant
        tittle = if (ApiConfig.isBrandFourBuild() && bindType == 3) MainApplication.getInstance().getString(R.string.add_device_card) else MainApplication.getInstance().getString(infoBean.tittle)
        // A non-empty constTips wins. Otherwise a tipsRes of 0 means the entry's plain tips text
        // is used, and any other value is read as a string resource.
        tips = if (TextUtils.isEmpty(constTips)) {
            if (infoBean.tipsRes == 0) infoBean.tips else MainApplication.getInstance().getString(infoBean.tipsRes)
        } else {
            constTips
        }
    }
}
