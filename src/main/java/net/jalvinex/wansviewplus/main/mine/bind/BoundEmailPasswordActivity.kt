/*
 * Collects a password for binding the email passed in by start, sends both to
 * UserApiUnit.bindEmail, and on success moves on to either a success screen or
 * BoundVerifyActivity. start puts the address under the "email" extra and initData reads it back.
 * initView wires a text watcher that keeps the bind button and hint color in step with the field.
 * The loading dialog opened under loadingTag is dismissed in both callbacks before anything else
 * runs.
 */
package net.jalvinex.wansviewplus.main.mine.bind

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.tools.EmailChecker
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class BoundEmailPasswordActivity : BaseTittleActivity() {
    private lateinit var email: String
    private lateinit var editTextPassword: EditText
    private lateinit var btnBindIt: AppCompatButton
    private lateinit var tvPasswordHint: TextView

    /**
     * show and dismiss must be given the same tag, so the dialog opened in bindAccount is the one
     * that gets closed.
     */
    private val loadingTag = "wait"

    companion object Launcher {
        fun start(act: Activity, email: String) {
            val intent = Intent(act, BoundEmailPasswordActivity::class.java).apply {
                putExtra("email", email)
            }
            act.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bound_email_password
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * email is assigned only here, and only when an intent exists; bindAccount reads it, and
     * reading an unset lateinit throws.
     */
    override fun initData() {
        super.initData()
        if (null != intent) {
            email = intent.getStringExtra("email")
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.me_bound_email)
        toolbar.setLeftImg(R.mipmap.ic_back)
        editTextPassword = findViewById(R.id.editText_password)
        btnBindIt = findViewById(R.id.btn_bind_it)
        tvPasswordHint = findViewById(R.id.tv_password_hint)

        editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshButtonState()
            }

        })

        btnBindIt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The trimmed value is the one sent and later forwarded to BoundVerifyActivity, so
                // "  abc " binds as "abc".
                bindAccount(editTextPassword.text.toString().trim())
            }
        })
    }

    private fun bindAccount(pwd: String) {
        progressDialogManager.show(loadingTag, this)
        val userApiUnit = UserApiUnit(this)
        userApiUnit.bindEmail(email, pwd, object : ApiCallback<Any> {
            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismiss(loadingTag, -1)
            }

            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss(loadingTag, -1)
                // True goes straight to the success screen. False opens the code check, passing
                // the password so resendEmail there can repeat the bind. finish runs on both
                // paths, so back does not return to this form.
                val hasActivate = AccountManager.isEmailEqualsOther(email)
                if (hasActivate) {
                    val intent = Intent(this@BoundEmailPasswordActivity, ActiveSuccessActivity::class.java)
                    intent.putExtra("from", "from_complete")
                    intent.putExtra("email", email)
                    startActivity(intent)
                } else {
                    BoundVerifyActivity.start(this@BoundEmailPasswordActivity, email, pwd)
                }
                finish()

            }
        })
    }

    /**
     * Whether the button is enabled depends only on the field being non-empty.
     * EmailChecker.isValidPassword only picks the hint color, gray when valid and red when not, so
     * a non-empty password that fails the check can still be submitted.
     */
    private fun refreshButtonState() {
        val pwdEmpty: Boolean = editTextPassword.text.isEmpty()
        btnBindIt.isEnabled = !pwdEmpty
        val isValidPwd = EmailChecker.isValidPassword(editTextPassword.text.toString())
        if (isValidPwd) {
            tvPasswordHint.setTextColor(resources.getColor(R.color.gray_third))
        } else {
            tvPasswordHint.setTextColor(resources.getColor(R.color.gesture_error_inner_red))
        }
    }
}
