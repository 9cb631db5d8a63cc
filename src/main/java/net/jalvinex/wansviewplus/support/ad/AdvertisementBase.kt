/*
 * Base for ad providers: its load and init hooks do nothing, and its rule queries delegate to an
 * AdDisplayPolicy created lazily on the application context. The instance subscribes to EventBus
 * only when getNativeExpressView runs. Once subscribed, a PlanRefreshEvent whose refreshed orders
 * include status "1" or "2" calls adClose, which unsubscribes. destroy unsubscribes only if still
 * registered, so it does nothing after adClose.
 */
package net.jalvinex.wansviewplus.support.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import net.jalvinex.wansviewplus.main.application.MainApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent

open class AdvertisementBase {
    companion object {
        const val TAG : String = "ads"

        fun createDisplayPolicy(): AdDisplayPolicy {
            return AdDisplayPolicy(MainApplication.getInstance())
        }
    }

    open var isNativeFeedClosed: Boolean = false
    open var isShowBanner: Boolean = false
    open var onNativeExpressClose: (() -> Unit)? = null
    open var splashCallback: SplashCallback? = null

    /**
     * Built on first rule query, not at construction, and bound to the application instance.
     */
    val displayPolicy by lazy { createDisplayPolicy() }

    interface SplashCallback {
        fun onClose()
    }

    /**
     * 热启动时是否使用插屏广告，子类可覆盖
     */
    open val usesInterstitialOnHotStart: Boolean = false

    /**
     * 在开通云存储后，广告应该被关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudRefresh(event: PlanRefreshEvent) {
        Logger.debug(TAG, "收到 ===onCloudRefresh")
        val cloudStorageOrders = MainApplication.getInstance().getCloudStorageService().orderBean()
        // A null order bean or order list yields null, and a list with no matching status yields
        // an empty list; both leave ads open.
        val list = cloudStorageOrders?.orders?.filter {
            it.status == "1" || it.status == "2"
        }
        if (!list.isNullOrEmpty()) {
            adClose()
        }
    }

    open fun initAd(context: Context) {

    }

    open fun initAd(activity: Activity, application: Application) {

    }

    open fun loadSplash(context: Context, adUnitId: String, parent: ViewGroup?, lifecycle: Lifecycle) {

    }

    /**
     * 是否显示开屏广告
     * 调用 [AdDisplayPolicy.canShowSplash] 进行统一规则判断
     */
    fun isShowSplash(context: Context?): Boolean {
        return displayPolicy.canShowSplash()
    }

    open fun isCanShowInterstitialAD(context: Context): Boolean {
        return displayPolicy.canShowInterstitial()
    }

    open fun loadBannerAd(context: Context, parent: ViewGroup, bannerId: String) {
    }

    open fun loadInterstitial(context: Context, lifecycle: Lifecycle) {
    }

    open fun loadOverseasInterstitialAd(context: Context) {}

    /**
     * 检查 Banner 广告是否应该展示
     * 调用 [AdDisplayPolicy.canShowBanner] 进行统一规则判断
     */
    fun isCanShowBanner(context: Context?): Boolean {
        return displayPolicy.canShowBanner()
    }

    /**
     * 是否显示NativeExpressAD广告，子类可覆盖
     * 调用 [AdDisplayPolicy.canShowNativeFeed] 进行统一规则判断
     * 子类可在调用规则检查之前或之后添加自定义逻辑
     */
    open fun isShowNativeExpressAD(context: Context): Boolean {
        return displayPolicy.canShowNativeFeed()
    }

    /**
     * The base ignores type and returns the same shared flag for every type.
     */
    open fun isNativeFeedClosed(type: Int): Boolean {
        return isNativeFeedClosed
    }

    open fun showPrivateSettings(context : Context?) {

    }

    open fun isShowPrivate(context : Context?): Boolean {
        return false
    }

    open fun adClose() {
        EventBus.getDefault().unregister(this)
    }

    open fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The base only registers with EventBus so that onCloudRefresh can fire; an override that does
     * not call super leaves the instance unsubscribed.
     */
    open fun getNativeExpressView(context: Context, type: Int = 0, onClose: () -> Unit, onBack: (View) -> Unit) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun preloadOverseasInterstitialAd(context: Context) {
    }

    fun getScreenWidthDp(context: Context): Float {
        val density = context.resources.displayMetrics.density
        // A density of zero or below is replaced by 1 so the division is defined. Example: 1080 px
        // at density 2.75 gives 392.73 + 0.5 = 393.23; the added 0.5 stays, because nothing rounds
        // the Float.
        val safeDensity = if (density <= 0) 1f else density
        val widthDp =
            context.resources.displayMetrics.widthPixels / safeDensity + 0.5f

        return widthDp
    }
}
