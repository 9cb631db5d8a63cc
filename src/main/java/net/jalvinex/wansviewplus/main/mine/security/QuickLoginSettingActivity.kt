/*
 * Lets the user pick one quick-login mode for the current account: gesture (0), fingerprint (1) or
 * password only (2). Each onResume reads the stored gesture flag and fingerprint setting and marks
 * the matching row, and gesture wins when both are set. Clicking a row marks it at once and writes
 * the flags, except the gesture row, which opens ModifyGestureActivity instead. Because state is
 * re-read on resume, the stored flags, not the last click, decide what is shown.
 */
package net.jalvinex.wansviewplus.main.mine.security

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.util.FingerprintHelper
import net.jalvinex.wansviewplus.util.ToastUtil

class QuickLoginSettingActivity : BaseTittleActivity() {

    private lateinit var itemGesture: RelativeLayout
    private lateinit var itemTouch: RelativeLayout
    private lateinit var itemPassword: RelativeLayout

    private lateinit var tvGesture: TextView
    private lateinit var tvTouch: TextView
    private lateinit var tvPassword: TextView

    private lateinit var ivGestureChoose: ImageView
    private lateinit var ivTouchChoose: ImageView
    private lateinit var ivPasswordChoose: ImageView
    /**
     * Mirrors the row last marked by updateModeSelection; it starts at 2, password only.
     */
    private var currentMode = 2

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, QuickLoginSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.U0
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * The rows are lateinit fields set in initView, so this must run after initView; each row
     * registers the activity itself as its listener.
     */
    override fun initListener() {
        itemGesture.setOnClickListener(this)
        itemTouch.setOnClickListener(this)
        itemPassword.setOnClickListener(this)
    }

    override fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.f)
        toolbar.setTittle(
            resources
                .getString(R.string.Db),
        )
        toolbar.setLeftImg(R.drawable.D)
        itemGesture = findViewById<View>(R.id.ua) as RelativeLayout
        itemTouch = findViewById<View>(R.id.sc) as RelativeLayout
        itemPassword = findViewById<View>(R.id.hb) as RelativeLayout
        tvGesture = findViewById(R.id.Aw)
        tvTouch = findViewById(R.id.DA)
        tvPassword = findViewById(R.id.gy)
        ivGestureChoose = findViewById(R.id.Wd)
        ivTouchChoose = findViewById(R.id.eg)
        ivPasswordChoose = findViewById(R.id.mf)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.ua -> {
                // The gesture row stores nothing itself. If ModifyGestureActivity returns without
                // setting USE_GESTURE, onResume moves the mark back to fingerprint or password.
                updateModeSelection(0)
                openGestureSetting()
            }

            // tvTouch's enabled state is set from FingerprintHelper.isSupported on each resume, so
            // unsupported devices get a toast instead of a mode change.
            R.id.sc -> if (tvTouch.isEnabled) {
                updateModeSelection(1)
                enableTouchLogin()
            } else {
                ToastUtil.showShortToast(R.string.n9)
            }

            R.id.hb -> {
                updateModeSelection(2)
                disableGestureLogin()
            }
        }
    }

    private fun openGestureSetting() {
        ModifyGestureActivity.start(this)
    }

    /**
     * Shows the check icon and bold text on exactly one row; a mode outside 0..2 changes nothing.
     */
    private fun updateModeSelection(mode: Int) {
        when (mode) {
            0 -> {
                currentMode = 0
                ivGestureChoose.visibility = View.VISIBLE
                ivTouchChoose.visibility = View.GONE
                ivPasswordChoose.visibility = View.GONE
                tvGesture.setTypeface(Typeface.DEFAULT_BOLD)
                tvTouch.setTypeface(Typeface.DEFAULT)
                tvPassword.setTypeface(Typeface.DEFAULT)
            }

            1 -> {
                currentMode = 1
                ivGestureChoose.visibility = View.GONE
                ivTouchChoose.visibility = View.VISIBLE
                ivPasswordChoose.visibility = View.GONE
                tvGesture.setTypeface(Typeface.DEFAULT)
                tvTouch.setTypeface(Typeface.DEFAULT_BOLD)
                tvPassword.setTypeface(Typeface.DEFAULT)
            }

            2 -> {
                currentMode = 2
                ivGestureChoose.visibility = View.GONE
                ivTouchChoose.visibility = View.GONE
                ivPasswordChoose.visibility = View.VISIBLE
                tvGesture.setTypeface(Typeface.DEFAULT)
                tvTouch.setTypeface(Typeface.DEFAULT)
                tvPassword.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    private fun refreshGestureState() {
        tvTouch.setEnabled(FingerprintHelper.isSupported(this))
        // The flag is stored per account, under "USE_GESTURE" plus the current account in the
        // "ACCOUNT" store, and defaults to false.
        val isGestureOpen: Boolean =
            PreferenceStore.getInstance(this, "ACCOUNT").get("USE_GESTURE" + AccountManager.getCurrentAccount(), false) as Boolean
        // Order matters: a set gesture flag marks gesture even when fingerprint is also enabled.
        if (isGestureOpen) {
            updateModeSelection(0)
        } else if (FingerprintHelper.isEnabled(this, AccountManager.getCurrentAccount())) {
            updateModeSelection(1)
        } else {
            updateModeSelection(2)
        }
    }

    private fun disableGestureLogin() {
        // Clearing both settings makes the next refresh fall through to mode 2.
        PreferenceStore.getInstance(this, "ACCOUNT").put("USE_GESTURE" + AccountManager.getCurrentAccount(), false)
        FingerprintHelper.setEnabled(this, AccountManager.getCurrentAccount(), false)
    }

    private fun enableTouchLogin() {
        FingerprintHelper.setEnabled(this, AccountManager.getCurrentAccount(), true)
        // The gesture flag is cleared as well; refreshGestureState checks it first and would
        // otherwise keep showing gesture.
        PreferenceStore.getInstance(this, "ACCOUNT").put("USE_GESTURE" + AccountManager.getCurrentAccount(), false)
    }

    override fun onResume() {
        super.onResume()
        // Re-reading here picks up changes made in ModifyGestureActivity, and rechecks fingerprint
        // support, each time the screen returns.
        refreshGestureState()
    }
}
