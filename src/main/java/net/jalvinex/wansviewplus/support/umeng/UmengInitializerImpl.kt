/*
 * Starts the Umeng SDK in two stages, preInit and init, each run at most once per process through
 * its own AtomicBoolean. Both stages read the app key and skip the SDK call when it is empty. The
 * flag is set before that check, so a skipped stage is never retried. getChannel picks the channel
 * from the build's brand flags, and both stages pass the same value. Nothing here makes preInit
 * run before init.
 */
package net.jalvinex.wansviewplus.support.umeng

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
object UmengInitializerImpl {
    /**
     * Set by the first preInit call, even one that then skips because the key is empty.
     */
    private val preInitDone = AtomicBoolean(false)
    private val initDone = AtomicBoolean(false)

    @JvmStatic
    fun init(context: Context) {
        // compareAndSet lets only one caller through, even when two threads call at once.
        if (!initDone.compareAndSet(false, true)) {
            Logger.debug("Umeng", "init already done, skip")
            return
        }
        val appKey = SharedMethod.getUmengAppKey()
        if (appKey.isEmpty()) {
            Logger.warn("Umeng", "appKey empty, skip init")
            return
        }
        // The application context is passed, so a short-lived activity context never reaches the
        // SDK.
        UMConfigure.init(context.applicationContext, appKey, getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null)
        Logger.infoTagged("Umeng", "init done, channel=${getChannel()}")
    }
    /**
     * Brand checks are tried in this order and the first match wins; a build matching none gets
     * "jalvinex".
     */
    fun getChannel(): String {
        return when {
            ApiConfig.isTsCloudBuild() -> "TSCloud"
            ApiConfig.isJalvinexBuild() -> "JalviNex"
            ApiConfig.isFlavorF() -> "FOLAOU"
            ApiConfig.isWansviewCnBuild() -> "WansviewCn"
            ApiConfig.isNexusBuild() -> "Nexus"
            else -> "jalvinex"
        }
    }
    @JvmStatic
    fun preInit(context: Context) {
        if (!preInitDone.compareAndSet(false, true)) {
            Logger.debug("Umeng", "preInit already done, skip")
            return
        }
        val appKey = SharedMethod.getUmengAppKey()
        if (appKey.isEmpty()) {
            Logger.warn("Umeng", "appKey empty, skip preInit")
            return
        }
        UMConfigure.setLogEnabled(false)
        UMConfigure.preInit(context.applicationContext, appKey, getChannel())
        Logger.infoTagged("Umeng", "preInit done, channel=${getChannel()}")
    }


}
