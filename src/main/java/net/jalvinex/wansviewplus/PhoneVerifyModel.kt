/*
 * Drives the phone verification-code step for either sign-up or password reset, chosen by
 * LoginType.loginType from the previous screen. sendVerifyCode asks the server to send a code;
 * once that succeeds, it starts a 61-second countdown that disables resend. submitVerifyCode then
 * sends the full number, the code and the password to the sign-up or reset call. The full number
 * is the formatted country code followed by phoneNumber. Network results reach the screen as
 * ViewState values on mutableLiveData, while the countdown feeds resendEnabled, textColor and
 * countdownText.
 */
package net.jalvinex.wansviewplus

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.util.formatToCountryCode
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.tools.EmailChecker

class PhoneVerifyModel : BaseViewModel() {
    val tittle = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    var selectedPhone: String? = null

    val password = MutableLiveData<String>()

    val countdownText = MutableLiveData<String>()
    val textColor = MutableLiveData<Int>()
    val resendEnabled = MutableLiveData<Boolean>()

    val verifyCode = MutableLiveData<String>()

    private val buttonColor = MutableLiveData<Int>()

    val errorMsg = MutableLiveData<String>()

    /**
     * Counts down 61 seconds in 1-second ticks; it is only started after a code request succeeds.
     */
    val timer = ResendTimer(61 * 1000, 1000)

    override fun onCleared() {
        // Stops the countdown so it no longer posts to this model's LiveData after the model is
        // cleared.
        timer.cancel()
        super.onCleared()
    }

    fun sendVerifyCode() {
        mutableLiveData.setValue(ViewState.Loading(true))
        UserApiUnit(MainApplication.getInstance()).requestVerifyCode(
                if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType)) {
                    "signup"
                } else {
                    "resetpassword"
                },
                countryCode.value?.let { it.formatToCountryCode() }.orEmpty() + phoneNumber.value,
                object : ApiCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        mutableLiveData.setValue(ViewState.Loading(false))
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves resend available.
                        timer.start()
                    }

                    override fun onFail(code: Int, message: String?) {
                        mutableLiveData.setValue(ViewState.Loading(false))
                        mutableLiveData.setValue(ViewState.ErrorEvent(message))
                    }

                })
    }

    fun submitVerifyCode() {
        // Only a code that EmailChecker.isValid accepts is sent; otherwise buttonColor turns red
        // and no request is made.
        if (EmailChecker.isValid(verifyCode.value)) {
            mutableLiveData.setValue(ViewState.Loading(true))
            buttonColor.postValue(ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_third))

            // Same split as in sendVerifyCode: "TYPE_LOGIN" signs up and anything else resets the
            // password; both report the same Loading, SuccessEvent and ErrorEvent sequence.
            if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType)) {
                UserApiUnit(MainApplication.getInstance()).signupByPhone(
                        countryCode.value?.let { it.formatToCountryCode() }.orEmpty() + phoneNumber.value,
                        verifyCode.value,
                        password.value,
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
                UserApiUnit(MainApplication.getInstance()).resetPasswordByPhone(
                        countryCode.value?.let { it.formatToCountryCode() }.orEmpty() + phoneNumber.value,
                        verifyCode.value,
                        password.value,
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
            }
        } else {
            buttonColor.postValue(ContextCompat.getColor(MainApplication.getInstance(), R.color.gesture_error_inner_red))
        }
    }

    inner class ResendTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            resendEnabled.postValue(false)
            textColor.postValue(ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_third))
            // millisUntilFinished is cut to whole seconds, so 45800 ms shows as 45.
            countdownText.postValue(String.format(MainApplication.getInstance().getResources().getString(R.string.login_resend_after), millisUntilFinished / 1000))
        }

        /**
         * Re-enables resend and restores the primary color once the 61 seconds have passed.
         */
        override fun onFinish() {
            resendEnabled.postValue(true)
            textColor.postValue(ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary))
            countdownText.postValue(MainApplication.getInstance().getResources().getString(R.string.login_verification_code_retry))
        }
    }
}
