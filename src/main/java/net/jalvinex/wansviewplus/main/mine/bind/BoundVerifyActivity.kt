/*
 * Checks the six-character code mailed to an address being bound, and offers links to open the
 * user's webmail and to resend the mail. start hands over the address and password; initData shows
 * the address and starts a 60-second countdown, during which the resend link has no click handler.
 * Each countdown tick, and its end, rebuild tvOpenMail's text through applyResendText. Tapping the
 * resend link restarts the countdown and calls bindEmail again with the stored password. A full
 * code from VerificationCodeInputView is submitted at once: success posts EmailBoundEvent and
 * opens the success screen, and failure shows the server message until the input is cleared.
 */
package net.jalvinex.wansviewplus.main.mine.bind

import net.jalvinex.wansviewplus.common.event.EmailBoundEvent
import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.account.LoginHelpGuideActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.customview.vciv.VerificationCodeInputView

class BoundVerifyActivity :
    BaseTittleActivity(),
    VerificationCodeInputView.OnInputListener {

    /**
     * Filled from the extras in initData; password is kept only so resendEmail can repeat the bind
     * request.
     */
    private var mail: String? = null
    private var password: String? = null
    /**
     * Last code reported by the input view; onInputCleared resets it to an empty string, which
     * makes submitVerifyCode return early.
     */
    private var code: String? = null
    /**
     * Created on the first start and reused after that; cancelled in onDestroy so ticks stop
     * updating views once the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var btnSignin: Button
    private lateinit var tvOpenMail: TextView
    private lateinit var tvSendAgain: TextView
    private lateinit var tvNotFind: TextView
    private lateinit var tvEmail: TextView
    private lateinit var tvErrorCode: TextView
    private lateinit var vcEmailCode: VerificationCodeInputView

    companion object Launcher {
        fun start(context: Context, email: String?, pwd: String?) {
            val intent = Intent(context, BoundVerifyActivity::class.java)
            intent.putExtra("mail", email)
            intent.putExtra("password", pwd)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_signup_verify
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Uses tvEmail and tvOpenMail, which initView assigns; as lateinit fields they throw if read
     * before that. applyResendText(false, "") draws the idle text first, and startCountdown
     * replaces it with the counting form once ticks arrive.
     */
    override fun initData() {
        if (intent != null) {
            mail = intent.getStringExtra("mail")
            password = intent.getStringExtra("password")
        }

        applyResendText(false, "")

        if (!TextUtils.isEmpty(mail)) {
            tvEmail.text = mail
        }
        startCountdown()
    }

    override fun initListener() {
        btnSignin.setOnClickListener { submitVerifyCode() }
        tvSendAgain.setOnClickListener(this)
        vcEmailCode.setOnInputListener(this)
    }

    override fun initView() {
        super.initView()

        if (null != toolbar) {
            toolbar.setTittle(resources.getString(R.string.login_mail_verify))
            toolbar.setLeftImg(R.mipmap.ic_back)
        }

        btnSignin = findViewById(R.id.btn_signin)
        btnSignin.isEnabled = false

        tvOpenMail = findViewById(R.id.tv_open_mail)
        tvEmail = findViewById(R.id.tv_email)
        tvErrorCode = findViewById(R.id.tv_error_code)
        tvSendAgain = findViewById(R.id.tv_send_again)
        // The shared layout's line of sign-up links: this screen resends through tvOpenMail and fills and handles
        // this line with nothing, so it stays out of sight.
        tvSendAgain.visibility = View.GONE
        tvNotFind = findViewById(R.id.tv_not_find)
        vcEmailCode = findViewById(R.id.vc_email_code)

        // Picks the help-guide key by build brand. The checks run in order and the first true one
        // wins; "a_complete" stays when none match.
        tvNotFind.setOnClickListener { v ->
            var loginCompletePrefix = "a_complete"
            if (ApiConfig.isBrandSixBuild()) {
                loginCompletePrefix = "w_sign"
            } else if (ApiConfig.isBrandOneBuild()) {
                loginCompletePrefix = "a_complete"
            } else if (ApiConfig.isBrandTwoBuild()) {
                loginCompletePrefix = "s_complete"
            } else if (ApiConfig.isBrandFourBuild()) {
                loginCompletePrefix = "h_complete"
            } else if (ApiConfig.isBrandThreeBuild()) {
                loginCompletePrefix = "hugolog_complete"
            } else if (ApiConfig.isBrandFiveBuild()) {
                loginCompletePrefix = "f_complete"
            }
            LoginHelpGuideActivity.startGuide(this@BoundVerifyActivity, loginCompletePrefix)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a result with request code 1 whose "method" extra is "re_send": it empties
        // the code boxes, then resends and restarts the countdown. Any other result is ignored.
        if (requestCode == 1) {
            if (null != data) {
                val method = data.getStringExtra("method")
                if ("re_send" == method) {
                    vcEmailCode.clearInput()
                    resendEmail()
                    startCountdown()
                }
            }
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Calling start on the existing timer restarts it from the full 60 seconds, so a resend tapped
     * mid-count resets the count instead of adding a second timer.
     */
    private fun startCountdown() {
        if (null == countDownTimer) {
            countDownTimer = object :
                CountDownTimer(60000L, 1000) {
                // When the count ends, the text returns to the idle form, where the resend link is
                // clickable again.
                override fun onFinish() {
                    applyResendText(false, "")
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the remainder: 42,300 ms left gives 42, shown as
                    // "(42)" after the resend label.
                    val remain = (millisUntilFinished / 1000).toInt()
                    applyResendText(true, remain.toString())
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * re-send email
     */
    fun resendEmail() {
        // Resends by calling bindEmail again with the stored address and password. Both outcomes
        // dismiss the "LOADING" dialog and show a snackbar, with the server message on failure.
        progressDialogManager.show("LOADING", this@BoundVerifyActivity)
        val user = UserApiUnit(this)
        user.bindEmail(mail, password, object : ApiCallback<Any?> {
            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismiss("LOADING", 0)
                ToastUtil.showSnackbar(contentView, msg)
            }

            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss("LOADING", 0)
                ToastUtil.showSnackbar(contentView, R.string.login_send_email_again_success)
            }
        })
    }

    private fun submitVerifyCode() {
        // Anything but exactly six characters returns before any request is made, so null, "" and
        // "12345" all do nothing.
        if (TextUtils.isEmpty(code)) {
            return
        } else if (code!!.length != 6) {
            return
        }
        progressDialogManager.show("LOADING", this@BoundVerifyActivity)
        val userApiUnit = UserApiUnit(this@BoundVerifyActivity)
        userApiUnit.verifyBindEmail(mail, code, object : ApiCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismiss("LOADING", -1)
                // Shows the server message; onInputCleared hides it again once the user edits
                // the code.
                tvErrorCode.visibility = View.VISIBLE
                tvErrorCode.text = msg
            }

            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss("LOADING", -1)
                // The screens waiting for an email (4G recharge) resume with it.
                EventBus.getDefault().post(EmailBoundEvent(mail))
                // Carries the same "email" and "from_complete" extras as the direct path in
                // BoundEmailPasswordActivity, so the success screen receives both routes alike.
                val intent = Intent(this@BoundVerifyActivity, ActiveSuccessActivity::class.java)
                intent.putExtra("email", mail)
                intent.putExtra("from", "from_complete")
                startActivity(intent)
                finish()
            }

        })
    }

    /**
     * invoke local mail to open verify email unite address
     */
    private fun resolveMailProviderUrl(): String {
        // Matches the address's domain against a fixed list by substring to pick a webmail page. A
        // null address or an unlisted domain gives "", which applyResendText treats as having no
        // open-mail link.
        var url = ""
        if (null != mail) {
            if (mail!!.contains("@hotmail.com")) {
                url = "http://www.hotmail.com"
            } else if (mail!!.contains("@gmail.com")) {
                url = "http://mail.google.com"
            } else if (mail!!.contains("@qq.com") || mail!!.contains("@vip.qq.com")) {
                url = "http://mail.qq.com"
            } else if (mail!!.contains("@163.com")) {
                url = "http://mail.163.com"
            } else if (mail!!.contains("@sina.com.cn") || mail!!.contains("@sina.com")) {
                url = "http://mail.sina.com.cn"
            }
        }
        return url
    }

    /**
     * Filling every box both enables the button and submits at once; the enabled button then
     * allows the same code to be submitted again after a failure.
     */
    override fun onInputComplete(code: String?) {
        btnSignin.isEnabled = true
        this.code = code
        submitVerifyCode()
    }

    /**
     * Any edit after completion lands here: it hides the error from a failed submit, disables the
     * button and empties code, so a stray tap cannot submit.
     */
    override fun onInputCleared() {
        tvErrorCode.visibility = View.INVISIBLE
        btnSignin.isEnabled = false
        code = ""
    }

    /**
     * Rebuilds tvOpenMail as two spans, the open-mail action and the resend label. With
     * applyCountdown true (waiting), the resend span is gray_third, ends in "(n)" and has no
     * handler. With false (idle), it is colorPrimary, and a tap restarts the countdown and then
     * resends. In both states the open-mail span is colorPrimary with a handler only when
     * resolveMailProviderUrl finds a page; otherwise it is gray_first with no handler.
     */
    private fun applyResendText(applyCountdown: Boolean, text: String) {
        var sourceStr = ""
        if (applyCountdown) {
            // With text "42", this gives the open-verify string, two spaces, the resend string and
            // "(42)"; the resend span text passed below carries the same "(42)" suffix.
            sourceStr =
                resources.getString(R.string.login_open_email_verify).toString() + "  " + resources.getString(
                    R.string.login_resend_email
                ) + "(" + text + ")"
        } else {
            sourceStr =
                resources.getString(R.string.login_open_email_verify).toString() + "  " + resources.getString(
                    R.string.login_resend_email
                )
        }
        // LinkMovementMethod is what lets the ClickableSpans receive taps on this TextView.
        tvOpenMail.movementMethod = LinkMovementMethod.getInstance()
        if (applyCountdown) {
            if (TextUtils.isEmpty(resolveMailProviderUrl())) {
                tvOpenMail.text = SpanUtil.buildTwoClickableSpansWithColors(
                    sourceStr,
                    resources.getString(R.string.login_open_email_action),
                    resources.getString(R.string.login_resend_email).toString() + "(" + text + ")",
                    resources.getColor(R.color.gray_first),
                    resources.getColor(R.color.gray_third),
                    null,
                    null
                )
            } else {
                tvOpenMail.text = SpanUtil.buildTwoClickableSpansWithColors(
                    sourceStr,
                    resources.getString(R.string.login_open_email_action),
                    resources.getString(R.string.login_resend_email).toString() + "(" + text + ")",
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.gray_third),
                    object :
                        ClickableSpan() {
                        override fun onClick(widget: View) {
                            // A transparent highlight keeps the pressed link from staying tinted
                            // after the tap.
                            if (widget is TextView) {
                                widget.highlightColor = Color.TRANSPARENT
                            }
                            // The URL is looked up again from mail at tap time; an empty result
                            // opens nothing.
                            val url = resolveMailProviderUrl()
                            if (!TextUtils.isEmpty(url)) {
                                val uri = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    },
                    null
                )
            }
        } else {
            if (TextUtils.isEmpty(resolveMailProviderUrl())) {
                tvOpenMail.text = SpanUtil.buildTwoClickableSpansWithColors(
                    sourceStr,
                    resources.getString(R.string.login_open_email_action),
                    resources.getString(R.string.login_resend_email),
                    resources.getColor(R.color.gray_first),
                    resources.getColor(R.color.colorPrimary),
                    null,
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Restarting the countdown switches the text back to the waiting form
                            // on its next tick, so the resend link has no handler while the
                            // request runs.
                            startCountdown()
                            resendEmail()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    }
                )
            } else {
                tvOpenMail.text = SpanUtil.buildTwoClickableSpansWithColors(
                    sourceStr,
                    resources.getString(R.string.login_open_email_action),
                    resources.getString(R.string.login_resend_email),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    object :
                        ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (widget is TextView) {
                                widget.highlightColor = Color.TRANSPARENT
                            }
                            val url = resolveMailProviderUrl()
                            if (!TextUtils.isEmpty(url)) {
                                val uri = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    },
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (widget is TextView) {
                                widget.highlightColor = Color.TRANSPARENT
                            }
                            startCountdown()
                            resendEmail()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    }
                )
            }
        }
    }
}
