/*
 * Turns a sign-in activity result into a Google account and passes it to the supplied signIn
 * function. When the result holds no account, the account given at construction is passed instead.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import androidx.activity.result.ActivityResult

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException

class SignInResultCallback(
    private val signIn: (GoogleSignInAccount?) -> Unit,
    private val account: GoogleSignInAccount?
) : ThirdStartResultLifecycleObserver.ResultCallback {
    override fun onActivityResult(activityResult: ActivityResult) {
        super.onActivityResult(activityResult)
        val signInResult = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
        // getResult throws ApiException when the sign-in task failed, so a failed sign-in escapes
        // here and never reaches signIn.
        val result = signInResult.getResult(ApiException::class.java)
        if (result == null) {
            signIn(account)
        } else {
            signIn(result)
        }
    }
}
