/*
 * Toggles a per-account assistant setting. initView binds the layout and styles the toolbar, then
 * initSwitch shows the stored value for the current account and writes each change back to
 * PreferenceStore. initView assigns binding before it calls initSwitch, which reads binding, so
 * that order must stay.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.databinding.ActivityIntelligentAssistantSettingBinding

class IntelligentAssistantSettingActivity : BaseTittleActivity() {
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityIntelligentAssistantSettingBinding
    override fun getLayoutId(): Int {
        return R.layout.activity_intelligent_assistant_setting
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        binding = ActivityIntelligentAssistantSettingBinding.bind(contentView)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.title_bar_bg))
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.intelligent_assistant_setting)
        initSwitch()
    }

    private fun initSwitch() {
        val openSwitch =
            PreferenceStore.isAssistantEnabled(
                this,
                AccountManager.getCurrentAccount()
            )
        // The checked state is set before the listener is attached, so loading the stored value is
        // not written back as a change.
        binding.switchFloating.setChecked(openSwitch)
        // The account is looked up again on every toggle, so the value is saved for whichever
        // account is current at that moment.
        binding.switchFloating.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            PreferenceStore.setAssistantEnabled(
                this,
                AccountManager.getCurrentAccount(),
                isChecked
            )
        }
    }

    companion object {
        fun launch(context: Context, isNewTask: Boolean) {
            val intent = Intent(context, IntelligentAssistantSettingActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed when the caller's context is not an Activity, such
            // as a service or the application.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
