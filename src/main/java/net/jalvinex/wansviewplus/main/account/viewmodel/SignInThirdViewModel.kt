/*
 * Runs third-party sign-in for Google and WeChat accounts and reports each outcome through
 * signInState. Callers set or derive thirdId, thirdToken and thirdType. fastSignIn then asks the
 * server whether that account exists and either reports NO_ACCOUNT or signs in. Passing locale and
 * continent instead signs up first and then signs in. The Google paths need
 * thirdStartResultLifecycleObserver assigned before use, because they launch the chooser through
 * it and otherwise post ERROR. mGoogleSignInClient is created once on first Google use and reused
 * for later intents and sign-outs.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

import net.jalvinex.wansviewplus.support.umeng.UmengInitializerImpl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceTypeCheck
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.network2.model.bean.AccountNodeBean
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

/**
 * Third-party account sign-in
 */
class SignInThirdViewModel: BaseViewModel() {

    private val TAG = "SignInThirdViewModel"
    lateinit var thirdStartResultLifecycleObserver: ThirdStartResultLifecycleObserver
    /**
     * Built on first call to getGoogleSignInAccount or googleSignIn; until then googleSignOut
     * returns without doing anything.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    // Is Huawei
    var isHuawei = MutableLiveData<Boolean>().apply {
        // Computed once when the view model is built: true when the channel check is enabled and
        // the channel equals "huawei", or when the device itself is reported as Huawei.
        value = (DeviceTypeCheck.isChannelEnabled() && TextUtils.equals(UmengInitializerImpl.getChannel(), "huawei")) || DeviceTypeCheck.isHuaweiDevice()
    }

    // sign state
    private val _signState = MutableLiveData<SignInState>()
    val signInState: LiveData<SignInState>
        get() = _signState

    // Third account info
    var thirdId = ""
    /**
     * thirdId, thirdToken and thirdType must all be non-empty before fastSignIn runs;
     * autoFastSignIn and the Google result path fill them, and callers may set them directly.
     */
    var thirdToken = ""
    var thirdType = ""
    var googleEmail = ""

    /**
     * One-click login with the current third-party account.
     * When both locale and continent are given, a new account is signed up first.
     */
    fun fastSignIn(context: Activity, locale: String = "", continent: String = "") {
        // Any one of the three empty, for example an account without an id token, ends here with
        // NO_PARAM and no network call.
        if (thirdId.isEmpty() || thirdToken.isEmpty() || thirdType.isEmpty()) {
            _signState.value = SignInState.NO_PARAM
            return
        }
        // Only when both are given does it sign up; with just one of them set it falls through,
        // and both values go to checkThirdAccount as they are.
        if (locale.isNotEmpty() && continent.isNotEmpty()) {
            signUpThird(context, locale, continent)
            return
        }
        UserApiUnit(context).checkThirdAccount(thirdId,locale,continent,thirdType,thirdToken,"ally",object: ApiCallback<AccountNodeBean>{
            override fun onSuccess(any: AccountNodeBean?) {
                // Only accountExisted == false counts as no account. A null body goes on to sign in.
                if (any?.accountExisted == false) {
                    _signState.value = SignInState.NO_ACCOUNT
                } else {
                    doFastSignIn(context,thirdType,thirdId,thirdToken)
                }
            }

            override fun onFail(code: Int, msg: String) {
                _signState.value = SignInState.FAIL
            }

        })
    }

    /**
     * Auto login
     */
    fun autoSignin() {
        val autoSignin = AccountManager.isAutoSignin()
        // Posts ERROR only when auto sign-in is off; when it is on, nothing is posted here.
        if (!autoSignin) {
            _signState.value = SignInState.ERROR
        }
    }

