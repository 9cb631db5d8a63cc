package net.jalvinex.base.autoservice

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out the one implementation registered for a service interface.
 */
object AjcServiceLoader {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    /** Throws if nothing was registered for [type]. */
    @JvmStatic
    fun <T : Any> load(type: Class<T>): T {
        val service = services[type] ?: throw IllegalStateException("No service registered for " + type.name)
        return type.cast(service)!!
    }
}
