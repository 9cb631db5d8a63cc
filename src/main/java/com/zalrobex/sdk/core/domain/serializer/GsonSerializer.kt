/*
 * Gson-backed Serializer for one class. Its Gson instance is built lazily on first use and only
 * handles fields marked with @Expose. When ItemSerializerProvider has an adapter for the class,
 * that adapter is registered for the class and all its subclasses. All four methods share the one
 * instance, and only deserializeList catches failures.
 */
package com.zalrobex.sdk.core.domain.serializer

import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ItemSerializerProvider
import com.zalrobex.weplansdk.Serializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

internal class GsonSerializer<T>(private val classType: Class<T>) : Serializer<T> {

    private val gsonLazy = lazy {
        GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation().apply {

                // With no provider-supplied adapter, return@apply leaves the builder as it is, and
                // plain @Expose reflection is used.
                val providerClass = ItemSerializerProvider.get(classType) ?: return@apply

                registerTypeHierarchyAdapter(classType, providerClass)
            }
            .create()
    }

    private val gson: Gson get() = gsonLazy.value

    override fun serialize(data: T): String {
        return gson.toJson(data, classType)
    }

    override fun deserialize(json: String): T {
        return gson.fromJson(json, classType)
    }

    override fun deserializeList(json: String, typeToken: TypeToken<List<T>>): List<T> {
        // Any parse failure is logged and turned into an empty ArrayList, so a caller cannot tell
        // malformed JSON from an empty array.
        return try {
            gson.fromJson(json, typeToken.type)
        } catch (e: Exception) {
            val exceptionType = object : TypeToken<List<T>>() {}.type
            Logger.Log.error(e, "Error deserializing $exceptionType")
            ArrayList()
        }
    }

    override fun serializeList(list: List<T>, typeToken: TypeToken<List<T>>): String {
        return gson.toJson(list, typeToken.type)
    }
}
