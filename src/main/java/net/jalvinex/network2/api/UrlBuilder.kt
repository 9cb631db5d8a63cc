package net.jalvinex.network2.api

/**
 * Joins a host (with or without a trailing slash) and a path, and fills "%1$s" path templates.
 */
object UrlBuilder {

    @JvmStatic
    fun build(baseUrl: String, path: String): String = joinUrl(baseUrl, path)

    @JvmStatic
    fun appendPath(baseUrl: String, path: String): String = joinUrl(baseUrl, path)

    @JvmStatic
    fun joinUrl(baseUrl: String, path: String): String {
        if (path.isEmpty()) return baseUrl
        return baseUrl.trimEnd('/') + "/" + path.trimStart('/')
    }

    @JvmStatic
    fun format(template: String, vararg args: Any?): String = String.format(template, *args)

    @JvmStatic
    fun formatPath(template: String, vararg args: Any?): String = String.format(template, *args)
}

/** The cloud-storage calls name their URLs this way. */
object UrlComposer {

    @JvmStatic
    fun joinUrl(baseUrl: String, path: String): String = UrlBuilder.joinUrl(baseUrl, path)

    @JvmStatic
    fun formatPath(template: String, vararg args: Any?): String = UrlBuilder.formatPath(template, *args)
}
