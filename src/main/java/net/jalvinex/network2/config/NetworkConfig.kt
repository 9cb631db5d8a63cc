package net.jalvinex.network2.config

import android.app.Application
import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.provider.IRequestMetaProvider
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import net.jalvinex.network2.config.CertificatePinnerFactory

/**
 * 应用注入的配置，在 [net.jalvinex.network2.NetworkBootstrap.init] 中传入。
 *
 * @param application Application 实例
 * @param deviceId    设备唯一标识
 * @param debug       是否启用 Debug 日志（会注入 HttpLoggingInterceptor）
 * @param connectTimeoutMs 连接超时（毫秒），默认 60 秒
 * @param readTimeoutMs    读超时（毫秒），默认 60 秒
 * @param writeTimeoutMs   写超时（毫秒），默认 60 秒
 * @param metaProvider     可选请求元数据提供者
 * @param webUrlPolicy     可选 WebView URL 策略
 * @param extraInterceptors 构建默认 OkHttpClient 时追加的额外 Interceptor
 * @param okHttpClient     外部传入的 OkHttpClient；传入后跳过默认 OkHttpClient 的构建，
 *                         但仍会经框架处理后用于构建 Retrofit
 */
data class NetworkConfig(
    val application: Application,
    val deviceId: String,
    val debug: Boolean = false,
    val connectTimeoutMs: Long = 60_000L,
    val readTimeoutMs: Long = 60_000L,
    val writeTimeoutMs: Long = 60_000L,
    /** @see IRequestMetaProvider */
    val metaProvider: IRequestMetaProvider? = null,
    /** @see IWebUrlPolicy */
    val webUrlPolicy: IWebUrlPolicy? = null,
    /** 构建默认 OkHttpClient 时追加的额外 Interceptor */
    val extraInterceptors: List<Interceptor> = emptyList(),
    /** 证书 Pinner；为 null 时默认 OkHttpClient 不设置证书 Pinner */
    val certificatePinner: CertificatePinner? = CertificatePinnerFactory.defaultPinner(),
    /**
     * 外部传入的 OkHttpClient；大部分接入方不需要指定。
     *
     * 传入后跳过默认 OkHttpClient 的构建（不再追加 [extraInterceptors]、超时与证书 Pinner 配置），
     * 由调用方自行负责这些配置。
     * */
    val okHttpClient: OkHttpClient? = null,

    /**
     * 无证书验证的 [OkHttpClient]
     *
     * 通常情况下不应指定此属性。
     */
    val uncheckHttpClient: OkHttpClient? = null,
)
