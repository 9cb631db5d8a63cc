/*
 * Shows splash, interstitial and banner ads through the ad SDK on top of AdvertisementBase,
 * initializing the SDK only after the privacy agreement flag is set, or on demand. For the splash,
 * loadSplash registers a lifecycle observer, creates the splash loader, calls loadOnly and starts
 * a 10-second timeout. The SDK callbacks, the observer and the timer then share adStatus, paused,
 * clicked and timeoutTimer to decide when to show the ad and when to call splashCallback.onClose.
 * The paused flag holds back showing or closing while the host is paused, and onResume then
 * replays it. Banners and interstitials load first and display from their onAdSuccess callbacks,
 * and the lifecycle observers destroy the SDK objects when the owner is destroyed.
 */
package net.jalvinex.wansviewplus.support.ad

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.kwad.sdk.R
import com.yfanads.android.YFAdsConfig
import com.yfanads.android.YFAdsManager
import com.yfanads.android.core.banner.YFAdBanner
import com.yfanads.android.core.banner.YFBannerListener
import com.yfanads.android.core.inter.YFAdInterstitialAds
import com.yfanads.android.core.inter.YFInterstitialListener
import com.yfanads.android.core.splash.YFAdSplashAds
import com.yfanads.android.core.splash.YFSplashListener
import com.yfanads.android.model.YFAdError

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network2.model.bean.start.AppStartUpBean
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.util.PreferenceStore

import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.util.ScreenUtils

@StabilityInferred(parameters = 0)
class AdvertisementManage : AdvertisementBase() {
    /**
     * Splash ad state. The SDK callbacks write it, and the splash observer's onResume reads it to
     * choose between showing a ready ad, closing, or waiting.
     */
    private enum class AdStatus {
        DEFAULT, LOADING, SUCCESS, SHOW, CLOSE, FAIL //on_close 关闭时 on_fail 加载失败 on_loading 加载中 on_success 加载成功 on_show 显示中。
    }

    /**
     * loadSplash resets this to LOADING. For example, if the ad loads while the host is paused, it
     * stays SUCCESS until onResume shows it and sets SHOW.
     */
    private var adStatus = AdStatus.DEFAULT

    private var banner: YFAdBanner? = null
    /**
     * loadBannerAd stores this before any of its checks, so destroyBanner and the close dialog can
     * hide the container even when no banner was loaded.
     */
    private var bannerContainer: ViewGroup? = null

    /**
     * Started by startTimeout after each splash load and cancelled by the splash callbacks. If it
     * is not cancelled, it ends the splash after 10 seconds.
     */
    private var timeoutTimer: CountDownTimer? = null

    /**
     * Builds a 24 dp white-backed close icon with 1 dp top and end margins at gravity END. Tapping
     * it opens the close confirmation dialog.
     */
    private fun addCloseButton(context: Context) {
        val closeButton = ImageView(context)
        closeButton.setOnClickListener {
            showCloseDialog(context)
        }
        closeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        closeButton.setImageResource(net.jalvinex.universal.R.drawable.ic_close)
        val lps = FrameLayout.LayoutParams(DensityUtils.dp2px(context, 24f), DensityUtils.dp2px(context, 24f))
        lps.setMargins(0, DensityUtils.dp2px(context, 1f), DensityUtils.dp2px(context, 1f), 0)
        lps.gravity = Gravity.END
        closeButton.layoutParams = lps
        // Index 1 needs the container to have at least one child. loadBannerAd adds bannerLayout
        // before loading, and this runs only from the banner's onAdSuccess, so the condition
        // holds. Later children draw over earlier ones.
        bannerContainer!!.addView(closeButton, 1)
    }

    /**
     * Set by the splash onAdClicked. Once it is true, every later splash onResume calls onClose
     * whatever adStatus is, because nothing shown here resets it.
     */
    private var clicked = false
    /**
     * True between the host's onPause and onResume. The splash callbacks check it so they do not
     * show or close while the host is away.
     */
    private var paused = false
    private var splashAds: YFAdSplashAds? = null


    /**
     * 初始化sdk(不含隐私协议)
     */
    private fun initSdk() {
        // Location, Wi-Fi state and app-list access are all disabled in the config. Init runs
        // against the application instance, not the calling context.
        val appKey = SharedMethod.getAdsAppId()
        val config = YFAdsConfig
                .YFAdsConfigBuilder(appKey)
                .setCanUseLocation(false)
                .setCanUseWifiState(false)
                .setCanUseAppList(false)
                .setCloseAppReceiver(true)
                .builder()
        try {
            YFAdsManager.getInstance()
                    .init(MainApplication.getInstance(), config)
        } catch (e: java.lang.Exception) {
            // Exceptions are only logged. Callers carry on, and loadBannerAd tries initSdk again
            // whenever isInitSuc is still false.
            Logger.debug("ads", e.message)
        }
    }

