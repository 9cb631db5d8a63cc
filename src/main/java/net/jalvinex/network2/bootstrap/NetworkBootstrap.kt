/*
 * Startup entry point that registers the three base URLs with ApiUrlRegistry and then initializes
 * Network2 with the remaining arguments.
 */
package net.jalvinex.network2.bootstrap

import android.app.Application
import net.jalvinex.network2.api.ApiUrlRegistry
import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.provider.IRequestMetaProvider
import okhttp3.OkHttpClient

object NetworkBootstrap {
    /**
     * JvmOverloads gives Java callers overloads without the trailing optional client and URL
     * policy.
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        deviceId: String,
        debug: Boolean,
        httpClient: OkHttpClient,
        metaProvider: IRequestMetaProvider,
        urlBase: String,
        baseSdcPortal: String,
        baseUacPortal: String,
        uncheckHttpClient: OkHttpClient? = null,
        webUrlPolicy: IWebUrlPolicy? = null
    ) {
        // URLs are registered before Network2.initFromApp, so they are already set when the client
        // receives its config.
        ApiUrlRegistry.initStartup(
            urlBase,
            baseSdcPortal,
            baseUacPortal
        )
        Network2.initFromApp(
            application = application,
            deviceId = deviceId,
            debug = debug,
            okHttpClient = httpClient,
            metaProvider = metaProvider,
            uncheckHttpClient = uncheckHttpClient,
            webUrlPolicy = webUrlPolicy
        )
    }
}
