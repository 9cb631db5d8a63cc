/*
 * Lists privacy rows whose visibility depends on the Firebase flag in ApiConfig and on the
 * advertisement backend from AdvertisementFactory. initView binds the content, sets up the title
 * bar, shows or hides rows and attaches click handlers. It then calls updateAdVisibility, which
 * creates the advertisementManage instance that showPrivacyPolicy relies on later. One row opens
 * PersonalizedSettingsActivity; the other passes the activity to the advertisement backend.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase
import net.jalvinex.wansviewplus.databinding.ActivityPrivacySettingsBinding
import net.jalvinex.wansviewplus.support.ad.AdvertisementFactory
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class PrivacySettingsActivity : BaseTittleActivity() {

    override fun hasTittle(): Boolean {
        return true
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.title_bar_color)
    }

    lateinit var binding: ActivityPrivacySettingsBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_settings
    }

    lateinit var advertisementManage: AdvertisementBase

    override fun initView() {
        super.initView()
        binding = ActivityPrivacySettingsBinding.bind(contentView)
        toolbar.setTittle(getString(R.string.privacy_settings))
        toolbar.setLeftImg(R.drawable.ic_back)


        // With Firebase, the privacy row starts hidden and can only reappear through
        // updateAdVisibility. Without Firebase, the personalized row is hidden and the privacy row
        // keeps its layout visibility.
        if (ApiConfig.isUseFirebase()) {
            binding.tviPersonalized.visible()
            binding.tviPrivacySettings.gone()
        } else {
            binding.tviPersonalized.gone()
        }
        binding.tviPersonalized.setItemClick { openPersonalizedSettings(this, it) }
        binding.tviPrivacySettings.setItemClick { showPrivacyPolicy(this, it) }

        // This must come after the branch above, because it can only turn the privacy row back on,
        // never off.
        updateAdVisibility()
    }

    fun updateAdVisibility() {
        // Creates the backend once; later calls reuse the same instance.
        if (!::advertisementManage.isInitialized) {
            advertisementManage = AdvertisementFactory.create()
        }
        if (advertisementManage.isShowPrivate(this)) {
            binding.tviPrivacySettings.visible()
        }
    }

    fun openPersonalizedSettings(activity: PrivacySettingsActivity, view: View) {
        activity.startActivity(Intent(this, PersonalizedSettingsActivity::class.java))
    }

    fun showPrivacyPolicy(activity: PrivacySettingsActivity, view: View) {
        advertisementManage.showPrivateSettings(activity)
    }
}
