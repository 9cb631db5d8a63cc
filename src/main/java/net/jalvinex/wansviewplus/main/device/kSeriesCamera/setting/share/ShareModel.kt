package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

class ShareModel : BaseViewModel() {

    var country: MutableLiveData<String> = MutableLiveData<String>()
    var countryCode: MutableLiveData<String> = MutableLiveData<String>()
    var account = ""
    var accountErrorMsg: MutableLiveData<String> = MutableLiveData<String>()
    var curFragment: MutableLiveData<Int> = MutableLiveData<Int>()

    var deviceId = ""
    var shareDeviceList: MutableLiveData<List<ShareDeviceBean>> = MutableLiveData<List<ShareDeviceBean>>()
    var shareDevice: ShareDeviceBean? = null
    var receivers: MutableList<ReceiverBean>? = null
    var sharePermission: SharePermission? = null
    var shareType = 0
    var maxShareNumber = 0
    var oldShareList: List<String>? = null

    fun getDefaultLocal() {
        // If getCountryCodes returns null, the cast throws instead of yielding an empty list.
        var list = FileUtil.getCountryCodes(MainApplication.getInstance())?.clone() as ArrayList<CountryCodesBean>
        var systemCountry: String? = MainApplication.getInstance().systemCountry
        // The loop does not stop at a match, so the last entry whose locale equals the system
        // country, ignoring case, sets both values.
        for (bean in list) {
            // systemCountry must be non-null whenever the list has entries.
            if (TextUtils.equals(bean.locale.lowercase(Locale.ROOT), systemCountry!!.lowercase(Locale.ROOT))) {
                country.value = bean.en
                countryCode.value = bean.code
            }
        }
    }

    /** How the device is shared: 0 by email, 1 by phone number. */
    var shareByType: MutableLiveData<Int> = MutableLiveData<Int>()

    /** The device the screens share. */
    fun updateDevice(deviceId: String) {
        this.deviceId = deviceId
    }

    /**
     * Where the share stands: -1 at the start of a pass, 0 once a share was confirmed (the
     * receiver page then steps back), 1 to go on to the permissions.
     */
    var shareResult: MutableLiveData<Int> = MutableLiveData<Int>()

    /** The accounts the device is already shared with, as last loaded. */
    var sharedNames: MutableList<String>? = null

    /** Fills in the country of the phone's region when none is chosen yet. */
    fun prepare() {
        if (countryCode.value.isNullOrEmpty()) {
            getDefaultLocal()
        }
    }
}
