/*
 * Handles the phone-number entry step before verification. loadCountryCodes picks, from the
 * bundled list, the country that matches the system country. submitPhone validates the typed
 * number and, for sign-up only, asks the server to check it. A SuccessEvent on mutableLiveData
 * lets the screen move on, and textColor shows whether the input passed.
 */
package net.jalvinex.wansviewplus

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.util.formatToCountryCode
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean
import net.jalvinex.wansviewplus.support.tools.EmailChecker

class PhoneViewModel : BaseViewModel() {
    val tittle = MutableLiveData<String>()

    val countryNameEn = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()

    val phoneInput = MutableLiveData<String>()
    val textColor = MutableLiveData<Int>()

    fun submitPhone() {
        // A rejected input only turns the text red.
        if (EmailChecker.isValid(phoneInput.value)) {
            textColor.postValue(ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_third))

            if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType)) {
                mutableLiveData.setValue(ViewState.Loading(true))
                UserApiUnit(MainApplication.getInstance()).checkPhone(
                        countryCode.value?.removePrefix("+")?.let { it.formatToCountryCode() }.orEmpty() + phoneNumber.value,
                        object : ApiCallback<Any?> {
                            override fun onSuccess(data: Any?) {
                                mutableLiveData.setValue(ViewState.Loading(false))
                                mutableLiveData.setValue(ViewState.SuccessEvent(data))
                            }

                            override fun onFail(code: Int, message: String?) {
                                mutableLiveData.setValue(ViewState.Loading(false))
                                mutableLiveData.setValue(ViewState.ErrorEvent(message))
                            }

                        })
            } else {
                // A password reset needs no server check here, so it succeeds at once with no
                // data.
                mutableLiveData.setValue(ViewState.SuccessEvent(null))
            }
        } else {
            textColor.postValue(ContextCompat.getColor(MainApplication.getInstance(), R.color.gesture_error_inner_red))
        }
    }

    fun loadCountryCodes() {
        // Works on a copy, so removing an entry leaves the list that FileUtil returned untouched.
        val countryCodeBeans = FileUtil.getCountryCodes(MainApplication.getInstance())?.clone() as ArrayList<CountryCodesBean>
        // 列表中去掉中国
        for (bean in countryCodeBeans) {
            if (bean.locale == "CN") {
                countryCodeBeans.remove(bean)
                // Stopping right after the removal avoids iterating on over a list that was just
                // changed.
                break
            }
        }
        val systemCountry = MainApplication.getInstance().systemCountry
        // Matching ignores case; if several entries match, the last one posted wins, and no match
        // leaves both values unchanged.
        for (bean in countryCodeBeans) {
            if (TextUtils.equals(bean.locale.lowercase(Locale.ROOT), systemCountry.lowercase(Locale.ROOT))) {
                countryNameEn.postValue(bean.en)
                countryCode.postValue(bean.code)
            }
        }
    }
}
