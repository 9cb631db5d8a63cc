/*
 * Lets the user enter an email address, binds it to the current account through
 * UserApiUnit.bindEmail, and returns the bound address to the caller. The email and error text are
 * Compose mutable state held in activity fields, so the content recomposes when typing or a failed
 * request changes them. Submitting shows a progress dialog and calls bindEmail. If the response
 * has needVerify "1", verifyLauncher opens BoundVerifyActivity; otherwise the activity finishes at
 * once. Success is reported as RESULT_OK with "email" and "isSuccess" extras in both cases, while
 * a verification result without isSuccess leaves the screen open.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.network2.model.bean.EiotAccount
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundVerifyActivity
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.tools.EmailChecker
import net.jalvinex.wansviewplus.ui.EmailTextField
import net.jalvinex.wansviewplus.ui.TitleBarScaffold
import net.jalvinex.wansviewplus.util.ToastUtil

class Set4GEmailActivity : BaseAppActivity() {
    /**
     * Starts with the current account's email, or null when no account info exists; the text field
     * shows null as an empty string.
     */
    private val email = mutableStateOf<String?>(AccountManager.getCurrentAccountInfo()?.email)
    /**
     * An empty string means no error is shown; only onFail in sendVerifyEmail writes a message
     * here.
     */
    private val errorMessage = mutableStateOf("")

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val verifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleVerifyResult(result)
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            TitleBarScaffold(
                textRes = R.string.Wh,
                onBack = { finish() }
            ) { _, _ ->
                Set4GEmailActivityContent()
            }
        }
    }

    @Composable
    fun Set4GEmailActivityContent() {
        // Reading the value here subscribes this composable to errorMessage, so a failure message
        // set from the callback redraws the field.
        val error = getErrorMessageState().value
        Column(
            modifier = Modifier
                .background(colorResource(R.color.k0))
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(23.dp))
            EmailTextField(
                email = getEmail().orEmpty(),
                hint = stringResource(R.string.K8),
                supportingText = stringResource(R.string.K8),
                errorMessage = error,
                onChange = {
                    setEmail(it)
                }
            )
            Text(
                text = stringResource(R.string.Xh),
                color = colorResource(R.color.W),
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.height(30.dp))

            // The button is enabled only while the typed email passes EmailChecker. With an empty
            // field or an address missing its domain, it stays disabled until the text becomes
            // valid.
            Button(
                onClick = { onSubmitClick() },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = EmailChecker.isValidEmail(getEmail()),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.m))
            ) {
                Text(text = stringResource(R.string.common_confirm))
            }
            Spacer(modifier = Modifier.height(30.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.o7),
                    contentDescription = "",
                    modifier = Modifier.size(80.dp)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.bi),
                color = colorResource(R.color.W),
                fontSize = 12.sp
            )
        }
    }

    private fun getEmail(): String? = email.value

    fun getErrorMessageState(): MutableState<String> = errorMessage

    private fun setEmail(value: String) {
        email.value = value
    }

    private fun onSubmitClick() {
        // Repeats the check behind the button's enabled flag, so a click is ignored unless the
        // current email is valid.
        if (!EmailChecker.isValidEmail(getEmail())) return
        sendVerifyEmail()
    }

    /**
     * The verify screen is launched with the address under "mail" but is read back here under
     * "email". That value is passed through unchanged in this activity's own result.
     */
    private fun handleVerifyResult(result: ActivityResult) {
        val mail = result.data?.getStringExtra("email")
        // Comparing with true makes missing result data or a missing extra count as failure; in
        // that case nothing happens and the user stays on this screen.
        val isSuccess = result.data?.getBooleanExtra("isSuccess", false) == true
        if (isSuccess) {
            val intent = Intent()
            intent.putExtra("email", mail)
            intent.putExtra("isSuccess", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun sendVerifyEmail() {
        // Both callbacks below dismiss this dialog, so it never outlives the request.
        progressDialogManager.show(TAG, this)
        val userApiUnit = UserApiUnit(this)
        userApiUnit.bindEmail(getEmail(), object : ApiCallback<EiotAccount> {
            override fun onSuccess(accountInfo: EiotAccount?) {
                progressDialogManager.dismiss(TAG, 1)
                // needVerify is compared as the string "1". A null account or any other value is
                // treated as bound without verification, and the activity finishes with the
                // current email.
                if (accountInfo?.needVerify == "1") {
                    openVerifyScreen()
                } else {
                    val intent = Intent()
                    intent.putExtra("email", getEmail())
                    intent.putExtra("isSuccess", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // Only a non-null message replaces the field's error text; the toast is shown in
                // either case, before the dialog is dismissed.
                if (errorMsg != null) {
                    getErrorMessageState().value = errorMsg
                }
                ToastUtil.showShortToast(errorMsg)
                progressDialogManager.dismiss(TAG, 1)
            }
        })
    }

    private fun openVerifyScreen() {
        val intent = Intent(this, BoundVerifyActivity::class.java)
        // The verify screen receives the address and the verifyEIOT flag, and its result comes
        // back through verifyLauncher to handleVerifyResult.
        intent.putExtra("mail", getEmail())
        intent.putExtra("verifyEIOT", true)
        verifyLauncher.launch(intent)
    }

    companion object
}