    /**
     * Auto sign in using the saved Google or WeChat account
     */
    fun autoFastSignIn(context: Activity) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        // Only the Google and WeChat login types are handled; a null stored account or any other
        // type posts ERROR.
        if (accountEntity?.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account == null) {
                _signState.value = SignInState.NO_ACCOUNT
            } else {
                // A missing id or token becomes an empty string, which fastSignIn reports as
                // NO_PARAM.
                thirdId = account.id ?: ""
                thirdToken = account.idToken ?: ""
                thirdType = "google"
                fastSignIn(context)
            }
        } else if (accountEntity?.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX) {
            // The stored userName is used as both the WeChat id and the token.
            thirdId = accountEntity.userName ?: ""
            thirdToken = accountEntity.userName ?: ""
            thirdType = "weixin"
            fastSignIn(context)
        } else {
            _signState.value = SignInState.ERROR
        }
    }

    /**
     * Get Google account info
     */
    fun getGoogleSignInAccount(context: Activity, signIn: (GoogleSignInAccount?) -> Unit) {
        // The chooser is launched through the observer, so without it there is no way to get a
        // result back.
        if (!::thirdStartResultLifecycleObserver.isInitialized) {
            _signState.value = SignInState.ERROR
            return
        }
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .build()

        if (!::mGoogleSignInClient.isInitialized)
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

        // A separate client signs out first, which clears the cached choice so the chooser is
        // shown again. The handler gets the account captured before sign-out as its fallback.
        GoogleSignIn.getClient(context, gso).signOut().addOnCompleteListener(context) { task ->
            val signInIntent = mGoogleSignInClient.signInIntent
            thirdStartResultLifecycleObserver.openGoogle(signInIntent, GoogleSignInResultHandler(signIn, lastSignedInAccount))
        }
    }

    /**
     * Sign in with Google
     */
    fun googleSignIn(context: Activity){
        if (!::thirdStartResultLifecycleObserver.isInitialized) {
            _signState.value = SignInState.ERROR
            return
        }
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)

        // Set before launching, so handleSignInResult only has to fill the id, token and email.
        thirdType = "google"
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .build()

        if (!::mGoogleSignInClient.isInitialized)
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

        // With no cached account the chooser opens at once; otherwise the intent is built only
        // after sign-out completes.
        if (null == lastSignedInAccount) {
            // No previous Google login
            val signInIntent = mGoogleSignInClient.signInIntent
            handleGoogle(context, signInIntent)
        } else {// Sign out of Google and then log in
            mGoogleSignInClient.signOut().addOnCompleteListener(context) { task ->
                Logger.debug(TAG, "googleSignOut")
                val signInIntent = mGoogleSignInClient.signInIntent
                handleGoogle(context, signInIntent)
            }
        }
    }

    /**
     * Handle clicking the Google login button
     */
    private fun handleGoogle(context: Activity, signInIntent: Intent) {
        // Status codes are mapped to states here: SIGN_IN_FAILED gives FAIL, SIGN_IN_CANCELLED
        // gives CANCELLED, and any other code gives ERROR. These codes mostly arrive as the
        // exception that handleSignInResult rethrows.
        thirdStartResultLifecycleObserver.openGoogle(signInIntent, object : ThirdStartResultLifecycleObserver.ResultCallback {
            override fun onActivityResult(result: ActivityResult) {
                super.onActivityResult(result)
                try {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    handleSignInResult(context, task)
                } catch (e: ApiException) {
                    when (e.statusCode) {
                        GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                            _signState.value = SignInState.FAIL
                        }
                        GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                            _signState.value = SignInState.CANCELLED
                        }
                        else -> {
                            _signState.value = SignInState.ERROR
                        }
                    }
                }
            }
        })
    }

    /**
     * Get the Google account from the previous step and continue login
     */
    private fun handleSignInResult(context: Activity, completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            // A null account posts no state and starts no sign-in.
            if (account != null) {
                val displayName: String? = account.displayName
                val givenName: String? = account.givenName
                val familyName: String? = account.familyName
                val email: String? = account.email
                val id: String? = account.id
                val idToken: String? = account.idToken
                val photoUrl: Uri? = account.photoUrl

                // The id token and photo URL are read but kept out of this log line.
                Logger.debug(
                    TAG,
                    "displayName:$displayName\n" +
                            "givenName:$givenName\n" +
                            "familyName:$familyName\n" +
                            "email:$email\n" +
                            "id:$id"
                )
                thirdId = id ?: ""
                googleEmail = email ?: ""
                thirdToken = idToken ?: ""

                fastSignIn(context)
            }
        } catch (e: ApiException) {
            Logger.debug(
                TAG,
                "signInResult:failed code=" + e.message
            )
            // Cancellation gets no toast, while every other code shows its status string. After
            // that the Google session is cleared, and the rethrow lets handleGoogle turn the code
            // into a state.
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                ToastUtil.showShortToast(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
            googleSignOut(context)
            throw e
        }
    }

    /**
     * Sign out of Google
     */
    fun googleSignOut(context: Activity) {
        if (!::mGoogleSignInClient.isInitialized)
            return
        mGoogleSignInClient.signOut().addOnCompleteListener(context) { task ->
            Logger.debug(TAG, "googleSignOut")
        }
    }

    /**
     * After clicking the one-click login button, perform one-click login operation
     * @param context Activity
     * @param thirdId thirdId
     * @param thirdType thirdType
     * @param thirdToken thirdToken
     * @param timeZone timeZone
     * @param continent continent
     */
    private fun doFastSignIn(context: Activity, thirdType: String, thirdId: String, thirdToken: String, timeZone: String = "", continent: String = "") {
        // timeZone and continent stay empty for a plain sign-in; signUpThird passes the values it
        // used to create the account.
        UserApiUnit(context).thirdSignIn(thirdType,timeZone,continent,thirdId,thirdToken,object: ApiCallback<SigninBean>{
            override fun onSuccess(signinBean: SigninBean) {
                // On success the state depends on whether a phone number still has to be
                // completed, so observers get either COMPLETE_PHONE or SUCCESS, never both.
                if (SharedMethod.needCompletePhone())
                    _signState.value = SignInState.COMPLETE_PHONE
                else
                    _signState.value = SignInState.SUCCESS
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.showShortToast(msg)
                // Code 1015 deletes the stored account, then still signs out of Google and posts
                // FAIL. Code 1014 deletes the stored account and retries with fastSignIn, which
                // reads the class fields rather than these parameters, and it returns without
                // posting FAIL. Any other code shows the toast, signs out and posts FAIL.
                when(code) {
                    1015 -> {
                        AccountManager.deleteAccount(thirdId)
                    }
                    1014 -> {
                        // Drop the stored account and retry the one-click login
                        AccountManager.deleteAccount(thirdId)
                        fastSignIn(context)
                        return
                    }
                }
                googleSignOut(context)
                _signState.value = SignInState.FAIL
            }
        })
    }

    /**
     * Use the timezone to sign up a new account
     * @param context Activity
     * @param timeZone timeZone
     * @param continent continent
     */
    private fun signUpThird(context: Activity, timeZone: String, continent: String){
        // Only thirdId is sent to create the account. thirdType and thirdToken are used in the
        // follow-up sign-in, with the caller's locale passed on as timeZone.
        UserApiUnit(context).signUpThird(thirdId,timeZone,continent,object: ApiCallback<AccountNodeBean>{
            override fun onSuccess(any: AccountNodeBean) {
                doFastSignIn(context,thirdType,thirdId,thirdToken,timeZone,continent)
            }

            override fun onFail(code: Int, msg: String) {
                _signState.value = SignInState.FAIL
            }
        })
    }

}
