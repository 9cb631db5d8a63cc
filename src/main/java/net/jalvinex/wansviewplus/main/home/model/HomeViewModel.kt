/*
 * Holds home-screen state and decides which home entries are visible. It keeps an in-memory list
 * of shared device ids with no duplicates, and only the save and remove methods change it. The
 * mall URL is picked from a semicolon-separated region table in WebUrls, using the current
 * account's region, and isShowSPTStore builds on that result. Discovery is shown only when a
 * config flag allows it, isExistYUBDevices has been set to true, and DiscoveryUrls.urlsJson holds
 * a non-empty YUB entry.
 */
package net.jalvinex.wansviewplus.main.home.model

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.jalvinex.network2.api.web.DiscoveryUrls
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import org.json.JSONException
import org.json.JSONObject

class HomeViewModel : ViewModel() {

    /**
     * Only isShowDiscovery reads this, through value, and an unset or null value counts as false.
     */
    val isExistYUBDevices = MutableLiveData<Boolean>()
    var adLeftMargin: Int = 0
    private val shareDevices: MutableList<String> = mutableListOf()

    /**
     * Returns the backing list itself, typed as read-only, so holders see later saves and removes.
     */
    val shareDeviceList: List<String>
        get() = shareDevices

    fun isShowShareDevice(deviceId: String): Boolean {
        return shareDevices.contains(deviceId)
    }

    fun removeShareDevice(deviceId: String) {
        if (shareDevices.contains(deviceId)) {
            shareDevices.remove(deviceId)
        }
    }

    fun saveShareDevice(deviceId: String) {
        if (!shareDevices.contains(deviceId)) {
            shareDevices.add(deviceId)
        }
    }


    /**
     * Returns "" when the account has no region or the table is empty. For example, with table
     * "US=u1;O1=u2;FR=", region DE gives u2 through the O1 fallback. Region FR gives "", because
     * "FR=" splits to just FR and is stored with an empty value. If O1 is absent, null is
     * returned.
     */
    fun getMallUrl(): String? {
        val account = AccountManager.getCurrentAccountInfo()
        val sRegion = account?.region
        if (TextUtils.isEmpty(sRegion)) {
            return ""
        } else {
            if (TextUtils.isEmpty(WebUrls.mallUrlSpt)) return ""
            val store_url: String = WebUrls.mallUrlSpt
            val items: Array<String> = store_url.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val mapUrlMall = ArrayMap<String, String>()
            for (countryDomain in items) {
                val countrys: Array<String> = countryDomain.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (countrys.size == 2){
                    mapUrlMall[countrys[0]] = countrys[1]
                }else {
                    mapUrlMall[countrys[0]] = ""
                }
            }
            val mapSRegion = mapUrlMall[sRegion]
            //区域key不存在时使用O1的地址
            val containsKey = mapUrlMall.containsKey(sRegion)
            return if (TextUtils.isEmpty(mapSRegion) && !containsKey) {
                mapUrlMall["O1"]
            } else {
                mapSRegion
            }
        }
    }

    fun isShowCloud(): Boolean{
        return !TextUtils.equals(AccountManager.getCurrentAccount(), "test.account@example.com");
    }

    fun isShowDiscovery(): Boolean{
        if (!ApiConfig.isDiscoverySupported()){
            return false;
        }
        var discoveryConfig = "";
        if (isExistYUBDevices.value==true) {
            try {
                val jsonObject = JSONObject(DiscoveryUrls.urlsJson);

                if (jsonObject.has("YUB")) {
                    discoveryConfig = jsonObject.get("YUB") as String;
                }
            } catch (e: JSONException) {
                e.printStackTrace();
            }
        }

        return isExistYUBDevices.value == true && !TextUtils.isEmpty(discoveryConfig);
    }

    fun isShowSPTStore(): Boolean {
        return (ApiConfig.isSptMallEnabled() && !TextUtils.isEmpty(
            getMallUrl()
        )) || ApiConfig.isStoreAlwaysShown();
    }
}
