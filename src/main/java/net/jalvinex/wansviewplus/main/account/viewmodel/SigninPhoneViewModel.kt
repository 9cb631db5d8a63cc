/*
 * Keeps the phone sign-in form in LiveData, fills the country name and code from the device's
 * country, and sends the sign-in request. login joins the formatted country code and the phone
 * number into one account string and passes it with the password to UserApiUnit. On success it
 * saves the account in UserSession and AccountManager, then writes the country code into both
 * stored records. mutableLiveData always gets Loading(false) first and then either the success or
 * the error event.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import net.jalvinex.base.util.formatToCountryCode
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.tools.account.UserSession

class SigninPhoneViewModel : BaseViewModel() {

    val countryName = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    val phoneError = MutableLiveData<String>()
    val passwordError = MutableLiveData<String>()

    val countryPosition = MutableLiveData<Int>()

    /**
     * Picks the entry whose locale equals the application's systemCountry, ignoring case. If several
     * entries match, the last one posted wins. If none match, name and code stay unset.
     */
    fun loadCountryCode() {
        val codesList = FileUtil.getCountryCodes(MainApplication.getInstance())
        val application = MainApplication.getInstance()
        val phoneLocal = application.systemCountry
        codesList.forEach {
            if (it.locale.lowercase() == phoneLocal.lowercase()) {
                countryName.postValue(it.en)
                countryCode.postValue(it.code)
            }
        }
    }

    fun login() {
        // Written with value rather than postValue, so login must be called on the main thread.
        mutableLiveData.value = ViewState.Loading(true)
        val code = countryCode.value?.formatToCountryCode()
        // With no country chosen, code is null and orEmpty leaves the account as the phone number
        // alone.
        val account = code.orEmpty() + phoneNumber.value
        UserApiUnit(MainApplication.getInstance()).signin(
            account,
            password.value,
            object : ApiCallback<SigninBean> {
                override fun onSuccess(bean: SigninBean?) {
                    // The session is kept in both account stores before the screen moves on.
                    if (bean != null) {
                        // UserSession receives the password as it is, while AccountManager
                        // receives an empty string in place of null.
                        UserSession.getInstance().saveAccount(SigninAccountInfo.LOGIN_TYPE_PHONE, account, password.value, bean)
                        AccountManager.saveAccount(SigninAccountInfo.LOGIN_TYPE_PHONE, account, password.value.orEmpty(), bean)
                        // Both stores keep the country code the number was signed in under.
                        UserSession.getInstance().recentAccount?.let {
                            it.countryCode = code
                            // Setting the field only changes the object in memory, and the DAO
                            // update writes it back to the table.
                            MainApplication.getInstance().daoSession.signinAccountInfoDao.update(it)
                        }
                        // Nothing is written if AccountManager has no current account.
                        AccountManager.getCurrentAccountInfo()?.let { it.countryCode = code; AccountManager.updateAccountInfo(it) }
                    }
                    // The loading flag is cleared before the event so observers never see a result
                    // while loading still shows. A success event is sent even when bean is null.
                    mutableLiveData.value = ViewState.Loading(false)
                    mutableLiveData.value =
                        ViewState.SuccessEvent(bean)
                }

                override fun onFail(code: Int, message: String?) {
                    // The server's numeric code is dropped, and only the message reaches the
                    // ErrorEvent.
                    mutableLiveData.value = ViewState.Loading(false)
                    mutableLiveData.value =
                        ViewState.ErrorEvent(message)
                }
            }
        )
    }

}
