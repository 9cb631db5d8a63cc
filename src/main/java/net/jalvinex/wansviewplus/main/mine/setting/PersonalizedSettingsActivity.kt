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

    override fun shouldShowTitle(): Boolean {
        return true
    }

    override fun getTitleBarColor(): Int {
        return ContextCompat.getColor(this, R.color.title_bar_color)
    }

    lateinit var binding: ActivityPersonalizedSettingsBinding

    override fun createContentView(inflater: LayoutInflater): View {
        // Inflates with the activity's own layoutInflater; the inflater parameter is not used.
        binding = ActivityPersonalizedSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        super.setupViews()
        getTitleBar().setTittle(getString(R.string.personalized_settings))
        getTitleBar().setLeftImg(R.drawable.ic_back)

        binding.personalizedSwitch.setOnCheckedChangeListener { compoundButton, boolean ->
            onSwitchChanged(compoundButton, boolean)
        }

        // The listener is already attached, but the isPressed check in onSwitchChanged keeps this
        // initial state from being saved back to preferences.
        binding.personalizedSwitch.setCheck(PreferenceStore.isPersonalized(this))
    }

    // Only toggles made by the user are saved, not programmatic ones.
    fun onSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (!compoundButton.isPressed) {
            return
        }
        PreferenceStore.setPersonalized(this, isChecked)
    }
}
