/*
 * Enumerates two download transports: HTTP and P2P.
 */
package net.jalvinex.wansviewplus.support.download2

enum class DownloadMode {
    HTTP,
    P2P
}
