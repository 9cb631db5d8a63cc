package net.jalvinex.wansviewplus.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import net.jalvinex.base.codec.encode
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.storage.StoragePathProvider
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.SigninBean

/**
 * Phone sign-in form state. Fields are exposed as MutableLiveData so views can write input back
 * into them as well as observe them.
 */
class SigninPhoneViewModel : BaseViewModel() {

    private val countryName = MutableLiveData<String>()
    private val countryCode = MutableLiveData<String>()
    private val phoneNumber = MutableLiveData<String>()
    private val password = MutableLiveData<String>()

    private val phoneError = MutableLiveData<String>()
    private val passwordError = MutableLiveData<String>()

    private val countryPosition = MutableLiveData<Int>()

    fun getPhoneNumber(): MutableLiveData<String> {
        return phoneNumber
    }

    fun getPhoneError(): MutableLiveData<String> {
        return phoneError
    }

    fun getCountryName(): MutableLiveData<String> {
        return countryName
    }

    fun getCountryCode(): MutableLiveData<String> {
        return countryCode
    }

    /**
     * Picks the entry whose locale equals the application's country2, ignoring case. If several
     * entries match, the last one posted wins. If none match, name and code stay unset.
     */
    fun loadCountryCode() {
        val codesList = StoragePathProvider.loadCountryCodes(MainApplication.getInstance())
        val application = MainApplication.getInstance()
        val phoneLocal = application.country2
        codesList.forEach {
            if (it.locale.lowercase() == phoneLocal.lowercase()) {
                countryName.postValue(it.en)
                countryCode.postValue(it.code)
            }
        }
    }

    fun getPassword(): MutableLiveData<String> {
        return password
    }

    fun getPasswordError(): MutableLiveData<String> {
        return passwordError
    }

    fun getCountryPosition(): MutableLiveData<Int> {
        return countryPosition
    }

    fun login() {
        // setValue must run on the main thread, so login() and both callbacks are expected there.
        // Loading is cleared before the result event so the UI leaves its busy state first.
        mutableLiveData.value = ViewState.Loading(true)
        UserApiUnit(MainApplication.getInstance()).signin(
            countryCode.value?.encode() + phoneNumber.value,
            password.value,
            object : ApiCallback<SigninBean> {
                override fun onSuccess(bean: SigninBean?) {
                    mutableLiveData.value = ViewState.Loading(false)
                    mutableLiveData.value =
                        ViewState.SuccessEvent(bean)
                }

                // The numeric code is dropped and only the message reaches the UI.
                override fun onFail(code: Int, message: String?) {
                    mutableLiveData.value = ViewState.Loading(false)
                    mutableLiveData.value =
                        ViewState.ErrorEvent(message)
                }
            }
        )
    }

}
