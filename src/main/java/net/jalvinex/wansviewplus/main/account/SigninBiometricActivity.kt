/*
 * Shows the account name passed in the launch intent and opens a strong-biometric prompt as soon
 * as the screen's data is set up. A successful scan goes to the home screen when the current
 * session is still valid, and otherwise to the password sign-in screen for the same name. The
 * "more" dialog gives two ways out: a diagnostics screen, or the password sign-in screen. The
 * dialog and the name view are created in initView and used in initData and initListener, so those
 * two must run after initView.
 */
package net.jalvinex.wansviewplus.main.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.tools.account.UserSession
import net.jalvinex.wansviewplus.support.customview.dialog.SignInMoreDialog
import net.jalvinex.wansviewplus.util.ToastUtil

class SigninBiometricActivity : BaseTittleActivity() {

    //用户名
    private lateinit var userName: String

    private lateinit var userNameTextView: TextView

    private lateinit var executor: Executor
    /**
     * Built in initData, so startBiometricLogin must not run before initData.
     */
    private lateinit var biometricPromptX: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var signinMoreDialog: SignInMoreDialog

    override fun getLayoutId(): Int {
        return R.layout.d1
    }

    override fun hasTittle(): Boolean {
        return false
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    override fun initData() {
        intent?.also {
            userName = intent.getStringExtra("userName")!!
            // signinMoreDialog is created in initView, so this depends on initView having run
            // before initData.
            signinMoreDialog.setFirstText(resources.getString(R.string.S8))
            val isPhoneLogin = AccountManager.isPhoneLogin()
            // substring(4) needs at least 4 characters; for example, "abcd1234" is shown as
            // "1234".
            if (isPhoneLogin) {
                // Phone accounts are shown without their first 4 characters
                userNameTextView.text = userName.substring(4)
            } else {
                userNameTextView.text = userName
            }

            signinMoreDialog.setSecondText(getString(R.string.J8))
        }

        // The main executor delivers the callbacks below on the UI thread, so they can show
        // snackbars directly.
        executor = ContextCompat.getMainExecutor(this)
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                // BiometricPrompt also reports the negative button and dismissal here; the prompt
                // closes and nothing reopens it.
                ToastUtil.showSnackbar(getRootView(), errString.toString())
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                // A single non-matching scan lands here while the prompt stays open for another
                // try.
                ToastUtil.showSnackbar(getRootView(), R.string.m9)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                navigateAfterLogin()
            }
        }
        biometricPromptX = BiometricPrompt(this, executor, authenticationCallback)

        // 设置提示消息
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.Tk))
            .setDescription(resources.getString(R.string.Sk))
            .setNegativeButtonText(resources.getString(R.string.z6))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setConfirmationRequired(false)
            .build()

        // Starts authentication right away; the view argument is not read.
        startBiometricLogin(getRootView())
    }

    fun startBiometricLogin(v: View) {
        biometricPromptX.authenticate(promptInfo)
    }

    /**
     * Either route finishes this activity, so back does not return to the prompt.
     */
    fun navigateAfterLogin() {
        if (UserSession.getInstance().isSessionValid) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            SigninActivity.launch(this, userName, false)
        }
        finish()
    }

    override fun initListener() {
        // The first option opens diagnostics with mode 2 and keeps this screen; the second
        // switches to password sign-in and closes it.
        signinMoreDialog.setListener(object : SignInMoreDialog.SignInMoreListener {
            override fun onFirstClick() {
                DiagnosedActivity.start(this@SigninBiometricActivity, 2)
            }

            override fun onSecondClick() {
                SigninActivity.launch(this@SigninBiometricActivity, userName, false)
                finish()
            }
        })
    }

    fun moreLogin(view: View) {
        // Prevents calling show on a dialog that is already visible.
        if (!signinMoreDialog.isShowing) {
            signinMoreDialog.show()
        }
    }

    override fun initView() {
        userNameTextView = findViewById(R.id.NA)

        signinMoreDialog = SignInMoreDialog(this)
    }

    companion object {

        /**
         * The name may be null here, but initData asserts it is non-null.
         */
        fun launch(context: Context, userName: String?) {
            Intent(context, SigninBiometricActivity::class.java).apply {
                putExtra(
                    "userName", userName
                )
                context.startActivity(this)
            }
        }
    }
}
