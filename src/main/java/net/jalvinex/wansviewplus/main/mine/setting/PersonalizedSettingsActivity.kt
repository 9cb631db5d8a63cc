/*
 * Shows one switch for the personalized preference and keeps it in step with PreferenceStore. The
 * base title activity supplies the layout through getLayoutId and provides the toolbar. initView
 * binds that content, attaches the switch listener and then loads the stored value into the
 * switch.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.databinding.ActivityPersonalizedSettingsBinding

class PersonalizedSettingsActivity : BaseTittleActivity() {

    override fun hasTittle(): Boolean {
        return true
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.title_bar_color)
    }

    lateinit var binding: ActivityPersonalizedSettingsBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_personalized_settings
    }

    override fun initView() {
        super.initView()
        binding = ActivityPersonalizedSettingsBinding.bind(contentView)
        toolbar.setTittle(getString(R.string.personalized_settings))
        toolbar.setLeftImg(R.drawable.ic_back)

        binding.sviPersonalized.setOnCheckedChangeListener { compoundButton, boolean ->
            onSwitchChanged(compoundButton, boolean)
        }

        // This runs after the listener is attached, so if setCheck fires the listener, the
        // isPressed guard in onSwitchChanged keeps the loaded value from being written straight
        // back.
        binding.sviPersonalized.setCheck(PreferenceStore.isPersonalized(this))
    }

    // Only toggles made by the user are saved, not programmatic ones.
    fun onSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (!compoundButton.isPressed) {
            return
        }
        PreferenceStore.setPersonalized(this, isChecked)
    }
}
