package net.jalvinex.network2.config

import okhttp3.OkHttpClient

/**
 * Adds the configured extra interceptors to a client that does not carry them yet; the client's
 * own timeouts and pinning stay as they are.
 */
object HttpClientConfigurator {

    @JvmStatic
    fun configure(client: OkHttpClient, config: NetworkConfig): OkHttpClient {
        val missing = config.extraInterceptors.filter { it !in client.interceptors }
        if (missing.isEmpty()) return client
        return client.newBuilder().apply { missing.forEach { addInterceptor(it) } }.build()
    }
}
