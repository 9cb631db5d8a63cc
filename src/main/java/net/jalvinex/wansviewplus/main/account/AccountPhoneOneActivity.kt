/*
 * Runs the first step of phone sign-up or password reset, binding PhoneViewModel to the layout for
 * country code and phone input. The start mode passed to launch is stored in the global
 * LoginType.loginType, which picks the title here and is handed on to the next step. A country
 * picked in CountryCodeActivity returns through onActivityResult with request code 1. When the
 * view model delivers data, onData opens AccountPhoneTwoActivity, and that screen's OK result with
 * request code 2 finishes this one.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import net.jalvinex.base.activity.BaseVMActivity
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.LoginType
import net.jalvinex.wansviewplus.PhoneViewModel
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneOneBinding

class AccountPhoneOneActivity : BaseVMActivity<ActivityAccountPhoneOneBinding, PhoneViewModel>() {

    companion object Launcher {
        fun launch(context: Context, startMode: String) {
            val intent = Intent(context, AccountPhoneOneActivity::class.java)
            intent.putExtra("startMode", startMode)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<PhoneViewModel> {
        return PhoneViewModel::class.java
    }

    override fun initData() {
        mDataBinding.setActivity(this)
        mDataBinding.setViewModel(viewModel)
        if (intent != null) {
            val startMode = intent.getStringExtra("startMode")
            // Overwrites the global login type for every later screen; a missing extra sets it to
            // null.
            LoginType.loginType = startMode
        }
        viewModel.tittle.postValue(
            resources.getString(
                if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType))
                    R.string.login_sign_up
                else
                    R.string.login_reset_password_nav
            )
        )
        viewModel.loadCountryCodes()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_account_phone_one
    }

    override fun interceptToast(msg: String?): Boolean {
        // Shows every message as the error on firstEdit and returns true for all of them.
        mDataBinding.firstEdit.error = msg
        return true
    }

    override fun onData(result: Any?) {
        // The country code loses a leading plus, e.g. "+44" becomes "44"; a code without one is
        // passed unchanged.
        AccountPhoneTwoActivity.launch(
            this,
            LoginType.loginType.orEmpty(),
            viewModel.phoneNumber.value,
            viewModel.phoneInput.value,
            viewModel.countryNameEn.value,
            viewModel.countryCode.value?.removePrefix("+")
        )
    }

    /**
     * 去选择地区
     */
    fun openCountryPicker() {
        // The last argument is true only in login mode.
        CountryCodeActivity.launch(
            this,
            viewModel.countryCode.value,
            TextUtils.equals("TYPE_LOGIN", LoginType.loginType)
        )
    }

    /**
     * 选择国家后回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // The picked country arrives in the currentName and currentCode extras and is
                    // posted, so observers see it asynchronously.
                    if (data != null) {
                        val currentName = data.getStringExtra("currentName")
                        val countryCode = data.getStringExtra("currentCode")
                        viewModel.countryNameEn.postValue(currentName)
                        viewModel.countryCode.postValue(countryCode)
                    }
                }
                // Request code 2 is the one AccountPhoneTwoActivity.launch uses, so an OK result
                // there closes this screen as well.
                2 -> finish()
                else -> {
                }
            }
        }
    }
}
