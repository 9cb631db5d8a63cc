/*
 * Screen where the user enters an email to bind to the account. Submitting starts a chain of
 * asynchronous calls: submitEmail queries cloud storage orders, queryOrders repeats that query if
 * the first returns none, and both continue into checkEmailAccount. That method uses the server's
 * answer about the email to open the password screen, show the merge dialog, or call
 * sendVerification, which then opens the next screen. The hasOrders and merge fields carry state
 * between these steps. One progress dialog, keyed by waitTag, stays open across the chain, and
 * each branch that ends the chain dismisses it.
 */
package net.jalvinex.wansviewplus.main.mine.bind

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.AgreementActivity
import net.jalvinex.wansviewplus.main.mine.TermsActivity
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.CheckEmailBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.customview.dialog.MergeAccountDialog
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText
import net.jalvinex.wansviewplus.support.tools.EmailChecker
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.tools.account.UserSession

class BoundEmailActivity : BaseTittleActivity() {

    private lateinit var bindButton: AppCompatButton

    private lateinit var termsView: TextView

    private lateinit var emailEdit: MaterialEditText

    /**
     * Read from the "isMerge" extra in initView. When true, a registered email on an account with
     * no orders and no devices goes straight to sendVerification instead of the merge dialog.
     */
    private var merge = false

    private lateinit var agreeCheck: AppCompatCheckBox

    /**
     * Key for every show, isShowing and dismiss call on the progress dialog, so each asynchronous
     * step works on the same dialog.
     */
    private val waitTag = "wait"

    // Set from the cloud storage order queries before the email check
    private var hasOrders = true


