/*
 * Runs the second step of phone sign-up or password reset. It receives phone, input, country name
 * and country code as intent extras, fills PhoneVerifyModel with them, and sets the title, the
 * get-code button text and the error message. It is launched for result with request code 2, which
 * lets the first step finish itself. On success, onData shows a toast and opens
 * SigninPhoneActivity.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import net.jalvinex.base.activity.BaseVMActivity
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.LoginType
import net.jalvinex.wansviewplus.PhoneVerifyModel
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneTwoBinding

class AccountPhoneTwoActivity : BaseVMActivity<ActivityAccountPhoneTwoBinding, PhoneVerifyModel>() {

    companion object Launcher {
        fun launch(
            activity: Activity,
            startMode: String,
            phone: String?,
            password: String?,
            country: String?,
            countryCode: String?
        ) {
            val intent = Intent(activity, AccountPhoneTwoActivity::class.java)
            intent.putExtra("startMode", startMode)
            intent.putExtra("phone", phone)
            intent.putExtra("password", password)
            intent.putExtra("country", country)
            intent.putExtra("countryCode", countryCode)
            // Request code 2 is matched in AccountPhoneOneActivity.onActivityResult.
            activity.startActivityForResult(intent, 2)
        }
    }

    override fun getViewModelClass(): Class<PhoneVerifyModel> {
        return PhoneVerifyModel::class.java
    }

    override fun initData() {
        mDataBinding.setVerifyModel(viewModel)
        mDataBinding.setActivity(this)
        if (intent != null) {
            val startMode = intent.getStringExtra("startMode")
            // Writes the same global LoginType.loginType the first step set.
            LoginType.loginType = startMode
            viewModel.phoneNumber.postValue(intent.getStringExtra("phone"))
            // The "password" extra holds the first step's phoneInput and fills verifyCode here.
            viewModel.verifyCode.postValue(intent.getStringExtra("password"))
            // selectedPhone is a plain field set at once, while the other values are posted and
            // reach observers later.
            viewModel.selectedPhone = intent.getStringExtra("country")
            viewModel.countryCode.postValue(intent.getStringExtra("countryCode"))
        }
        viewModel.tittle.postValue(
            if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType))
                resources.getString(R.string.login_sign_up)
            else
                resources.getString(R.string.login_reset_password_nav)
        )
        // The get-code button shows its countdown once a code is sent; until then it asks for one.
        viewModel.countdownText.postValue(resources.getString(R.string.login_get_verification_code))
        // The error message starts as the same text as the title.
        viewModel.errorMsg.postValue(
            if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType))
                resources.getString(R.string.login_sign_up)
            else
                resources.getString(R.string.login_reset_password_nav)
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_account_phone_two
    }

    override fun onData(result: Any?) {
        ToastUtil.showShortToastReused(R.string.common_success)
        // Either branch opens SigninPhoneActivity with the phone, selected country and country
        // code, passing false as the last argument.
        if (TextUtils.equals("TYPE_LOGIN", LoginType.loginType)) {
            SigninPhoneActivity.start(this, viewModel.phoneNumber.value, viewModel.selectedPhone, viewModel.countryCode.value,false)
        } else {
            SigninPhoneActivity.start(this, viewModel.phoneNumber.value, viewModel.selectedPhone, viewModel.countryCode.value,false)
        }
    }



}
