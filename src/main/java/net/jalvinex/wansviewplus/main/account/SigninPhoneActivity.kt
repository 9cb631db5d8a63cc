/*
 * Runs phone-number sign-in and Google sign-in on one screen, with country selection and links to
 * sign-up, password reset and diagnosis. The view model holds the form state as LiveData; initData
 * and onNewIntent fill it from the launching intent, the saved account or a country lookup. The
 * public open, switch and sign-in methods are exposed to the layout through binding.setActivity.
 * Country picks and Google sign-in results come back through onActivityResult, and a Google
 * account ends in loginWithGoogleAccount, which stores the session and opens the home screen on
 * success or signs the Google client out on failure. initData must run before signInWithGoogle,
 * because it creates the Google client.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import net.jalvinex.base.activity.BaseVMActivity
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.tools.account.UserSession
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class SigninPhoneActivity : BaseVMActivity<ActivitySigninPhoneBinding, SigninPhoneViewModel>() {
    /**
     * True when the screen is opened to switch accounts; focus then goes to the password field and
     * no phone number is prefilled.
     */
    private var isSwitch = false
    private var account: String? = null

    private lateinit var mGoogleSignInClient: GoogleSignInClient

    companion object {

        /**
         * Puts in the same extra keys that initData and onNewIntent read back; a null account or
         * country is stored as a null extra.
         */
        fun start(ct: Context, account: String?, country: String?,countryCode: String?, isSwitch: Boolean) {
            val intent = Intent(ct, SigninPhoneActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("isSwitch", isSwitch)
            intent.putExtra("country",country)
            intent.putExtra("countryCode",countryCode)

            ct.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<SigninPhoneViewModel> {
        return SigninPhoneViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_signin_phone
    }

    override fun initData() {
        binding.setActivity(this)
        binding.setViewModel(viewModel)

        /**default country position*/
        viewModel.countryPosition.postValue(1)

        if (intent != null) {
            isSwitch = intent.getBooleanExtra("isSwitch", false)
            account = intent.getStringExtra("account")
            viewModel.countryName.postValue(intent.getStringExtra("country"))
            viewModel.countryCode.postValue(intent.getStringExtra("countryCode"))
        }

        /**this build uses another default country position*/
        if(ApiConfig.isBrandFourBuild()){
            // Both posts happen before the main thread dispatches them, so in this build only this
            // later value reaches observers.
            viewModel.countryPosition.postValue(3)
        }

        if (isSwitch) {
            binding.passwordEditText.requestFocus()
        } else {
            // Prefill order when not switching: an account extra wins, otherwise the account saved
            // in UserSession is used, and if neither is set the phone field stays empty. Example:
            // a null account extra with a saved account present fills the number from the session
            // and focuses the phone field.
            if (TextUtils.isEmpty(account)) {
                val savedAccount = UserSession.getInstance().savedAccount
                if (!TextUtils.isEmpty(savedAccount)) {
                    viewModel.phoneNumber.postValue(savedAccount)
                    binding.phoneEditText.requestFocus()
                }
            } else {
                viewModel.phoneNumber.postValue(account)
            }
        }

        // postValue applies on a later main-thread pass, so countryName.value still holds what was
        // set before the posts above. The check reads the country extra directly instead.
        if(TextUtils.isEmpty(if (intent != null) intent.getStringExtra("country") else viewModel.countryName.value)) viewModel.loadCountryCode()

        // Asks Google for the email, account id and an ID token; the id and token are what
        // loginWithGoogleAccount sends to the server.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    fun openCountryCodePicker() {
        CountryCodeActivity.launch(this, viewModel.countryCode.value, false)
    }

    fun openDiagnosis() {
        DiagnosedActivity.start(this, 0)
    }

    /**
     * Opens the other sign-in screen in switch mode and closes this one, so the back stack does
     * not hold both.
     */
    fun switchToSignin() {
        SigninActivity.launch(this, null, true)
        finish()
    }

    /**
     * Request code 3 is the one signInWithGoogle starts the Google intent with; it is handled
     * whatever the result code, so a cancelled or failed sign-in is still reported through the
     * task.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择国家localcode
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The picked country's name and code replace the form values; a null data intent
            // leaves them as they were.
            if (data != null) {
                val currentName = data.getStringExtra("currentName")
                val currentCode = data.getStringExtra("currentCode")
                viewModel.countryName.postValue(currentName)
                viewModel.countryCode.postValue(currentCode)
            }
        } else if (requestCode == 3) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }


    /**
     * Any value delivered here, including null, opens the home screen and closes this one.
     */
    override fun onData(value: Any?) {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Messages over 50 characters go to a snackbar on the password field, shorter ones become the
     * password field error. Example: a 30-character message sets passwordError. True is returned
     * for every input, null included.
     */
    override fun interceptToast(s: String?): Boolean {
        if (s != null) {
            if (s.length > 50) {
                ToastUtil.showSnackbar(binding.passwordEditText, s)
            } else {
                viewModel.passwordError.postValue(s)
            }
        }
        return true
    }

    /**
     * The reused instance overwrites each field from the new intent, so a missing account or
     * country extra posts null and a missing isSwitch resets the flag to false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            this.isSwitch = intent.getBooleanExtra("isSwitch", false)
            viewModel.phoneNumber.postValue(intent.getStringExtra("account"))
            viewModel.countryName.postValue(intent.getStringExtra("country"))
            viewModel.countryCode.postValue(intent.getStringExtra("countryCode"))
        }

        if (isSwitch) {
            binding.passwordEditText.requestFocus()
        } else {
            if (!TextUtils.isEmpty(viewModel.phoneNumber.value)) binding.phoneEditText.requestFocus()

        }

        if(TextUtils.isEmpty(viewModel.countryName.value)) viewModel.loadCountryCode()
    }

    fun openPhoneReset() {
        AccountPhoneOneActivity.launch(this, "RESET")
    }


    /**
     * A Google account already signed in on this device is used directly without showing the
     * chooser; otherwise the sign-in intent is started with request code 3, answered in
     * onActivityResult.
     */
    fun signInWithGoogle() {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account == null) {
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, 3)
        } else {
            Logger.warn(logTag, "displayName:${account.displayName}" +
                    "\ngivenName:${account.givenName}" +
                    "\nfamilyName:${account.familyName}" +
                    "\nemail:${account.email}" +
                    "\nid:${account.id}")
            loginWithGoogleAccount(account.id, account.idToken)
        }
    }

    fun openSignup() {
        startActivity(Intent(this, SignupActivity::class.java))
    }

    /**
     * getResult throws ApiException when sign-in failed; the status code is shown as text and the
     * Google client is signed out, so the next signInWithGoogle shows the chooser again. A null
     * account does nothing.
     */
    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(
                ApiException::class.java
            )
            account?.let {
                val displayName = it.displayName
                val givenName = it.givenName
                val familyName = it.familyName
                val email = it.email
                val id = it.id
                val idToken = it.idToken
                val photoUrl = it.photoUrl
                Logger.warn(logTag, "displayName:$displayName" +
                        "\ngivenName:$givenName" +
                        "\nfamilyName:$familyName" +
                        "\nemail:$email" +
                        "\nid:$id")

                loginWithGoogleAccount(id, idToken)
            }
        } catch (e: ApiException) {
            Logger.warn(logTag, "signInResult:failed code=" + e.message)
            ToastUtil.showLongToastReused(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
            signOutGoogle()
        }
    }

    private fun loginWithGoogleAccount(id: String?, idToken: String?) {
        // Both callbacks dismiss this LOADING dialog before doing anything else.
        DialogManager.getInstance().show("LOADING", this)
        UserApiUnit(this).signinWithGoogle(id, idToken, object : ApiCallback<SigninBean?> {
            override fun onSuccess(signinBean: SigninBean?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                // The Google account id is the ally code the session is kept under.
                if (signinBean != null && id != null) {
                    UserSession.getInstance().saveThirdAccount(id, "", signinBean)
                    AccountManager.saveAccount(SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE, id, "", signinBean)
                }
                startActivity(Intent(this@SigninPhoneActivity, HomeActivity::class.java))
                finish()
            }

            // Signing out on server failure keeps the cached Google account from being reused on
            // the next attempt.
            override fun onFail(code: Int, message: String?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                ToastUtil.showLongToastReused(message)
                signOutGoogle()
            }
        })
    }

    private fun signOutGoogle() {
        mGoogleSignInClient.signOut().addOnCompleteListener(this) {
            Logger.warn(logTag, "googleSignOut") }
    }

}
