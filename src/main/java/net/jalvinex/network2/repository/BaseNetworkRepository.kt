/*
 * Builds POST requests as NetworkCall objects for subclasses to return. Each builder turns the
 * JSON data, plus the optional device id and type, into a request body through RequestBodyBuilder.
 * It then wraps the network exchange in the block handed to NetworkCall. That block posts through
 * the shared NetworkClient, decodes the reply as an ApiResponse around the wanted type, and maps
 * it to an entity, list, raw-response or status-only result. Finished calls run either as a Flow
 * through asResultFlow or with a callback through executeCallback. The helpers at the end build
 * JSON parameters and the reflective Type that list results need.
 */
package net.jalvinex.network2.repository

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.ApiResponse
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.request.AgentInfo
import net.jalvinex.network2.provider.RequestBodyBuilder
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import net.jalvinex.network2.model.toNetworkResult
import net.jalvinex.network2.model.toResponseResult
import net.jalvinex.network2.model.toVoidResult
import java.lang.reflect.Type

/**
 * Base repository with utilities for obtaining [NetworkCall] instances.
 */
abstract class BaseNetworkRepository {

    /**
     * Every request block below reads this one instance, both for sending and for building
     * ApiResponse types.
     */
    val client: NetworkClient = NetworkClient.getInstance()

    // -------------------------------------------------------------------------
    // Coroutine-based execution
    // -------------------------------------------------------------------------

    /**
     * Convert a [NetworkCall] to a cold [Flow] of [NetworkResult].
     */
    fun <T> asResultFlow(call: NetworkCall<T>): Flow<NetworkResult<T>> = call.asFlow()

    // -------------------------------------------------------------------------
    // Callback-based execution
    // -------------------------------------------------------------------------

    @JvmOverloads
    fun <T> executeCallback(
        call: NetworkCall<T>,
        callback: NetworkCallback<T>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // From Java, the overload without a scope, made by JvmOverloads, falls back to
        // NetworkScope.get().
        call.enqueue(callback, scope)
    }

    /**
     * POST request returning a single entity of type [resultClass].
     */
    fun <T> post(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null, resultClass: Class<T>): NetworkCall<T> =
        postCall(url, data, deviceId, deviceType, resultClass)

