/*
 * Ad manager whose overrides here load and show nothing: each one only writes a debug line under
 * the "ads" tag, and loadSplash also reports the splash as closed. It can stand in wherever an
 * AdvertisementBase is expected for a brand without ads, so callers keep the same call sequence
 * without extra checks.
 */
package net.jalvinex.wansviewplus.support.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import net.jalvinex.wansviewplus.support.tools.Logger
class NoOpAdvertisementManage : AdvertisementBase() {

    override fun initAd(context: Context) {
        Logger.debug("ads", "NoOpAdvertisementManage: 当前品牌不支持广告，跳过初始化")
    }

    override fun initAd(activity: Activity, application: Application) {
        Logger.debug("ads", "NoOpAdvertisementManage: 当前品牌不支持广告，跳过初始化")
    }

    override fun destroy() {
        Logger.debug("ads", "NoOpAdvertisementManage: destroy")
    }

    override fun loadSplash(context: Context, adUnitId: String, parent: ViewGroup?, lifecycle: Lifecycle) {
        Logger.debug("ads", "NoOpAdvertisementManage: loadSplash 跳过")
        // Calling onClose at once lets a caller waiting on the splash carry on as though it had
        // ended; a null splashCallback makes this a no-op.
        splashCallback?.onClose()
    }

    override fun loadBannerAd(context: Context, parent: ViewGroup, bannerId: String) {
        Logger.debug("ads", "NoOpAdvertisementManage: loadBannerAd 跳过")
    }

    override fun loadInterstitial(context: Context, lifecycle: Lifecycle) {
        Logger.debug("ads", "NoOpAdvertisementManage: loadInterstitial 跳过")
    }

    /**
     * Neither onClose nor onBack is invoked, so no view ever reaches the caller.
     */
    override fun getNativeExpressView(
        context: Context,
        type: Int,
        onClose: () -> Unit,
        onBack: (View) -> Unit
    ) {
        Logger.debug("ads", "NoOpAdvertisementManage: getNativeExpressView 跳过")
    }

    override fun loadOverseasInterstitialAd(context: Context) {
        Logger.debug("ads", "NoOpAdvertisementManage: loadOverseasInterstitialAd 跳过")
    }

    override fun preloadOverseasInterstitialAd(context: Context) {
        Logger.debug("ads", "NoOpAdvertisementManage: preloadOverseasInterstitialAd 跳过")
    }
}
