/*
 * Deletes the signed-in account and logs out on success. The Compose screen hands an account and
 * password to deleteAccount. For password accounts it calls the delete API directly. For
 * third-party sign-ins it first resolves a refresh token and an identity, which is a fresh Google
 * sign-in account or the stored Google id, and removeAccount then calls the third-party delete
 * API. Both paths share progressDialogManager's spinner and end in recordBindEmailClick on
 * success. The Google result observer is registered in onMyCreate, before the content that can
 * start a lookup is set.
 */
package net.jalvinex.wansviewplus.main.mine.security

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import androidx.compose.material3.MaterialTheme
import net.jalvinex.wansviewplus.main.mine.model.DeleteAccountModel
import net.jalvinex.wansviewplus.main.account.viewmodel.SignInThirdViewModel
import net.jalvinex.wansviewplus.main.account.viewmodel.ThirdStartResultLifecycleObserver
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

class DeleteAccountActivity : BaseAppActivity() {
    /**
     * Holds the isThird and isGoogleLogin flags that pick the delete path, plus the account shown
     * on screen.
     */
    private val accountViewModel by viewModels<DeleteAccountModel>()
    /**
     * Supplies Google sign-in lookup and sign-out; its result observer is attached in onMyCreate.
     */
    private val googleViewModel by viewModels<SignInThirdViewModel>()

    override fun enableSwipeBack(): Boolean {
        return false
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // The observer is built on this activity's result registry and added to the lifecycle
        // before setContent, so it is in place before the screen can trigger a Google lookup.
        googleViewModel.thirdStartResultLifecycleObserver = ThirdStartResultLifecycleObserver(activityResultRegistry)
        lifecycle.addObserver(googleViewModel.thirdStartResultLifecycleObserver)
        setContent {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        MaterialTheme {
            renderScreen()
        }
    }

    @Composable
    private fun renderScreen() {
        DeleteAccountScreen(
            model = accountViewModel,
            onSubmitCredentials = { account, password ->
                deleteAccount(account, password)
            },
            onClose = { finish() },
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .background(colorResource(id = R.color.f)),
        )
    }

    private fun deleteAccount(account: String, password: String) {
        // Only the account is logged; the password is always masked.
        Logger.debug(TAG, "account:" + account + "   password:***")
        Logger.debug(
            TAG,
            "account:" + accountViewModel.account + "   password:***"
        )

        // The spinner is closed in the API callbacks, in the early exits below, or in handleGoogleAccount's early exits.
        progressDialogManager.show(TAG, this)

        // When isThird is false, the typed account and password go straight to the delete API.
        if (!accountViewModel.isThird) { // 账号密码
            UserApiUnit(this).deleteAccount(
                account,
                password,
                object : ApiCallback<Any> {
                    override fun onSuccess(`object`: Any?) {
                        progressDialogManager.dismiss(TAG, 1)
                        ToastUtil.showShortToast(R.string.O9)
                        recordBindEmailClick()
                    }

                    // Failures leave the user signed in and show the server's message.
                    override fun onFail(code: Int, message: String) {
                        progressDialogManager.dismiss(TAG, 1)
                        ToastUtil.showShortToast(message)
                    }
                },
            )
        } else { // 第三方登录
            // Without a stored refresh token neither third-party path can run, so the spinner is
            // closed and no delete request is sent.
            val refreshToken = AccountManager.getCurrentAccountRefreshToken()
            if (!refreshToken.isNullOrEmpty()) {
                if (accountViewModel.isGoogleLogin) { // google
                    googleViewModel.getGoogleSignInAccount(this) { account ->
                        handleGoogleAccount(refreshToken, account)
                    }
                } else {
                    // Non-Google third-party logins pass the stored Google id as both the ally
                    // name and the ally token; a null id just closes the spinner.
                    AccountManager.getCurrentGoogleId()?.let { userId ->
                        removeAccount(refreshToken, userId, userId)
                    } ?: progressDialogManager.dismiss(TAG, 0)
                }
            } else {
                progressDialogManager.dismiss(TAG, 0)
            }
        }

        // This push-status call goes out as soon as deleteAccount runs. It does not wait for any
        // delete callback, and it is sent even when the delete fails or is never sent.
        AlertApiUnit(this).updatePushStatus("remove", null)
    }

    /**
     * Runs only after a successful delete. It logs the app out and removes a per-account
     * preference: for account "x" the key is "ON_CLICK_BIND_EMAIL_TIME_x".
     */
    private fun recordBindEmailClick() {
        val instance: MainApplication = MainApplication.getInstance()
        // The key is formatted before logout(), so getCurrentAccount() is read in its pre-logout
        // state.
        val key = String.format(
            "ON_CLICK_BIND_EMAIL_TIME_%1\$s",
            AccountManager.getCurrentAccount(),
        )
        instance.logout()
        PreferenceStore.getInstance(this, "ACCOUNT").remove(key)
    }

    private fun handleGoogleAccount(refreshToken: String?, account: GoogleSignInAccount?) {
        if (account == null) {
            progressDialogManager.dismiss(TAG, 0)
            return
        }
        val id = account.id
        val email = account.email

        val entity: AccountEntity? = AccountManager.getCurrentAccountInfo()
        // The chosen Google account's id must match the stored user name. With no stored entity
        // this passes only when the Google id is also null, and a null id then fails the emptiness
        // check below.
        if (!TextUtils.equals(id, entity?.userName)) {
            progressDialogManager.dismiss(TAG, 0)
            ToastUtil.showShortToast(
                String.format(
                    getString(R.string.N9),
                    AccountManager.getCurrentAccount(),
                ),
            )
            return
        }

        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(email)) {
            // The emptiness check guarantees id!! is non-null here; the email is sent as the ally
            // token.
            removeAccount(refreshToken, id!!, email)
        } else {
            progressDialogManager.dismiss(TAG, 0)
        }
    }


    private fun removeAccount(refreshToken: String?, allyName: String, allyToken: String?) {
        progressDialogManager.show(TAG, this)

        // Maps the stored login type to a platform string; any other login type leaves it empty,
        // and it is sent that way.
        var platform = ""
        val loginType = AccountManager.getLoginType()
        if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_LINE) {
            platform = "line"
        } else if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX) {
            platform = "weixin"
        } else if (loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE) {
            platform = "google"
        }
        UserApiUnit(this).deleteThirdPartyAccount(
            platform, refreshToken,
            allyName,
            allyToken,
            object : ApiCallback<Any> {
                override fun onSuccess(`object`: Any?) {
                    progressDialogManager.dismiss(TAG, 1)
                    ToastUtil.showShortToast(R.string.O9)

                    // For Google logins, the Google session is also signed out before the app
                    // logout in recordBindEmailClick.
                    if (accountViewModel.isGoogleLogin) { // google
                        googleViewModel.googleSignOut(this@DeleteAccountActivity)
                    }
                    recordBindEmailClick()
                }

                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismiss(TAG, 1)
                    ToastUtil.showShortToast(message)
                }
            },
        )
    }
}