    override fun initAd(context: Context) {
        super.initAd(context)
        // 判断是否同意隐私协议
        val isAgree = PreferenceStore.getInstance(context, "APP")
                .get("IS_AGREE_PRIVACY_TERMS", false) as Boolean
        // The flag defaults to false, so before the user agrees nothing is initialized here. The
        // isInitSuc check avoids a second init.
        if (isAgree && !YFAdsManager.getInstance().isInitSuc) {
            initSdk()
        }
    }

    private var adsInterstitials: YFAdInterstitialAds? = null
    /**
     * Set by onAdSuccess and cleared by onAdFailed. While it is true, a later call shows the
     * existing instance again instead of loading a new one.
     */
    private var interstitialReady = false //是否加载成功
    private var interstitialShown = false //是否展示
    override fun loadInterstitial(context: Context, lifecycle: Lifecycle) {
        super.loadInterstitial(context, lifecycle)
        // The base class decides whether interstitials may appear at all. Nothing is registered or
        // loaded when it returns false.
        if (!this.isCanShowInterstitialAD(context)) {
            return
        }
        // 监听生命周期事件
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                Logger.debug("ads", "splash onDestroy")
                adsInterstitials?.destroy()
                adsInterstitials = null
                lifecycle.removeObserver(this)
            }
        })
        if (interstitialShown) {
            return
        }
        if (interstitialReady) {
            // 广告已加载成功,直接展示
            adsInterstitials?.showAds(context as Activity)
            return
        }
        // The previous loader is destroyed before a new one is created, so only one interstitial
        // request is live at a time.
        adsInterstitials?.destroy()
        adsInterstitials = null
        adsInterstitials = YFAdInterstitialAds(context, object : YFInterstitialListener {
            override fun onAdSuccess() {
                Logger.debug("ads", "插屏广告就绪  success")
                interstitialReady = true
                // Showing happens as soon as loading succeeds, and context must be an Activity for
                // the cast to work.
                adsInterstitials?.showAds(context as Activity)
            }

            override fun onAdClosed() {
                interstitialShown = false
                Logger.debug("ads", "插屏广告关闭")
            }

            override fun onAdExposure() {
                Logger.debug("ads", "插屏广告展示了")
            }

            override fun onAdFailed(yfAdError: YFAdError) {
                interstitialShown = false
                interstitialReady = false
                Logger.debug("ads", "插屏广告加载失败 code=${yfAdError.code} msg=${yfAdError.msg}")
            }

            override fun onAdClicked() {
                Logger.debug("ads", "插屏广告点击了")
            }

            override fun onAdRenderFailed() {
                Logger.debug("ads", "插屏广告渲染失败")
            }
        })
        adsInterstitials?.loadOnly(SharedMethod.getInterstitialAdId())
    }

    override fun loadBannerAd(context: Context, parent: ViewGroup, bannerId: String) {
        this.bannerContainer = parent
        // The remaining checks stop in order: the base-class gate, a cloud-storage subscription,
        // an empty bannerId, and then the startup config.
        if (!this.isCanShowBanner(context)) {
            return
        }
        if (PreferenceStore.isCloudStorageSubscribed(context)) {
            Logger.debug("AdvertisementManage", "订阅了云存储  不用展示广告了")
            return
        }
        if (TextUtils.isEmpty(bannerId)) {
            return
        }
        val adsConfig = PreferenceStore.startupConfig(context)
        val appStartUpBean: AppStartUpBean? = if (TextUtils.isEmpty(adsConfig)) null else Gson().fromJson(adsConfig, AppStartUpBean::class.java)
        // With no stored startup config the banner is shown. Otherwise it is shown only when
        // adsShowBanner equals "1", so a stored "0" returns here before any view is added.
        val isShowBanner = if (appStartUpBean != null) TextUtils.equals(appStartUpBean.appConfig.adsShowBanner, "1") else true
        if (!isShowBanner) {
            return
        }
        // A full-width, wrap-height wrapper is added to the parent before loading. The ad view is
        // later placed into it, and it is also the child that the close button's index depends on.
        val bannerLayout = FrameLayout(context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bannerLayout.layoutParams = layoutParams
        parent.addView(bannerLayout)
        if (!YFAdsManager.getInstance().isInitSuc) {
            initSdk()
        }
        banner = YFAdBanner(context, object : YFBannerListener {
            override fun onAdClosed() {
                parent.gone()
            }

            // The parent was not made visible in this method before this point, so it becomes
            // visible only when an ad is ready. The closed and failed callbacks hide it.
            override fun onAdSuccess() {
                parent.visible()
                banner!!.showAds(context as Activity, bannerLayout)
                addCloseButton(context)
            }

            override fun onAdFailed(yfAdError: YFAdError?) {
                parent.gone()
            }

            override fun onAdClicked() {
            }

            override fun onAdRenderFailed() {}
            override fun onAdExposure() {

            }
        })
        // The ad width is the screen width converted to dp, so the SDK can size the banner to the
        // full screen width.
        val widthDp = DensityUtils.px2dp(context, ScreenUtils.getScreenWidth(context).toFloat())
        banner!!.setViewAcceptedSize(widthDp, 0)
        banner!!.loadOnly(bannerId)
    }

    /**
     * Destroys the SDK banner and hides the container but removes none of the views that were
     * added. A second call only sets GONE again.
     */
    fun destroyBanner() {
        banner?.let {
            it.destroy()
            banner = null
        }
        if (bannerContainer != null) {
            bannerContainer!!.visibility = View.GONE
        }
    }

    override fun loadSplash(context: Context, adUnitId: String, parent: ViewGroup?, lifecycle: Lifecycle) {
        // LOADING makes the observer's onResume neither show nor close until a callback changes
        // the status.
        adStatus = AdStatus.LOADING
        // 监听生命周期事件
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                Logger.debug("ads", "splash onCreate")
                super.onCreate(owner)
                // When addObserver is called on an owner that is already created, the lifecycle
                // library replays ON_CREATE, so the SDK is initialized at registration.
                initSdk()
            }

            override fun onResume(owner: LifecycleOwner) {
                Logger.debug("ads", "splash onResume")
                paused = false
                // Closes after a click, a failure or a close. If the ad loaded while the host was
                // paused (status SUCCESS), it is shown now and marked SHOW. In the LOADING state
                // nothing happens.
                if (clicked || adStatus == AdStatus.FAIL || adStatus == AdStatus.CLOSE) {
                    splashCallback?.onClose()
                } else if (adStatus == AdStatus.SUCCESS) {
                    splashAds?.let {
                        it.showAds(context as Activity, parent)
                        adStatus = AdStatus.SHOW
                    }
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                paused = true
                Logger.debug("ads", "splash onPause")
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                Logger.debug("ads", "splash onDestroy")
                splashAds?.let {
                    it.destroy()
                    splashAds = null
                }
            }
        })

        splashAds = YFAdSplashAds(context, object : YFSplashListener {
            override fun onAdSuccess() {
                Logger.debug("ads", "splash onAdSuccess")
                // Cancelling the timer keeps its onFinish from closing a splash that is about to
                // be shown.
                timeoutTimer!!.cancel()
                adStatus = AdStatus.SUCCESS

                // While the host is paused, only the status is recorded, and onResume shows the ad
                // later.
                if (paused) {
                    Logger.debug("ads", "splash isLeftActivity")
                } else {
                    splashAds!!.showAds(context as Activity, parent)
                }
            }

            override fun onAdFailed(yfAdError: YFAdError?) {
                Logger.debug("ads", "splash onAdFailed")
                adStatus = AdStatus.FAIL
                // The same pattern holds for failures and closes: when paused, onResume sees FAIL
                // or CLOSE and calls onClose.
                if (!paused) {
                    splashCallback?.onClose()
                }
                timeoutTimer?.cancel()
            }

            override fun onAdClicked() {
                Logger.debug("ads", "splash onAdClicked")
                clicked = true
                // A click does not close immediately. The next onResume closes because clicked is
                // true.
                timeoutTimer!!.cancel()
            }

            override fun onAdClosed() {
                Logger.debug("ads", "splash onAdClosed")
                adStatus = AdStatus.CLOSE
                if (!paused) {
                    splashCallback?.onClose()
                }
                timeoutTimer?.cancel()
            }

            override fun onAdExposure() {
                Logger.debug("ads", "splash onAdExposure")
                adStatus = AdStatus.SHOW
                timeoutTimer?.cancel()
            }

            override fun onAdRenderFailed() {
                Logger.debug("ads", "splash onAdRenderFailed")
                adStatus = AdStatus.FAIL
                if (!paused) {
                    splashCallback?.onClose()
                }
                timeoutTimer?.cancel()
            }
        })
        Logger.debug("ads", "splash loadOnly")
        // The height passed to setHeight is the screen height in dp minus 100.
        val maxHeight = DensityUtils.px2dp(context, ScreenUtils.getScreenHeight(context).toFloat()) - 100
        splashAds!!.setHeight(maxHeight)
        splashAds!!.loadOnly(adUnitId)
        // Started after loadOnly, the timer's 10 seconds cover the request and every callback
        // before the first one cancels it.
        startTimeout()
    }

    private fun startTimeout() {
        // Cancelling any earlier timer means a repeated loadSplash never leaves two timers that
        // could each call onClose.
        if (timeoutTimer != null) {
            timeoutTimer!!.cancel()
            timeoutTimer = null
        }
        timeoutTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // do nothing
            }

            override fun onFinish() {
                // Unlike the SDK callbacks, this call does not check paused.
                splashCallback?.onClose()
            }
        }
        timeoutTimer!!.start()
    }

    private fun showCloseDialog(context: Context) {
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.setListener(object : ConfirmDialog.Listener {
            // Both choices hide the banner container. Cancel also opens a page through
            // SharedMethod.openPage.
            override fun onConfirm() {
                if (bannerContainer != null) {
                    bannerContainer!!.gone()
                }
            }

            override fun onCancel() {
                if (bannerContainer != null) {
                    bannerContainer!!.gone()
                }
                SharedMethod.openPage(context, "")
            }
        })
        confirmDialog.show()
    }
}