    /**
     * resultType is a Type, not a Class, so postList can pass a parameterized type. For example,
     * elementClass User becomes List<User>, which apiResponseType wraps for decoding. T is not
     * checked against resultType, so the caller must keep them matching.
     */
    fun <T> postCall(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null, resultType: Type): NetworkCall<T> {
        // The body is built when this method is called, not inside the block. Every builder in
        // this class passes null as the fourth argument.
        val requestBody = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val response = client.postApi<T>(url, requestBody, client.apiResponseType(resultType))
            response.toNetworkResult()
        }
    }

    /**
     * POST request returning a list of [elementClass] elements.
     */
    fun <T> postList(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null, elementClass: Class<T>): NetworkCall<List<T>> =
        postCall(url, data, deviceId, deviceType, listType(elementClass))

    /**
     * POST request needing access to the raw [ApiResponse].
     */
    inline fun <reified T> postResponseCall(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null): NetworkCall<ApiResponse<T>> {
        // T::class.java is the erased class. A generic T such as List<User> is therefore decoded
        // only as List, without its element type.
        val requestBody = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val response = client.postApi<T>(url, requestBody, client.apiResponseType(T::class.java))
            // toResponseResult keeps the whole ApiResponse rather than extracting its data entity.
            response.toResponseResult()
        }
    }

    /**
     * POST request when only status matters (no data entity).
     */
    fun postVoid(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null): NetworkCall<Any> =
        postVoidCall(url, data, deviceId, deviceType)

    /**
     * Unlike postVoid, this accepts a null data, which the next line replaces with an empty
     * object.
     */
    fun postVoidCall(url: String, data: JSONObject? = JSONObject(), deviceId: String? = null, deviceType: Int? = null): NetworkCall<Any> {
        val requestBody = RequestBodyBuilder.buildRequestBody(data ?: JSONObject(), deviceId, deviceType, null)
        return NetworkCall {
            // The reply is decoded with Any as its data type, because toVoidResult only needs the
            // response status.
            val response = client.postApi<Any>(url, requestBody, client.apiResponseType(Any::class.java))
            response.toVoidResult()
        }
    }

    /**
     * Sends through the given OkHttpClient, while building the response type from the shared
     * client.
     */
    fun postVoidWithClient(
        okHttp: OkHttpClient,
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null
    ): NetworkCall<Any> {
        val requestBody = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val response = client.postApi<Any>(okHttp, url, requestBody, client.apiResponseType(Any::class.java))
            response.toVoidResult()
        }
    }

    /**
     * Same as post, but the given OkHttpClient performs the request.
     */
    fun <T> postWithClient(
        okHttp: OkHttpClient,
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null,
        resultClass: Class<T>
    ): NetworkCall<T> {
        val requestBody = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val response = client.postApi<T>(okHttp, url, requestBody, client.apiResponseType(resultClass))
            response.toNetworkResult()
        }
    }

    // -------------------------------------------------------------------------
    // Parameter builders
    // -------------------------------------------------------------------------

    /**
     * Build a [JSONObject] from vararg pairs, skipping null values.
     */
    fun jsonOf(vararg pairs: Pair<String, Any?>): JSONObject {
        // Null values are dropped, and collections become JSONArray. A repeated key keeps its last
        // value, because put replaces an existing entry. For example, jsonOf("a" to 1, "b" to
        // null, "c" to listOf(2, 3)) gives {"a":1,"c":[2,3]}.
        val json = JSONObject()
        for ((key, value) in pairs) {
            if (value != null) {
                if (value is Collection<*>) {
                    json.put(key, JSONArray(value))
                } else {
                    json.put(key, value)
                }
            }
        }
        return json
    }

    /**
     * Put the non-null fields of [agent] into this JSONObject.
     */
    @Throws(JSONException::class)
    fun putAgent(json: JSONObject, agent: AgentInfo?): JSONObject {
        // Mutates json and returns it for chaining. A null agent, or a null field, adds
        // nothing.
        if (agent != null) {
            // Each put replaces any value already stored under that key in json.
            agent.agentType?.let { json.put("agentType", it) }
            agent.agentName?.let { json.put("agentName", it) }
            agent.agentModel?.let { json.put("agentModel", it) }
            agent.agentOs?.let { json.put("agentOs", it) }
            agent.agentOsVersion?.let { json.put("agentOsVersion", it) }
            agent.agentToken?.let { json.put("agentToken", it) }
            agent.agentVendorCode?.let { json.put("agentVendorCode", it) }
        }
        return json
    }

    /**
     * Serialize a generic request body object to JSONObject.
     */
    fun toDataJson(body: Any): JSONObject {
        // This is a round trip through Gson's JSON text, so fields that Gson omits, such as nulls
        // by default, are absent. If body serializes to something other than a JSON object, the
        // JSONObject constructor throws JSONException.
        return JSONObject(client.gson.toJson(body))
    }

    // -------------------------------------------------------------------------
    // Raw request body
    // -------------------------------------------------------------------------

    fun postVoidCall(url: String, body: RequestBody): NetworkCall<Any> {
        // The caller builds the body, so no device id or type is added to it.
        return NetworkCall {
            val response = client.postApi<Any>(url, body, client.apiResponseType(Any::class.java))
            response.toVoidResult()
        }
    }

    /**
     * This overload has no resultType parameter, so the result type comes from the reified T. It
     * builds the body and then delegates to the RequestBody overload below.
     */
    inline fun <reified T> postCall(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null): NetworkCall<T> {
        val requestBody = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return postCall(url, requestBody)
    }

    inline fun <reified T> postCall(url: String, body: RequestBody): NetworkCall<T> {
        return NetworkCall {
            // As in postResponseCall, only the erased class of T reaches apiResponseType.
            val response = client.postApi<T>(url, body, client.apiResponseType(T::class.java))
            response.toNetworkResult()
        }
    }

    // -------------------------------------------------------------------------
    // Generic Type helpers
    // -------------------------------------------------------------------------

    inline fun <reified T> listType(): Type {
        // T::class.java drops any type arguments, so this gives List of a plain class. For
        // example, listType<User>() gives List<User>.
        return TypeToken.getParameterized(List::class.java, T::class.java).type
    }

    fun <T> listType(elementClass: Class<T>): Type {
        // postList uses this form to build the result type it passes to postCall.
        return TypeToken.getParameterized(List::class.java, elementClass).type
    }
}
