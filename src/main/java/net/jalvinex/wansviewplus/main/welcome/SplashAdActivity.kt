package net.jalvinex.wansviewplus.main.welcome

import android.os.Bundle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.databinding.ActivitySplashAdBinding
import net.jalvinex.wansviewplus.support.ad.AdvertisementFactory
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.ScreenHelper
import java.util.Calendar

class SplashAdActivity : BaseAppActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivitySplashAdBinding
    var advertisement: AdvertisementBase? = null


    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivitySplashAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenHelper.hideSystemUi(this)
        // This must be set before isSplashAdShown and loadSplashAd, which both read it.
        advertisement = AdvertisementFactory.create()

        val images = SplashImageResources()
        binding.ivImageTop.setImageResource(images.logoResId)
        binding.ivImageBottom.setImageResource(images.backgroundResId())

        if (isSplashAdShown()) {
            loadSplashAd()
        } else {
            MainScope().launch {
                delay(2000)
                finish()
            }
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        var currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        var tittle = getString(R.string.copyright)
        tittle = tittle.replace("2024", currentYear)

        var copyRight = tittle

        // Without Firebase, the resource text is dropped and a fixed company line with the current
        // year is shown instead.
        if (!ApiConfig.isUseFirebase()) {
            copyRight = "@" + currentYear + " Example Devices Inc."
        }
        binding.tvAdPowerTips.setText(copyRight)
    }

    private fun loadSplashAd() {
        advertisement?.splashCallback = (object : AdvertisementBase.SplashCallback {
            override fun onClose() {
                finish()
            }

        })

        // The close callback is assigned above before loadSplash starts, and the ad is placed in
        // flAd with the unit id chosen by index 1.
        advertisement!!.loadSplash(this, SharedMethod.getAdUnitId(1), binding.flAd, lifecycle)
    }

    fun isSplashAdShown(): Boolean {
        // A null advertisement counts as no splash ad, which leads to the timed finish.
        return advertisement?.isShowSplash(this) ?: false
    }
}
