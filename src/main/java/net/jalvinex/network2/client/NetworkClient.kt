package net.jalvinex.network2.client

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import net.jalvinex.network2.config.NetworkConfig
import net.jalvinex.network2.gson.GsonIntTypeAdapter
import net.jalvinex.network2.model.ApiResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.jalvinex.network2.config.HttpClientConfigurator

/**
 * [NetworkClient] 是 network2 的核心基础设施类，负责创建并持有：
 *
 * - [okHttpClient]：经 [HttpClientConfigurator] 按 [NetworkConfig] 处理后的 OkHttp 客户端
 * - [retrofit]：与基础域名绑定的 Retrofit 实例
 * - [commonApiService]：公共接口服务
 *
 * ### 初始化
 *
 * 通过 [net.jalvinex.network2.NetworkBootstrap.init] 间接调用 [init]，
 * 也可直接在需要精细控制的场景手动调用：
 *
 * ```kotlin
 * NetworkClient.getInstance().init(NetworkConfig(application, deviceId))
 * ```
 *
 * ### 获取 public 接口 Service
 *
 * ```kotlin
 * val service = NetworkClient.getInstance().createService(MyApiService::class.java)
 * ```
 */
class NetworkClient private constructor() {

    // ──────────────────────────────────────────────────────────────────────────
    // 运行时依赖（init 完成前未初始化）
    // ──────────────────────────────────────────────────────────────────────────

    lateinit var okHttpClient: OkHttpClient
        private set

    lateinit var retrofit: Retrofit
        private set

    /** 公共接口服务 */
    lateinit var commonApiService: CommonApiService
        private set

    /**
     * This stays null until init, and resolveHttpClient depends on that.
     */
    private var config: NetworkConfig? = null

    /**
     * 全局单例 Gson 实例。
     *
     * 已为 Int（基本类型与包装类型）注册 [GsonIntTypeAdapter]，并序列化 null 值。
     */
    val gson: Gson = GsonBuilder()
        .serializeNulls()
        .registerTypeAdapter(Int::class.java, GsonIntTypeAdapter())
        .registerTypeAdapter(Int::class.javaObjectType, GsonIntTypeAdapter())
        .create()

