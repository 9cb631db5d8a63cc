/*
 * Holds the process-wide network configuration and hands it to the shared NetworkClient singleton.
 * init stores the config, passes it to the client, then raises the initialized flag; initFromApp
 * packs separate arguments into a NetworkConfig and goes through init. requireConfig throws until
 * a config has been stored.
 */
package net.jalvinex.network2.bootstrap

import android.app.Application
import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.config.NetworkConfig
import net.jalvinex.network2.provider.IRequestMetaProvider
import okhttp3.OkHttpClient

object Network2 {
    /**
     * Volatile so a config written on one thread is seen by readers on others; only init can write
     * it.
     */
    @Volatile
    var config: NetworkConfig? = null
        private set
    @Volatile
    private var initialized = false

    @JvmStatic
    val client: NetworkClient
        get() = NetworkClient.getInstance()

    @JvmStatic
    fun init(config: NetworkConfig) {
        // Config is stored before the client init, and the flag is set only after that init
        // returns, so config can be non-null while isInitialized is still false.
        this.config = config
        NetworkClient.getInstance().init(config)
        initialized = true
    }

    /**
     * JvmOverloads gives Java callers overloads without the trailing uncheckHttpClient and
     * webUrlPolicy.
     */
    @JvmStatic
    @JvmOverloads
    fun initFromApp(
        application: Application,
        deviceId: String,
        debug: Boolean,
        okHttpClient: OkHttpClient,
        metaProvider: IRequestMetaProvider,
        uncheckHttpClient: OkHttpClient? = null,
        webUrlPolicy: IWebUrlPolicy? = null
    ) {
        init(
            NetworkConfig(
                application = application,
                deviceId = deviceId,
                debug = debug,
                okHttpClient = okHttpClient,
                uncheckHttpClient = uncheckHttpClient,
                metaProvider = metaProvider,
                webUrlPolicy = webUrlPolicy
            )
        )
    }

    @JvmStatic
    fun resolveHttpClient(okHttp: OkHttpClient): OkHttpClient = client.resolveHttpClient(okHttp)

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun requireConfig(): NetworkConfig {
        // A null config means init has not run.
        return config
            ?: throw IllegalStateException("Network2 is not initialized. Call NetworkBootstrap.init() first.")
    }
}
