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

/**
 * Email sign-in form state, with the same two-way MutableLiveData fields as the phone variant.
 */
class SigninViewModel : BaseViewModel() {

    private val email = MutableLiveData<String>()
    private val password = MutableLiveData<String>()
    private val emailError = MutableLiveData<String>()
    private val passwordError = MutableLiveData<String>()
    private val errorCode = MutableLiveData<Int>()

    fun getEmail(): MutableLiveData<String> {
        return email
    }

    fun getEmailError(): MutableLiveData<String> {
        return emailError
    }

    fun getPassword(): MutableLiveData<String> {
        return password
    }

    fun getPasswordError(): MutableLiveData<String> {
        return passwordError
    }

    fun getErrorCode(): MutableLiveData<Int> {
        return errorCode
    }

    fun login() {
        // Checks the email format locally before any request. On failure only emailError is
        // posted, and no Loading state is emitted. The password is not checked here.
        if (!EmailChecker.isEmail(email.value)) {
            emailError.postValue(
                MainApplication.getInstance().resources.getString(R.string.login_enter_correct_email)
            )
            return
        }
        // Loading(true) is always followed by Loading(false) before the success or error event.
        mutableLiveData.value = ViewState.Loading(true)
        UserApiUnit(MainApplication.getInstance()).signin(email.value, password.value, object :
            ApiCallback<SigninBean> {
            override fun onSuccess(bean: SigninBean?) {
                mutableLiveData.value = ViewState.Loading(false)
                mutableLiveData.value =
                    ViewState.SuccessEvent(bean)
            }

            // Only the message is forwarded. errorCode is never set by this path.
            override fun onFail(code: Int, message: String?) {
                mutableLiveData.value = ViewState.Loading(false)
                mutableLiveData.value =
                    ViewState.ErrorEvent(message)

            }

        })
    }

}
