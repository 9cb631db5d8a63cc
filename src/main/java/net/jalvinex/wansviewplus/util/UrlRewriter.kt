/*
 * Replaces each occurrence of ".backblazeb2.com" in a URL with the mirror domain. The first call
 * also sets the volatile enabled flag, which the rewrite itself never checks.
 */
@file:JvmName("UrlRewriter")

package net.jalvinex.wansviewplus.util

import java.io.UnsupportedEncodingException

@Volatile
var enabled = false

fun rewriteUrl(url: String): String {
    var rewritten = url
    if (!enabled) {
        enabled = true
    }
    try {
        rewritten = rewritten.replace(".backblazeb2.com", ".storage-mirror.example")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return rewritten
}
