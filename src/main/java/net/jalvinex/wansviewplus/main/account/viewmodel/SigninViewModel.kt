/*
 * Keeps the email sign-in form in LiveData and signs in with it. login first checks the address
 * with EmailChecker. On failure it posts a localized message to emailError and sends no request.
 * Otherwise it shows loading, calls UserApiUnit.signin, saves a non-null result in UserSession and
 * AccountManager, and then emits Loading(false) followed by the success or error event.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.support.tools.EmailChecker
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.tools.account.UserSession

class SigninViewModel : BaseViewModel() {

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    val passwordError = MutableLiveData<String>()
    val errorCode = MutableLiveData<Int>()

    fun login() {
        if (!EmailChecker.isEmail(email.value)) {
            emailError.postValue(
                MainApplication.getInstance().resources.getString(R.string.login_enter_correct_email)
            )
            // No Loading state has been set on this path, so nothing needs to be cleared before
            // returning.
            return
        }
        mutableLiveData.value = ViewState.Loading(true)
        UserApiUnit(MainApplication.getInstance()).signin(email.value, password.value, object :
            ApiCallback<SigninBean> {
            override fun onSuccess(bean: SigninBean?) {
                // The session is kept before the screen moves on: the account store of the Java
                // screens and the one of the Kotlin screens.
                if (bean != null) {
                    UserSession.getInstance().saveAccount(SigninAccountInfo.LOGIN_TYPE_EMAIL, email.value, password.value, bean)
                    // AccountManager gets empty strings in place of null values, while UserSession
                    // gets them unchanged.
                    AccountManager.saveAccount(SigninAccountInfo.LOGIN_TYPE_EMAIL, email.value.orEmpty(), password.value.orEmpty(), bean)
                }
                // Emitted after the account is stored, so observers reacting to success can rely
                // on the saved session.
                mutableLiveData.value = ViewState.Loading(false)
                mutableLiveData.value =
                    ViewState.SuccessEvent(bean)
            }

            override fun onFail(code: Int, message: String?) {
                // Only the message is forwarded, and the numeric code given to onFail is not used.
                mutableLiveData.value = ViewState.Loading(false)
                mutableLiveData.value =
                    ViewState.ErrorEvent(message)

            }

        })
    }

}
