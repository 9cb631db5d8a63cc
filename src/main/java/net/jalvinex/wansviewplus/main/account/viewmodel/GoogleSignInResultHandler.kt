/*
 * Turns the result of a Google sign-in activity into a single call to the signIn callback. When
 * the account result is non-null it is passed on. A null result falls back to the account given to
 * the constructor. An ApiException is logged by status code and leads to signIn(null), so the
 * caller hears back exactly once on every path covered here.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import net.jalvinex.wansviewplus.support.tools.Logger
import androidx.activity.result.ActivityResult

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException

class GoogleSignInResultHandler(
    private val signIn: (GoogleSignInAccount?) -> Unit,
    private val account: GoogleSignInAccount?
) :
    ThirdStartResultLifecycleObserver.ResultCallback {
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            val accountResult = task.getResult(ApiException::class.java)

            // Google 登录成功，不输出详细日志包含用户信息
            if (accountResult != null) {
                signIn(accountResult)
            } else {
                // Falls back to the account captured before launching, which may itself be null.
                signIn(account)
            }

        } catch (e: ApiException) {
            // Log detailed error information for debugging
            val statusCode = e.statusCode
            when (statusCode) {
                com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                    // Log as user cancellation, which is normal behavior
                    Logger.infoTagged("SignInThirdViewModel", "Google sign-in cancelled by user")
                }
                else -> {
                    // Log other errors for debugging
                    Logger.error("SignInThirdViewModel", "Google sign-in failed: $statusCode")
                }
            }
            // Cancellation and every other ApiException both end here, so callers can't tell them
            // apart by the callback alone.
            signIn(null)
        }
    }
}
