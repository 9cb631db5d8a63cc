/*
 * Signs a user in by email or with a Google account, and opens the phone sign-in, signup, password
 * recovery and diagnostics screens. initData prefills the email from the launch extras or the
 * saved session and builds the Google sign-in client, and onNewIntent repeats the prefill when the
 * activity is reused. Google sign-in either reuses the last signed-in account or runs the sign-in
 * intent under request code 3. Both paths end in loginWithTokens, which calls the server login
 * and, on success, stores the session and opens HomeActivity. A failed Google sign-in or server
 * login signs the Google client out.
 */
package net.jalvinex.wansviewplus.main.account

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
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel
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
import net.jalvinex.wansviewplus.util.ToastUtil

class SigninActivity : BaseVMActivity<ActivitySigninBinding, SigninViewModel>() {
    private var account: String? = null
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * When true, the phone field gets focus and no email prefill happens.
     */
    private var isSwitch: Boolean = false

    private fun signOutGoogle() {
        googleSignInClient.signOut()
            .addOnCompleteListener(
                this
            ) { task -> Logger.warn(logTag, "googleSignOut") }
    }

    /**
     * Returns true in every case. A message over 50 characters, for example 51, goes to a
     * snackbar, while a shorter one is shown through passwordError.
     */
    override fun interceptToast(input: String?): Boolean {
        input?.let {
            // Long messages go to a snackbar, short ones to the view model
            if (it.length > 50) {
                ToastUtil.showSnackbar(binding.phoneEditText, it)
            } else {
                viewModel.passwordError.postValue(input)
            }
        }
        return true
    }

    override fun getViewModelClass(): Class<SigninViewModel> {
        return SigninViewModel::class.java
    }

    override fun initData() {
        binding.setActivity(this)
        binding.setViewModel(viewModel)
        // Both posts come from the main thread in sequence, so a brand-four build ends with
        // errorCode 3 and other builds with 1.
        viewModel.errorCode.postValue(1)
        if (ApiConfig.isBrandFourBuild()) {
            viewModel.errorCode.postValue(3)
        }
        if (intent != null) {
            isSwitch = intent.getBooleanExtra(KEY_IS_SWITCH, false)
            account = intent.getStringExtra(KEY_ACCOUNT)
        }
        if (isSwitch) {
            binding.phoneEditText.requestFocus()
        } else {
            // An explicit account extra wins, and the saved session account is used only when that
            // extra is empty. Password focus follows only the saved-account prefill.
            if (TextUtils.isEmpty(account)) {
                val savedAccount = UserSession.getInstance().savedAccount
                if (!TextUtils.isEmpty(savedAccount)) {
                    viewModel.email.value = savedAccount
                    binding.passwordEditText.requestFocus()
                }
            } else {
                account?.let {
                    viewModel.email.value = account
                }
            }
        }
        // Requests email, id and an ID token; loginWithTokens sends the account id and that token
        // to the server.
        googleSignInClient = GoogleSignIn.getClient(
            this,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_signin
    }

    fun openDiagnostics() {
        DiagnosedActivity.start(this, 0)
    }

    fun openForgotPassword() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    fun signInWithGoogle() {
        // An account still signed in skips the chooser and goes straight to the server login.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account == null) {
            val signInIntent = googleSignInClient.signInIntent
            // Request code 3 is the one onActivityResult checks.
            startActivityForResult(signInIntent, 3)
        } else {
            Logger.warn(
                logTag, """displayName:${account.displayName}
givenName:${account.givenName}
familyName:${account.familyName}
email:${account.email}
id:${account.id}"""
            )
            loginWithTokens(account.id, account.idToken)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            isSwitch = intent.getBooleanExtra(KEY_IS_SWITCH, false)
            // The email is overwritten even when the new intent carries no account, which leaves
            // it null.
            viewModel.email.value = intent.getStringExtra(KEY_ACCOUNT)
        }
        if (isSwitch) {
            binding.phoneEditText.requestFocus()
        } else {
            // Password focus applies only when an email is present.
            if (!TextUtils.isEmpty(viewModel.email.value)) {
                binding.passwordEditText.requestFocus()
            }
        }
    }

    fun openPhoneSignIn() {
        // This screen closes once phone sign-in opens.
        SigninPhoneActivity.start(this, null, null, null, true)
        finish()
    }

    fun openSignup() {
        startActivity(Intent(this, SignupActivity::class.java))
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the Google sign-in failed or was cancelled.
            val account = completedTask.getResult(
                ApiException::class.java
            )
            if (account != null) {
                val displayName = account.displayName
                Logger.warn(
                    logTag, """displayName:${displayName}
givenName:${account.givenName}
familyName:${account.familyName}
email:${account.email}
id:${account.id}"""
                )
                val profilePic = account.photoUrl
                loginWithTokens(account.id, account.idToken)
            }
        } catch (e: ApiException) {
            Logger.warn(
                logTag,
                "signInResult:failed code=" + e.message
            )
            // Shows the Google status name for the failure code, then signs out so the cached
            // account is dropped.
            ToastUtil.showLongToastReused(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
            signOutGoogle()
        }
    }

    override fun onData(data: Any?) {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun loginWithTokens(id: String?, idToken: String?) {
        // The "LOADING" dialog is dismissed in both callbacks, so it never outlives the request.
        DialogManager.getInstance().show("LOADING", this)
        UserApiUnit(this).login(id, idToken, object : ApiCallback<SigninBean> {
            override fun onSuccess(data: SigninBean?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                // The Google account id is the ally code the session is kept under.
                if (data != null && id != null) {
                    // The session is stored only when both the response and the id exist, but
                    // HomeActivity opens even when they do not.
                    UserSession.getInstance().saveThirdAccount(id, "", data)
                    AccountManager.saveAccount(SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE, id, "", data)
                }
                startActivity(Intent(this@SigninActivity, HomeActivity::class.java))
                finish()
            }

            override fun onFail(code: Int, message: String?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                ToastUtil.showLongToastReused(message)
                // Signing out clears the last signed-in account, so the next attempt goes through
                // the sign-in intent again.
                signOutGoogle()
            }
        })
    }

    companion object {
        private const val KEY_IS_SWITCH = "isSwitch"

        private const val KEY_ACCOUNT = "account"

        /**
         * Starts the screen without waiting for a result. The account may be null, and isSwitch
         * selects phone focus over email prefill.
         */
        fun launch(context: Context, account: String?, isSwitch: Boolean) {
            val intent = Intent(context, SigninActivity::class.java)
            intent.putExtra(KEY_ACCOUNT, account)
            intent.putExtra(KEY_IS_SWITCH, isSwitch)
            context.startActivity(intent)
        }
    }
}
