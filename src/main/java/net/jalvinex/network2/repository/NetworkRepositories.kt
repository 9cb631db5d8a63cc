package net.jalvinex.network2.repository

import kotlin.jvm.JvmStatic
import net.jalvinex.network2.bootstrap.Network2
import net.jalvinex.network2.call.NetworkCall
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * 统一仓储入口：提供默认仓储单例。
 */
object NetworkRepositories {
    /** 应用仓储单例。 */
    val app: AppApiRepository by lazy { AppApiRepository() }
    /** 用户仓储单例。 */
    val user: UserApiRepository by lazy { UserApiRepository() }
    /** 设备仓储单例。 */
    val device: DeviceApiRepository by lazy { DeviceApiRepository() }
    /** 告警仓储单例。 */
    val alert: AlertApiRepository by lazy { AlertApiRepository() }
    val cloudStorage: CloudStorageApiRepository by lazy { CloudStorageApiRepository() }
    /** 本地存储仓储单例。 */
    val localStorage: LocalStorageApiRepository by lazy { LocalStorageApiRepository() }
    /** 通用网络仓储单例。 */
    private val generic: BaseNetworkRepository by lazy { object : BaseNetworkRepository() {} }
    /** 支持仓储单例。 */
    val support: SupportApiRepository by lazy { SupportApiRepository() }

    /**
     * Passes null as the device type, so the request goes out without one; use the overload below
     * to send one.
     */
    @JvmStatic
    fun <T> post(path: String, jsonObject: JSONObject, deviceId: String, resultClass: Class<T>): NetworkCall<T> {
        return generic.post(path, jsonObject, deviceId, null, resultClass)
    }

    /** 通用 POST 简化调用。 */
    @JvmStatic
    fun <T> post(
        path: String,
        jsonObject: JSONObject,
        deviceId: String,
        deviceType: Int,
        resultClass: Class<T>
    ): NetworkCall<T> {
        return generic.post(path, jsonObject, deviceId, deviceType, resultClass)
    }

    /** 列表 POST 请求。 */
    @JvmStatic
    fun <T> postList(
        path: String,
        jsonObject: JSONObject,
        deviceId: String,
        resultClass: Class<T>
    ): NetworkCall<List<T>> {
        return generic.postList(path, jsonObject, deviceId, null, resultClass)
    }

    /**
     * Uses the supplied client instead of the shared default, for example to apply different
     * timeouts or interceptors to one call.
     */
    @JvmStatic
    fun <T> postWithClient(
        client: OkHttpClient,
        path: String,
        jsonObject: JSONObject,
        deviceId: String,
        resultClass: Class<T>
    ): NetworkCall<T> {
        return generic.postWithClient(client, path, jsonObject, deviceId, null, resultClass)
    }

    /**
     * Sends through the configured uncheckHttpClient and throws IllegalStateException when none is
     * set.
     */
    @JvmStatic
    fun <T> postUnchecked(
        path: String,
        jsonObject: JSONObject,
        deviceId: String,
        resultClass: Class<T>
    ): NetworkCall<T> {
        return generic.postWithClient(requireUncheckClient(), path, jsonObject, deviceId, null, resultClass)
    }

    @JvmStatic
    fun postVoid(path: String, jsonObject: JSONObject, deviceId: String): NetworkCall<Any> {
        return generic.postVoid(path, jsonObject, deviceId, null)
    }

    /**
     * Same as postVoid, but through uncheckHttpClient; it throws IllegalStateException when that
     * client is not set.
     */
    @JvmStatic
    fun postVoidUnchecked(path: String, jsonObject: JSONObject, deviceId: String): NetworkCall<Any> {
        return generic.postVoidWithClient(requireUncheckClient(), path, jsonObject, deviceId, null)
    }

    @JvmStatic
    fun postVoidWithClient(
        client: OkHttpClient,
        path: String,
        jsonObject: JSONObject,
        deviceId: String
    ): NetworkCall<Any> {
        return generic.postVoidWithClient(client, path, jsonObject, deviceId, null)
    }

    /**
     * Fails at once with IllegalStateException when the client is missing, so callers never fall
     * back to the default client.
     */
    private fun requireUncheckClient(): OkHttpClient {
        val config = Network2.requireConfig()
        return config.uncheckHttpClient
            ?: error("uncheckHttpClient is not configured in Network2")
    }
}