    // ──────────────────────────────────────────────────────────────────────────
    // 初始化
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * 完成全局初始化，必须在 Service 调用之前执行。
     *
     * 若调用方已通过 [NetworkConfig.okHttpClient] 传入自定义 [OkHttpClient]，则以其为基础；
     * 否则构建默认实例。两种情况下都会再经 [HttpClientConfigurator] 处理。
     *
     * 此方法由 [net.jalvinex.network2.NetworkBootstrap.init] 调用，
     * 也可在需要精细控制初始化顺序的场景直接调用。
     */
    fun init(config: NetworkConfig) {
        // Stored first so that resolveHttpClient can apply the same configuration to clients
        // passed in per call.
        this.config = config
        // A caller-supplied client skips the default builder, so extraInterceptors, timeouts and
        // the pinner are not applied to it. HttpClientConfigurator runs in both cases.
        okHttpClient = (config.okHttpClient ?: buildDefaultOkHttpClient(config))
            .let { HttpClientConfigurator.configure(it, config) }
        retrofit = buildRetrofit(okHttpClient)
        // This service is bound to the placeholder base URL, so its endpoints need full URLs.
        commonApiService = retrofit.create(CommonApiService::class.java)
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Service 获取
    // ──────────────────────────────────────────────────────────────────────────

    /** 创建类型安全的 Retrofit Service（使用内部 OkHttpClient） */
    fun <T> createService(serviceClass: Class<T>): T {
        // Calling this before init throws UninitializedPropertyAccessException, because retrofit
        // is lateinit.
        return retrofit.create(serviceClass)
    }

    /**
     * [createService] 的 reified 扩展版本，可用泛型简写，无需传 Class。
     *
     * ```kotlin
     * val service = createService<MyService>()
     * ```
     */
    inline fun <reified T> createService(): T = createService(T::class.java)

    // ──────────────────────────────────────────────────────────────────────────
    // postApi：泛型直发
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * 在当前线程同步执行一次 POST 请求，并解析为 [ApiResponse]`<T>`。
     *
     * 可用于任意请求体（表单 / JSON / 原始字节），响应 JSON 结构须符合
     * [ApiResponse] 模型。结果类型由 `T` 的 Class 决定，泛型参数不会保留。
     *
     * ```kotlin
     * val formBody = FormBody.Builder()
     *     .add("key", value)
     *     .build()
     * val response = NetworkClient.getInstance()
     *     .postApi<MyResult>("https://api.example/api/v1/data/query", formBody)
     * ```
     *
     * [url]  请求完整 URL
     * [body] 请求体（Form / JSON / Stream 等）
     */
    suspend inline fun <reified T> postApi(
        url: String,
        body: RequestBody,
    ) = postApi<T>(
        url = url,
        body = body,
        responseType = apiResponseType(T::class.java)
    )


    /**
     * A null client means the internal okHttpClient is used, so init must have run.
     */
    suspend fun <T> postApi(
        url: String,
        body: RequestBody,
        responseType: Type,
    ): ApiResponse<T> = postApi(url = url, body = body, okHttp = null, responseType = responseType)

    /**
     * 以 [resolveHttpClient] 选出的客户端发送 POST 请求，并按 [responseType] 反序列化响应。
     * 响应体为空时抛出 [IOException]。
     */
    suspend fun <T> postApi(
        okHttp: OkHttpClient?,
        url: String,
        body: RequestBody,
        responseType: Type,
    ): ApiResponse<T> {
        // OkHttp throws IllegalArgumentException here if url is not a valid http or https URL.
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        // execute() blocks the calling thread even inside this suspend function, and use closes
        // the response. A missing body is read as an empty string.
        val responseText = resolveHttpClient(okHttp).newCall(request).execute().use {
            it.body?.string().orEmpty()
        }

        return gson.fromJson<ApiResponse<T>>(responseText, responseType)
            ?: throw IOException("Empty response body")
    }

    /**
     * This is not a suspend function and blocks the caller. Network failures surface as
     * IOException, and a missing body returns an empty string.
     */
    @Throws(IOException::class)
    fun postRawString(
        url: String,
        body: RequestBody,
        okHttp: OkHttpClient? = null,
    ): String {
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        return resolveHttpClient(okHttp).newCall(request).execute().use {
            it.body?.string().orEmpty()
        }
    }

    /**
     * 为 null 时返回内部 [okHttpClient]（要求已初始化）；
     * 否则在已有配置时按配置处理传入的客户端，无配置时原样返回。
     */
    fun resolveHttpClient(okHttp: OkHttpClient?): OkHttpClient {
        if (okHttp == null) {
            checkInitialized()
            return okHttpClient
        }
        // Before init there is no config, so a passed-in client is used unchanged. After init it
        // is reprocessed by HttpClientConfigurator on every call.
        val currentConfig = config ?: return okHttp
        return HttpClientConfigurator.configure(okHttp, currentConfig)
    }

    /**
     * The cast selects the Type overload; without it this function would call itself.
     */
    fun <T> apiResponseType(resultClass: Class<T>): Type = apiResponseType(resultClass as Type)

    /**
     * 构造 [ApiResponse]`<resultType>` 的 [Type] 供 [Gson] 反序列化使用。
     *
     * ```kotlin
     * val type = NetworkClient.getInstance().apiResponseType(MyDataClass::class.java)
     * // 或
     * val type = NetworkClient.getInstance().apiResponseType(List::class.java)
     * ```
     */
    fun apiResponseType(resultType: Type): Type {
        // For example, MyDataClass gives ApiResponse<MyDataClass>. List::class.java gives
        // ApiResponse<List> with no element type, so Gson chooses the element types itself.
        return TypeToken.getParameterized(ApiResponse::class.java, resultType).type
    }

    private fun checkInitialized() {
        // Only okHttpClient is checked. init assigns it before retrofit and commonApiService.
        check(this::okHttpClient.isInitialized) {
            "NetworkClient is not initialized. Call NetworkBootstrap.init() first."
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 构建方法
    // ──────────────────────────────────────────────────────────────────────────

    /** 构建默认 OkHttpClient：注入扩展 Interceptor + Debug 日志拦截器 + 超时配置 + 证书 Pinner */
    private fun buildDefaultOkHttpClient(config: NetworkConfig): OkHttpClient {
        // The timeouts are in milliseconds; the default 60_000 is 60 seconds.
        return OkHttpClient.Builder()
            .apply {
                // ── 应用层扩展 Interceptor ──
                config.extraInterceptors.forEach { addInterceptor(it) }
                // ── Debug 模式注入 HTTP 日志 Interceptor ──
                if (config.debug) {
                    // Added after the extra interceptors, so the log shows requests as they have
                    // already changed them. BODY level logs full request and response bodies.
                    addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                }
            }
            .connectTimeout(config.connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(config.writeTimeoutMs, TimeUnit.MILLISECONDS)
            .apply {
                // ── 配置了证书 Pinner 时才设置 ──
                config.certificatePinner?.let { certificatePinner(it) }
            }
            .build()
    }

    /** 构建公用 Retrofit（baseUrl 为占位域名） */
    private fun buildRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(DEFAULT_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 单例
    // ──────────────────────────────────────────────────────────────────────────

    companion object {
        /** 公共接口使用的占位基础 URL */
        private const val DEFAULT_BASE_URL = "https://placeholder.example/"

        /**
         * Volatile makes the instance published inside synchronized visible to the unsynchronized
         * first read.
         */
        @Volatile
        private var instance: NetworkClient? = null

        @JvmStatic
        fun getInstance(): NetworkClient = instance ?: synchronized(this) {
            // The second null check stops two threads that both missed the first check from
            // creating two instances.
            instance ?: NetworkClient().also { instance = it }
        }
    }
}