    companion object {
        /**
         * Stores merge under "isMerge", the same key initView reads back with a default of false.
         */
        fun launch(content: Activity, merge: Boolean) {
            val intent = Intent(content, BoundEmailActivity::class.java)
            intent.putExtra("isMerge", merge)
            content.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bound_email
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.me_bound_email)
        toolbar.setLeftImg(R.mipmap.ic_back)
        emailEdit = findViewById<View>(R.id.editText_email) as MaterialEditText

        val layout = findViewById<View>(R.id.linearLayout) as LinearLayout
        agreeCheck = findViewById<View>(R.id.cb_agree) as AppCompatCheckBox
        bindButton = findViewById<View>(R.id.btn_bind_it) as AppCompatButton
        termsView = findViewById<View>(R.id.tv_terms) as TextView
        merge = intent.getBooleanExtra("isMerge", false)

        // In merge mode with a valid session, the field is prefilled with the current account.
        if (merge) {
            if (UserSession.getInstance().isSessionValid) {
                emailEdit.setText(AccountManager.getCurrentAccount())
            }
        }
        bindButton.setOnClickListener {
            submitEmail()
        }

        emailEdit.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            // The button is enabled only while the field is non-empty and the box is checked. For
            // example, clearing the text disables it even if the box stays checked.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && agreeCheck.isChecked) {
                    bindButton.isEnabled = true
                } else {
                    bindButton.isEnabled = false
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        // Checking the box enables the button and unchecking disables it. The text watcher above
        // applies the combined rule on the next edit.
        agreeCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                bindButton.isEnabled = true
            } else {
                bindButton.isEnabled = false
            }
        }
        // LinkMovementMethod is required for the clickable spans built below to receive taps.
        termsView.movementMethod = LinkMovementMethod.getInstance()
        termsView.setText(
            SpanUtil.buildTwoClickableSpans(
                getString(R.string.login_agreement_reading_tips),
                getString(R.string.login_agreement_tap_string),
                getString(R.string.me_about_privacy_policy),
                resources.getColor(R.color.colorPrimary),
                object : ClickableSpan() {
                    // A transparent highlight suppresses the tap background before TermsActivity
                    // opens with true.
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            (widget).highlightColor = Color.TRANSPARENT
                        }
                        TermsActivity.start(this@BoundEmailActivity, true)
                    }

                    // Draws the span in the paint's link colour without an underline. The same is
                    // done for the second span.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                },
                object : ClickableSpan() {
                    // A transparent highlight suppresses the tap background before
                    // AgreementActivity opens with true.
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            (widget).highlightColor = Color.TRANSPARENT
                        }
                        AgreementActivity.start(this@BoundEmailActivity, true)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                })
        )
    }

    /**
     * Entry point of the bind chain, wired to the button. An invalid email only sets an error on
     * the field and makes no request. On success the chain continues while the dialog stays open.
     * On failure the dialog is closed and the message is shown in a snackbar.
     */
    private fun submitEmail() {
        if (!EmailChecker.isValidEmail(emailEdit.text.toString())) {
            emailEdit.error = resources.getString(R.string.login_enter_correct_email)
            return
        }
        progressDialogManager.show(waitTag, this)

        // The same list of types is passed on to queryOrders, so both order queries use identical
        // types.
        val types = ArrayList<Int>()
        types.add(1)
        types.add(2)
        types.add(3)
        CloudStorageApi(this).getCloudStorageOrders(null, types, 1, object : ApiCallback<CloudStorageOrderBean> {
            override fun onSuccess(bean: CloudStorageOrderBean?) {
                // A non-empty result sets hasOrders to true. An empty or null result falls through
                // to the second query with last argument 3.
                if (bean?.orders != null && bean.orders.size > 0) {
                    hasOrders = true
                    checkEmailAccount()
                } else {
                    queryOrders(types)
                }
            }

            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismiss(waitTag, -1)
                ToastUtil.showSnackbar(contentView, msg)
            }
        })
    }

    /**
     * Offers to merge accounts. Cancel marks the field with an error and focuses it; completing
     * the dialog calls sendVerification.
     */
    private fun showMergeDialog() {
        val email = emailEdit.text.toString()
        // Only the dialog receives the trimmed email; checkEmailAccount and sendVerification read
        // the raw field text.
        val mergeEmail = email.trim()
        val mergeDialog = MergeAccountDialog(this, mergeEmail)
        mergeDialog.setListener(object : MergeAccountDialog.MergeAccountListener {
            override fun onCancel() {
                emailEdit.error = getString(R.string.me_merge_account_being)
                emailEdit.requestFocus()
            }

            override fun onComplete() {
                sendVerification()
            }
        })
        mergeDialog.show()
    }

    /**
     * Re-validates the email because it is reached from network callbacks rather than directly
     * from the button.
     */
    fun checkEmailAccount() {
        val email = emailEdit.text.toString()
        if (!EmailChecker.isValidEmail(email)) {
            emailEdit.error = resources.getString(R.string.login_enter_correct_email)
            return
        }
        // Re-shows the dialog only if the manager tracks the tag but its dialog is no longer
        // visible, or if the tag is not tracked at all. This way repeated calls do not stack
        // dialogs.
        if (progressDialogManager.isShowing(waitTag)) {
            val dialog = progressDialogManager.getDialog(waitTag)
            if (!dialog.isShowing) {
                progressDialogManager.show(waitTag, this)
            }
        } else {
            progressDialogManager.show(waitTag, this)
        }

        UserApiUnit(this).checkEmail(email, object : ApiCallback<CheckEmailBean> {
            override fun onSuccess(bean: CheckEmailBean?) {
                if (bean != null) {
                    if (UserSession.getInstance().isSessionValid) {
                        // With a valid session: isAccount 0 opens the password screen and closes
                        // this one; 1 proceeds only under the condition below; any other value
                        // shows a toast.
                        when (bean.emailAccount.isAccount) {
                            0 -> {
                                progressDialogManager.dismiss(waitTag, -1)
                                BoundEmailPasswordActivity.start(this@BoundEmailActivity, emailEdit.text.toString())
                                finish()
                            }
                            1 -> {

                                // For example, if hasOrders is false, hasDevice is 0 and merge is
                                // false, the dialog is dismissed and showMergeDialog runs. If the
                                // account has orders or devices, only a toast is shown.
                                if (!hasOrders && bean.curAccount.hasDevice == 0) {
                                    if (merge) {
                                        sendVerification()
                                    } else {
                                        progressDialogManager.dismiss(waitTag, -1)
                                        showMergeDialog()
                                    }
                                } else {
                                    progressDialogManager.dismiss(waitTag, -1)
                                    ToastUtil.showShortToast(R.string.me_merge_account_being)
                                }
                            }
                            else -> {
                                progressDialogManager.dismiss(waitTag, -1)
                                ToastUtil.showShortToast(R.string.me_merge_account_being)
                            }
                        }
                    } else {
                        // Without a valid session, only email logins continue. isAccount 0 sends a
                        // verification, and any other value flags the field and disables the
                        // button. Other logins just close the dialog.
                        if (AccountManager.isEmailLogin()) {
                            when (bean.emailAccount.isAccount) {
                                0 -> {
                                    sendVerification()
                                }
                                1 -> {
                                    progressDialogManager.dismiss(waitTag, -1)
                                    emailEdit.error = getString(R.string.me_merge_account_being)
                                    bindButton.isEnabled = false
                                }
                                else -> {
                                    progressDialogManager.dismiss(waitTag, -1)
                                    emailEdit.error = getString(R.string.me_merge_account_being)
                                    bindButton.isEnabled = false
                                }
                            }
                        } else {
                            progressDialogManager.dismiss(waitTag, -1)
                        }
                    }
                }
            }

            // Check failures put the server message on the email field rather than in a snackbar.
            override fun onFail(code: Int, s: String?) {
                progressDialogManager.dismiss(waitTag, -1)
                emailEdit.error = s
            }
        })
    }

    /**
     * Validates again and keeps the same progress dialog. It then asks the server to send a
     * verification email, passing an empty second argument.
     */
    fun sendVerification() {
        val email = emailEdit.text.toString()
        if (!EmailChecker.isValidEmail(email)) {
            emailEdit.error = resources.getString(R.string.login_enter_correct_email)
            return
        }
        if (progressDialogManager.isShowing(waitTag)) {
            val dialog = progressDialogManager.getDialog(waitTag)
            if (!dialog.isShowing) {
                progressDialogManager.show(waitTag, this)
            }
        } else {
            progressDialogManager.show(waitTag, this)
        }
        UserApiUnit(this).sendEmailVerification(email, "", object : ApiCallback<Any> {
            override fun onFail(code: Int, s: String?) {
                progressDialogManager.dismiss(waitTag, -1)
                // Code 1062 shows the message as a field error; any other failure code goes to a
                // snackbar.
                if (code == 1062) {
                    emailEdit.error = s
                } else {
                    ToastUtil.showSnackbar(contentView, s)
                }
            }

            // Email logins always go to BoundVerifyActivity. With a valid session, an email
            // matching isEmailEqualsOther opens ActiveSuccessActivity marked "from_complete", and
            // otherwise BoundVerifyActivity. This screen finishes after any success.
            override fun onSuccess(o: Any?) {
                progressDialogManager.dismiss(waitTag, -1)
                if (AccountManager.isEmailLogin()) {
                    BoundVerifyActivity.start(this@BoundEmailActivity, email, "")
                } else if (UserSession.getInstance().isSessionValid) {
                    if (AccountManager.isEmailEqualsOther(email)) {
                        val intent = Intent(this@BoundEmailActivity, ActiveSuccessActivity::class.java)
                        intent.putExtra("email", email)
                        intent.putExtra("from", "from_complete")
                        startActivity(intent)
                    } else if (!AccountManager.isEmailEqualsOther(email)) {
                        BoundVerifyActivity.start(this@BoundEmailActivity, email, "")
                    }
                }

                finish()
            }
        })
    }

    /**
     * Second order query, with last argument 3, reached only when the first returned nothing. It
     * records hasOrders from this result and continues to checkEmailAccount either way.
     */
    private fun queryOrders(types: List<Int>) {
        CloudStorageApi(this).getCloudStorageOrders(null, types, 3, object : ApiCallback<CloudStorageOrderBean> {
            override fun onSuccess(bean: CloudStorageOrderBean?) {
                if (bean?.orders != null && bean.orders.size > 0) {
                    hasOrders = true
                    // Dismissing here is followed by checkEmailAccount, whose isShowing check
                    // shows the dialog again before the email request.
                    progressDialogManager.dismiss(waitTag, -1)
                    checkEmailAccount()
                } else {
                    hasOrders = false
                    checkEmailAccount()
                }
            }

            // A failure ends the chain here, so checkEmailAccount is not reached and hasOrders
            // keeps its previous value.
            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismiss(waitTag, -1)
                ToastUtil.showSnackbar(contentView, msg)
            }
        })
    }

}
