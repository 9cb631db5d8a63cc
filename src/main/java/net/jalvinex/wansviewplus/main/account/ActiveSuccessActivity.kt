/*
 * Shows the success screen after activation, binding or account completion. The "from" extra picks
 * the texts. In bind or complete mode, the button or the close icon posts account events and
 * closes the screen. Otherwise it opens SigninActivity with the email extra. Back is disabled, so
 * those controls are the only way off this screen.
 */
package net.jalvinex.wansviewplus.main.account

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.common.event.AccountChangedEvent
import net.jalvinex.wansviewplus.common.event.AccountStatusEvent
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import org.greenrobot.eventbus.EventBus

class ActiveSuccessActivity : BaseTittleActivity() {
    lateinit var email: String
    lateinit var from: String

    companion object {

    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        getToolbar().setTittle(R.string.login_sign_up_sucess)
        intent?.apply {
            email = getStringExtra("email")
            from = getStringExtra("from")
        }
        // Any other "from" value keeps the layout's own tip and button text and the sign-up
        // success title.
        if (from == "from_bind") {
            tipTextView.text = getString(R.string.me_bound_success)
            signInButton.text = getString(R.string.common_success)
            getToolbar().setTittle(getString(R.string.common_success))
        } else if (from == "from_complete") {
            tipTextView.text = getString(R.string.me_complete_success)
            signInButton.text = getString(R.string.common_success)
            getToolbar().setTittle(getString(R.string.common_success))
        }
    }

    private lateinit var signInButton: AppCompatButton
    private lateinit var tipTextView: TextView
    override fun initView() {
        super.initView()
        // The close icon arrives as rl_right in onClick.
        getToolbar().setRightImg(R.mipmap.ic_close)
        signInButton = findViewById(R.id.btn_sign_in)
        tipTextView = findViewById(R.id.textView11)
        signInButton.setOnClickListener(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_active_success
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // The close icon and the button take the same path.
            R.id.rl_right, R.id.btn_sign_in -> {
                if (from == "from_bind" || from == "from_complete") {
                    // AccountStatusEvent with isAccount set to 1 is posted before
                    // AccountChangedEvent, and only then does the screen finish.
                    val accountStatusEvent = AccountStatusEvent(false)
                    accountStatusEvent.isAccount = 1
                    EventBus.getDefault().post(accountStatusEvent)
                    EventBus.getDefault().post(AccountChangedEvent())
                    finish()
                } else {
                    // This screen is not finished here, and back is blocked while it stays open.
                    SigninActivity.launch(this, email, false)
                }
            }
        }
    }

    // 禁止返回
    override fun onBackPressed() {
    }
}
