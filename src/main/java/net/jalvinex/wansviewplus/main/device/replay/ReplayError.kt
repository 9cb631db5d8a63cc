/*
 * Lists replay error kinds, with NONE meaning no error occurred.
 */
package net.jalvinex.wansviewplus.main.device.replay

enum class ReplayError {
    NONE,
    TIMEOUT,
    NO_DATA,
    NO_NETWORK,
    LOW_DATA_SIMS
}
